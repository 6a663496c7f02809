/*
 * Receives group detail records to show, as a single list.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

public interface GroupInfoView {
    void showGroupDetails(List<TIMGroupDetailInfo> result);
}
