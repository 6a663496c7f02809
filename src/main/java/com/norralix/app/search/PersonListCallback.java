package com.norralix.app.search;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCommentPerson;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Merges one page of person search results into the fragment's list.
 */
class PersonListCallback implements Callback<ResponseCommentPerson> {
    final int page;
    final PersonSearchFragment fragment;
    // Latest search generation per fragment; each page-1 request starts a new one.
    private static final Map<PersonSearchFragment, Integer> GENERATIONS = new WeakHashMap<>();
    final int generation;

    PersonListCallback(PersonSearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
        Integer current = GENERATIONS.get(fragment);
        int gen = current == null ? 0 : current;
        if (page == 1) {
            gen++;
            GENERATIONS.put(fragment, gen);
        }
        this.generation = gen;
    }

    private boolean isCurrent() {
        Integer current = GENERATIONS.get(fragment);
        return current == null || current == generation;
    }

    @Override
    public void onResponse(Call<ResponseCommentPerson> call, Response<ResponseCommentPerson> response) {
        if (!isCurrent()) {
            return;
        }
        fragment.searchAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            // The page counter moves only on success, so the next load-more retries a failed page.
            fragment.searchPage = page;
            // A page-1 reply clears earlier results, so a new keyword starts fresh.
            if (page == 1) {
                fragment.searchUsers.clear();
            }

            fragment.searchTotal = response.body().getData().getTotalElements();
            fragment.searchUsers.addAll(response.body().getData().getContent());
            fragment.searchAdapter.notifyDataSetChanged();
            // An empty page shows the not-found toast, even when it is a later page.
            if (response.body().getData().getContent().size() == 0) {
                ToastUtil.tostCenter("未找到该股友", 1000);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseCommentPerson> call, Throwable t) {
        fragment.searchAdapter.loadMoreComplete();
        // A failure shows a toast only when the device reports no connection.
        if (!DeviceUtil.isHaveNet(fragment.getContext())) {
            ToastUtil.showShort("请检查网络连接！");
        }
    }
}
