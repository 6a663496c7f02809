/*
 * Applies one page of user search results to the fragment and drops any reply from an earlier
 * search. Constructing a callback with page 1 bumps the fragment's searchGeneration, so each
 * callback must be built when its request is sent. A current reply sets searchPage, replaces or
 * extends searchUsers, stores the total and redraws the adapter.
 */
package com.norralix.app.search;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCommentPerson;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PersonListCallback implements Callback<ResponseCommentPerson> {
    final int page;
    final PersonSearchFragment fragment;
    // The search this request belongs to; each page-1 request starts a new one.
    final int generation;

    PersonListCallback(PersonSearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
        // The count is bumped in the constructor, before the call is enqueued. For example, typing
        // "a" then "ab" creates generations 1 and 2, and a late reply for "a" is then skipped.
        if (page == 1) {
            fragment.searchGeneration++;
        }
        this.generation = fragment.searchGeneration;
    }

    @Override
    public void onResponse(Call<ResponseCommentPerson> call, Response<ResponseCommentPerson> response) {
        if (generation != fragment.searchGeneration) {
            return;
        }
        fragment.searchAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            fragment.searchPage = page;
            if (page == 1) {
                fragment.searchUsers.clear();
            }

            fragment.searchTotal = response.body().getData().getTotalElements();
            fragment.searchUsers.addAll(response.body().getData().getContent());
            fragment.searchAdapter.notifyDataSetChanged();
            // An empty content list, on any page, shows a centred not-found toast for 1000 ms.
            if (response.body().getData().getContent().size() == 0) {
                ToastUtil.tostCenter("未找到该股友", 1000);
            }
        } else {
            fragment.searchAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseCommentPerson> call, Throwable t) {
        // A failure of an earlier search neither marks the current list failed nor shows a toast.
        if (generation != fragment.searchGeneration) {
            return;
        }
        fragment.searchAdapter.loadMoreFail();
        // The network toast appears only when the device has no connection; other failures only
        // set the failed load-more state.
        if (!DeviceUtil.isHaveNet(fragment.getContext())) {
            ToastUtil.showShort("请检查网络连接！");
        }
    }
}
