/*
 * A bridge whose annotated public methods are called from JavaScript in a WebView, turning page
 * events into native screens, dialogs, share sheets and tracking calls. Each instance is bound to
 * one AppCompatActivity, which helper classes in this package read through the package-private
 * field. Bridge calls arrive on a background thread, so several methods that build dialogs or
 * share sheets post a Runnable through runOnUiThread; most navigation methods start activities
 * directly. Both stock methods save a one-item WatchList to StockStore before opening
 * PortfolioDetailActivity with index 0.
 */
package com.norralix.app.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.activity.WebInformationDetailActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.event.CollectUpdateEvent;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.StockInfo;
import com.norralix.app.model.WatchList;
import com.norralix.app.home.actioncentre.ActionCentreActivity;
import com.norralix.app.main.MainActivity;
import com.norralix.app.purchase.PurchaseActivity;
import com.norralix.app.purchase.ReWardActivity;
import com.norralix.app.purchase.ReWardPayActivity;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.widget.nicedialog.dialog.RedBagDialog;
import com.norralix.app.widget.nicedialog.dialog.ShareAgainDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JavaScriptInterface {
    /**
     * Read directly by CallClickListener, ShareRunnable, TextShareListener and UrlShareListener; a
     * few bridge methods null-check it before use.
     */
    AppCompatActivity activity;
    String stockName;

    public JavaScriptInterface(AppCompatActivity activity, String stockName) {
        this.activity = activity;
        this.stockName = stockName;
    }

    /**
     * Posts PlateDetailRunnable to the UI thread, passing url1, type and name in that order.
     */
    @android.webkit.JavascriptInterface
    public void ToPlateHot(String url1, final String name, int type) {
        activity.runOnUiThread(new PlateDetailRunnable(this, url1, type, name));
    }

    /**
     * 分享
     *
     * @param url
     * @param picUrl
     * @param des
     */
    @android.webkit.JavascriptInterface
    public void ShareInterface(final String url, final String picUrl, final String des) {
        // The arguments go in as picUrl, des, url, filling ShareRunnable's url, text and stockName
        // fields, so ShareRunnable's makeanew checks test picUrl.
        activity.runOnUiThread(new ShareRunnable(this, picUrl, des, url));
    }

    /**
     * 按类型分享
     */
    @android.webkit.JavascriptInterface
    public void ShareInterface1(final String title, final String content, final String url, final int intType) {
        // TextShareRunnable receives url as its summary and content as its detail, so the dialog
        // shows url on one line and content below it.
        activity.runOnUiThread(new TextShareRunnable(this, intType, title, url, content));
    }

    @JavascriptInterface
    public void addCollect(int isCollect) {
        // 0 is tracked as removing a collect and any other value as adding one. The update event
        // is posted in both cases.
        if (isCollect == 0) {
            StorageManager.getInstance().trackClickInfo("zx_sc", "取消资讯收藏");
        } else {
            StorageManager.getInstance().trackClickInfo("zx_sc", "资讯收藏");
        }
        CollectUpdateEvent collectChangeEvent = new CollectUpdateEvent();
        EventBus.getDefault().post(collectChangeEvent);
    }

    /**
     * js 调起拨打电话
     */
    @JavascriptInterface
    public void phone() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final android.app.AlertDialog dialog1;
                dialog1 = new android.app.AlertDialog.Builder(activity).create();
                // show() is called before setContentView: AlertDialog builds its own layout on
                // first show, so the custom view set afterwards replaces it instead of being
                // overwritten.
                dialog1.show();
                View view = LayoutInflater.from(activity).inflate(R.layout.layout_login_out, null);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(activity.getString(R.string.about_us_customer_service_contact_call));
                TextView login_out = (TextView) view.findViewById(R.id.tv_login_out);
                TextView cancel = (TextView) view.findViewById(R.id.tv_login_cancel);
                // The layout's tv_login_out view acts as the confirm button; CallClickListener
                // dials and then dismisses dialog1.
                login_out.setOnClickListener(new CallClickListener(JavaScriptInterface.this, dialog1));
                cancel.setOnClickListener(new DialogDismissListener(JavaScriptInterface.this, dialog1));
                int screenWidth = DeviceUtil.getScreenWidth(activity);
                Window window = dialog1.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Width is five sixths of the screen width in integer math, e.g. 1080 px gives 900
                // px; height wraps the content.
                attributes.width = screenWidth * 5 / 6;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                dialog1.getWindow().setAttributes(attributes);
                dialog1.setContentView(view);
            }
        });
    }

    /**
     * 打开QQ
     */
    @JavascriptInterface
    public void qqService() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Chat URI built from the about_us_qq string resource; opening it needs an
                // installed app that handles the mqqwpa scheme.
                final String url = "mqqwpa://im/chat" + "?chat_type=wpa&uin=" + activity.getString(R.string.about_us_qq) + "&version=1";

                final AlertDialog dialog1 = new AlertDialog.Builder(activity).create();
                View view = LayoutInflater.from(activity).inflate(R.layout.layout_login_out, null);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText("是否跳转腾讯QQ?");
                TextView open_qq = (TextView) view.findViewById(R.id.tv_login_out);
                TextView cancel = (TextView) view.findViewById(R.id.tv_login_cancel);
                // QqOpenClickListener gets the URI and the dialog so it can open the chat and
                // close the dialog.
                open_qq.setOnClickListener(new QqOpenClickListener(JavaScriptInterface.this, url, dialog1));
                cancel.setOnClickListener(new DialogCloseListener(JavaScriptInterface.this, dialog1));
                // Called after the listeners are wired but still before setContentView, for the
                // same reason as in phone().
                dialog1.show();
                int screenWidth = DeviceUtil.getScreenWidth(activity);
                Window window = dialog1.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = screenWidth * 5 / 6;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                dialog1.getWindow().setAttributes(attributes);
                dialog1.setContentView(view);
            }
        });
    }

    @JavascriptInterface
    public void toLogin() {
        if (activity != null) {
            Intent toLogin = new Intent(activity, QuickloginActivity.class);
            // Request code 202 sends the login result to the host activity's onActivityResult, not
            // back to the page.
            activity.startActivityForResult(toLogin, 202);
        }
    }

    /**
     * 问答
     */
    @android.webkit.JavascriptInterface
    public void faq() {
        // Opens a fixed help page in WebNormalActivity with a title from string resources, without
        // going through runOnUiThread.
        WebNormalActivity.start(activity, "https://appdev.company.example/qa-android.html", AppEnvironment.getInstance().getContext().getString(R.string.str_title_qa));
    }


    /**
     * 开通vip
     *
     * @param index
     */
    @android.webkit.JavascriptInterface
    public void toLeading(int index) {
        // Indexes 1 to 6 pick a page title. Any other index leaves title null but still opens the
        // purchase page with that index.
        String title = null;
        switch (index) {
            case 1:
                title = "人气榜单";
                break;
            case 2:
                title = "盯盘精灵";
                break;
            case 3:
                title = "智能选股";
                break;
            case 4:
                title = "资金榜单";
                break;
            case 5:
                title = "权限体验卡";
                break;
            case 6:
                title = "智能套餐";
                break;
        }
        WebPurchaseActivity.start(activity, null, title, index, 1);
    }

    /**
     * 购买会员，类型2和3互换后传给购买页
     *
     * @param num
     * @param type
     */
    @android.webkit.JavascriptInterface
    public void toLeadingBuy(int num, int type) {
        // The switch has only a default branch, so every num follows one path. Types 2 and 3 are
        // swapped, e.g. type 2 opens the purchase page with vipType 3; other types pass through
        // unchanged.
        switch (num) {
            default:
                int vipType = type;
                if (type == 2) {
                    vipType = 3;
                } else if (type == 3) {
                    vipType = 2;
                }
                PurchaseActivity.launchWithIndex(activity, "1", "", num, vipType);
                break;
        }
    }

    /**
     * 发布动态
     */
    @android.webkit.JavascriptInterface
    public void toDynamic() {
        // When not logged in, this method opens nothing.
        boolean loginState = AccountUtil.checkLoginState();
        if (loginState) {
            Intent toDynamic = new Intent(activity, CommentEditActivity.class);
            toDynamic.putExtra("param_topic_type", 0);
            activity.startActivity(toDynamic);
        }
    }

    /**
     * 按股票名称跳个股详情
     *
     * @param name
     */
    @android.webkit.JavascriptInterface
    public void GoToStock(String name) {
        // Matches by name with every space removed on both sides, e.g. "Ab Cd" matches "AbCd". The
        // first match wins and its stored spelling replaces name.
        List<StockInfo> allStocks = StockStore.getAllStocks();

        // A null stock list or no match does nothing; name must not be null or replace throws a
        // NullPointerException.
        if (allStocks != null) {
            String updated_code = "";
            for (StockInfo stockInfo1 : allStocks) {
                StockInfo stockInfo = stockInfo1;
                if (stockInfo.getStockName().replace(" ", "").equals(name.replace(" ", ""))) {
                    updated_code = stockInfo.getStockCode();
                    name = stockInfo.getStockName();
                    break;
                }
            }
            // An empty code here means no stock name matched.
            if (!updated_code.equals("")) {
                ArrayList<FavorStock> listMarket = new ArrayList<>();
                FavorStock mAddMarket = new FavorStock();
                mAddMarket.setName(name);
                mAddMarket.setCode(updated_code);
                // Codes listed in BaseApplication.marketStockCodes get stock type 1; all others
                // keep FavorStock's default type.
                if (BaseApplication.marketStockCodes.contains(updated_code)) {
                    mAddMarket.setStockType(1);
                }
                listMarket.add(mAddMarket);
                WatchList watchList = new WatchList();
                watchList.setToDetailList(listMarket);
                // The intent carries only stockIndex 0 and an empty flag, so the stock itself
                // reaches the detail screen through this saved one-item WatchList.
                StockStore.saveStockDetail(watchList);
                // The list is saved even when not logged in, but the detail screen opens only for
                // a logged-in user.
                if (AccountUtil.checkLoginState()) {
                    Intent portfolioDetail = new Intent(activity, PortfolioDetailActivity.class);
                    portfolioDetail.putExtra("stockIndex", 0);
                    portfolioDetail.putExtra("flag", "");
                    activity.startActivity(portfolioDetail);
                }
            }
        }
    }

    /**
     * 按股票代码跳个股详情
     *
     * @param name
     * @param update_code
     */
    @android.webkit.JavascriptInterface
    public void GoToStock(String name, String update_code) {
        // Matches by substring: the first stored code that contains update_code wins, and both
        // code and name are replaced with the stored ones, e.g. a partial code matches whichever
        // containing code comes first.
        List<StockInfo> allStocks = StockStore.getAllStocks();

        if (allStocks != null) {
            for (StockInfo stockInfo : allStocks) {
                if (stockInfo.getStockCode().contains(update_code)) {
                    update_code = stockInfo.getStockCode();
                    name = stockInfo.getStockName();
                    break;
                }
            }
            // When nothing matched, the caller's own non-empty update_code and name are still
            // saved and used.
            if (!update_code.equals("")) {
                ArrayList<FavorStock> listMarket = new ArrayList<>();
                FavorStock mAddMarket = new FavorStock();
                mAddMarket.setName(name);
                mAddMarket.setCode(update_code);
                if (BaseApplication.marketStockCodes.contains(update_code)) {
                    mAddMarket.setStockType(1);
                }
                listMarket.add(mAddMarket);
                WatchList watchList = new WatchList();
                watchList.setToDetailList(listMarket);
                StockStore.saveStockDetail(watchList);
                if (AccountUtil.checkLoginState()) {
                    Intent portfolioDetail = new Intent(activity, PortfolioDetailActivity.class);
                    portfolioDetail.putExtra("stockIndex", 0);
                    portfolioDetail.putExtra("flag", "");
                    activity.startActivity(portfolioDetail);
                }
            }
        }
    }


    /**
     * Posts OpenFeedbackRunnable with this bridge to the UI thread.
     */
    @android.webkit.JavascriptInterface
    public void JsToAndroid() {
        if (this != null) {
            activity.runOnUiThread(new OpenFeedbackRunnable(this));
        }
    }


    /**
     * 跳转到资讯详情
     */
    @android.webkit.JavascriptInterface
    public void goToDetail(String url, int haveThumb) {
        // Every article opens with the same fixed title and true as the last argument;
        // overridePendingTransition(0, 0) right after the start turns off the switch animation.
        WebInformationDetailActivity.start(activity, url, "财经资讯", true);
        activity.overridePendingTransition(0,0);
    }

    /**
     * 弹出沃币不足提示框
     */
    @android.webkit.JavascriptInterface
    public void popUp(){
        // The lack-of-coins dialog is built on the UI thread with a fixed message.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showLackWoCoinDialog(activity, "沃币不足");
            }
        });
    }

    /**
     * 打赏
     */
    @android.webkit.JavascriptInterface
    public void gratuity(int target) {
        if (activity != null) {
            // target is passed on to ReWardActivity unchanged.
            ReWardActivity.start(activity, target);
        }
    }

    /**
     * 打赏，带货币类型和数量
     */
    @android.webkit.JavascriptInterface
    public void gratuity1(int type, String number, String from) {
        if (activity != null) {
            // Type 0 opens ReWardPayActivity with number; any other type opens ReWardActivity,
            // passing type where gratuity passes its target.
            if (type == 0) {
                ReWardPayActivity.start(activity, number, type);
            } else {
                ReWardActivity.start(activity, type);
            }
        }
    }


    /**
     * @param target 跳转目的地
     * @param title  跳转tag
     */
    @android.webkit.JavascriptInterface
    public void jump2Detail(int target, String title) {
        // The click is tracked before the null check, with title appended after an underscore,
        // e.g. "abc" ends the label in _abc.
        StorageManager.getInstance().trackClickInfo("vip_qwvipgn", "智能套餐_"+title);
        if (activity != null) {
            // Targets 1 to 4 each open one screen: 2 reopens MainActivity at index 2 with the
            // portfolio flag as the string "true", and 3 reopens it at index 1. Any other target
            // only records the click.
            switch (target) {
                case 1:
                    StockBoardDetailActivity.start(activity, "human", null);
                    break;
                case 2:
                    Intent data = new Intent(activity, MainActivity.class);
                    data.putExtra("param_to_index", 2);
                    data.putExtra("param_isshow_portfolio", "true");
                    activity.startActivity(data);
                    break;
                case 3:
                    Intent data1 = new Intent(activity, MainActivity.class);
                    data1.putExtra("param_to_index", 1);
                    activity.startActivity(data1);
                    break;
                case 4:
                    Intent intent4 = new Intent(activity,CapitalFlowListActivity.class);
                    activity.startActivity(intent4);
                    break;
            }
        }
    }

    /**
     * 前端调用添加埋点
     *
     * @param eventName
     * @param extJson
     */
    @android.webkit.JavascriptInterface
    public void TjInterface(String eventName, String[] extJson) {
        Logger.e("TAG",eventName);
        // A null or empty array tracks a plain click. Otherwise the elements are joined with no
        // separator, e.g. {"a", "b"} becomes "ab", and a null element adds the text "null".
        if (extJson == null || extJson.length <= 0) {
            StorageManager.getInstance().trackClick(eventName);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String ext : extJson) {
                sb.append(ext);
            }
            StorageManager.getInstance().trackClickInfo(eventName, sb.toString());
        }
    }

    /**
     * 转发
     *
     * @param url
     * @param netUrl
     * @param title
     */
    @JavascriptInterface
    public void ShareAgain(String url, String netUrl, String title) {
        // The three strings go to ShareAgainDialog unchanged, and it is shown through the
        // activity's support FragmentManager.
        ShareAgainDialog.newInstance(url, netUrl, title).show(activity.getSupportFragmentManager());
    }

    @JavascriptInterface
    public void RedBagShare(String url) {
        // Only the exact strings sharedbag and redbagresult show a dialog; any other value does
        // nothing, and null throws.
        if (url.equals("sharedbag"))
            RedBagDialog.create(RedBagDialog.ShareRedBag.class).show(activity.getSupportFragmentManager());
        else if (url.equals("redbagresult"))
            RedBagDialog.create(RedBagDialog.ResultRedBag.class).show(activity.getSupportFragmentManager());
    }

    /**
     * 进入活动中心
     */
    @android.webkit.JavascriptInterface
    public void gotoActivity() {
        Intent mIntent1 = new Intent(activity, ActionCentreActivity.class);
        activity.startActivity(mIntent1);
    }
}
