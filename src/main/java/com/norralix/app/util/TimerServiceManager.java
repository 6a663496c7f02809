/*
 * Keeps one process-wide polling clock: a java.util.Timer fires every RefreshTime seconds and the
 * system minute tick fires once a minute. Both only queue a message for the handler, which posts
 * TimeInterval.TRANTIME or TimeInterval.ONEMINUTE on EventBus. The handler also stops the timer
 * when TimeUtil.isTransactionTime() is false and restarts it when true. setTimer reads the period
 * from stored settings and is rerun on login events, network changes and screen-on. start must run
 * before close.
 */
package com.norralix.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norralix.app.event.EventType;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.RefreshTimeEntity;
import com.norralix.app.receiver.NetReceiver;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TimerServiceManager implements NetReceiver.NetEventHandle {

  /**
   * Lazily created single instance; getInstance is synchronized so two threads cannot each create
   * one.
   */
  private static TimerServiceManager Manager = null;
  Context context;
  Timer timer = null;
  /**
   * Timer period in seconds as last chosen by setTimer; -1 means polling is turned off.
   */
  int RefreshTime = 0;
  private MyTimerTask task;
  private ScreenObserver screenObserver;
  private boolean screenOn = true;

  /**
   * Undoes what start registered, so it needs a prior start: otherwise context is null and the
   * tick receiver was never registered.
   */
  public void close() {
    StopTimer();
    if (screenObserver != null) {
      screenObserver.shutdownObserver();
    }
    screenObserver = null;
    context.unregisterReceiver(tickreceiver);
    EventBus.getDefault().unregister(this);
    NetReceiver.netEventHandles.remove(this);

  }

  public static synchronized TimerServiceManager getInstance() {
    if (Manager == null) {
      Manager = new TimerServiceManager();
    }
    return Manager;
  }

  public void start(Context context) {
    this.context = context;
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    //注册广播接受时间变动的action
    IntentFilter intentFilter = new IntentFilter("android.intent.action.TIME_TICK");
    this.context.registerReceiver(tickreceiver, intentFilter);
    NetReceiver.netEventHandles.add(this);
    // Outside transaction time nothing starts here; the next minute tick's handler run starts the
    // timer once transaction time begins.
    if (TimeUtil.isTransactionTime() && timer == null) {
      setTimer();
    }
    screenObserver = new ScreenObserver(this.context);
    screenObserver.startObserver(new ScreenObserver.ScreenStateListener() {
      @Override
      public void onScreenOn() {
        screenOn = true;
        if (TimeUtil.isTransactionTime()) {
          if (timer == null) {
            setTimer();
          }
        }
      }

      @Override
      public void onScreenOff() {
        screenOn = false;
        // StartTimer also refuses to run while screenOn is false, so the timer stays stopped until
        // onScreenOn.
        StopTimer();
      }

      @Override
      public void onUserPresent() {
      }
    });

  }

  /**
   * @param type 监听登录事件做定时请求
   */
  @Subscribe
  public void LoginEventChange(EventType type) {
    // Login, logout and a changed refresh setting change which stored entry setTimer picks, so the
    // period is recomputed; this runs even outside transaction time.
    switch (type) {
      case LOGIN:
      case LOGINOUT:
      case REFRESHTIME:
        setTimer();
        break;
    }
  }


  public void StartTimer() {
    // With the screen off nothing polls; onScreenOn sets screenOn again and restarts the timer.
    if (timer == null && screenOn) {
      // Delay 0 fires the first tick at once, and the period is in milliseconds: RefreshTime 30
      // gives 30000.
      timer = new Timer(true);
      task = new MyTimerTask();
      timer.schedule(task, 0, RefreshTime * 1000);
      Logger.i("定时器", "启动定时器");
    }
  }


  /**
   * A cancelled Timer cannot be scheduled again, so timer is set to null to let StartTimer and the
   * handler build a new one.
   */
  public void StopTimer() {
    if (timer != null) {
      task.cancel();
      timer.cancel();
      timer = null;
    }
  }

  @Override
  public void netState(NetReceiver.NetState state) {
    // Forwards the network state to EventBus subscribers, then recomputes the period because Wi-Fi
    // and mobile use different stored times.
    EventBus.getDefault().post(state);
    if (TimeUtil.isTransactionTime()) {
      setTimer();
    }
  }

  /**
   * 广播接受者 定时广播更新
   */
  private final BroadcastReceiver tickreceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The system sends ACTION_TIME_TICK once a minute; the work is handed to the handler as
      // message 2.
      if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
        Log.i("HostGuardService", "收到时钟广播");
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
      }
    }
  };

  class MyTimerTask extends TimerTask {
    @Override
    public void run() {
      //在主线程发送消息
      Message message = new Message();
      // Runs on the Timer's background thread, so it only queues message 1 for the handler.
      message.what = 1;
      handler.sendMessage(message);
    }
  }


  /**
   * Built without a Looper argument, the handler runs on the thread that constructs the manager;
   * both message kinds first re-check transaction time, so whichever clock fires next starts or
   * stops the timer.
   */
  Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (!TimeUtil.isTransactionTime()) {
        if (timer != null) {
          StopTimer();
        }
      } else {
        if (timer == null) {
          setTimer();
        }
        if (msg.what == 1) {
          EventBus.getDefault().post(TimeInterval.TRANTIME);
          Logger.i("定时器", "发送" + String.valueOf(RefreshTime) + "秒广播");
        }

        if (msg.what == 2) {
          EventBus.getDefault().post(TimeInterval.ONEMINUTE);
          Logger.i("定时器", "发送一分钟广播");
        }
      }
    }
  };

  /**
   * 初始化定时器
   */
  final void setTimer() {
    // Picks the period from the JSON list under key_stock_refreshtime: the entry whose userId
    // equals the logged-in id, or "nologin" when nobody is logged in, supplies getWifiTime or
    // getGPRTime depending on the network.
    LoginResult loginInfo = AccountUtil.getLoginInfo();
    Gson gson = new Gson();
    boolean mark = false;
    String json;
    // Default is 5 on Wi-Fi, otherwise 30.
    int refreshSeconds = 5;
    if (loginInfo != null) {
      json = SPUtil.getString("key_stock_refreshtime");
      if (TextUtils.isEmpty(json)) {
        if (NetworkUtil.isWifi(context)) {
          refreshSeconds = 5;
        } else {
          refreshSeconds = 30;
        }
      } else {
        refreshSeconds = 30;
        List<RefreshTimeEntity> refreshTimeEntityList = gson.fromJson(json, new
            TypeToken<List<RefreshTimeEntity>>() {
            }.getType());
        // Once mark is set it stays set, so a later non-matching entry keeps the found value,
        // while a later matching entry overrides it. Example: logged-in id 7 and entry {userId
        // "7", wifiTime 10} on Wi-Fi give 10 seconds.
        for (RefreshTimeEntity refreshTimeEntity : refreshTimeEntityList) {
          if (refreshTimeEntity != null) {
            if (refreshTimeEntity.getUserId().equals(String.valueOf(loginInfo.getId()))) {
              if (NetworkUtil.isWifi(context)) {
                refreshSeconds = refreshTimeEntity.getWifiTime();
              } else {
                refreshSeconds = refreshTimeEntity.getGPRTime();
              }
              mark = true;
            }
            if (mark == false) {
              if (NetworkUtil.isWifi(context)) {
                refreshSeconds = 5;
              } else {
                refreshSeconds = 30;
              }
            }
          }
        }
      }

    } else {
      json = SPUtil.getString("key_stock_refreshtime");
      if (TextUtils.isEmpty(json)) {
        if (NetworkUtil.isWifi(context)) {
          refreshSeconds = 5;
        } else {
          refreshSeconds = 30;
        }
      } else {
        refreshSeconds = 30;
        List<RefreshTimeEntity> refreshTimeEntityList = gson.fromJson(json, new TypeToken<List<RefreshTimeEntity>>() {
        }.getType());
        for (RefreshTimeEntity refreshTimeEntity : refreshTimeEntityList) {
          if (refreshTimeEntity.getUserId().equals("nologin")) {
            if (NetworkUtil.isWifi(context)) {
              refreshSeconds = refreshTimeEntity.getWifiTime();
            } else {
              refreshSeconds = refreshTimeEntity.getGPRTime();
            }
            mark = true;
          }
          if (mark == false) {
            if (NetworkUtil.isWifi(context)) {
              refreshSeconds = 5;
            } else {
              refreshSeconds = 30;
            }
          }
        }
      }

    }
    // A stored -1 turns polling off: the timer is stopped and not restarted. Any other value
    // restarts the timer so the new period applies.
    if (refreshSeconds == -1) {
      RefreshTime = -1;
      StopTimer();
    } else {
      RefreshTime = refreshSeconds;
      StopTimer();
      StartTimer();
    }
  }

}
