/*
 * Debouncing click listener for ExchangeCoinDialog's image view: rapid repeat clicks are dropped,
 * and each accepted click is forwarded to the dialog's onViewClicked.
 */
package com.norralix.app.widget.nicedialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeWoCoinClickListener extends DebouncingOnClickListener {
  final ExchangeCoinDialog_ViewBinding binding;

  final ExchangeCoinDialog dialog;

  ExchangeWoCoinClickListener(ExchangeCoinDialog_ViewBinding binding, ExchangeCoinDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onViewClicked(p0);
  }
}
