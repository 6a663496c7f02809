/*
 * Binds and clears the activity's view fields. The constructor looks up each id in the source view
 * and assigns it to the matching package-private field of the target, failing if the view is
 * missing or of another type; unbind sets those fields to null and drops the target.
 */
package com.norralix.app.board.popularity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicator;

/**
 * Generic in T so the same binder serves subclasses of the activity.
 */
public class StockBoardDetailActivity_ViewBinding<T extends StockBoardDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StockBoardDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted string names the field in the error raised when the id is absent or the view
        // has the wrong type.
        target.stockBack = Utils.findRequiredViewAsType(source, R.id.stock_back, "field 'stockBack'", ImageView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        target.tvNow = Utils.findRequiredViewAsType(source, R.id.tvNow, "field 'tvNow'", TextView.class);
        target.stockVp = Utils.findRequiredViewAsType(source, R.id.stock_vp, "field 'stockVp'", BaseViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
        target.llyTab = Utils.findRequiredViewAsType(source, R.id.lly_tab, "field 'llyTab'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivExplain = Utils.findRequiredViewAsType(source, R.id.ivExplain, "field 'ivExplain'", ImageView.class);
        target.mGoTopView = Utils.findRequiredViewAsType(source, R.id.board_gotop, "field 'mGoTopView'", GoTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stockBack = null;
        target.tvHistory = null;
        target.tvNow = null;
        target.stockVp = null;
        target.indicator = null;
        target.llyTab = null;
        target.tvTime = null;
        target.ivExplain = null;
        target.mGoTopView = null;

        this.target = null;
    }
}
