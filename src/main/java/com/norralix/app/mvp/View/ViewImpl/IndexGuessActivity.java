/*
 * Lists guess results in a RecyclerView with pull-to-refresh and load-more paging, and hides the
 * rlMe section for users who are not logged in. IndexGuessPresenter holds the paging state in page
 * and itemCount. It returns results through showGuessItems, or through showEmpty, which marks
 * load-more as failed. A page of 1 replaces the list and any other page is appended. Load-more
 * stops once the presenter reports fewer than 15 items.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.adapter.GuessAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.IndexGuessPresenter;
import com.norralix.app.network.mode.response.ResponseIndexGuess;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.widget.ActionCentreLoadMoreView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 大盘竞猜
 */
public class IndexGuessActivity extends BaseStatusBarActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, TaskDetailContract.IndexGuessView {
    @BindView(R.id.bt_board_detail_back)
    ImageView btBoardDetailBack;
    @BindView(R.id.rv_guess_result)
    RecyclerView rvGuessResult;
    @BindView(R.id.listview)
    MyPtrClassicFrameLayout Prtlistview;
    /**
     * This activity reads and sets the presenter's page and itemCount fields directly, so the
     * paging choices here depend on how the presenter updates them.
     */
    IndexGuessPresenter presenter;
    private GuessAdapter guessAdapter;
    @BindView(R.id.tv_my_guess)
    TextView tvMyGuess;

    @BindView(R.id.rlMe)
    RelativeLayout rlMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_index_guess);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (!AccountUtil.isLogin()) {
            rlMe.setVisibility(View.GONE);
        }
        rvGuessResult.setLayoutManager(new LinearLayoutManager(this));
        presenter = new IndexGuessPresenter(this);
        btBoardDetailBack.setOnClickListener(this);
        // Starts with no data; the first loadData result fills it.
        guessAdapter = new GuessAdapter(R.layout.activity_index_guess_item, null);
        guessAdapter.setLoadMoreView(new ActionCentreLoadMoreView());
        guessAdapter.setOnLoadMoreListener(this, rvGuessResult);
        Prtlistview.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is at its top, so a pull in the middle of
                // the list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvGuessResult, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 before loading makes showGuessItems replace the whole list
                // rather than append to it.
                presenter.page = 1;
                presenter.loadData();
            }
        });
        rvGuessResult.setAdapter(guessAdapter);
        presenter.loadData();
    }

    @Override
    public void showGuessItems(List<ResponseIndexGuess.ItemsBean> items) {
        // Both indicators are stopped before the null check, so even a null item list ends the
        // refresh header and the load-more footer.
        guessAdapter.loadMoreComplete();
        Prtlistview.refreshComplete();
        Prtlistview.setLastUpdateTimeKey(getClass().getName());
        if (items != null) {
            // Example: after a pull, page is 1 and the list is replaced; any later page adds its
            // items below the existing ones.
            if (presenter.page != 1) {
                guessAdapter.addData(items);
            } else {
                guessAdapter.setNewData(items);
            }
        }
    }

    @Override
    public void showEmpty() {
        guessAdapter.loadMoreFail();
        Prtlistview.refreshComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_board_detail_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onLoadMoreRequested() {
        // A count under 15 is taken as a short last page. With itemCount 10, the footer shows its
        // end state and no request is sent; with 15, the next page is requested.
        if (presenter.itemCount < 15) {
            guessAdapter.loadMoreEnd();
        } else {
            presenter.loadData();
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
