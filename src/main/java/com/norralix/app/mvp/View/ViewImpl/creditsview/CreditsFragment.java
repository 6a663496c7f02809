/*
 * Shows the credits screen: the coin balance, a list of ways to earn coins, and a preview of shop
 * items. The presenter is created in onCreate, views are bound in onCreateView, and both lists are
 * wired up only after the enter animation ends. Data loads start from onEnterAnimationEnd and
 * onResume, and the presenter answers through showBalance, showWocoinItems and showShopItems. Taps
 * either push the task or shop sub-fragments, open the record activity, finish the host, or open a
 * centered contact dialog. onResume and onPause record the page start and end with the same name
 * and id.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.adapter.CreditsShopAdapter;
import com.norralix.app.adapter.CreditsWocoinAdapter;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.CreditsPresenterImpl;
import com.norralix.app.network.mode.response.ResponseBalance;
import com.norralix.app.network.mode.response.ResponseCreditsGetWocoin;
import com.norralix.app.network.mode.response.ResponseCreditsShopList;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.DeviceUtil;

import java.util.List;

public class CreditsFragment extends me.yokeyword.fragmentation.SupportFragment
        implements TaskDetailContract.CreditsView {

    @BindView(R.id.bt_plant_hot_back)
    ImageView btPlantHotBack;
    @BindView(R.id.iv_jilu)
    TextView mIvJilu;
    @BindView(R.id.rl_get_wocoin)
    RecyclerView mRlGetWocoin;
    @BindView(R.id.tv_shop_look_more)
    TextView mTvShopLookMore;
    @BindView(R.id.rl_shop)
    RecyclerView mRlShop;
    @BindView(R.id.tv_phone)
    TextView mTvphone;
    ShopDetailFragment shopDetailFragment;
    CreditsShopAdapter shopAdapter;
    /**
     * This is set true whenever the fragment becomes visible again; nothing in this class sets it
     * false.
     */
    boolean shown = true;
    @BindView(R.id.tv_wocoin)
    TextView mTvWocoin;
    private CreditsWocoinAdapter wocoinAdapter;
    /**
     * Assigned in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private Activity activity;
    private CreditsPresenterImpl presenter;
    private CreditsTaskFragment taskFragment;
    private CreditsShopFragment shopFragment;
    private boolean destroyed = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created once per fragment instance, before any view exists, and is
        // released in onDetach.
        presenter = new CreditsPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.fragment_creditslayout, null);
        // New sub-fragment instances are created each time the view is created; the click handler
        // pushes these same instances.
        taskFragment = new CreditsTaskFragment();
        shopFragment = new CreditsShopFragment();
        unbinder = ButterKnife.bind(this, dialogView);
        return dialogView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        presenter.releaseResources();

        activity = null;
    }

    /**
     * The adapters are created here and nowhere else. showWocoinItems and showShopItems use them,
     * so presenter results must not arrive before this method has run.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        shopDetailFragment = new ShopDetailFragment();
        wocoinAdapter = new CreditsWocoinAdapter(R.layout.credits_get_wocoin_layout);
        shopAdapter = new CreditsShopAdapter(R.layout.item_credits_shop);
        shopAdapter.setOnItemClickListener(new CreditsItemClickListener(this));

        // destroyed is set in onDestroyView, so list setup and loading are skipped if the view was
        // torn down before the animation finished.
        if (!destroyed) {
            if (mRlGetWocoin != null) {
                mRlGetWocoin.setLayoutManager(new NonScrollingCreditsLayoutManager(this, _mActivity));
                mRlGetWocoin.setAdapter(wocoinAdapter);
            }
            // The shop list uses a two-column grid; both layout managers receive the fragment and
            // the hosting activity.
            mRlShop.setLayoutManager(new NonScrollingCreditsGridLayoutManager(this, _mActivity, 2));
            mRlShop.setAdapter(shopAdapter);

            // Both requests are issued only while the view still exists, first loadCredits and
            // then refreshCredits.
            presenter.loadCredits();

            presenter.refreshCredits();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This start call is paired with the endPage call in onPause under the same name and id,
        // so each visible period is recorded once.
        StorageManager.getInstance().startPage(getContext(), "沃币任务", "18");
        presenter.loadData();
        // Both lists are bound fields, so this step relies on onCreateView having run before
        // onResume.
        mRlShop.setFocusable(false);
        mRlGetWocoin.setFocusable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getContext(), "沃币任务", "18");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            shown = true;
        }
    }

    /**
     * Returning false leaves the back press unconsumed, so the default handling applies.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @OnClick({R.id.bt_plant_hot_back, R.id.rl_day_task, R.id.iv_jilu, R.id.rl_use_Wocoin, R.id.tv_shop_look_more, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                // The back button finishes the whole hosting activity rather than popping this
                // fragment.
                getActivity().finish();
                break;
            case R.id.iv_jilu:
                StorageManager.getInstance().trackClickInfo("wo_wbmx", "沃币任务");
                startActivity(new Intent(_mActivity, CreditsRecordActivity.class));
                break;
            case R.id.rl_day_task:
                StorageManager.getInstance().trackClick("wbrw_zwb");
                start(taskFragment);
                break;
            // The use-coin row and the look-more text behave the same way: they send the same
            // tracking key and start the same shopFragment.
            case R.id.rl_use_Wocoin:
                StorageManager.getInstance().trackClick("wbrw_wsc");
                start(shopFragment);
                break;
            case R.id.tv_shop_look_more:
                StorageManager.getInstance().trackClick("wbrw_wsc");
                start(shopFragment);
                break;
            case R.id.tv_phone:
                // The dialog is shown first and then sized and filled. Calling setContentView
                // after show replaces the AlertDialog's own layout with layout_login_out.
                final AlertDialog dialog2 = new AlertDialog.Builder(getContext()).create();
                dialog2.show();
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_login_out, null);
                TextView title = (TextView) dialogView.findViewById(R.id.title);
                title.setText(getContext().getString(R.string.about_us_customer_service_contact_call));
                TextView out = (TextView) dialogView.findViewById(R.id.tv_login_out);
                TextView cancel = (TextView) dialogView.findViewById(R.id.tv_login_cancel);
                out.setOnClickListener(new LogoutConfirmListener(this, dialog2));

                cancel.setOnClickListener(new DismissDialogClickListener(this, dialog2));
                //进行设置
                int width = DeviceUtil.getScreenWidth((Activity) getContext());
                android.view.WindowManager.LayoutParams params = dialog2.getWindow().getAttributes();
                // The width is five sixths of the screen width; for example, a 1080 px screen
                // gives 1080 * 5 / 6 = 900 px. The height wraps the content, and the gravity
                // centers the dialog on both axes.
                params.width = width * 5 / 6;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                dialog2.getWindow().setAttributes(params);
                //进行填充界面
                dialog2.setContentView(dialogView);
                break;
        }
    }

    /**
     * Returns the attached activity, or null before onAttach or after onDetach; both branches
     * amount to returning activity.
     */
    @Override
    public Context getContext2() {
        if (activity != null)
            return activity;
        else
            return null;
    }

    @Override
    public void showBalance(ResponseBalance.Data data) {
        // The balance is shown as plain integer text.
        mTvWocoin.setText(String.valueOf(data.getBalance()));
        // At 300 or more, the host is also asked to check for a coin exchange; a balance of 299
        // only updates the text, while 300 triggers the call. The host must be a
        // BaseDialogActivity, otherwise the cast throws.
        if (data.getBalance() >= 300)
            ((BaseDialogActivity) getActivity()).checkCoinExchange();
    }

    @Override
    public void showWocoinItems(List<ResponseCreditsGetWocoin.itemBean> bean) {
        wocoinAdapter.setNewData(bean);
    }

    @Override
    public void showShopItems(List<ResponseCreditsShopList.DataBean.ContentBean> items) {
        // At most two shop items are shown; for example, five items become the first two. subList
        // returns a view of the caller's list, not a copy.
        if (items.size() > 2)
            items = items.subList(0, 2);
        shopAdapter.setNewData(items);
    }

    /**
     * Assigned in onCreateView and released once in onDestroyView.
     */
    private Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroyed is set after unbinding, so a later onEnterAnimationEnd skips touching the list
        // views.
        unbinder.unbind();
        destroyed = true;
    }
}
