/*
 * Connects redactActivity's layout to its fields and its click handler. The constructor finds
 * seven views by id and casts them into the activity's fields. It gives back, tv_comp and
 * tv_item_delete a debouncing click listener that calls the activity's onClick, which tells them
 * apart by view id. Those three views are also kept here so unbind can detach their listeners.
 * unbind then nulls every activity field and its own target, and a second call throws
 * IllegalStateException.
 */
package com.norralix.app.optional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class redactActivity_ViewBinding<T extends redactActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View compView;

  private View deleteView;

  /**
   * Expects source to be the activity's content view with all seven ids present; a missing id or a
   * wrong view type makes the lookup throw.
   */
  @UiThread
  public redactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that come before it re-enables itself after the first
    // one, so a fast double tap on back, save or delete runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comp, "field 'tvComp' and method 'onClick'");
    target.tvComp = Utils.castView(view, R.id.tv_comp, "field 'tvComp'", TextView.class);
    compView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.editDlv = Utils.findRequiredViewAsType(source, R.id.edit_dlv, "field 'editDlv'", Drag2ListView.class);
    target.activityRedact = Utils.findRequiredViewAsType(source, R.id.activity_redact, "field 'activityRedact'", LinearLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_item_delete, "field 'tvItemDelete' and method 'onClick'");
    target.tvItemDelete = Utils.castView(view, R.id.tv_item_delete, "field 'tvItemDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvComp = null;
    target.title = null;
    target.editDlv = null;
    target.activityRedact = null;
    target.cbSelectAll = null;
    target.tvItemDelete = null;

    // Listeners are removed through the views stored here, because the activity's own fields were
    // already nulled above.
    backView.setOnClickListener(null);
    backView = null;
    compView.setOnClickListener(null);
    compView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
