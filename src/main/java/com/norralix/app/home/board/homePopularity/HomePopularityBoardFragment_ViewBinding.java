/*
 * Binds the fragment's seven view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fails when a required id is missing or has the wrong type,
 * and the error names the field. unbind can run only once.
 */
package com.norralix.app.home.board.homePopularity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norralix.app.R;

public class HomePopularityBoardFragment_ViewBinding<T extends HomePopularityBoardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomePopularityBoardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string appears only in the error thrown when the view is absent or cannot be
    // cast to the requested class.
    target.tvBoardTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBoardTitle, "field 'tvBoardTitle'", TextView.class);
    target.boardMorning = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.board_morning, "field 'boardMorning'", HomeBoardItem.class);
    target.boardAfternoon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.board_afternoon, "field 'boardAfternoon'", HomeBoardItem.class);
    target.boardNow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.board_now, "field 'boardNow'", HomeBoardItem.class);
    target.VLineL = butterknife.internal.Utils.findRequiredView(source, R.id.VLineL, "field 'VLineL'");
    target.VLineR = butterknife.internal.Utils.findRequiredView(source, R.id.VLineR, "field 'VLineR'");
    target.tv_kaitong = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_kaitong, "field 'tv_kaitong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBoardTitle = null;
    target.boardMorning = null;
    target.boardAfternoon = null;
    target.boardNow = null;
    target.VLineL = null;
    target.VLineR = null;
    target.tv_kaitong = null;

    // Clearing target as well as the fields means this binding no longer holds the fragment.
    this.target = null;
  }
}
