/*
 * Eager singleton that, once its init has been applied to a user config, turns on group caching
 * and receives group assistant callbacks. It republishes each callback to Observable observers as
 * a GroupChangeEvent. Add and update events carry the TIMGroupCacheInfo, while delete carries the
 * group id string, so observers must check the type before casting data.
 */
package com.norralix.app.chat.tencentim.event;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;

import java.util.Observable;

/**
 * 群组变化通知：数据为 TIMGroupCacheInfo，删除时为群 id
 */
public class ChatManager extends Observable implements TIMGroupAssistantListener {

    private static ChatManager instance = new ChatManager();

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return new TIMUserConfigGroupExt(config)
                .enableGroupStorage(true)
                .setGroupAssistantListener(this);
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo info) {
        onChange(NotifyType.ADD, info);
    }

    @Override
    public void onGroupDelete(String groupId) {
        onChange(NotifyType.DEL, groupId);
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo info) {
        onChange(NotifyType.UPDATE, info);
    }

    /**
     * Every callback passes through here so that setChanged comes before each notifyObservers;
     * without it, Observable drops the notification.
     */
    private void onChange(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new GroupChangeEvent(type, data));
    }

    public static class GroupChangeEvent {
        public NotifyType type;
        public Object data;

        GroupChangeEvent(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    public enum NotifyType {
        REFRESH,
        ADD,
        UPDATE,
        DEL
    }
}
