/*
 * Shows a pull-to-refresh list of activities, and tapping a row opens that activity's URL in a web
 * page with its title. setupViews wires up the adapter, the API service and
 * ActionCentreRefreshHandler. The first request is sent only after the enter animation completes,
 * and later requests come from pull-to-refresh; both go through loadPage. ActionCentreLoadCallback
 * puts the response into the adapter, while errors stop the refresh and mark load-more as failed.
 * pageIndex is shared with the refresh handler, which resets it before each reload.
 */
package com.norralix.app.home.actioncentre;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseAction;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.widget.ActionCentreLoadMoreView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

public class ActionCentreActivity extends BaseStatusBarActivity {

    @BindView(R.id.rv_action_centre)
    RecyclerView mRvActionCentre;
    @BindView(R.id.ptrFrame)
    MyPtrClassicFrameLayout mPtrFrame;

    private Unbinder unbinder;
    private UserApiService userApiService;

    ActionCentreAdapter adapter;
    /**
     * Callers of loadPage read this and post-increment it, so the first call sends -1 and leaves 0
     * here.
     */
    int pageIndex = -1; // 默认页码为-1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_action_centre);
        // This must follow setContentView so the bound views exist. The returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        //recyclerView绑定布局管理器
        mRvActionCentre.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActionCentreAdapter(this);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new ActionCentreLoadMoreView());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's item is cast to ListDTOBean, the element type that the load callback puts
            // into the adapter.
            WebNormalActivity.start(ActionCentreActivity.this, ((ResponseAction.DataBean.ListDTOBean) adapter.getData().get(position)).getActivityUrl(),
                    ((ResponseAction.DataBean.ListDTOBean) adapter.getData().get(position)).getTitle());

        });
        mRvActionCentre.setAdapter(adapter);

        // Every request on this screen goes through this one service, built on a fixed base
        // address.
        userApiService = ApiClient.getUserServiceAtAlt("https://social.example/wd/forum/");

        mPtrFrame.setPtrHandler(new ActionCentreRefreshHandler(this));
    }

    /**
     * 进入动画结束后加载数据
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();

        // This is a post-increment: with pageIndex at -1, it requests page -1 and then stores 0.
        loadPage(pageIndex++);
    }

    /**
     * 加载第几页
     *
     * @param page 页码
     */
    void loadPage(int page) {
        userApiService.getActionHistory(page)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.ioToMainThread())
                .doOnError(throwable -> {
                    mPtrFrame.refreshComplete();
                    adapter.loadMoreFail();
                })
                .subscribe(new ActionCentreLoadCallback(this, "加载失败", true));
    }

    @OnClick(R.id.bt_action_centre_back)
    public void onViewClicked() {
        goBack();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
