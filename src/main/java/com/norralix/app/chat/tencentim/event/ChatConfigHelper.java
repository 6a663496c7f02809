/*
 * Lazily created singleton that registers itself as the SDK message listener when constructed and
 * republishes each incoming message to Observable observers, one notification per message. init
 * wraps a user config to turn on local message storage. reset unregisters the listener, drops all
 * observers and clears the instance, so the next getInstance registers again.
 */
package com.norralix.app.chat.tencentim.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.List;
import java.util.Observable;

/**
 * 消息通知：每条新消息逐条通知观察者，数据为 TIMMessage；null 表示需要整体刷新
 */
public class ChatConfigHelper extends Observable implements TIMMessageListener {

    private static volatile ChatConfigHelper instance;

    private ChatConfigHelper() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static ChatConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ChatConfigHelper.class) {
                if (instance == null) {
                    instance = new ChatConfigHelper();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return new TIMUserConfigMsgExt(config).enableStorage(true);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            // setChanged is needed before every notifyObservers, because Observable clears the
            // changed flag after each notification.
            setChanged();
            notifyObservers(item);
        }
        // Returning false does not mark the messages as consumed, so other registered listeners
        // still receive them.
        return false;
    }

    /**
     * 主动通知新消息
     */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }

    /**
     * 清理消息监听
     */
    public void reset() {
        TIMManager.getInstance().removeMessageListener(this);
        deleteObservers();
        instance = null;
    }
}
