/*
 * Looks up the five views of the guess layout under source, requiring each to exist with the right
 * type, and stores them on the target IndexGuessActivity. unbind clears those fields and the
 * stored target.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

public class IndexGuessActivity_ViewBinding<T extends IndexGuessActivity> implements Unbinder {
  protected T target;

  /**
   * When an id is absent or its view is of another class, findRequiredViewAsType fails with the
   * quoted field name in its message.
   */
  @UiThread
  public IndexGuessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btBoardDetailBack = Utils.findRequiredViewAsType(source, R.id.bt_board_detail_back, "field 'btBoardDetailBack'", ImageView.class);
    target.rvGuessResult = Utils.findRequiredViewAsType(source, R.id.rv_guess_result, "field 'rvGuessResult'", RecyclerView.class);
    target.Prtlistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'Prtlistview'", MyPtrClassicFrameLayout.class);
    target.tvMyGuess = Utils.findRequiredViewAsType(source, R.id.tv_my_guess, "field 'tvMyGuess'", TextView.class);
    target.rlMe = Utils.findRequiredViewAsType(source, R.id.rlMe, "field 'rlMe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBoardDetailBack = null;
    target.rvGuessResult = null;
    target.Prtlistview = null;
    target.tvMyGuess = null;
    target.rlMe = null;

    this.target = null;
  }
}
