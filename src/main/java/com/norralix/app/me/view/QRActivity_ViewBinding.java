/*
 * ButterKnife view binding for QRActivity. The constructor looks up each bound id in the source
 * view, assigns it to the activity's field, and wires the back and more buttons to onViewClicked
 * through debouncing click listeners. unbind reverses this: it nulls the fields, detaches both
 * click listeners and clears the target, so a second unbind throws.
 */
package com.norralix.app.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.RoundImageView;

public class QRActivity_ViewBinding<T extends QRActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; viewIvQrMore serves the
   * same purpose.
   */
  private View viewBtPlantHotBack;

  private View viewIvQrMore;

  @UiThread
  public QRActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_plant_hot_back, "field 'mBtPlantHotBack' and method 'onViewClicked'");
    target.mBtPlantHotBack = Utils.castView(view, R.id.bt_plant_hot_back, "field 'mBtPlantHotBack'", ImageView.class);
    viewBtPlantHotBack = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopTab = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'mTopTab'", RelativeLayout.class);
    target.mIvQrHead = Utils.findRequiredViewAsType(source, R.id.iv_qr_head, "field 'mIvQrHead'", RoundImageView.class);
    target.mTvQrName = Utils.findRequiredViewAsType(source, R.id.tv_qr_name, "field 'mTvQrName'", TextView.class);
    target.mTvQrLevel = Utils.findRequiredViewAsType(source, R.id.tv_qr_level, "field 'mTvQrLevel'", TextView.class);
    target.mIvQrQr = Utils.findRequiredViewAsType(source, R.id.iv_qr_qr, "field 'mIvQrQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_qr_more, "field 'mIvQrMore' and method 'onViewClicked'");
    target.mIvQrMore = Utils.castView(view, R.id.iv_qr_more, "field 'mIvQrMore'", ImageView.class);
    viewIvQrMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlQrContent = Utils.findRequiredViewAsType(source, R.id.ll_qr_content, "field 'mLlQrContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtPlantHotBack = null;
    target.mTopTab = null;
    target.mIvQrHead = null;
    target.mTvQrName = null;
    target.mTvQrLevel = null;
    target.mIvQrQr = null;
    target.mIvQrMore = null;
    target.mLlQrContent = null;

    viewBtPlantHotBack.setOnClickListener(null);
    viewBtPlantHotBack = null;
    viewIvQrMore.setOnClickListener(null);
    viewIvQrMore = null;

    this.target = null;
  }
}
