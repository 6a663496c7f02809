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
    // The fragment gets the new state, computed before the box flips; the box is then set to
    // match.
    fragment.onCheckChanged(position, !cbSelectAll.isChecked());
    cbSelectAll.setChecked(!cbSelectAll.isChecked());
  }
}
