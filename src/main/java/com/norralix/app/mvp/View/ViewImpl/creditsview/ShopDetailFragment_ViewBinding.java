/*
 * Binds ShopDetailFragment's views from the inflated layout. It wires the pay submit button and
 * the back button to onViewClicked through debouncing listeners. The constructor looks up each
 * required view by id and fails with the quoted field description if one is missing or of the
 * wrong type. It keeps the two clickable views so unbind can detach their listeners. unbind nulls
 * the fragment's view fields, removes those listeners and drops target, so a second call throws.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ShopDetailFragment_ViewBinding<T extends ShopDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear the click listeners set on these views.
     */
    private View paySubmitView;
    private View backButtonView;

    @UiThread
    public ShopDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
        target.mTvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'mTvShopPrice'", TextView.class);
        target.mTvTitleDescribe = Utils.findRequiredViewAsType(source, R.id.tv_title_describe, "field 'mTvTitleDescribe'", TextView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);

        View view;
        // The pay submit view is both a field and a click target, so it is found once, then cast,
        // with a message naming both uses.
        view = Utils.findRequiredView(source, R.id.tv_pay_submit, "field 'mTvPaySubmit' and method 'onViewClicked'");
        target.mTvPaySubmit = Utils.castView(view, R.id.tv_pay_submit, "field 'mTvPaySubmit'", TextView.class);
        paySubmitView = view;
        view.setOnClickListener(new com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFirstClickListener(this, target));

        // The back button gets a click listener but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.bt_plant_hot_back, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailSecondClickListener(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, which is what makes a repeated unbind fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvShop = null;
        target.mTvShopPrice = null;
        target.mTvTitleDescribe = null;
        target.mTvDescribe = null;
        target.mTvPaySubmit = null;

        // The listeners hold the fragment, so they are removed here to stop the views from keeping
        // it reachable.
        paySubmitView.setOnClickListener(null);
        paySubmitView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;

        this.target = null;
    }

}
