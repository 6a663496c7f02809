/*
 * Wraps the IM SDK's friendship calls for two kinds of screen. The instance methods report to the
 * view given at construction, and each constructor sets only one view. The request loaders need
 * the FriendshipMessageView constructor, and adding or deleting friends needs the
 * FriendshipManageView one; using the other group leaves a null view. The static methods either
 * pass the caller's callback straight to the SDK or send without a callback.
 */
package com.norralix.app.chat.tencentim.presenter;

import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipManageView;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipMessageView;
import com.norralix.app.util.TextUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import java.util.List;

/**
 * 好友关系链：好友请求的加载与处理、加删好友、自己的资料
 */
public class FriendshipPresenter {

    /**
     * Both request loaders ask for this many future-friend items per call.
     */
    private static final int PAGE_SIZE = 20;

    private FriendshipMessageView messageView;
    private FriendshipManageView manageView;

    public FriendshipPresenter(FriendshipMessageView view) {
        messageView = view;
    }

    public FriendshipPresenter(FriendshipManageView view) {
        manageView = view;
    }

    /**
     * 最新一条好友请求和未读请求数
     */
    public void loadLatestFriendRequest() {
        TIMFriendshipManagerExt.getInstance().getFutureFriends(PAGE_SIZE, new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                // The first item is taken as the latest, and an empty list shows null with a count
                // of zero. Errors are ignored, so the view is not updated then.
                messageView.showFriendRequest(items.isEmpty() ? null : items.get(0), countUnread(items));
            }
        });
    }

    /**
     * 未读：别人发来、还未处理且晚于上次已读上报的请求
     */
    static long countUnread(List<TIMFriendFutureItem> items) {
        // Counts items that are incoming pending requests flagged unread; for example,
        // incoming-unread, incoming-read and outgoing-unread give 1.
        long count = 0;
        for (TIMFriendFutureItem item : items) {
            if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE
                    && item.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void loadFriendRequests() {
        TIMFriendshipManagerExt.getInstance().getFutureFriends(PAGE_SIZE, new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                messageView.showFriendRequests(items);
            }
        });
    }

    /**
     * @param timestamp 这个时间及以前的请求标为已读
     */
    public void markFriendRequestsRead(long timestamp) {
        // The null callback means the report's result is not delivered.
        TIMFriendshipManagerExt.getInstance().pendencyReport(timestamp, null);
    }

    public void addFriend(String id, String remark, String group, String message) {
        TIMFriendshipManagerExt.getInstance().addFriend(id, remark, group, message, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                // The SDK error code is dropped; the view gets an unknown status plus the SDK
                // description.
                manageView.onAddFriendError(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN, desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                // On success the view gets the SDK's result status and no description.
                manageView.onFriendAdded(result.getStatus(), null);
            }
        });
    }

    public void deleteFriend(String id) {
        TIMFriendshipManagerExt.getInstance().delFriend(id, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                // Failure is reported through the same view method as success, with an unknown
                // status.
                manageView.onFriendDeleted(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                manageView.onFriendDeleted(result.getStatus());
            }
        });
    }

    public void deleteFriend(List<String> ids) {
        // Sends one request per id, so the view hears onFriendDeleted once per id, in whatever
        // order the replies arrive; an empty list sends nothing.
        for (String id : ids) {
            deleteFriend(id);
        }
    }

    public static void acceptFriendRequest(String id, TIMValueCallBack<TIMFriendResult> callBack) {
        TIMFriendshipManagerExt.getInstance().acceptFriend(id, callBack);
    }

    public static void rejectFriendRequest(String id, TIMValueCallBack<TIMFriendResult> callBack) {
        TIMFriendshipManagerExt.getInstance().refuseFriend(id, callBack);
    }

    public static void addBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMFriendshipManagerExt.getInstance().addBlackList(ids, callBack);
    }

    public static void delBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMFriendshipManagerExt.getInstance().delBlackList(ids, callBack);
    }

    public static void setMyNickName(String name, TIMCallBack callBack) {
        TIMFriendshipManager.getInstance().setNickName(name, callBack);
    }

    public static void setMyAvatar(String url) {
        // Avatar, allow-type and privilege changes pass a null callback, so their results are not
        // reported.
        TIMFriendshipManager.getInstance().setFaceUrl(url, null);
    }

    public static void setFriendAllowType(TIMFriendAllowType type) {
        TIMFriendshipManager.getInstance().setAllowType(type, null);
    }

    /**
     * 会员等级放在自定义资料里，好友列表的头像角标读取它
     */
    public static void setPrivilege(int privilege) {
        // The level is stored as bytes under the custom identity-tag key after conversion by
        // TextUtil.intToByteArray, so readers must decode it with the matching conversion.
        TIMFriendshipManager.getInstance().setCustomInfo(FriendshipManager.CUSTOM_IDENTITY_TAG,
                TextUtil.intToByteArray(privilege), null);
    }
}
