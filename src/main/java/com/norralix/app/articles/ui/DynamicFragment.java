/*
 * onCreateView wires a RecyclerView to a TopicAdapter over the topics list, with a pull-to-refresh
 * handler and a load-more listener. It shows any cached first page, then requests page 1 and the
 * new-post count. loadTopics is the one fetch path, and page and totalNumber are updated on each
 * successful response.
 */
package com.norralix.app.articles.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.articles.adapter.TopicAdapter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页第 4 个标签“牛人动态”：所有人的动态，分页加载（每页 10 条），下拉刷新。
 * 第一页存入本地，再次打开时先显示存下的内容；标题显示新动态数（NumberCallback）。
 */
public class DynamicFragment extends Fragment {
    private static final String KEY_CACHE = "key_store_dynamic_topics";

    /**
     * Starts at 1. It changes only when a response succeeds, so a failed load keeps the last
     * loaded page.
     */
    int page = 1;
    /**
     * Total count reported by the server in the last successful response.
     */
    int totalNumber;
    TopicAdapter listAdapter;
    /**
     * Passed to the adapter as its backing list.
     */
    private final ArrayList<Topic> topics = new ArrayList<>();
    private UserApiDataService dataService;
    private MyPtrClassicFrameLayout refreshLayout;
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        refreshLayout = (MyPtrClassicFrameLayout) view.findViewById(R.id.ptr_layout);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_dynamic);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        User user = SPUtil.getObject("key_store_user_info", User.class);
        listAdapter = new TopicAdapter(getActivity(), R.layout.activity_topic_list_item, topics, null, null,
                user == null ? -1 : user.getUserId());
        list.setAdapter(listAdapter);
        // The listener receives this fragment.
        listAdapter.setOnLoadMoreListener(new TopicLoadMoreListener(this), list);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down always reloads page 1 with 10 items.
                loadTopics(1, 10);
            }
        });
        dataService = ApiClient.getUserDataService("https://social.forum-service.example/wd/forum/");
        // A null or empty cache is skipped and the list starts empty.
        String cached = SPUtil.getString(KEY_CACHE);
        if (cached != null && !cached.isEmpty()) {
            // The TypeToken subclass gives Gson the generic List<Topic> type to build.
            List<Topic> saved = new Gson().fromJson(cached, new TopicListTypeToken(this).getType());
            listAdapter.addTopics(new ArrayList<>(saved));
        }
        // Cached topics are shown first. When page 1 arrives, clearTopics replaces them with the
        // fresh list.
        loadTopics(1, 10);
        dataService.getTweetCount().enqueue(new NumberCallback(this));
        return view;
    }

    void loadTopics(final int pageNumber, int pageSize) {
        dataService.getAllTopics(pageNumber, pageSize).enqueue(new Callback<ResponseTopic>() {
            @Override
            public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
                // Both indicators are stopped before the result is checked, so they end on success
                // and on failure alike.
                refreshLayout.refreshComplete();
                listAdapter.loadMoreComplete();
                // A body that isn't successful, or one with null data, counts as a failed load.
                if (!ApiClient.isSuccess(response.body()) || response.body().getData() == null) {
                    listAdapter.loadMoreFail();
                    return;
                }
                ResponseTopic.ResponseDTO data = response.body().getData();
                page = pageNumber;
                totalNumber = data.getTotalNumber();
                // Only page 1 clears the list and overwrites the cache, so the cache always holds
                // just the first page. Later pages only append.
                if (pageNumber == 1) {
                    listAdapter.clearTopics();
                    SPUtil.putString(KEY_CACHE, new Gson().toJson(data.getListDTO()));
                }
                listAdapter.addTopics(data.getListDTO());
            }

            @Override
            public void onFailure(Call<ResponseTopic> call, Throwable t) {
                refreshLayout.refreshComplete();
                listAdapter.loadMoreFail();
            }
        });
    }

    /** 新动态数显示在标题上。 */
    void notifyMainTab(int count) {
        // titleView is null until onCreateView has run, so an earlier count is dropped.
        if (titleView != null) {
            // For example, a count of 3 shows the title followed by "(3)", while 0 or less shows
            // the plain title.
            titleView.setText(count > 0 ? getString(R.string.title_dynamic) + "(" + count + ")" : getString(R.string.title_dynamic));
        }
    }
}
