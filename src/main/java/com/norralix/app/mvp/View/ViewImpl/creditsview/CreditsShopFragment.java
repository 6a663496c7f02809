/*
 * Shows the credits shop: the user's balance, a two-column grid of items, and links to the record
 * screen, a customer-service call dialog and a rules web page. onCreateView binds the views,
 * builds the adapter and a CreditsShopPresenterImpl that takes this fragment as its view, then
 * calls loadShopItems and exchangeItem on the presenter. showShopItems and showBalance are the
 * view methods that display the item list and the balance; a balance of 300 or more also calls
 * checkCoinExchange on the host activity. onDestroyView unbinds the views and then lets the
 * presenter release its resources.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.adapter.CreditsShopAdapter;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.CreditsShopPresenterImpl;
import com.norralix.app.network.mode.response.ResponseBalance;
import com.norralix.app.network.mode.response.ResponseCreditsShopList;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.widget.ObservableScrollView;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CreditsShopFragment extends SupportFragment implements TaskDetailContract.CreditsShopView {

    @BindView(R.id.tv_wocoin)
    TextView mTvWocoin;
    @BindView(R.id.ll_credits)
    LinearLayout mLlCredits;
    @BindView(R.id.topView)
    RelativeLayout mTopView;
    @BindView(R.id.rl_shop)
    RecyclerView mRlShop;
    @BindView(R.id.nsv_credits_task)
    ObservableScrollView mNsvCreditsTask;
    @BindView(R.id.tv_phone)
    TextView mTvphone;
    /**
     * Starts true and is set true again each time the fragment is shown; nothing here sets it
     * false.
     */
    boolean shown = true;
    private Unbinder unbinder;

    CreditsShopAdapter shopAdapter;
    ShopDetailFragment shopDetailFragment;
    private TaskDetailContract.CreditsShopPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credits_shop_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Data is requested only after initViews has set up the views, adapter and presenter.
        loadData();
        return view;
    }

    private void initViews() {
        shopDetailFragment = new ShopDetailFragment();
        shopAdapter = new CreditsShopAdapter(R.layout.item_credits_shop);
        // Item taps go to CreditsShopItemClickListener, which is given this fragment.
        shopAdapter.setOnItemClickListener(new CreditsShopItemClickListener(this));
        // A grid of two columns; the layout manager also gets this fragment and its context.
        mRlShop.setLayoutManager(new NonScrollingGridLayoutManager(this, getContext(), 2));
        mRlShop.setAdapter(shopAdapter);
        // The presenter is created last and takes this fragment as its view.
        presenter = new CreditsShopPresenterImpl(this);
    }

    private void loadData() {
        presenter.loadShopItems();
        presenter.exchangeItem();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            shown = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focusability is cleared on every resume so the grid does not take focus.
        mRlShop.setFocusable(false);
    }

    @OnClick({R.id.bt_plant_hot_back, R.id.iv_jilu, R.id.tv_phone, R.id.tv_shop_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                // Back pops this fragment rather than finishing the activity.
                pop();
                break;
            case R.id.iv_jilu:
                // The click is tracked before the record screen opens.
                StorageManager.getInstance().trackClickInfo("wo_wbmx", "沃商城");
                Intent intent = new Intent(_mActivity, CreditsRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_phone:
                final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                // The dialog is shown first; then its window width, height and gravity are set and
                // the custom layout becomes its content.
                dialog.show();
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_login_out, null);
                TextView textTitle = (TextView) view1.findViewById(R.id.title);
                textTitle.setText(getContext().getString(R.string.about_us_customer_service_contact_call));
                TextView textLoginOut = (TextView) view1.findViewById(R.id.tv_login_out);
                TextView textLoginCancel = (TextView) view1.findViewById(R.id.tv_login_cancel);
                // Confirm and cancel both get the dialog, so each listener can act on it.
                textLoginOut.setOnClickListener(new CallConfirmClickListener(this, dialog));
                textLoginCancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
                // getContext is cast to Activity, so this fragment must be attached to an activity
                // here.
                int width = DeviceUtil.getScreenWidth((Activity) getContext());
                WindowManager.LayoutParams layoutParams = dialog.getWindow()
                        .getAttributes();
                // Width is five sixths of the screen with integer division: 1080 px gives 1080 * 5
                // / 6 = 900 px.
                layoutParams.width = width * 5 / 6;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.setContentView(view1);
                break;
            case R.id.tv_shop_rule:
                WebNormalActivity.start(_mActivity, "http://news.service.example//AppH5/wordshopping.html", "沃商城规则");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The views are unbound before the presenter releases its resources.
        presenter.releaseResources();
    }

    @Override
    public Context getContext2() {
        // Hands the host activity to the presenter as its context.
        return _mActivity;
    }

    @Override
    public void showBalance(ResponseBalance.Data mWoCoin) {
        mTvWocoin.setText(String.valueOf(mWoCoin.getBalance()));
        // At 300 or more the host is cast to BaseDialogActivity, so the host must be that type; a
        // balance of 299 only updates the text.
        if (mWoCoin.getBalance() >= 300) {
            BaseDialogActivity baseDialogActivity = (BaseDialogActivity) getActivity();
            baseDialogActivity.checkCoinExchange();
        }
    }

    @Override
    public void showShopItems(List<ResponseCreditsShopList.DataBean.ContentBean> data) {
        // setNewData replaces the grid's list with data.
        shopAdapter.setNewData(data);
    }

}
