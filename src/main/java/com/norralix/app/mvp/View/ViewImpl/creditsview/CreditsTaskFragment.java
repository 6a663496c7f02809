/*
 * Shows the credits task screen: the balance, the total earned today and a list of tasks, plus a
 * link to the record screen. onCreateView creates the presenter with this fragment as its view,
 * and data is requested only after the enter animation ends. The fragment is subscribed to
 * EventBus from onCreate to onDetach and shows a dialog when a task completes.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.adapter.CreditsTaskAdapter;
import com.norralix.app.event.EventType;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.CreditsTaskPresenterImpl;
import com.norralix.app.network.mode.response.ResponseBalance;
import com.norralix.app.network.mode.response.ResponseCreditsTask;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.widget.ObservableScrollView;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreditsTaskFragment extends SupportFragment implements TaskDetailContract.CreditsTaskView {
    @BindView(R.id.bt_plant_hot_back)
    ImageView mBtPlantHotBack;
    @BindView(R.id.rl_credits_task)
    RecyclerView mRv;
    @BindView(R.id.tv_wocoin)
    TextView mTvWocoin;
    @BindView(R.id.iv_jilu)
    TextView mIvJilu;
    @BindView(R.id.tv_coin_today)
    TextView mTvCoinToday;
    @BindView(R.id.nsv_credits_task)
    ObservableScrollView mNsvCreditsTask;
    private TaskDetailContract.CreditsTaskPresenter presenter;

    private CreditsTaskAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDetach, so events arrive across view
        // recreations for as long as the fragment stays attached.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void showDialog(EventType eventType) {
        // Events that arrive while _mActivity is null are dropped.
        if (_mActivity == null) {
            return;
        }
        // Only TASKCOMPLETE shows a dialog; other event types are ignored.
        if (eventType == EventType.TASKCOMPLETE) {
            DialogUtils.showWoBiDialog(_mActivity, R.drawable.task_complete, false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The fragment unregisters before the presenter is released; presenter is set in
        // onCreateView, so this step relies on the view having been created.
        EventBus.getDefault().unregister(this);
        presenter.releaseResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creditstasklayout, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        presenter = new CreditsTaskPresenterImpl(this);
        adapter = new CreditsTaskAdapter(R.layout.item_credits_task);
        // The task list uses NonScrollingTaskLayoutManager, which is given this fragment and the
        // activity.
        mRv.setLayoutManager(new NonScrollingTaskLayoutManager(this, _mActivity));
        mRv.setAdapter(adapter);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Both presenter requests start only after the enter transition; focus is cleared
        // afterwards so the list does not take it.
        presenter.loadData();
        presenter.loadCreditsTask();
        mRv.setFocusable(false);
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public Context getContext2() {
        return _mActivity;
    }

    @Override
    public void showTask(ResponseCreditsTask.DataBean data) {
        // The label is built around data.getTotal(); a total of 15 appears between the fixed
        // prefix and suffix text.
        mTvCoinToday.setText("今日已获得：" + data.getTotal() + "沃币");
        // The adapter's own list is cleared and refilled in place, then the whole list is redrawn;
        // getItems must not be null, because addAll rejects null.
        adapter.getData().clear();
        adapter.getData().addAll(data.getItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBalance(ResponseBalance.Data data) {
        mTvWocoin.setText(String.valueOf(data.getBalance()));
    }

    @OnClick({R.id.bt_plant_hot_back, R.id.iv_jilu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                // Back pops this fragment, while the record link opens a separate activity.
                pop();
                break;
            case R.id.iv_jilu:
                Intent intent = new Intent(_mActivity, CreditsRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
