/*
 * Shows shop products in a RecyclerView through BaseQuickAdapter: each row gets the product image
 * loaded by Glide, the product title and its price. The holder binds its views with ButterKnife
 * when it is created, and convert fills them for each product.
 */
package com.norralix.app.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseCreditsShopList;

public class CreditsShopAdapter extends BaseQuickAdapter<ResponseCreditsShopList.DataBean.ContentBean, CreditsShopAdapter.CreditsShopViewHolder> {
    public class CreditsShopViewHolder extends BaseViewHolder {
        public CreditsShopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.iv_product)
        ImageView mIvProduct;
        @BindView(R.id.tv_product_name)
        TextView mTvProductName;
        @BindView(R.id.tv_product_price)
        TextView mTvProductPrice;
    }

    public CreditsShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected CreditsShopViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Inflates the row without attaching it to parent, then wraps it in the ButterKnife-bound
        // holder.
        return new CreditsShopViewHolder(View.inflate(parent.getContext(), layoutResId, null));
    }

    @Override
    protected void convert(CreditsShopViewHolder holder, ResponseCreditsShopList.DataBean.ContentBean contentBean) {
        if (holder.mIvProduct != null) {
            // Glide decodes the image as a bitmap and loads it asynchronously into the row's image
            // view.
            Glide.with(mContext).load(contentBean.getImage()).asBitmap().into(holder.mIvProduct);
        }
        // Each image gets a transition name built from its layout position, so a shared-element
        // transition can match it. For example, position 3 gives "3_image".
        ViewCompat.setTransitionName(holder.mIvProduct, String.valueOf(holder.getLayoutPosition()) + "_image");
        holder.mTvProductName.setText(contentBean.getTitle());
        // The price is shown with a fixed currency suffix appended.
        holder.mTvProductPrice.setText(contentBean.getPrice() + "沃币");
    }
}
