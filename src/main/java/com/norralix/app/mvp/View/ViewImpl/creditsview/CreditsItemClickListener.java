/*
 * Opens the product detail screen when a product in the credits list is tapped. The tap is ignored
 * while the shared detail fragment is visible or already added, or while fragment.shown is false.
 * Otherwise the tapped item's id, price and title are copied into the detail fragment's arguments
 * and a click is recorded. The detail fragment is then started with fade and shared-image
 * transitions above API 21, and with a plain start otherwise.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.storage.StorageManager;

class CreditsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment;

    CreditsItemClickListener(CreditsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
        // The same ShopDetailFragment instance is reused, so it is started only when neither
        // visible nor added. The added case falls through with no action.
        if (!fragment.shopDetailFragment.isVisible()) {
            if (fragment.shopDetailFragment.isAdded()) {

            } else {
                // shown blocks further taps until onHiddenChanged sets it back when this fragment shows again.
                if (!fragment.shown) {
                    return;
                }
                // Cleared before the transaction, so a second tap during the transition returns at
                // the check above.
                fragment.shown = false;
                Bundle bundle = new Bundle();
                // All three values come from the tapped item in shopAdapter's data list, looked up
                // by position.
                bundle.putInt("id", fragment.shopAdapter.getData().get(position).getId());
                bundle.putInt("price", fragment.shopAdapter.getData().get(position).getPrice());
                bundle.putString("shopName", fragment.shopAdapter.getData().get(position).getTitle());
                StorageManager.getInstance().trackClick("wbrw_sp");
                // Arguments are set while the fragment is not added and before it is started.
                fragment.shopDetailFragment.setArguments(bundle);
                // Strictly above 21, so a device on API 21 itself takes the plain start without
                // transitions.
                if (Build.VERSION.SDK_INT > 21) {
                    fragment.setExitTransition(new Fade());
                    fragment.shopDetailFragment.setEnterTransition(new Fade());
                    fragment.shopDetailFragment.setSharedElementReturnTransition(new com.norralix.app.mvp.View.ViewImpl.creditsview.DetailTransition());
                    fragment.setSharedElementEnterTransition(new com.norralix.app.mvp.View.ViewImpl.creditsview.DetailTransition());
                    // The shared element is the tapped row's product image, paired with the detail
                    // screen by the name image_transition.
                    fragment.extraTransaction().addSharedElement(view.findViewById(R.id.iv_product), "image_transition")
                            .start(fragment.shopDetailFragment);
                }else {
                    fragment.start(fragment.shopDetailFragment);
                }
            }
        }
    }
}
