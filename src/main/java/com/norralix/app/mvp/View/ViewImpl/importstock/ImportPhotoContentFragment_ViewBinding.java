/*
 * Wires ImportPhotoContentFragment's fields to views in a layout and hooks four of them to
 * debounced listeners that all call the fragment's onViewClicked(view). The constructor looks up
 * each id in the source view, casts it to the field's type and stores it on the target. unbind
 * reverses this: it nulls the fields, removes the listeners and drops the target. unbind must come
 * after construction and may run only once.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ImportPhotoContentFragment_ViewBinding<T extends ImportPhotoContentFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners; views without
   * listeners are stored only on the target.
   */
  private View ivBackView;

  private View cbSelectAllView;

  private View tvMessageAllView;

  private View tvItemAllImportView;

  @UiThread
  public ImportPhotoContentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, and each
    // required lookup below behaves the same way.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each listener gets this binding and the target; which control fired is told apart later by
    // the view passed to onViewClicked.
    view.setOnClickListener(new ImportPhotoSelectClickListener1(this, target));
    target.mRlImport = Utils.findRequiredViewAsType(source, R.id.rl_import, "field 'mRlImport'", RelativeLayout.class);
    target.mRlImportContent = Utils.findRequiredViewAsType(source, R.id.rl_import_content, "field 'mRlImportContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_selectAll, "field 'mCbSelectAll' and method 'onViewClicked'");
    target.mCbSelectAll = Utils.castView(view, R.id.cb_selectAll, "field 'mCbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    view.setOnClickListener(new ImportPhotoSelectClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_message_all, "field 'mTvMessageAll' and method 'onViewClicked'");
    target.mTvMessageAll = Utils.castView(view, R.id.tv_message_all, "field 'mTvMessageAll'", TextView.class);
    tvMessageAllView = view;
    view.setOnClickListener(new ImportPhotoSelectClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.tv_item_all_import, "field 'mTvItemAllImport' and method 'onViewClicked'");
    target.mTvItemAllImport = Utils.castView(view, R.id.tv_item_all_import, "field 'mTvItemAllImport'", TextView.class);
    tvItemAllImportView = view;
    view.setOnClickListener(new ImportPhotoSelectClickListener4(this, target));
    target.mBottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'mBottomTab'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of dereferencing
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mRlImport = null;
    target.mRlImportContent = null;
    target.mCbSelectAll = null;
    target.mTvMessageAll = null;
    target.mTvItemAllImport = null;
    target.mBottomTab = null;

    // Removing the listener drops the view's path to the fragment that the listener holds.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvMessageAllView.setOnClickListener(null);
    tvMessageAllView = null;
    tvItemAllImportView.setOnClickListener(null);
    tvItemAllImportView = null;

    this.target = null;
  }
}
