/*
 * Wraps the push client's PushManager behind a singleton created on first use. It applies the
 * user's message settings to that client, to TIMManager offline push, to the MiPushClient and
 * huawei pushagent clients, and to notification sound and vibration. init starts the push service
 * with the application context, registers StockIntentService, and then reapplies the stored
 * MessageConfigResult. Apart from init, getGeTuiVersion and cancelSoundAndVibrate, the methods
 * take their context from AppEnvironment or BaseApplication instead of from a parameter.
 */
package com.norralix.app.thirdplatform.getui;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.PushManager;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.network.mode.response.MessageConfigResult;
import com.norralix.app.receiver.StockIntentService;
import com.norralix.app.receiver.StockPushService;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;

public class GeTuiManager {

    private GeTuiManager() {

    }

    public static GeTuiManager getInstance() {
        return Singleton.INSTANCE;
    }

    public void init(Context context) {
        //如果想获得推送消息，需要这两行
        PushManager.getInstance().initialize(context.getApplicationContext(),StockPushService.class);
        //注册个推自定义的Receiver服务
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), StockIntentService.class);
        setMessageConfig();
    }

    /**
     * With no stored config nothing changes; acceptMsg 1 turns push on and any other value turns
     * it off.
     */
    public void setMessageConfig(){
        MessageConfigResult result = SPUtil.getObject("key_store_message_config",MessageConfigResult.class);
        if(null != result){
            if(result.getAcceptMsg() == 1){
                turnOn();
            }else{
                turnOff();
            }
        }
    }

    public String getGeTuiId() {
        String cid = PushManager.getInstance().getClientid(AppEnvironment.getInstance().getContext());
        return cid;
    }

    public String getGeTuiVersion(Context context) {
        return PushManager.getInstance().getVersion(context);
    }

    public void turnOn() {
        PushManager.getInstance().turnOnPush(AppEnvironment.getInstance().getContext());
    }

    public void turnOff() {
        PushManager.getInstance().turnOffPush(AppEnvironment.getInstance().getContext());
    }

    public void setSilentTime(int beginHour, int duation) {
        PushManager.getInstance().setSilentTime(AppEnvironment.getInstance().getContext(), beginHour, duation);
    }

    /**
     * Only acceptMsg 0 and 1 have an effect; any other value leaves every push setting as it is.
     * result must not be null.
     */
    public void setIMConfig(MessageConfigResult result) {
        int acceptMsg = result.getAcceptMsg();
        if (acceptMsg == 0) {
            TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
            settings.setEnabled(false);
            TIMManager.getInstance().setOfflinePushSettings(settings);
            //小米推送
            com.xiaomi.mipush.sdk.MiPushClient.disablePush(BaseApplication.getAppContext());
            //华为推送
            com.huawei.android.pushagent.api.PushManager.enableReceiveNormalMsg(BaseApplication.getAppContext(), false);
            com.huawei.android.pushagent.api.PushManager.enableReceiveNotifyMsg(BaseApplication.getAppContext(), false);
        } else if (acceptMsg == 1) {
            TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
            settings.setEnabled(true);
            settings.setC2cMsgRemindSound(Uri.parse("android.resource://" + BaseApplication.getAppContext().getPackageName() + "/" + R.raw.msg));
            settings.setGroupMsgRemindSound(Uri.parse("android.resource://" + BaseApplication.getAppContext().getPackageName() + "/" + R.raw.msg));
            TIMManager.getInstance().setOfflinePushSettings(settings);
            //小米推送
            com.xiaomi.mipush.sdk.MiPushClient.enablePush(BaseApplication.getAppContext());
            //华为推送
            com.huawei.android.pushagent.api.PushManager.enableReceiveNotifyMsg(BaseApplication.getAppContext(), true);
            com.huawei.android.pushagent.api.PushManager.enableReceiveNormalMsg(BaseApplication.getAppContext(), true);
        }
    }

    public void cancelSoundAndVibrate(NotificationCompat.Builder builder) {
        Logger.e("pushUtil", "cancelSoundAndVibrate");
        builder.setSound(null);
        builder.setVibrate(null);
    }

    public void setSoundAndVibrate(NotificationCompat.Builder builder, MessageConfigResult result) {
        // Only the value 1 turns the setting on; any other value clears the sound or the
        // vibration.
        if(result.getSounds() == 1){
            builder.setSound(Uri.parse("android.resource://" + BaseApplication.getAppContext().getPackageName() + "/" + R.raw.msg));
        }else{
            builder.setSound(null);
        }

        if(result.getVibrate() == 1){
            // The vibration pattern waits 0 ms and then vibrates for 1000 ms.
            builder.setVibrate(new long[]{0, 1000});
        }else{
            builder.setVibrate(null);
        }

    }

    /**
     * INSTANCE is created when getInstance first touches this holder class, and class
     * initialization runs once, so at most one GeTuiManager exists.
     */
    private static final class Singleton {
        private static final GeTuiManager INSTANCE = new GeTuiManager();
    }
}
