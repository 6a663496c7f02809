/*
 * Binds CreditsShopFragment's view fields to its layout and sends clicks from four views to the
 * fragment's onClick. The phone text is both a field and a click target. The back, record and
 * rules views are looked up only for their listeners, and their references are kept only for
 * unbind. unbind clears the six fields, removes every listener it set and can run only once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.ObservableScrollView;

public class CreditsShopFragment_ViewBinding<T extends CreditsShopFragment> implements Unbinder {
  protected T target;

  /**
   * Saved click sources; unbind removes each listener through these references.
   */
  private View phoneView;

  private View backView;

  private View recordView;

  private View shopRuleView;

  @UiThread
  public CreditsShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout must contain all of these ids.
    target.mTvWocoin = Utils.findRequiredViewAsType(source, R.id.tv_wocoin, "field 'mTvWocoin'", TextView.class);
    target.mLlCredits = Utils.findRequiredViewAsType(source, R.id.ll_credits, "field 'mLlCredits'", LinearLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'mTopView'", RelativeLayout.class);
    target.mRlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'mRlShop'", RecyclerView.class);
    target.mNsvCreditsTask = Utils.findRequiredViewAsType(source, R.id.nsv_credits_task, "field 'mNsvCreditsTask'", ObservableScrollView.class);
    // The phone view is looked up once, then cast for the field and also used as the click source.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvphone' and method 'onClick'");
    target.mTvphone = Utils.castView(view, R.id.tv_phone, "field 'mTvphone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Found only for its click; no field of the fragment receives it.
    view = Utils.findRequiredView(source, R.id.bt_plant_hot_back, "method 'onClick'");
    backView = view;
    // Each listener is a DebouncingOnClickListener, which ignores a click that arrives while an
    // earlier one is still being handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jilu, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_rule, "method 'onClick'");
    shopRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWocoin = null;
    target.mLlCredits = null;
    target.mTopView = null;
    target.mRlShop = null;
    target.mNsvCreditsTask = null;
    target.mTvphone = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    phoneView.setOnClickListener(null);
    phoneView = null;
    backView.setOnClickListener(null);
    backView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    shopRuleView.setOnClickListener(null);
    shopRuleView = null;

    this.target = null;
  }
}
