/*
 * Dispatches a tap on a home-menu grid cell. The tapped PlateInfo's getCount() holds an R.mipmap
 * resource id, and the switch maps each id to a tracking call plus a destination: another
 * activity, a web page, or a tab of MainActivity. Most destinations sit behind
 * AccountUtil.checkLoginState, and pendingFlag from VipStatusConsumer steers the IPO entry. Ids
 * not listed in the switch do nothing.
 */
package com.norralix.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.R;
import com.norralix.app.activity.HotBoardActivity;
import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.activity.WebDaxinActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.marketQuotationsActivity;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.event.BoardAction;
import com.norralix.app.home.actioncentre.ActionCentreActivity;
import com.norralix.app.home.information.InformationActivity;
import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.main.MainActivity;
import com.norralix.app.mvp.View.ViewImpl.CreditsActivity;
import com.norralix.app.mvp.View.ViewImpl.IndexActivity;
import com.norralix.app.mvp.View.ViewImpl.IndexView.IndexMianGuessActivity;
import com.norralix.app.purchase.RechargePurchaseActivity;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;

import org.greenrobot.eventbus.EventBus;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment2 fragment;

    HomeItemClickListener(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Position indexes the adapter's current item list, so that list must match what the grid
        // shows. A stale list would open the wrong entry or throw IndexOutOfBoundsException.
        PlateInfo plateInfo = fragment.homeButtonAdapter.getItems().get(position);

        Intent intent;
        // Branches are chosen by icon resource id, so two entries sharing an icon take the same
        // branch, and changing an entry's icon changes which branch runs.
        switch (plateInfo.getCount()) {
            case R.mipmap.home_action:
                StorageManager.getInstance().trackClick("sy_hdzx");

                intent = new Intent(fragment.getActivity(), ActionCentreActivity.class);
                fragment.startActivity(intent);
                break;
            // Login-gated, and no click is tracked for this entry, unlike most others.
            case R.mipmap.home_daxin_rili:

                if (AccountUtil.checkLoginState()) {
                    WebDaxinActivity.start(fragment.getActivity(), "http://testdaxin.service.example/makeanew/daxincalendar.html", "打新日历", true);
                }
                break;
            case R.mipmap.home_dynamic:
                if (AccountUtil.checkLoginState()) {
                    // The static MainActivity.instance must be set before this runs, or the call
                    // throws NullPointerException.
                    MainActivity.instance.switchTab(3, false);
                }
                break;
            case R.mipmap.home_find_data:
                StorageManager.getInstance().trackClickInfo("sy_znxg", "首页");
                if (AccountUtil.checkLoginState()) {
                    // Tab index 1 here, against 3 for the dynamic entry and 2 for the optional
                    // entry; these indices must match MainActivity's tab order.
                    MainActivity.instance.switchTab(1, false);
                }
                break;
            case R.mipmap.home_guess_index:
                // Records the same tracking key as the information entry, so taps on both entries
                // are counted together.
                StorageManager.getInstance().trackClick("sy_cjtt");
                if (AccountUtil.checkLoginState()) {

                    intent = new Intent(fragment.getContext(),
                            IndexMianGuessActivity.class);
                    fragment.getContext().startActivity(intent);
                }
                break;
            case R.mipmap.home_hot_board:
                StorageManager.getInstance().trackClick("sy_rdbd");

                if (AccountUtil.checkLoginState()) {

                    intent = new Intent(fragment.getContext(), HotBoardActivity.class);
                    fragment.getContext().startActivity(intent);
                }
                break;
            case R.mipmap.home_information:
                StorageManager.getInstance().trackClick("sy_cjtt");

                // Opens without any login check.
                InformationActivity.start(fragment.getActivity());

                break;
            case R.mipmap.home_ipo:
                StorageManager.getInstance().trackClickInfo("sy_zddx", "首页按钮");
                if (AccountUtil.checkLoginState()) {
                    // Same choice as the subscription banner: true opens the subscription page,
                    // false the list page.
                    if (fragment.pendingFlag) {
                        WebDaxinActivity.start(fragment.getContext(), "https://daxin.service.example/makeanew/subscribe.html", "", false);
                    } else {
                        WebDaxinActivity.start(fragment.getContext(), "https://daxin.service.example/makeanew/list.html", "", false);
                    }

                }
                break;
            case R.mipmap.home_market:
                StorageManager.getInstance().trackClick("sy_dpqx");
                if (AccountUtil.checkLoginState()) {
                    intent = new Intent(fragment.getContext(),
                            IndexActivity.class);
                    // Started through the fragment, while neighbouring entries start through the
                    // fragment's context.
                    fragment.   startActivity(intent);
                }
                break;
            case R.mipmap.home_money:
                StorageManager.getInstance().trackClick("sy_zjbd");
                // Uses the overload taking a code and a bundle, here 8 with no bundle.
                if (AccountUtil.checkLoginState(8, null)) {

                    intent = new Intent(fragment.getContext(), CapitalFlowListActivity.class);
                    fragment.getContext().startActivity(intent);
                }

                break;
            case R.mipmap.home_my_optional:
                StorageManager.getInstance().trackClickInfo("sy_wdzx", "首页");
                if (AccountUtil.checkLoginState()) {
                    MainActivity.instance.switchTab(2, false);
                    // After switching to tab 2, BoardAction.ADD is posted on the default EventBus
                    // for any subscriber to react to.
                    EventBus.getDefault().post(BoardAction.ADD);
                }
                break;
            case R.mipmap.home_populatrity:
                StorageManager.getInstance().trackClick("sy_rqbd");


                // The bundle carries the same param_type value that the intent below sets, and is
                // passed to checkLoginState together with the code 7.
                Bundle bundle = new Bundle();
                bundle.putString("param_type", "human");
                if (AccountUtil.checkLoginState(7, bundle)) {

                    intent = new Intent(fragment.getContext(), StockBoardDetailActivity.class);
                    intent.putExtra("param_type", "human");
                    // Launches with a clip-reveal animation that grows from the tapped cell's own
                    // bounds, from 0,0 to its measured width and height.
                    fragment.getContext().startActivity(intent, ActivityOptionsCompat.makeClipRevealAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()).toBundle());
                }

                break;
            case R.mipmap.home_stock_operation:
                StorageManager.getInstance().trackClick("sy_cpzb");

                // Opens without a login check and is started through the fragment.
                intent = new Intent(fragment.getActivity(), marketQuotationsActivity.class);
                intent.putExtra("pagername", "buy");
                intent.putExtra("pagername", "买入");
                fragment.startActivity(intent);
                break;
            case R.mipmap.home_use:
                StorageManager.getInstance().trackClickInfo("sy_syzn", "首页");
                // Opens without a login check, using the boolean overload with no title.
                WebNormalActivity.start(fragment.getActivity(), "http://news.service.example/newczzn/functionlist.html", true);
                break;
            case R.mipmap.home_vip:


                StorageManager.getInstance().trackClick("sy_vipfw");
                // Uses isLogin instead of checkLoginState. A logged-out user is sent straight to
                // QuickloginActivity with param_to_index 4 rather than being stopped.
                if (AccountUtil.isLogin()) {

                    intent = new Intent(fragment.getContext(), RechargePurchaseActivity.class);
                    fragment.getContext().startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setClass(fragment.getContext(), QuickloginActivity.class);
                    intent.putExtra("param_to_index", 4);
                    fragment.getContext().startActivity(intent);
                }
                break;
            case R.mipmap.home_wo_task:
                // Tracking here happens only after the login check passes, whereas most entries
                // track before checking.
                if (AccountUtil.checkLoginState()) {
                    StorageManager.getInstance().trackClickInfo("sy_wbrw", "首页");

                    intent = new Intent(fragment.getActivity(), CreditsActivity.class);
                    fragment.startActivity(intent);
                }
                break;
        }

    }
}
