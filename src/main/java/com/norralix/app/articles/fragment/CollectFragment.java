/*
 * Shows the user's favorite topics in a paged list of 15 per page, backed by CollectTopicAdapter.
 * Page 1 loads when the view is created, on pull-to-refresh through CollectRefreshHandler, and
 * whenever the string "update_collect_list" is posted to the default EventBus. Scrolling to the
 * end asks for the next page. CollectListCallback answers every load: it writes back page,
 * totalCount, topics and lastCall and drives the adapter, the empty view and the refresh header,
 * so those fields are package-visible. onCreate must run before onCreateView, since loadPage uses
 * the userApi it creates.
 */
package com.norralix.app.articles.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.articles.adapter.CollectTopicAdapter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class CollectFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Posted as a plain String on the default EventBus to make each registered instance reload
     * page 1.
     */
    public static final String updateAction = "update_collect_list";

    @BindView(R.id.rc)
    RecyclerView recyclerView;
    private UserApiDataService userApi;
    private static final int pageSize = 15;
    /**
     * onLoadMoreRequested requests the page after this one. CollectListCallback sets it
     * to the requested page only when a load succeeds.
     */
    int page = 1;
    MyPtrClassicFrameLayout refreshLayout;
    private Activity activity;
    @BindView(R.id.empty_collect_view)
    RelativeLayout empty_view;//空状态页
    /**
     * Total number of favorites reported by the last successful response; onLoadMoreRequested
     * compares it with the rows the loaded pages can hold.
     */
    int totalCount;
    private User user;
    CollectTopicAdapter adapter;
    ArrayList<Topic> topics;
    /**
     * Call of the most recent response, set by CollectListCallback and cancelled in onDestroy.
     */
    Call<ResponseTopic> lastCall;
    /**
     * Most recently enqueued request; each loadPage call replaces it, and onDestroy cancels only
     * this one.
     */
    private Call<ResponseTopic> loadCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collect, null);
        // Binding must come before initViews and setupAdapter, which use recyclerView and
        // empty_view.
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        setupAdapter();
        loadPage(1, pageSize);
        return rootView;
    }

    /**
     * 更新列表
     */
    @Subscribe
    public void updateCollectList(String action) {
        if (action.equals(updateAction))
            loadPage(1, pageSize);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userApi = ApiClient.getUserDataService("https://social.example/wd/forum/");
        // May be null when no user is stored; setupAdapter then passes -1 as the user id.
        user = SPUtil.getObject("key_store_user_info", User.class);
        EventBus.getDefault().register(this);
    }

    private void initViews(View rootView) {
        // Not bound by ButterKnife, so it is looked up from the root view here.
        refreshLayout = (MyPtrClassicFrameLayout) rootView.findViewById(R.id.ptrFrame);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ImageUtil.setGlide1(getContext().getApplicationContext(), recyclerView);
        refreshLayout.setPtrHandler(new CollectRefreshHandler(this));
    }

    private void setupAdapter() {
        topics = new ArrayList<>();
        adapter = new CollectTopicAdapter(this, R.layout.activity_topic_list_item, topics, user == null ? -1 : user.getUserId(), empty_view);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    final void loadPage(int page, int pageSize) {
        loadCall = userApi.getFavorites(page, pageSize);
        loadCall.enqueue(new CollectListCallback(this, page));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (lastCall != null)
            lastCall.cancel();
        if (loadCall != null)
            loadCall.cancel();
        activity = null;
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page only while the total reaches the rows the loaded pages can hold.
        // Example: with totalCount 40 and page 2, 40 >= 30 holds, so page 3 is requested; at page
        // 3, 40 >= 45 fails and load-more is ended.
        if (totalCount >= page * pageSize) {
            loadPage(page + 1, pageSize);
        } else {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

}
