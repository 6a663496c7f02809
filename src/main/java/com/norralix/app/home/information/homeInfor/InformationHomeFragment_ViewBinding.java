/*
 * Binder that ButterKnife.bind uses for InformationHomeFragment: the constructor looks up
 * rc_information in the root view and assigns it, and unbind clears it.
 */
package com.norralix.app.home.information.homeInfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.norralix.app.R;

public class InformationHomeFragment_ViewBinding<T extends InformationHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InformationHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rcInformation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rc_information, "field 'rcInformation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcInformation = null;

    this.target = null;
  }
}
