/*
 * ButterKnife binding for OptionalFragment: the base binding fills the shared board views, then
 * this one adds the title bar and sort-header views, and unbind clears the parent's fields and
 * then these six.
 */
package com.norralix.app.board.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norralix.app.R;

public class OptionalFragment_ViewBinding<T extends OptionalFragment> extends BaseBoardFragment_ViewBinding<T> {
  @UiThread
  public OptionalFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the layout lacks this id or the view has another type, so
    // a layout change shows up here at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvedit = Utils.findRequiredViewAsType(source, R.id.tvedit, "field 'tvedit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llMin_left = Utils.findRequiredViewAsType(source, R.id.llMin_left, "field 'llMin_left'", LinearLayout.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Keeps its own reference to the target before super.unbind() runs, so the six fields below
    // can still be cleared after the parent has finished.
    OptionalFragment target = (OptionalFragment) this.target;

    super.unbind();

    target.back = null;
    target.tvedit = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.llMin_left = null;
    target.iv_show = null;
  }
}
