/*
 * Wraps one group pendency item from the IM SDK along with a handled status that starts as the
 * item's own status and can be changed locally through setHandledStatus without touching the item.
 * Replacing the item through setPendencyItem does not refresh the stored status.
 */
package com.norralix.app.chat.tencentim.model;

import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

/**
 * 群通知
 */

public class GroupPendency {
    private TIMGroupPendencyItem pendencyItem;
    private TIMGroupPendencyHandledStatus handledStatus;

    public GroupPendency(TIMGroupPendencyItem item) {
        pendencyItem = item;
        handledStatus = pendencyItem.getHandledStatus();
    }

    public TIMGroupPendencyHandledStatus getHandledStatus() {
        return handledStatus;
    }

    public void setHandledStatus(TIMGroupPendencyHandledStatus status) {
        handledStatus = status;
    }

    public TIMGroupPendencyItem getPendencyItem() {
        return pendencyItem;
    }

    public void setPendencyItem(TIMGroupPendencyItem item) {
        pendencyItem = item;
    }

}
