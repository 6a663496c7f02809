/*
 * Binds and releases this screen's view reference: the constructor looks up the personal QR row in
 * the given source view and stores it on the target, and unbind clears that field and drops the
 * target.
 */
package com.norralix.app.articles.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class MyInfoActivity1_ViewBinding<T extends MyInfoActivity1> implements Unbinder {
  protected T target;

  @UiThread
  public MyInfoActivity1_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlPersonalQr = Utils.findRequiredViewAsType(source, R.id.ll_personal_qr, "field 'mLlPersonalQr'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPersonalQr = null;

    this.target = null;
  }
}
