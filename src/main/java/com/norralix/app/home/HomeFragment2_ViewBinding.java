/*
 * Binds the four view fields of HomeFragment2 for ButterKnife: the constructor finds each view by
 * id in source and assigns it to the target, and unbind nulls the same fields and drops the
 * target.
 */
package com.norralix.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

public class HomeFragment2_ViewBinding<T extends HomeFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all four views.
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.goTopView = Utils.findRequiredViewAsType(source, R.id.gototop, "field 'goTopView'", GoTopView.class);
    target.newYearll = Utils.findRequiredViewAsType(source, R.id.fl_newyear, "field 'newYearll'", RelativeLayout.class);
    target.ivNewYear = Utils.findRequiredViewAsType(source, R.id.iv_home_newyear, "field 'ivNewYear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrLayout = null;
    target.goTopView = null;
    target.newYearll = null;
    target.ivNewYear = null;

    this.target = null;
  }
}
