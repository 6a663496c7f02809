/*
 * Fills the seventeen view fields of the activity from a root view and clears them again. The
 * constructor looks up each id through ButterKnife's findRequiredViewAsType, which throws with the
 * quoted field description when the view is missing or of another type. unbind nulls the same
 * fields, then drops target so a second call throws.
 */
package com.norralix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.DirectSeedingLineView;
import com.norralix.app.widget.TwinkleCircularView;
import com.norralix.app.widget.ViewPagerIndicator;

public class marketQuotationsActivity_ViewBinding<T extends marketQuotationsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public marketQuotationsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must match the field's @BindView in the activity, for example market_gotopbtn fills
    // goTopView; adding a bound field there needs a line here and one in unbind.
    target.dsldongxiangzhibo = Utils.findRequiredViewAsType(source, R.id.dsldongxiangzhibo, "field 'dsldongxiangzhibo'", DirectSeedingLineView.class);
    target.TabMarket = Utils.findRequiredViewAsType(source, R.id.Tab_market, "field 'TabMarket'", ViewPagerIndicator.class);
    target.vpMarket = Utils.findRequiredViewAsType(source, R.id.vp_market, "field 'vpMarket'", BaseViewPager.class);
    target.tcvdongxiangzhibo = Utils.findRequiredViewAsType(source, R.id.tcvdongxiangzhibo, "field 'tcvdongxiangzhibo'", TwinkleCircularView.class);
    target.rllTime = Utils.findRequiredViewAsType(source, R.id.rll_time, "field 'rllTime'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", TextView.class);
    target.hold = Utils.findRequiredViewAsType(source, R.id.hold, "field 'hold'", TextView.class);
    target.kongcang = Utils.findRequiredViewAsType(source, R.id.kongcang, "field 'kongcang'", TextView.class);
    target.tingpai = Utils.findRequiredViewAsType(source, R.id.tingpai, "field 'tingpai'", TextView.class);
    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.ivExplain, "field 'ivExplain'", ImageView.class);
    target.btPlantHotBack = Utils.findRequiredViewAsType(source, R.id.bt_plant_hot_back, "field 'btPlantHotBack'", ImageView.class);
    target.goldenStockSearch = Utils.findRequiredViewAsType(source, R.id.golden_stock_search, "field 'goldenStockSearch'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.goTopView = Utils.findRequiredViewAsType(source, R.id.market_gotopbtn, "field 'goTopView'", GoTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the last step of a completed unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.dsldongxiangzhibo = null;
    target.TabMarket = null;
    target.vpMarket = null;
    target.tcvdongxiangzhibo = null;
    target.rllTime = null;
    target.tvTime = null;
    target.buy = null;
    target.sell = null;
    target.hold = null;
    target.kongcang = null;
    target.tingpai = null;
    target.ivExplain = null;
    target.btPlantHotBack = null;
    target.goldenStockSearch = null;
    target.appBar = null;
    target.llBottom = null;
    target.goTopView = null;

    this.target = null;
  }
}
