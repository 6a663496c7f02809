/*
 * Attaches the click listeners that ExchangeCoinDialog's @OnClick method needs. The constructor
 * finds the close view and the image view in the source view, and Utils.findRequiredView throws if
 * either one is absent. It keeps both views so that unbind can later detach their listeners.
 * unbind may run only once; a second call throws.
 */
package com.norralix.app.widget.nicedialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ExchangeCoinDialog_ViewBinding<T extends ExchangeCoinDialog> implements Unbinder {
  protected T target;

  private View closeView;

  private View woCoinView;

  @UiThread
  public ExchangeCoinDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exchange_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new ExchangeCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.exchange_wo_coin, "method 'onViewClicked'");
    woCoinView = view;
    view.setOnClickListener(new ExchangeWoCoinClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    closeView.setOnClickListener(null);
    closeView = null;
    woCoinView.setOnClickListener(null);
    woCoinView = null;

    this.target = null;
  }
}
