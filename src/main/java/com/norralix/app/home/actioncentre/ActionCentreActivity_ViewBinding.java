/*
 * Connects ActionCentreActivity's list, refresh frame and back button to the views of its layout,
 * and undoes the connection on unbind. The constructor looks up each id in source and fails if one
 * is absent. unbind clears the fields and the click listener so the activity's views can be
 * released.
 */
package com.norralix.app.home.actioncentre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

public class ActionCentreActivity_ViewBinding<T extends ActionCentreActivity> implements Unbinder {
  protected T target;

  private View backButton;

  @UiThread
  public ActionCentreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvActionCentre = Utils.findRequiredViewAsType(source, R.id.rv_action_centre, "field 'mRvActionCentre'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", MyPtrClassicFrameLayout.class);
    backButton = Utils.findRequiredView(source, R.id.bt_action_centre_back, "method 'onViewClicked'");
    // BackClickListener is debounced, so a rapid second tap is dropped before it reaches
    // onViewClicked.
    backButton.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvActionCentre = null;
    target.mPtrFrame = null;

    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
