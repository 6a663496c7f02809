/*
 * Connects the three view fields of a shop row holder to views in its row layout, and disconnects
 * them later. The constructor fills the fields; unbind clears them and drops the holder, so unbind
 * must come after construction and run only once.
 */
package com.norralix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class CreditsShopAdapter$CreditsShopViewHolder_ViewBinding<T extends CreditsShopAdapter.CreditsShopViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CreditsShopAdapter$CreditsShopViewHolder_ViewBinding(T target,
                                                                View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or if the view is not of the given
        // class.
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After a first unbind the target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvProduct = null;
        target.mTvProductName = null;
        target.mTvProductPrice = null;

        this.target = null;
    }
}
