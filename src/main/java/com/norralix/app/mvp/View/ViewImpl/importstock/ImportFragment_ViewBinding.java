/*
 * Binds the import screen's views into ImportFragment. The back icon and the photo button get
 * click listeners and are kept in fields so unbind can detach them. The RecyclerView is only
 * looked up and cast.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ImportFragment_ViewBinding<T extends ImportFragment>
		implements
		Unbinder {
	protected T target;
	
	private View view2131296713;
	private View view2131296363;
	
	@UiThread
	public ImportFragment_ViewBinding(final T target, View source) {
		this.target = target;
		
		View view;
		view = Utils
				.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = Utils.castView(
				view,
				R.id.iv_back,
				"field 'mIvBack'",
				ImageView.class);
		view2131296713 = view;
		view.setOnClickListener(new ImportFragmentClickListener1(this, target));
		view = Utils.findRequiredView(
				source,
				R.id.bt_open_photo,
				"field 'mBtOpenPhoto' and method 'onViewClicked'");
		target.mBtOpenPhoto = Utils.castView(
				view,
				R.id.bt_open_photo,
				"field 'mBtOpenPhoto'",
				Button.class);
		view2131296363 = view;
		view.setOnClickListener(new ImportFragmentClickListener2(this, target));
		target.mRlImportTime = Utils.findRequiredViewAsType(
				source,
				R.id.rl_import_time,
				"field 'mRlImportTime'",
				RecyclerView.class);
	}
	
	
	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// unbind sets the fragment's three view fields to null, removes both listeners and clears
		// target. Calling it a second time throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		
		target.mIvBack = null;
		target.mBtOpenPhoto = null;
		target.mRlImportTime = null;
		
		view2131296713.setOnClickListener(null);
		view2131296713 = null;
		view2131296363.setOnClickListener(null);
		view2131296363 = null;
		
		this.target = null;
	}
}
