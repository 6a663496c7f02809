/*
 * Fills the four view fields of an ActionViewHolder from its row view and clears them again on
 * unbind. Each lookup requires the id to be present in source and casts the view to the stated
 * type. unbind throws IllegalStateException if the bindings were already cleared.
 */
package com.norralix.app.home.actioncentre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ActionCentreAdapter$ActionViewHolder_ViewBinding<T extends ActionCentreAdapter.ActionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActionCentreAdapter$ActionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing or has a different
    // type.
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvOverdue = Utils.findRequiredViewAsType(source, R.id.iv_overdue, "field 'mIvOverdue'", ImageView.class);
    target.mTvIng = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'mTvIng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAction = null;
    target.mTvTime = null;
    target.mIvOverdue = null;
    target.mTvIng = null;

    this.target = null;
  }
}
