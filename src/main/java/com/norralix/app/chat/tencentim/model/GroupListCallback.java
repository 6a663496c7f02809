/*
 * SDK callback that, on success, makes the GroupManager rebuild from its local cache and ignores
 * the returned list; an error leaves the manager unchanged.
 */
package com.norralix.app.chat.tencentim.model;

import com.tencent.imsdk.TIMValueCallBack;

/**
 * 拉取群列表后用本地群缓存刷新 GroupManager
 */
class GroupListCallback implements TIMValueCallBack {
    final GroupManager manager;

    GroupListCallback(GroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(Object groups) {
        manager.refreshGroups();
    }
}
