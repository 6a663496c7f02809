/*
 * Forwards clicks on the back view to MessageDetailActivityImp.onClick, which dispatches by view
 * id. ButterKnife's debouncing base drops a repeat click that arrives before the previous one is
 * handled.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final MessageDetailActivityImp_ViewBinding binding;

  final MessageDetailActivityImp target;

  BackClickListener(MessageDetailActivityImp_ViewBinding binding, MessageDetailActivityImp target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
