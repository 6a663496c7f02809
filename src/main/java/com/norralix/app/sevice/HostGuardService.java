/*
 * Runs a repeating timer whose period is chosen per user and network type, and keeps it in step
 * with login and network changes. onStartCommand registers the time-tick receiver, subscribes to
 * NetReceiver and starts the screen observer. During transaction time it also computes the
 * interval. resetRefreshInterval reads the saved interval table, picks the Wi-Fi or mobile value
 * and restarts the timer. Each tick is handed to handler as a message whose what is 1, and
 * onDestroy undoes the registrations and stops the timer.
 */
package com.norralix.app.sevice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norralix.app.event.EventType;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.RefreshTimeEntity;
import com.norralix.app.receiver.NetReceiver;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.NetworkUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ScreenObserver;
import com.norralix.app.util.TimeUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主service 主要用来计时的问题 还用去监听系统广播时间变化 网络变化
 */
public class HostGuardService extends Service implements NetReceiver.NetEventHandle {

    /**
     * Non-null only while a schedule is running; startTimer and stopTimer use it as the running
     * flag.
     */
    Timer timer = null;
    /**
     * Timer period in seconds, set by resetRefreshInterval; -1 means the timer is off.
     */
    int refreshInterval = 0;

    private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
    /**
     * Receives the messages RefreshTask sends from the timer thread.
     */
    Handler handler = new TickHandler(this);
    private ScreenObserver screenObserver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Pairs with the unregister in onDestroy; EventBus delivers EventType posts to
        // LoginEventChange.
        EventBus.getDefault().register(this);
    }

    public void refresh() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("TAG1","HostGuardService onDestroy!");
        // Matches the registration made in onStartCommand; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(timeTickReceiver);
        stopTimer();

        if(screenObserver!=null) screenObserver.shutdownObserver();
        // Stops NetReceiver from calling netState on this destroyed service.
        NetReceiver.netEventHandles.remove(this);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void netState(NetReceiver.NetState netState) {

        // Reposts the state on EventBus so subscribers elsewhere see each network change.
        EventBus.getDefault().post(netState);

        // A network switch can change the Wi-Fi versus mobile choice, so the interval is
        // recomputed, but only during transaction time.
        if(TimeUtil.isTransactionTime()) resetRefreshInterval();
    }

    /**
     * 重置 刷新间隔
     */
    final void resetRefreshInterval()
    {

        // Result in seconds; every branch below overwrites this starting value.
        int userinterval = 5;
        LoginResult loginInfo = AccountUtil.getLoginInfo();
        String refreshTimeJson = "";
        Gson gson = new Gson();
        if(loginInfo!= null)
        {

            List<RefreshTimeEntity> regTimes;
            // The saved table holds per-user Wi-Fi and mobile intervals as JSON; when nothing is
            // saved the default is 30 seconds, or 5 on Wi-Fi.
            refreshTimeJson = SPUtil.getString("key_stock_refreshtime");
            boolean hasLogin = false;
            if(TextUtils.isEmpty(refreshTimeJson))//查找json为空  使用默认
            {
                userinterval = 30;
                if(NetworkUtil.isWifi(this))userinterval= 5;
            }
            else
            {

                userinterval = 30;

                // Gson needs an explicit Type here because a List's element type is erased at
                // runtime.
                regTimes = gson.fromJson(refreshTimeJson, new RefreshTimeListToken(this).getType());

                // After the loop the interval comes from the last entry whose user id equals the
                // logged-in id, or falls back to the 30/5 default when none matches; an empty list
                // leaves it at 30. For example, a match with a Wi-Fi time of 10 gives 10 on Wi-Fi.
                for(RefreshTimeEntity entity:regTimes) {
                    if (entity == null) continue;
                    // The stored user id is a string, so the numeric login id is converted before
                    // comparing.
                    if (entity.getUserId().equals(String.valueOf(loginInfo.getId()))) {
                        hasLogin = true;
                        if (NetworkUtil.isWifi(this))
                            userinterval = entity.getWifiTime();
                        else
                            userinterval = entity.getGPRTime();


                    }
                    if (!hasLogin) {
                        userinterval = 30;
                        if (NetworkUtil.isWifi(this)) userinterval = 5;
                    }
                }
            }

        }

        else
        {
            // Logged out: the same table is searched for the entry whose user id is the literal
            // "nologin".
            userinterval = 30;
            refreshTimeJson = SPUtil.getString("key_stock_refreshtime");
            if(TextUtils.isEmpty(refreshTimeJson))//查找json为空  使用默认
            {
                userinterval = 30;
                if(NetworkUtil.isWifi(this)) userinterval = 5;
            }
            else
            {
                boolean foundNoLogin = false;

                List<RefreshTimeEntity> regTimes = gson.fromJson(refreshTimeJson, new NoLoginRefreshTimeToken(this).getType());
                // Same last-match-or-default outcome as the logged-in loop above, keyed on
                // "nologin" instead of a user id.
                for(RefreshTimeEntity entity:regTimes) {
                    if (entity.getUserId().equals("nologin")) {
                        foundNoLogin = true;

                        if (NetworkUtil.isWifi(this))
                            userinterval = entity.getWifiTime();
                        else
                            userinterval = entity.getGPRTime();
                    }
                    if (!foundNoLogin) {
                        userinterval = 30;
                        if (NetworkUtil.isWifi(this))
                            userinterval = 5;
                    }


                }
            }
        }

        //关闭
        if(userinterval==-1)
        {
            // A stored interval of -1 turns the timer off; it stays off until a later recompute
            // yields another value.
            refreshInterval = -1;
            stopTimer();
        }
        else
        {
            refreshInterval  = userinterval;
            // Stopped first because startTimer does nothing while a timer exists; without this the
            // new interval would not take effect.
            stopTimer();
            startTimer();
        }

    }

    /**
     * 监视登录事件
     *
     * @param eventType
     */
    @Subscribe
    public void LoginEventChange(EventType eventType) {

        // Login, logout and a change to the saved interval table each recompute the interval;
        // other event types are ignored.
        switch (eventType) {
            case LOGIN:
            case LOGINOUT:
            case REFRESHTIME:
                resetRefreshInterval();
                break;
        }

    }



    @Override
    public IBinder onBind(Intent intent) {
        // A new binder on each bind; it carries no methods of its own.
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        NetReceiver.netEventHandles.add(this);

        // The timer == null guard keeps a repeated start request from restarting a timer that is
        // already running.
        if (TimeUtil.isTransactionTime() && timer == null) {
            resetRefreshInterval();
        }

        // Created once; later start requests reuse it.
        if(screenObserver == null)
        {
            screenObserver = new ScreenObserver(this);
            screenObserver.startObserver(new ScreenListener(this));
        }


        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return Service.START_STICKY;
    }

    public void startTimer() {
        if (timer == null) {
            // A daemon timer thread, so it does not keep the process alive on its own.
            timer = new Timer(true);
            refreshTask = new RefreshTask();
            // First run is immediate, then every refreshInterval seconds, e.g. 30 gives a period
            // of 30000 ms; Timer.schedule rejects a period that is not positive.
            timer.schedule(refreshTask, 0, refreshInterval * 1000);
            Logger.i("定时器", "启动定时器");
        }
    }


    RefreshTask refreshTask;

    /**
     * Runs on the timer's background thread and only posts a message, leaving the work to handler.
     */
    class RefreshTask extends TimerTask {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }


    public void stopTimer() {
        if (timer != null) {

            // Both the task and the timer are cancelled and timer is cleared, so the next
            // startTimer creates a fresh schedule.
            refreshTask.cancel();
            timer.cancel();
            timer = null;
        }

    }

    public class LocalBinder extends Binder {
    }
}
