/*
 * Loads details for the given group ids and changes the avatar of the first one.
 */
package com.norralix.app.chat.tencentim.presenter;

import com.norralix.app.chat.tencentim.viewfeatures.GroupInfoView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.List;

/**
 * 群资料：读取群详情、修改群头像
 */
public class GroupProfilePresenter {

    private final GroupInfoView view;
    private final List<String> groupIds;
    /**
     * When false, modifyGroupFaceUrl does nothing.
     */
    private final boolean isInGroup;

    public GroupProfilePresenter(GroupInfoView view, List<String> groupIds, boolean isInGroup) {
        this.view = view;
        this.groupIds = groupIds;
        this.isInGroup = isInGroup;
    }

    public void getGroupDetails() {
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> details) {
                // Errors are ignored; on success the view gets the details list as returned.
                view.showGroupDetails(details);
            }
        });
    }

    public void modifyGroupFaceUrl(String url) {
        if (!isInGroup) {
            return;
        }
        // Only the first id is used, so groupIds must hold at least one id when the caller is in
        // the group; the change is sent without a callback.
        TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(groupIds.get(0));
        param.setFaceUrl(url);
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param, (TIMCallBack) null);
    }
}
