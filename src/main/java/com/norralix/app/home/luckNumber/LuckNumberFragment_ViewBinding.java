/*
 * Fills LuckNumberFragment's two view fields from the given root view and clears them on unbind.
 * findRequiredViewAsType throws, naming the field, if an id is missing or has another view type.
 */
package com.norralix.app.home.luckNumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class LuckNumberFragment_ViewBinding<T extends LuckNumberFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LuckNumberFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", AutoPollRecyclerView.class);
    target.iv_more_button = Utils.findRequiredViewAsType(source, R.id.iv_more_button, "field 'iv_more_button'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcView = null;
    target.iv_more_button = null;

    this.target = null;
  }
}
