/*
 * Binds and clears the four @BindView fields of AddPhoneFriendActivity. The constructor looks up
 * each view by id in source and stores it on the target, and Utils.findRequiredViewAsType requires
 * each view to exist with the given type, naming the field in its error. unbind nulls the same
 * fields and then the target. The ids and fields here must match the annotations in the activity.
 */
package com.norralix.app.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.optional.bigdata.SectorSideBar;

public class AddPhoneFriendActivity_ViewBinding<T extends AddPhoneFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddPhoneFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

        target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SectorSideBar.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
        target.mTvInteract = Utils.findRequiredViewAsType(source, R.id.tv_interact, "field 'mTvInteract'", TextView.class);
        target.mCbselectall = Utils.findRequiredViewAsType(source, R.id.cbselectall, "field 'mCbselectall'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSidrbar = null;
        target.mDialog = null;
        target.mTvInteract = null;
        target.mCbselectall = null;

    this.target = null;
  }
}
