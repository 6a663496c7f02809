/*
 * Binds the views of an IndexActivity layout to its fields. The constructor looks up each id under
 * source, checks its type and stores it on the target. unbind sets every one of those fields back
 * to null. The binding holds the activity in target until unbind, which may run only once.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.DirectSeedingLineView;
import com.norralix.app.widget.TwinkleCircularView;

public class IndexActivity_ViewBinding<T extends IndexActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  protected T target;

  @UiThread
  public IndexActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dsldongxiangzhibo = Utils.findRequiredViewAsType(source, R.id.dsldongxiangzhibo, "field 'dsldongxiangzhibo'", DirectSeedingLineView.class);
    target.tcvdongxiangzhibo = Utils.findRequiredViewAsType(source, R.id.tcvdongxiangzhibo, "field 'tcvdongxiangzhibo'", TwinkleCircularView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", TextView.class);
    target.hold = Utils.findRequiredViewAsType(source, R.id.hold, "field 'hold'", TextView.class);
    target.kongcang = Utils.findRequiredViewAsType(source, R.id.kongcang, "field 'kongcang'", TextView.class);
    target.tingpai = Utils.findRequiredViewAsType(source, R.id.tingpai, "field 'tingpai'", TextView.class);
    target.tvCheckIndexlist = Utils.findRequiredViewAsType(source, R.id.tv_check_indexlist, "field 'tvCheckIndexlist'", TextView.class);
    target.btPlantHotBack = Utils.findRequiredViewAsType(source, R.id.bt_plant_hot_back, "field 'btPlantHotBack'", ImageView.class);
    target.goldenStockSearch = Utils.findRequiredViewAsType(source, R.id.golden_stock_search, "field 'goldenStockSearch'", ImageView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.llHold = Utils.findRequiredViewAsType(source, R.id.ll_hold, "field 'llHold'", LinearLayout.class);
    target.llUpstop = Utils.findRequiredViewAsType(source, R.id.ll_upstop, "field 'llUpstop'", LinearLayout.class);
    target.llDownstop = Utils.findRequiredViewAsType(source, R.id.ll_downstop, "field 'llDownstop'", LinearLayout.class);
    target.mRvDapanIndex = Utils.findRequiredViewAsType(source, R.id.rv_dapan_index, "field 'mRvDapanIndex'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dsldongxiangzhibo = null;
    target.tcvdongxiangzhibo = null;
    target.buy = null;
    target.sell = null;
    target.hold = null;
    target.kongcang = null;
    target.tingpai = null;
    target.tvCheckIndexlist = null;
    target.btPlantHotBack = null;
    target.goldenStockSearch = null;
    target.llUp = null;
    target.llDown = null;
    target.llHold = null;
    target.llUpstop = null;
    target.llDownstop = null;
    target.mRvDapanIndex = null;

    // Dropping the reference releases the activity and marks the binding as cleared.
    this.target = null;
  }
}
