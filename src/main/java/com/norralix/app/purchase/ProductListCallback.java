/*
 * Turns a product list response into the two lists of the recharge screen. Each product becomes a
 * ResponseRechargePurchase, marked from the first owned purchase with the same privilege type. All
 * products are sorted with paid ones first, and the paid ones are copied into recordList, sorted
 * by id, for the list adapter. Ids 5 and 6 are then removed from productList before the recharge
 * adapter is notified. Failures and non-success codes leave both lists untouched.
 */
package com.norralix.app.purchase;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFrontProductShow;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductListCallback implements Callback<ResponseFrontProductShow> {
    final MyRechargePurchaseActivity activity;
    /**
     * Elements are ResponsePurchase.Purchase, matched against product ids by privilege type.
     */
    final List purchases;

    ProductListCallback(MyRechargePurchaseActivity activity, List purchases) {
        this.activity = activity;
        this.purchases = purchases;
    }

    @Override
    public void onResponse(Call<ResponseFrontProductShow> call, Response<ResponseFrontProductShow> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            List<ResponseFrontProductShow.Contents> contents = response.body().getData().getItems();
            // Cleared before filling so a repeated response replaces the list instead of appending
            // to it.
            activity.productList.clear();
            Iterator contentIterator = contents.iterator();
            while (contentIterator.hasNext()) {
                ResponseFrontProductShow.Contents contentItem = (ResponseFrontProductShow.Contents) contentIterator.next();
                List<ResponseFrontProductShow.Products> productsList = contentItem.getProducts();
                Iterator productIterator = productsList.iterator();
                while (productIterator.hasNext()) {
                    ResponseFrontProductShow.Products products = (ResponseFrontProductShow.Products) productIterator.next();
                    ResponseRechargePurchase purchaseItem = new ResponseRechargePurchase();
                    purchaseItem.setJiage(products.getMonthPrice());
                    purchaseItem.setMiaoshu(products.getSellPoint());
                    purchaseItem.setName(products.getTitle());
                    purchaseItem.setPicurl(products.getProductImage());
                    purchaseItem.setRechargeid(products.getId());
                    purchaseItem.setProductDiscountUrl(products.getProductDiscountUrl());
                    purchaseItem.setProductInvalidUrl(products.getProductInvalidUrl());
                    purchaseItem.setDetailurl(products.getProductUsageUrl());
                    // The break means only the first matching purchase counts. State 1 marks the
                    // item paid with its expiry time, state 0 marks it due, and any match records
                    // the state and the old-user flag.
                    Iterator purchaseIterator = purchases.iterator();
                    while (purchaseIterator.hasNext()) {
                        ResponsePurchase.Purchase purchase = (ResponsePurchase.Purchase) purchaseIterator.next();
                        if (products.getId() == purchase.getPrivilegeType()) {
                            if (purchase.getState() == 1) {
                                purchaseItem.setIspay(1);
                                purchaseItem.setDuetime(purchase.getExpireTime());
                            } else if (purchase.getState() == 0) {
                                purchaseItem.setDue(true);
                            }
                            purchaseItem.setState(purchase.getState());
                            purchaseItem.setIsolduser(true);
                            break;
                        }
                    }
                    activity.productList.add(purchaseItem);
                }
            }

            // Stable sort by descending ispay; for example, [id 3 unpaid, id 1 paid, id 2 paid]
            // becomes [1, 2, 3].
            Collections.sort(activity.productList, new PayStatusComparator(this));

            activity.recordList.clear();
            for (ResponseRechargePurchase item : activity.productList) {
                if (item.ispay() == 1) {
                    activity.recordList.add(item);
                }
            }

            // The expiry row is shown only when at least one paid item exists.
            if (activity.recordList.size() > 0) {
                activity.findViewById(R.id.rll_expiretime).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.rll_expiretime).setVisibility(View.GONE);
            }

            // Ascending id order for the paid list; for example, paid ids 6, 2, 4 become 2, 4, 6.
            Collections.sort(activity.recordList, new RechargeIdComparator(this));

            activity.listAdapter.clear();
            activity.listAdapter.setItems(activity.recordList);
            activity.listAdapter.notifyDataSetChanged();

            // Removal comes after recordList is built, so paid packages 5 and 6 stay in the paid
            // list while the recharge list drops them.
            Iterator removeIterator = activity.productList.iterator();
            while (removeIterator.hasNext()) {
                ResponseRechargePurchase item = (ResponseRechargePurchase) removeIterator.next();
                if (item.getRechargeid() == 5 || item.getRechargeid() == 6) {
                    removeIterator.remove();
                }
            }
            activity.rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<ResponseFrontProductShow> call, Throwable t) {
    }
}
