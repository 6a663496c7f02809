/*
 * Handles taps on the home menu grid by sending each tile to a screen or a main tab. A tile is
 * identified by the count value of its PlateInfo, which holds its mipmap icon id, so the switch
 * cases are icon resources. Most tiles first pass AccountUtil.checkLoginState and, except the VIP
 * tile, do nothing further here when it returns false; the simulated trading, information,
 * tutorial and action centre tiles open without that check.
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
import com.norralix.app.main.MainActivity;
import com.norralix.app.mvp.View.ViewImpl.CreditsActivity;
import com.norralix.app.mvp.View.ViewImpl.IndexActivity;
import com.norralix.app.mvp.View.ViewImpl.IndexView.IndexMianGuessActivity;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.purchase.RechargePurchaseActivity;
import com.norralix.app.util.AccountUtil;

import org.greenrobot.eventbus.EventBus;

class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeMenuItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tile whose icon id matches no case is ignored.
        switch (fragment.moduleAdapter.getItems().get(position).getCount()) {
            case R.mipmap.home_messge://消息
                if (AccountUtil.checkLoginState()) {
                    Intent intent = new Intent(this.fragment.getActivity(), MessageActivityImp.class);
                    this.fragment.startActivity(intent);
                }
                break;
            case R.mipmap.home_guess_index://指数猜涨
                if (AccountUtil.checkLoginState()) {
                    Intent intent = new Intent(this.fragment.getContext(), IndexMianGuessActivity.class);
                    this.fragment.getContext().startActivity(intent);
                }
                break;
            case R.mipmap.home_my_optional://自选大盘
                if (AccountUtil.checkLoginState()) {
                    // After switching to main tab 2, BoardAction.ADD is posted on the default
                    // EventBus for its subscribers.
                    MainActivity.instance.switchTab(2, false);
                    EventBus.getDefault().post(BoardAction.ADD);
                }
                break;
            case R.mipmap.home_stock_operation: {//模拟炒股跳转
                // Simulated trading opens the quotations screen directly, with no login check.
                Intent intent = new Intent(this.fragment.getActivity(), marketQuotationsActivity.class);
                intent.putExtra("pagername", "buy");
                intent.putExtra("pagername", "买入");
                this.fragment.startActivity(intent);
                break;
            }

            case R.mipmap.home_ipo://今日新股
                if (AccountUtil.checkLoginState()) {
                    // The new-stock page opens at a fixed URL with an empty title.
                    String daxinUrl = "https://daxin.app.example/makeanew/subscribe.html";
                    WebDaxinActivity.start(fragment.getContext(), daxinUrl, "", false);
                }
                break;
            case R.mipmap.home_hot_board://热点题材
                if (AccountUtil.checkLoginState()) {
                    Intent intent = new Intent(this.fragment.getContext(), HotBoardActivity.class);
                    this.fragment.getContext().startActivity(intent);
                }
                break;
            case R.mipmap.home_information://资讯
                // News opens without a login check.
                InformationActivity.start(fragment.getActivity());
                break;
            case R.mipmap.home_find_data://研报
                if (AccountUtil.checkLoginState()) {
                    // Research reports live in main tab 1, so this tile only switches tabs.
                    MainActivity.instance.switchTab(1, false);
                }
                break;
            case R.mipmap.home_populatrity: {//人气榜
                // The bundle with param_type "human" goes to the login check overload with code 7;
                // the started screen gets the same value as an intent extra.
                Bundle bundle = new Bundle();
                bundle.putString("param_type", "human");
                if (AccountUtil.checkLoginState(7, bundle)) {
                    Intent intent = new Intent(this.fragment.getContext(), StockBoardDetailActivity.class);
                    intent.putExtra("param_type", "human");
                    // The clip-reveal animation grows the new screen out of the tapped tile's
                    // measured bounds.
                    this.fragment.getContext().startActivity(intent,
                                                             ActivityOptionsCompat.makeClipRevealAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()).toBundle());
                }
                break;
            }

            // The only tile with an else branch: without login it opens the quick-login screen
            // with param_to_index 4 instead of the purchase screen.
            case R.mipmap.home_vip:
                if (AccountUtil.checkLoginState()) {
                    Intent intent = new Intent(this.fragment.getContext(), RechargePurchaseActivity.class);
                    this.fragment.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this.fragment.getContext(), QuickloginActivity.class);
                    intent.putExtra("param_to_index", 4);
                    this.fragment.getContext().startActivity(intent);
                }
                break;
            case R.mipmap.home_use://使用教程
                // The usage tutorial is a fixed web page opened without a login check.
                WebNormalActivity.start(fragment.getActivity(), "http://news.app.example/newczzn/functionlist.html", true);
                break;
            case R.mipmap.home_wo_task://任务中心
                if (AccountUtil.checkLoginState()) {
                    Intent intent = new Intent(this.fragment.getActivity(), CreditsActivity.class);
                    this.fragment.startActivity(intent);
                }
                break;
            case R.mipmap.home_dynamic://牛人动态
                if (AccountUtil.checkLoginState()) {
                    // This tile switches to main tab 3 after the login check.
                    MainActivity.instance.switchTab(3, false);
                }
                break;
            case R.mipmap.home_action: {//活动中心
                Intent intent = new Intent(fragment.getActivity(), ActionCentreActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case R.mipmap.home_money://同花资金
                // Uses the login check overload with code 8 and no bundle.
                if (AccountUtil.checkLoginState(8, null)) {
                    Intent intent = new Intent(this.fragment.getContext(), CapitalFlowListActivity.class);
                    this.fragment.getContext().startActivity(intent);
                }
                break;
            case R.mipmap.home_market://行情
                if (AccountUtil.checkLoginState()) {
                    Intent intent = new Intent(this.fragment.getContext(), IndexActivity.class);
                    this.fragment.startActivity(intent);
                }
                break;
        }
    }
}
