package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * Shows one group join request with its sequence number, or a whole list.
 */
public interface GroupManageMessageView {
    void showGroupRequest(TIMGroupPendencyItem item, long seq);

    void showGroupRequests(List<TIMGroupPendencyItem> item);
}
