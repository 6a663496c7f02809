/*
 * Debounced click handler that hands the tapped view to ImportFragment.onViewClicked, so the
 * fragment can tell by the view which control fired.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.view.View;

class ImportFragmentClickListener2 extends butterknife.internal.DebouncingOnClickListener {
  final ImportFragment_ViewBinding binding;
  final ImportFragment fragment;

  ImportFragmentClickListener2(ImportFragment_ViewBinding binding, ImportFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
