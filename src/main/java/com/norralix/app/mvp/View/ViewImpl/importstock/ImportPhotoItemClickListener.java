package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;

/**
 * Tapping a row toggles its checkbox.
 */
class ImportPhotoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  final ImportPhotoContentFragment fragment;

  ImportPhotoItemClickListener(ImportPhotoContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    CheckBox cbSelectAll = (CheckBox) view.findViewById(R.id.cb_selectAll);
    // Clicks the box: it flips, and its listener in FavoriteStockAdapter keeps the row's choice
    // for later binds and passes the new state to the fragment.
    cbSelectAll.performClick();
  }
}
