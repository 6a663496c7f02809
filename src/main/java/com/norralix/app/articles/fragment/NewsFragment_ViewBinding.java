/*
 * Binds swipeRecycler and emptyView of a NewsFragment from its inflated root by id, and
 * ButterKnife's Utils throws when a required view is missing or of the wrong type. unbind nulls
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.norralix.app.articles.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_recycler, "field 'swipeRecycler'", SwipeMenuRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRecycler = null;
    target.emptyView = null;

    this.target = null;
  }
}
