/*
 * Connects an IndexInfoActivity-typed target to its layout. The constructor finds seven views in
 * the source view by resource id, casts each one to its declared widget type and stores it in a
 * field of the target. unbind later clears those same fields. The constructor must run on the UI
 * thread after the layout exists, and unbind can succeed only once per binding.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicator;

public class IndexInfoActivity_ViewBinding<T extends IndexInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IndexInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so a
        // layout that drops one of these ids fails at bind time instead of failing later on a null
        // field.
        target.TabMarket = Utils.findRequiredViewAsType(source, R.id.Tab_market, "field 'TabMarket'", ViewPagerIndicator.class);
        target.vpIndexiofo = Utils.findRequiredViewAsType(source, R.id.vp_indexiofo, "field 'vpIndexiofo'", BaseViewPager.class);
        target.goldenStockSearch = Utils.findRequiredViewAsType(source, R.id.golden_stock_search, "field 'goldenStockSearch'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.btPlantHotBack = Utils.findRequiredViewAsType(source, R.id.bt_plant_hot_back, "field 'btPlantHotBack'", ImageView.class);
        target.ivExplain = Utils.findRequiredViewAsType(source, R.id.ivExplain, "field 'ivExplain'", ImageView.class);
        target.mGoTopView = Utils.findRequiredViewAsType(source, R.id.index_gotop, "field 'mGoTopView'", GoTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.TabMarket = null;
        target.vpIndexiofo = null;
        target.goldenStockSearch = null;
        target.tvTime = null;
        target.btPlantHotBack = null;
        target.ivExplain = null;
        target.mGoTopView = null;

        this.target = null;
    }
}
