/*
 * Handles group join requests and group membership through the IM SDK. The two list loaders read
 * pending requests and report to the view given at construction, while the static methods take the
 * caller's callback. createGroup chains an optional avatar update onto a successful creation.
 */
package com.norralix.app.chat.tencentim.presenter;

import com.norralix.app.chat.tencentim.viewfeatures.GroupManageMessageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * 群管理：入群申请、建群、加减成员、退群
 */
public class GroupManagePresenter {

    private final GroupManageMessageView view;

    public GroupManagePresenter(GroupManageMessageView view) {
        this.view = view;
    }

    public void getGroupManageMessage(int pageSize) {
        // Errors are ignored, so the view is not updated when the list fails to load.
        TIMGroupManagerExt.getInstance().getGroupPendencyList(pageSize, new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                view.showGroupRequests(items);
                // After showing the page, reports the first item's add time back to the SDK as the
                // read point; an empty page reports nothing.
                if (!items.isEmpty()) {
                    TIMGroupManagerExt.getInstance().reportGroupPendency(items.get(0).getAddTime(), null);
                }
            }
        });
    }

    /**
     * 最新一条申请和未处理的申请数
     */
    public void loadGroupManageLastMessage() {
        // Uses a fixed page size of 20 instead of a caller-chosen size, so only the requests in
        // this page are counted.
        TIMGroupManagerExt.getInstance().getGroupPendencyList(20, new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                // An empty page leaves the view untouched rather than showing a count of zero.
                if (items.isEmpty()) {
                    return;
                }
                long unhandled = 0;
                for (TIMGroupPendencyItem item : items) {
                    // For example, three requests of which one is NOT_HANDLED give a count of 1,
                    // shown together with the first request.
                    if (item.getHandledStatus() == TIMGroupPendencyHandledStatus.NOT_HANDLED) {
                        unhandled++;
                    }
                }
                view.showGroupRequest(items.get(0), unhandled);
            }
        });
    }

    public static void createGroup(String name, final String faceUrl, String type, List<String> members,
                                   final TIMValueCallBack<String> callBack) {
        TIMGroupManager.getInstance().createGroup(type, members, name, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(String groupId) {
                // The avatar is set only after creation succeeds and only when a URL is given. Its
                // result is not reported, and callBack.onSuccess runs without waiting for it.
                if (faceUrl != null) {
                    TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(groupId);
                    param.setFaceUrl(faceUrl);
                    TIMGroupManagerExt.getInstance().modifyGroupInfo(param, null);
                }
                callBack.onSuccess(groupId);
            }
        });
    }

    public static void addGroupMembers(String groupId, List<String> members,
                                       TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        TIMGroupManager.getInstance().inviteGroupMember(groupId, members, callBack);
    }

    public static void removeGroupMembers(String groupId, List<String> members,
                                          TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        TIMGroupManager.getInstance().deleteGroupMember(groupId, members, callBack);
    }

    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }
}
