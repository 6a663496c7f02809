/*
 * Wires the activity's five view fields to the views with matching ids under the source view.
 * Binding fails with the quoted field name when a view is missing or has another type. unbind
 * clears those fields and the stored target.
 */
package com.norralix.app.board.popularity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicator;

public class StockBoardHistoryDetailActivity_ViewBinding<T extends StockBoardHistoryDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StockBoardHistoryDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent, so the layout must contain every
        // bound id.
        target.stockBack = Utils.findRequiredViewAsType(source, R.id.stock_back, "field 'stockBack'", ImageView.class);
        target.stockVp = Utils.findRequiredViewAsType(source, R.id.stock_vp, "field 'stockVp'", BaseViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
        target.llyTab = Utils.findRequiredViewAsType(source, R.id.lly_tab, "field 'llyTab'", LinearLayout.class);
        target.goTopView = Utils.findRequiredViewAsType(source, R.id.stock_gotop, "field 'goTopView'", GoTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.stockBack = null;
        target.stockVp = null;
        target.indicator = null;
        target.llyTab = null;
        target.goTopView = null;

        // Dropping the target reference marks this binding as used up.
        this.target = null;
    }
}
