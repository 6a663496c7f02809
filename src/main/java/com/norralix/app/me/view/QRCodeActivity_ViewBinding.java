/*
 * Binds QRCodeActivity's back and photo views to their fields and sends clicks on both to
 * onViewClicked through debouncing listeners. unbind nulls the fields, removes both listeners and
 * clears the target, and throws if the bindings were already cleared.
 */
package com.norralix.app.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; viewTvPhoto is kept for the same reason.
   */
  private View viewIvBack;

  private View viewTvPhoto;

  @UiThread
  public QRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast into the field and given the listener, because it
    // carries both a field binding and a click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto' and method 'onViewClicked'");
    target.mTvPhoto = Utils.castView(view, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
    viewTvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvPhoto = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;

    this.target = null;
  }
}
