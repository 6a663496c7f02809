/*
 * Hosts the credits record screen by applying the theme, setting its layout and loading a
 * CreditsRecordFragment into its container.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.os.Bundle;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.ControlUtil;

public class CreditsRecordActivity extends BaseStatusBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_credits_record);
        // The container id must exist in the layout set just above.
        loadFragment(R.id.fl_credits_record_layout, new CreditsRecordFragment());
    }
}
