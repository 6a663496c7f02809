/*
 * Looks up the SlideSwitch with id ss_collect in the source view and stores it in the activity's
 * ssCollect field; unbind sets the field back to null.
 */
package com.norralix.app.articles.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.SlideSwitch;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ssCollect = Utils.findRequiredViewAsType(source, R.id.ss_collect, "field 'ssCollect'", SlideSwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ssCollect = null;

    this.target = null;
  }
}
