/*
 * Debouncing click listener for ExchangeCoinDialog's close view: the ButterKnife base class drops
 * rapid repeat clicks, and each accepted click is forwarded to the dialog's onViewClicked.
 */
package com.norralix.app.widget.nicedialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeCloseClickListener extends DebouncingOnClickListener {
  final ExchangeCoinDialog_ViewBinding binding;

  final ExchangeCoinDialog dialog;

  ExchangeCloseClickListener(ExchangeCoinDialog_ViewBinding binding, ExchangeCoinDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onViewClicked(p0);
  }
}
