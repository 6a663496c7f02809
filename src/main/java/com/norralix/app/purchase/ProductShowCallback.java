/*
 * Turns the product-show response into the two lists shown by RechargePurchaseActivity: cashList
 * for products with a positive price and wobiList for products with a positive score. Each product
 * is copied into a ResponseRechargePurchase. It is then matched by id against the user's purchases
 * to take its paid flag, state and due time. The activity's lists are replaced, and a fixed WoBi
 * recharge entry is appended to cashList. finishRefresh is called after every response and every
 * failure.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFrontProductShow;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductShowCallback implements Callback<ResponseFrontProductShow> {

    ProductShowCallback(RechargePurchaseActivity activity, List purchases) {
        mActivity = activity;
        mPurchases = purchases;
    }

    RechargePurchaseActivity mActivity;
    List mPurchases;

    @Override
    public void onResponse(Call<ResponseFrontProductShow> call, Response<ResponseFrontProductShow> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            List<ResponseFrontProductShow.Contents> list = response.body().getData().getItems();
            List<ResponseRechargePurchase> cashList = new ArrayList<>();
            List<ResponseRechargePurchase> wobiList = new ArrayList<>();
            // Products from all content groups are gathered into the same two local lists.
            for (ResponseFrontProductShow.Contents content : list) {
                for (ResponseFrontProductShow.Products products : content.getProducts()) {
                    ResponseRechargePurchase purchase = new ResponseRechargePurchase();
                    purchase.setJiage(products.getMonthPrice());
                    purchase.setMiaoshu(products.getSellPoint());
                    purchase.setName(products.getTitle());
                    purchase.setPicurl(products.getProductImage());
                    purchase.setRechargeid(products.getId());
                    purchase.setProductDiscountUrl(products.getProductDiscountUrl());
                    purchase.setDetailurl(products.getProductUsageUrl());
                    purchase.setScore(products.getScore());
                    // A product matches a purchase when its id equals the purchase's privilege
                    // type; the break keeps only the first match. State 1 marks the item paid and
                    // copies the expire time as its due time. Any matched state is copied, and the
                    // item is flagged as an old user.
                    for (ResponsePurchase.Purchase purchase1 : (List<ResponsePurchase.Purchase>) mPurchases) {
                        if (products.getId() != purchase1.getPrivilegeType()) continue;
                        if (purchase1.getState() == 1) {
                            purchase.setIspay(1);
                            purchase.setDuetime(purchase1.getExpireTime());
                        }
                        purchase.setState(purchase1.getState());
                        purchase.setIsolduser(true);
                        break;
                    }
                    // One product can land in both lists: a price above 0 puts it in cashList, and
                    // a score above 0 puts it in wobiList.
                    if (purchase.getJiage() > 0) {
                        cashList.add(purchase);
                    }
                    // Product 5 is considered for wobiList only while hideLoading() returns 3 or
                    // less; every other id passes this check.
                    if (purchase.getRechargeid() != 5 || mActivity.hideLoading() <= 3) {
                        if (purchase.getScore() > 0) {
                            // 已购买/续费的5号产品在VLevel>3时不展示
                            if (purchase.getState() == 1 || purchase.getState() == 2) {
                                if (purchase.getRechargeid() == 5 && mActivity.hideLoading() > 3) {

                                } else {
                                    wobiList.add(purchase);
                                }
                            } else {
                                wobiList.add(purchase);
                            }

                        }
                    }
                }

                // This block runs once per content group, so the activity lists are rebuilt on
                // each pass. After the last group they hold every product gathered plus exactly
                // one recharge entry. With no groups they keep their previous contents.
                mActivity.cashList.clear();
                mActivity.cashList.addAll(cashList); // 现金商品列表
                // A price of 1 puts this entry in cashList only. The adapter and both click
                // listeners recognise it by comparing its name with the recharge_wobi string.
                ResponseRechargePurchase purchase = new ResponseRechargePurchase();
                purchase.setJiage(1);
                purchase.setMiaoshu("购买沃币可以参加指定活动及兑换服务");
                purchase.setName("沃币充值");
                purchase.setScore(0);
                mActivity.cashList.add(purchase);


                mActivity.wobiList.clear();
                mActivity.wobiList.addAll(wobiList);
            }
        }
        // Every response ends the refresh, whatever its code; a successful one after the lists
        // are replaced.
        mActivity.finishRefresh();
    }

    @Override
    public void onFailure(Call<ResponseFrontProductShow> call, Throwable t) {
        // On a failed call the lists stay as they were; only the refresh is ended.
        mActivity.finishRefresh();

    }
}
