/*
 * Forwards a debounced tap to ImportExplainFragment.onViewClicked. That method takes no view, so
 * every view wired to this listener triggers the same action.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.view.View;

class ImportExplainClickListener extends butterknife.internal.DebouncingOnClickListener {
  final ImportExplainFragment_ViewBinding binding;
  final ImportExplainFragment fragment;

  ImportExplainClickListener(ImportExplainFragment_ViewBinding binding, ImportExplainFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
