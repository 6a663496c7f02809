/*
 * Hosts the photo import flow. The theme is applied before setContentView so the layout inflates
 * with it, and then an ImportFragment becomes the root of frame_fragment_layout.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.os.Bundle;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.ControlUtil;

public class ImportPhotoActivity extends
		BaseStatusBarActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ControlUtil.setTheme(this);
		setContentView(R.layout.activity_import_photo);
		loadRootFragment(R.id.frame_fragment_layout, new ImportFragment());
	}
	
}
