/*
 * Wires ReWardPayActivity's views for ButterKnife. The constructor looks up each required view in
 * source and assigns it to the activity field. It then attaches a separate listener object to each
 * of the four clickable views, each built with this binding and the target. unbind reverses this
 * by nulling the fields and clearing the listeners. tvPhone and tvQq are not bound here, because
 * initViews looks them up itself.
 */
package com.norralix.app.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ReWardPayActivity_ViewBinding<T extends ReWardPayActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  protected T target;

  private View llPayWeixinView;

  private View llPayAliView;

  private View paySubmitView;

  private View closeView;

  @UiThread
  public ReWardPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivPayWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'ivPayWeixin'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source,
            R.id.ll_pay_weixin, "field 'llPayWeixin' and method 'onViewClicked'");
    target.llPayWeixin = Utils.castView(view, R.id.ll_pay_weixin, "field 'llPayWeixin'", LinearLayout.class);
    llPayWeixinView = view;
    view.setOnClickListener(new ReWardPayFirstClick(this, target));
    target.ivPayAli = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali, "field 'ivPayAli'", ImageView.class);
    view = Utils.findRequiredView(source,
            R.id.ll_pay_ali, "field 'llPayAli' and method 'onViewClicked'");
    target.llPayAli = Utils.castView(view, R.id.ll_pay_ali, "field 'llPayAli'", LinearLayout.class);
    llPayAliView = view;
    view.setOnClickListener(new ReWardPaySecondClick(this, target));
    view = Utils.findRequiredView(source,
            R.id.pay_submit, "field 'paySubmit' and method 'onViewClicked'");
    target.paySubmit = Utils.castView(view, R.id.pay_submit, "field 'paySubmit'", TextView.class);
    paySubmitView = view;
    view.setOnClickListener(new ReWardPayThirdClick(this, target));
    // The close icon has no field, so only the view is kept, so that its listener can be cleared
    // later.
    view = Utils.findRequiredView(source, R.id.iv_close3, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new ReWardPayFourthClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.ivPayWeixin = null;
    target.llPayWeixin = null;
    target.ivPayAli = null;
    target.llPayAli = null;
    target.paySubmit = null;

    llPayWeixinView.setOnClickListener(null);
    llPayWeixinView = null;
    llPayAliView.setOnClickListener(null);
    llPayAliView = null;
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
