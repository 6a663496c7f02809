/*
 * Opens the import explanation screen when a child view of an adapter row is tapped. The adapter,
 * view and position are ignored, so every row child leads to a new ImportExplainFragment.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.os.Build;
import android.transition.AutoTransition;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ImportItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  final ImportFragment fragment;

  ImportItemChildClickListener(ImportFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The test is strictly greater than 21. API 22 and up set auto transitions on the current
    // fragment and start through extraTransaction, while API 21 and below take the plain start.
    if (Build.VERSION.SDK_INT > 21) {
      fragment.setExitTransition(new AutoTransition());
      fragment.setEnterTransition(new AutoTransition());
      fragment.setSharedElementEnterTransition(new AutoTransition());
      fragment.setSharedElementReturnTransition(new AutoTransition());
      fragment.extraTransaction().start(ImportExplainFragment.newInstance());
    } else {
      fragment.start(ImportExplainFragment.newInstance());
    }
  }
}
