/*
 * Attaches a debouncing click listener to each of ShareDialog's six share views, and every
 * listener forwards to onViewClicked. It keeps the views so that unbind can detach the listeners.
 * The constructor looks the views up with Utils.findRequiredView, which throws if any is missing,
 * so every layout ShareDialog inflates must contain all six ids. ButterKnife.bind in
 * BaseNiceDialog creates this binding, and BaseNiceDialog.onDestroyView unbinds it.
 */
package com.norralix.app.widget.nicedialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  private View constantView;

  private View pyqView;

  private View wexinView;

  private View weiboView;

  private View qqView;

  private View qzoneView;

  @UiThread
  public ShareDialog_ViewBinding(final T target, View source) {
    // target is set first and cleared last in unbind, marking whether the bindings are live.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_constant, "method 'onViewClicked'");
    constantView = view;
    view.setOnClickListener(new ShareConstantClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_pyq, "method 'onViewClicked'");
    pyqView = view;
    view.setOnClickListener(new SharePyqClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_wexin, "method 'onViewClicked'");
    wexinView = view;
    view.setOnClickListener(new ShareWexinClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'onViewClicked'");
    weiboView = view;
    view.setOnClickListener(new ShareWeiboClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new ShareQqClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_qzone, "method 'onViewClicked'");
    qzoneView = view;
    view.setOnClickListener(new ShareQzoneClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listeners that point back to the dialog.
    constantView.setOnClickListener(null);
    constantView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    wexinView.setOnClickListener(null);
    wexinView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;

    this.target = null;
  }
}
