/*
 * ButterKnife binding for XiaoWoFragment: the constructor fills its eight view fields from the
 * inflated layout, and unbind clears them.
 */
package com.norralix.app.board.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.MyHorizontalScrollView;
import com.norralix.app.widget.MyRelativeLayout;

public class XiaoWoFragment_ViewBinding<T extends XiaoWoFragment> implements Unbinder {
  /**
   * The fragment whose fields are bound; unbind sets it to null, which marks this binding as
   * spent.
   */
  protected T target;

  @UiThread
  public XiaoWoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or its view has another
    // type, so every one of these eight views must exist in fragment_stock_board_xiaowo.
    target.rightTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_title_recyclerView, "field 'rightTitleRecyclerView'", RecyclerView.class);
    target.hsTitle = Utils.findRequiredViewAsType(source, R.id.hs_title, "field 'hsTitle'", MyHorizontalScrollView.class);
    target.leftContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_container_recyclerView, "field 'leftContainerRecyclerView'", RecyclerView.class);
    target.rightContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_container_recyclerView, "field 'rightContainerRecyclerView'", RecyclerView.class);
    target.hsContent = Utils.findRequiredViewAsType(source, R.id.hs_content, "field 'hsContent'", MyHorizontalScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", MyRelativeLayout.class);
    target.tvEmptyHot = Utils.findRequiredViewAsType(source, R.id.tv_empty_hot, "field 'tvEmptyHot'", TextView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the old view tree after the view is
    // destroyed, so any code that touches these fields later must check them for null, as
    // scrollToTop does.
    target.rightTitleRecyclerView = null;
    target.hsTitle = null;
    target.leftContainerRecyclerView = null;
    target.rightContainerRecyclerView = null;
    target.hsContent = null;
    target.llContent = null;
    target.tvEmptyHot = null;
    target.llEmptyView = null;

    // Cleared last so a repeated unbind is caught by the check above.
    this.target = null;
  }
}
