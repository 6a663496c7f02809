/*
 * Binds and releases the cbDayWd field of an IndexSettingActivity for ButterKnife. The constructor
 * looks the checkbox up by id and fails if it is missing or of another type, and unbind clears the
 * field.
 */
package com.norralix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class IndexSettingActivity_ViewBinding<T extends IndexSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IndexSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cbDayWd = Utils.findRequiredViewAsType(source, R.id.cb_day_wd, "field 'cbDayWd'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cbDayWd = null;

    this.target = null;
  }
}
