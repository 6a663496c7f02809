/*
 * Binds CreditsTaskFragment's six view fields to its layout and forwards clicks on the back button
 * and the record link to the fragment's onClick. The constructor sets the fields and listeners.
 * unbind sets every field back to null, removes both listeners and throws if it is called again.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.ObservableScrollView;

public class CreditsTaskFragment_ViewBinding<T extends CreditsTaskFragment> implements Unbinder {
  protected T target;

  /**
   * The back and record views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View recordView;

  @UiThread
  public CreditsTaskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; a missing id throws with this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.bt_plant_hot_back, "field 'mBtPlantHotBack' and method 'onClick'");
    target.mBtPlantHotBack = Utils.castView(view, R.id.bt_plant_hot_back, "field 'mBtPlantHotBack'", ImageView.class);
    backView = view;
    // Debounced: a second click that arrives while the first is still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rl_credits_task, "field 'mRv'", RecyclerView.class);
    target.mTvWocoin = Utils.findRequiredViewAsType(source, R.id.tv_wocoin, "field 'mTvWocoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jilu, "field 'mIvJilu' and method 'onClick'");
    // The record link is cast to TextView, so the layout view with this id must be a TextView.
    target.mIvJilu = Utils.castView(view, R.id.iv_jilu, "field 'mIvJilu'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCoinToday = Utils.findRequiredViewAsType(source, R.id.tv_coin_today, "field 'mTvCoinToday'", TextView.class);
    target.mNsvCreditsTask = Utils.findRequiredViewAsType(source, R.id.nsv_credits_task, "field 'mNsvCreditsTask'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtPlantHotBack = null;
    target.mRv = null;
    target.mTvWocoin = null;
    target.mIvJilu = null;
    target.mTvCoinToday = null;
    target.mNsvCreditsTask = null;

    // Clearing the listeners drops their references to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    recordView.setOnClickListener(null);
    recordView = null;

    this.target = null;
  }
}
