package com.norralix.app.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.MeItem;
import com.norralix.app.widget.ObservableScrollView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mOsMe = Utils.findRequiredViewAsType(source, R.id.os_me, "field 'mOsMe'", ObservableScrollView.class);
    target.mIvMeQrcode = Utils.findRequiredViewAsType(source, R.id.iv_me_qrcode, "field 'mIvMeQrcode'", ImageView.class);
    target.my_card = Utils.findRequiredViewAsType(source, R.id.me_item_my_card, "field 'my_card'", MeItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOsMe = null;
    target.mIvMeQrcode = null;
    target.my_card = null;

    this.target = null;
  }
}
