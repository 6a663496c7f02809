/*
 * Process-wide single instance that holds the unread message count. publish stores the count and
 * notifies every registered Observer, passing the count as an Integer; setCount does the same.
 */
package com.norralix.app.message;

import java.util.Observable;
import java.util.Observer;

/**
 * 未读消息数：发布后通知观察者（首页角标、我的页），数据为 Integer
 */
public class MessageStateObservable extends Observable {

    private static final MessageStateObservable instance = new MessageStateObservable();

    private int count;

    private MessageStateObservable() {
    }

    public static MessageStateObservable getInstance() {
        return instance;
    }

    public void registerObserver(Observer observer) {
        addObserver(observer);
    }

    public void unregisterObserver(Observer observer) {
        deleteObserver(observer);
    }

    public int getCount() {
        return count;
    }

    /**
     * 已读若干条后改写未读数
     */
    public void setCount(int count) {
        publish(count);
    }

    public void publish(int count) {
        this.count = count;
        // Observable.notifyObservers does nothing unless the changed flag is set, so setting it
        // here makes each publish notify, even when the count is unchanged.
        setChanged();
        notifyObservers(this.count);
    }
}
