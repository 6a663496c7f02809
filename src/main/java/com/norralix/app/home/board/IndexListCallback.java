/*
 * Handles the index-list response for the shares detail screen. On a success code it splits the
 * returned items into two pages and installs them as fragments in the activity's view pager. The
 * first three items go to the first page and the rest to the second, and both fragments also
 * receive the full list. Both the response path and the failure path end the pull-to-refresh and
 * cancel the refresh button's rotation.
 */
package com.norralix.app.home.board;

import com.norralix.app.adapter.FragmentListPagerAdapter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIndexList;
import com.norralix.app.stockdetail.IndexListFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexListCallback implements Callback<ResponseIndexList> {
    final SharesDetailActivity activity;

    IndexListCallback(SharesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIndexList> call, Response<ResponseIndexList> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            try {
                // Once the activity is flagged destroyed, views and fragments are left alone, but
                // the refresh is still ended below.
                if (!activity.destroyed) {
                    List indexItemList = response.body().getItem();
                    List indexItems = new ArrayList<>();
                    List indexItems1 = new ArrayList<>();
                    if (indexItemList != null) {
                        for (int i = 0; i < indexItemList.size(); i++) {
                            // With five items, indices 0–2 fill the first page and 3–4 the second;
                            // with two items the second page gets an empty list.
                            if (i >= 0 && i <= 2) {
                                indexItems.add(indexItemList.get(i));
                            } else {
                                indexItems1.add(indexItemList.get(i));
                            }
                        }
                        // Each successful response builds a fresh fragment list and pager adapter
                        // that replace the earlier ones on the activity.
                        activity.fragments = new java.util.ArrayList<>();
                        activity.fragments.add(IndexListFragment.newInstance(indexItems, indexItemList));
                        activity.fragments.add(IndexListFragment.newInstance(indexItems1, indexItemList));
                        activity.fragmentAdapter = new FragmentListPagerAdapter(activity.getSupportFragmentManager(), activity.fragments);
                        activity.viewPager.setAdapter(activity.fragmentAdapter);//给ViewPager设置适配器
                        activity.viewPager.setOffscreenPageLimit(-1);
                    }
                }
            } catch (Exception e) {
                // a malformed response leaves the current pages as they are
            }
        }
        // This sits outside the success check and the try block, so the refresh header and
        // animation stop even when no pages are built.
        activity.refreshLayout.refreshComplete();
        activity.rotateAnimation.cancel();
    }

    @Override
    public void onFailure(Call<ResponseIndexList> call, Throwable t) {
        // A failed call leaves the current pages unchanged and only ends the refresh.
        activity.refreshLayout.refreshComplete();
        activity.rotateAnimation.cancel();
    }
}
