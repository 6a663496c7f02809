/*
 * Eager singleton that turns on friendship caching through init and converts each friendship proxy
 * callback into a FriendshipChangeEvent for Observable observers. The type of data depends on the
 * event: profile lists for ADD and PROFILE_UPDATE, id strings for DEL, pending request items for
 * ADD_REQ, and null for REFRESH.
 */
package com.norralix.app.chat.tencentim.event;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;

import java.util.List;
import java.util.Observable;

/**
 * 好友关系链变化通知
 */
public class ContactConfigHelper extends Observable implements TIMFriendshipProxyListener {

    private static ContactConfigHelper instance = new ContactConfigHelper();

    private ContactConfigHelper() {
    }

    public static ContactConfigHelper getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return new TIMUserConfigSnsExt(config)
                .enableFriendshipStorage(true)
                .setFriendshipProxyListener(this);
    }

    @Override
    public void onAddFriends(List<TIMUserProfile> list) {
        onChange(NotifyType.ADD, list);
    }

    @Override
    public void onDelFriends(List<String> list) {
        onChange(NotifyType.DEL, list);
    }

    @Override
    public void onFriendProfileUpdate(List<TIMUserProfile> list) {
        onChange(NotifyType.PROFILE_UPDATE, list);
    }

    @Override
    public void onAddFriendReqs(List<TIMFriendFutureItem> list) {
        onChange(NotifyType.ADD_REQ, list);
    }

    /**
     * Manual trigger that tells observers to reload everything; the event carries null data.
     */
    public void refresh() {
        onChange(NotifyType.REFRESH, null);
    }

    /**
     * setChanged must come before notifyObservers or Observable ignores the call; all five events
     * pass through here.
     */
    private void onChange(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new FriendshipChangeEvent(type, data));
    }

    public static class FriendshipChangeEvent {
        public NotifyType type;
        public Object data;

        FriendshipChangeEvent(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    public enum NotifyType {
        REFRESH,
        ADD,
        PROFILE_UPDATE,
        GROUP_UPDATE,
        ADD_REQ,
        DEL
    }
}
