/*
 * Connects MessageDetailActivityImp to its layout in the form ButterKnife.bind looks up by class
 * name. The constructor finds each required view by id, casts it into the target's field, and
 * gives the four clickable views a debouncing listener that calls target.onClick. unbind reverses
 * this, nulling every field and detaching those listeners, and works only once.
 */
package com.norralix.app.mvp.View.ViewImpl;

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

import uk.co.senab.photoview.PhotoView;

public class MessageDetailActivityImp_ViewBinding<T extends MessageDetailActivityImp> implements Unbinder {
  protected T target;

  private View backView;

  private View editView;

  private View deleteView;

  private View selectAllView;

  @UiThread
  public MessageDetailActivityImp_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_message_detail_back, "field 'ivMessageDetailBack' and method 'onClick'");
    target.ivMessageDetailBack = Utils.castView(view, R.id.iv_message_detail_back, "field 'ivMessageDetailBack'", ImageView.class);;
    // Clickable views are also kept in fields so unbind can remove their listeners.
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_message_detail_edit, "field 'ivMessageDetailEdit' and method 'onClick'");
    target.ivMessageDetailEdit = Utils.castView(view, R.id.iv_message_detail_edit, "field 'ivMessageDetailEdit'", TextView.class);;
    editView = view;
    view.setOnClickListener(new EditClickListener(this, target));
    // Views without a click handler are found and cast in a single call.
    target.rvMessageDetail = Utils.findRequiredViewAsType(source, R.id.rv_message_detail, "field 'rvMessageDetail'", RecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_item_delete, "field 'tvItemDelete' and method 'onClick'");
    target.tvItemDelete = Utils.castView(view, R.id.tv_item_delete, "field 'tvItemDelete'", TextView.class);;
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyHot = Utils.findRequiredViewAsType(source, R.id.tv_empty_hot, "field 'tvEmptyHot'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_message_all, "field 'tvMessageAll' and method 'onClick'");
    target.tvMessageAll = Utils.castView(view, R.id.tv_message_all, "field 'tvMessageAll'", TextView.class);;
    selectAllView = view;
    view.setOnClickListener(new SelectAllClickListener(this, target));
    target.tvTitleMessage = Utils.findRequiredViewAsType(source, R.id.tv_title_Message, "field 'tvTitleMessage'", TextView.class);
    target.mIvMax = Utils.findRequiredViewAsType(source, R.id.ivMax, "field 'mIvMax'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails with
    // IllegalStateException instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMessageDetailBack = null;
    target.ivMessageDetailEdit = null;
    target.rvMessageDetail = null;
    target.top = null;
    target.cbSelectAll = null;
    target.tvItemDelete = null;
    target.bottomTab = null;
    target.ivEmpty = null;
    target.tvEmptyHot = null;
    target.empty = null;
    target.tvMessageAll = null;
    target.tvTitleMessage = null;
    target.mIvMax = null;

    // Detaching the listeners removes the views' references back to the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;

    this.target = null;
  }
}
