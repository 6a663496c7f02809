package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;

/**
 * Reports the outcome of a friendship status change in three cases: success, failure with a
 * message, or a module error.
 */
public interface FriendshipManageView {
    void onStatusUpdated(TIMFriendStatus status);

    void onStatusUpdateFailed(TIMFriendStatus status, String msg);

    void onStatusUpdateError(TIMFriendStatus status, String moduleErr);
}
