// Replacement for the Tencent IM SDK: the logged-in user's groups, read without a callback.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.ImServer;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMGroupAssistant {
    private static final TIMGroupAssistant INSTANCE = new TIMGroupAssistant();

    public static TIMGroupAssistant getInstance() {
        return INSTANCE;
    }

    /** The groups with the given ids, or all of them for null. */
    public List<TIMGroupCacheInfo> getGroups(List<String> groupIds) {
        return ImServer.get().groupsOf(TIMManager.getInstance().getLoginUser(), groupIds);
    }
}
