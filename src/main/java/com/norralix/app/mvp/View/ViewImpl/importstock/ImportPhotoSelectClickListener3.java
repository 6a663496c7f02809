/*
 * Debounced handler set on the tv_message_all text. It hands the tapped view to
 * ImportPhotoContentFragment.onViewClicked, which chooses its action by the view.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.view.View;

class ImportPhotoSelectClickListener3 extends butterknife.internal.DebouncingOnClickListener {
  final ImportPhotoContentFragment_ViewBinding binding;
  final ImportPhotoContentFragment fragment;

  ImportPhotoSelectClickListener3(ImportPhotoContentFragment_ViewBinding binding, ImportPhotoContentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
