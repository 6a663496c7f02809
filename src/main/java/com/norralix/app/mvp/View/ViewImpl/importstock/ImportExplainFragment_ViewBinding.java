/*
 * Wires the explain screen's back icon. The constructor finds the icon, stores it in mIvBack and
 * attaches a click listener, and keeps the view so that unbind can detach that listener later.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ImportExplainFragment_ViewBinding<T extends ImportExplainFragment>
		implements
		Unbinder {
	protected T target;
	
	private View view2131296713;
	
	@UiThread
	public ImportExplainFragment_ViewBinding(final T target, View source) {
		this.target = target;
		
		View view;
		// findRequiredView throws if the layout lacks iv_back, so the layout must contain that id.
		view = Utils
				.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = Utils.castView(
				view,
				R.id.iv_back,
				"field 'mIvBack'",
				ImageView.class);
		view2131296713 = view;
		view.setOnClickListener(new ImportExplainClickListener(this, target));
	}
	
	
	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second call to unbind throws instead of silently clearing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		
		target.mIvBack = null;
		
		view2131296713.setOnClickListener(null);
		view2131296713 = null;
		
		this.target = null;
	}
}
