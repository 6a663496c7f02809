/*
 * Base activity that shows dialogs in response to in-app broadcasts carrying a
 * NotificationMessage, and offers two dialog flows for subclasses to call: a coin exchange prompt
 * and a stored push message prompt. onCreate makes the DialogReceiver, onResume registers it and
 * onPause unregisters it, so the receiver is live only while the activity is resumed. Each
 * register and unregister must stay paired. sCurrentActivity is static and holds the most recently
 * resumed instance; showPushMessage and getCurrentActivity read it. checkCoinExchange combines two
 * network results on the main thread and sets the AppSettings flag once its dialog shows, which
 * stops later calls from querying again.
 */
package com.norralix.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.norralix.app.callback.SimpleSubscriber;
import com.norralix.app.constant.AppSettings;
import com.norralix.app.main.MainActivity;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.nicedialog.ExchangeCoinDialog;
import com.norralix.app.widget.nicedialog.dialog.XiaoWoDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseDialogActivity extends RxBaseActivity {

    /**
     * Intent extra key under which a broadcast carries a serialized NotificationMessage;
     * DialogReceiver reads it back under the same key.
     */
    public static String EXTRA_SHOW_DIALOG = "show_dialog";
    /** Signature permission held only by this app; below API 33 the app's receivers require it of senders. */
    public static final String RECEIVER_PERMISSION = "com.norralix.app.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    /**
     * Process-wide flag set on the first resume. onStop clears it only when AppEnvironment reports
     * that the package's process is no longer in the foreground, so stopping a single activity
     * does not clear it by itself.
     */
    private static boolean sForeground = false;
    private DialogReceiver dialogReceiver;
    /**
     * Static reference to the instance that resumed most recently; only onResume assigns it.
     */
    private static Context sCurrentActivity = null;

    /** Registers a receiver on context that takes only broadcasts sent by this app. */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The flag argument exists from API 33; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app, as RECEIVER_PERMISSION does on older versions.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, RECEIVER_PERMISSION, null);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance, so onResume and onPause register and unregister the same
        // receiver object.
        dialogReceiver = new DialogReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sCurrentActivity = this;
        // The action must match the one senders broadcast. Registration repeats on every resume
        // and is paired with the unregister in onPause.
        IntentFilter intentFilter = new IntentFilter("com.norralix.showdialog");
        registerAppReceiver(this, dialogReceiver, intentFilter);
        if (!sForeground) {
            sForeground = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must follow each registration made in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(dialogReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!AppEnvironment.isProcessForeground(BaseApplication.packageName)) {
            sForeground = false;
        }
    }

    /**
     * Returns null until some instance has resumed.
     */
    public static Context getCurrentActivity() {
        return sCurrentActivity;
    }

    /**
     * Runs only while the AppSettings flag is off. The balance request and the
     * getProductBuyTimesRx(5) request each run on the io scheduler, and Flowable.zip pairs their
     * results, so the combiner runs once per pair of emissions. The combiner returns true when it
     * shows the exchange dialog, and that boolean goes to SimpleSubscriber. bindToLifecycle
     * disposes the subscription with the activity's lifecycle.
     */
    public void checkCoinExchange() {
        if (!AppSettings.getInstance().isEnabled()) {
            final String news1 = "http://news.market.example/";
            final String news2 = "https://pay.market.example/";
            Flowable.zip(
                    ApiClient.getUserServiceAt(news1).getCoinBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                    ApiClient.getUserServiceAlt(news2).getProductBuyTimesRx(5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                    (balance, times) -> {
                        // Example: a balance of 350 with a buy count of 0 passes this check. A
                        // balance of 299, or a buy count of 1, returns false and shows nothing.
                        if (balance != null && times != null && (balance.getData().getBalance() >= 300) && (times.getData() <= 0)) {
                            // The user's purchases are parsed from JSON stored under
                            // user_privilege. An absent value parses to null, and null or an empty
                            // list goes to the else branch, which shows the dialog as well.
                            List<ResponsePurchase.Purchase> purchaseList = new Gson().fromJson(SPUtil.getString("user_privilege"), new PurchaseListType(this).getType());
                            if (purchaseList != null && !purchaseList.isEmpty()) {
                                // A purchase with privilege type 6 and state 1 suppresses the
                                // dialog; the loop stops at the first match.
                                boolean has_wo_coin = false;
                                for (ResponsePurchase.Purchase purchase : purchaseList) {
                                    if (purchase.getPrivilegeType() == 6 && purchase.getState() == 1) {
                                        has_wo_coin = true;
                                        break;
                                    }
                                }
                                if (!has_wo_coin) {
                                    ExchangeCoinDialog.createWithType(ExchangeCoinDialog.TYPE_WO_COIN).show(getSupportFragmentManager());
                                    // Setting the flag right after showing the dialog makes the
                                    // outer check skip both requests on later calls.
                                    AppSettings.getInstance().setEnabled(true);
                                    return true;
                                }
                            } else {
                                ExchangeCoinDialog.createWithType(ExchangeCoinDialog.TYPE_WO_COIN).show(getSupportFragmentManager());
                                AppSettings.getInstance().setEnabled(true);
                                return true;
                            }
                        }
                        // false means no dialog was shown. The flag stays off, so a later call
                        // checks again.
                        return false;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new SimpleSubscriber());
        }
    }

    /**
     * Shows the push message stored under key_store_push_content, using the most recently resumed
     * activity as the context. The first listener cancels the dialog. Then, only when
     * MainActivity.instance exists, it clears the stored message, records a click label for
     * actions 1, 2, 3 and 5, passes the message to MainActivity and clears the alert list. The
     * second listener dismisses the dialog and records a dismissal label for the same four
     * actions. Any other action records no label.
     */
    public void showPushMessage() {
        final NotificationMessage message = SPUtil.getObject("key_store_push_content", NotificationMessage.class);
        if (sCurrentActivity != null && message != null) {
            DialogUtils.showPushDialog(sCurrentActivity, message.getTitle(), message.getContent(),
                    (dialog, which) -> {
                        dialog.cancel();
                        // Without a MainActivity instance the stored message is left in place and
                        // nothing is handled.
                        if (MainActivity.instance != null) {
                            SPUtil.putObject("key_store_push_content", null);
                            switch (message.getAction()) {
                                case "1":
                                    StorageManager.getInstance()
                                            .trackClickInfo("ts_ck", "早盘人气榜");
                                    break;
                                case "2":
                                    StorageManager.getInstance()
                                            .trackClickInfo("ts_ck", "午盘人气榜");
                                    break;
                                case "3":
                                    // For action 3, the label depends on whether the message's
                                    // stock code is in BaseApplication.marketStockCodes.
                                    if (BaseApplication.marketStockCodes.contains(message.getStockCode())) {
                                        StorageManager.getInstance()
                                                .trackClickInfo("ts_ck", "大盘");
                                    } else {
                                        StorageManager.getInstance()
                                                .trackClickInfo("ts_ck", "个股");
                                    }
                                    break;
                                case "5":
                                    StorageManager.getInstance()
                                            .trackClickInfo("ts_ck", "资讯");
                                    break;
                            }
                            MainActivity.instance.handlePushMessage(message);
                            DialogUtils.ClearMessageListAlert(true);
                        }
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                        if (message != null) {
                            switch (message.getAction()) {
                                case "1":
                                    StorageManager.getInstance()
                                            .trackClickInfo("ts_hl", "早盘人气");
                                    break;
                                case "2":
                                    StorageManager.getInstance()
                                            .trackClickInfo("ts_hl", "午盘人气");
                                    break;
                                case "3":
                                    // Same split as the click branch, using the dismissal event
                                    // name.
                                    if (BaseApplication.marketStockCodes.contains(message.getStockCode())) {
                                        StorageManager.getInstance()
                                                .trackClickInfo("ts_hl", "大盘");
                                    } else {
                                        StorageManager.getInstance()
                                                .trackClickInfo("ts_hl", "个股");
                                    }
                                    break;
                                case "5":
                                    StorageManager.getInstance()
                                            .trackClickInfo("ts_hl", "资讯");
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Handles the com.norralix.showdialog broadcast while the activity is resumed. Actions 6 and 7
     * show XiaoWoDialog. Action 9 shows an ExchangeCoinDialog of type TYPE_ZHONGQIAN with the
     * message's activity URL and title. Every other action is ignored.
     */
    class DialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender must put a NotificationMessage under EXTRA_SHOW_DIALOG.
            final NotificationMessage message = (NotificationMessage) intent.getSerializableExtra(EXTRA_SHOW_DIALOG);
            if (message.getAction().equals("6") ||
                    message.getAction().equals("7")) {
                XiaoWoDialog.newInstance(message).show(getSupportFragmentManager());
            } else if (message.getAction().equals("9")) {
                ExchangeCoinDialog.createWithDetails(ExchangeCoinDialog.TYPE_ZHONGQIAN,
                        message.getActivityUrl(),
                        message.getTitle(), null).show(getSupportFragmentManager());
            }
        }
    }
}
