/*
 * Binds qrScanContentActivity's back button and content field. Clicks on the back button go
 * through a debouncing listener to the no-argument onViewClicked. unbind nulls both fields,
 * removes that listener and clears the target.
 */
package com.norralix.app.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class qrScanContentActivity_ViewBinding<T extends qrScanContentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set on the back button.
   */
  private View viewIvBack;

  @UiThread
  public qrScanContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        // The bound method takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mEtScanContent = Utils.findRequiredViewAsType(source, R.id.et_scan_content, "field 'mEtScanContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mEtScanContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
