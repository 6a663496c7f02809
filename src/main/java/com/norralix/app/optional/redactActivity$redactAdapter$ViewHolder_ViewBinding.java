/*
 * Fills the six row views of an edit-list item into a ViewHolder and clears them again. The
 * constructor looks up each id in the inflated row and casts it; the required-view lookup throws
 * if an id is missing or the view has the wrong type. unbind nulls every field and then its own
 * target, so a second unbind throws IllegalStateException.
 */
package com.norralix.app.optional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class redactActivity$redactAdapter$ViewHolder_ViewBinding<T extends redactActivity.redactAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Reached through ButterKnife.bind in the ViewHolder constructor, once for each newly inflated
   * row; source must be that row's root view.
   */
  @UiThread
  public redactActivity$redactAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvHomeBoardItemName = Utils.findRequiredViewAsType(source, R.id.tv_home_board_item_name, "field 'tvHomeBoardItemName'", TextView.class);
    target.qingxuColor = Utils.findRequiredViewAsType(source, R.id.qingxu_color, "field 'qingxuColor'", TextView.class);
    target.tvHomeBoardItemCode = Utils.findRequiredViewAsType(source, R.id.tv_home_board_item_code, "field 'tvHomeBoardItemCode'", TextView.class);
    target.toTop = Utils.findRequiredViewAsType(source, R.id.toTop, "field 'toTop'", ImageView.class);
    target.move = Utils.findRequiredViewAsType(source, R.id.move, "field 'move'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbSelect = null;
    target.tvHomeBoardItemName = null;
    target.qingxuColor = null;
    target.tvHomeBoardItemCode = null;
    target.toTop = null;
    target.move = null;

    this.target = null;
  }
}
