/*
 * Lists the user's collected news items in a SwipeMenuRecyclerView, and each row gets a delete
 * button in its right swipe menu. The full list is fetched on view creation and again for each
 * CollectUpdateEvent on the default EventBus; NewsListCallback puts the result into the adapter.
 * The helper classes read and write the package-visible fields: NewsSwipeItemClickListener and
 * CancelCollectCallback unfavorite and remove a row, NewsItemClickListener opens the detail
 * screen, and NewsSwipeMenuCreator builds the menu using activity. onAttach must have set activity
 * before initViews uses it.
 */
package com.norralix.app.articles.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.CollectNewsAdapter;
import com.norralix.app.event.CollectUpdateEvent;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.CollectNewsResult;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/*
 * 消息Fragment
 * */
public class NewsFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDestroy; it is the context for the layout manager, the
     * adapter and the swipe menu items.
     */
    Activity activity;
    private SwipeMenuCreator swipeMenuCreator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.swipe_recycler)
    SwipeMenuRecyclerView swipeRecycler;
    UserApiService userApi;
    CollectNewsAdapter adapter;
    /**
     * Replaced by each successful response in NewsListCallback; the adapter holds the rows
     * actually shown.
     */
    List<HomeInformation> newsList;
    /**
     * Set by NewsListCallback to the call of the latest response and cancelled in onDestroy.
     */
    Call<CollectNewsResult> loadCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, null);
        // Binding comes first because initViews configures swipeRecycler, and initViews comes
        // before loadData because it creates userApi.
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        loadData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadData() {
        fetchCollectNews();
    }

    //获取收藏资讯
    private void fetchCollectNews() {
        // No paging: each call fetches the whole collected list.
        Call<CollectNewsResult> call = userApi.getMyCollectedNews();
        call.enqueue(new NewsListCallback(this));
    }

    /**
     * 更新页面数据
     */
    @Subscribe
    public void UpDataCollect(CollectUpdateEvent event) {
        // Any posted CollectUpdateEvent triggers a full reload, whatever it carries.
        fetchCollectNews();
    }

    private void initViews(View rootView) {
        userApi = ApiClient.getUserServiceAt("http://news.example/");
        newsList = new ArrayList<>();
        swipeMenuCreator = new NewsSwipeMenuCreator(this);

        // 设置侧滑菜单。
        swipeRecycler.setSwipeMenuCreator(swipeMenuCreator);
        swipeRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // 侧滑菜单点击监听。
        swipeRecycler.setSwipeMenuItemClickListener(new NewsSwipeItemClickListener(this));
        // 设置Adapter。
        adapter = new CollectNewsAdapter(activity);

        AccountUtil.getToken();
        AppUtils.getVersionCode(activity);
        adapter.setOnItemClickListener(new NewsItemClickListener(this));
        swipeRecycler.setAdapter(adapter);
    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        EventBus.getDefault().unregister(this);
        if (loadCall != null)
            loadCall.cancel();
    }
}
