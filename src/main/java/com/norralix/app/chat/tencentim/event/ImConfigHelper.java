/*
 * Eager singleton that init installs as the config's refresh listener. Both a full refresh and a
 * conversation refresh notify observers with no argument, so observers reload everything.
 */
package com.norralix.app.chat.tencentim.event;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.Observable;

/**
 * 登录后本地数据同步完成时通知观察者刷新
 */
public class ImConfigHelper extends Observable implements TIMRefreshListener {

    private static ImConfigHelper instance = new ImConfigHelper();

    private ImConfigHelper() {
    }

    public static ImConfigHelper getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        config.setRefreshListener(this);
        return config;
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        // The changed conversations are not passed on; observers receive null data.
        setChanged();
        notifyObservers();
    }
}
