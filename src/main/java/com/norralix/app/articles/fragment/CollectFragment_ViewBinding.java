/*
 * Binds empty_view and recyclerView of a CollectFragment from its inflated root by id, and
 * ButterKnife's Utils throws when a required view is missing or of the wrong type. unbind nulls
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.norralix.app.articles.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class CollectFragment_ViewBinding<T extends CollectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_collect_view, "field 'empty_view'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'lv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_view = null;
    target.recyclerView = null;

    this.target = null;
  }
}
