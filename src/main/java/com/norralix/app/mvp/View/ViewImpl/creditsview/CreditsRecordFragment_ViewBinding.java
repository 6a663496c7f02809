/*
 * Binds CreditsRecordFragment's view fields to the views in its inflated layout and routes the
 * back button's clicks to the fragment's onClick. The constructor does the binding; unbind clears
 * the fields and the click listener, and can run only once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

public class CreditsRecordFragment_ViewBinding<T extends CreditsRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public CreditsRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text goes into the message.
    view = Utils.findRequiredView(source, R.id.bt_plant_hot_back, "field 'btPlantHotBack' and method 'onClick'");
    target.btPlantHotBack = Utils.castView(view, R.id.bt_plant_hot_back, "field 'btPlantHotBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.mLvPortfolio = Utils.findRequiredViewAsType(source, R.id.lv_portfolio, "field 'mLvPortfolio'", MyPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btPlantHotBack = null;
    target.mRvRecord = null;
    target.mLvPortfolio = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
