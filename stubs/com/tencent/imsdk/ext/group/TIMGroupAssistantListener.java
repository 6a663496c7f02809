// Replacement for the Tencent IM SDK: told when the logged-in user's groups change.
package com.tencent.imsdk.ext.group;

public interface TIMGroupAssistantListener {
    void onGroupAdd(TIMGroupCacheInfo groupCacheInfo);

    void onGroupDelete(String groupId);

    void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo);
}
