package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * Shows the latest group join request with the unhandled count, or a whole list.
 */
public interface GroupManageMessageView {
    void showGroupRequest(TIMGroupPendencyItem item, long unhandledCount);

    void showGroupRequests(List<TIMGroupPendencyItem> item);
}
