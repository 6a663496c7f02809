// Stand-in for Tencent beacon (usage statistics): there is no beacon server; events are accepted and go nowhere.
package com.tencent.beacon.event;

import java.util.Map;

public class UserAction {

    /** True when the event is accepted: it has a name. */
    public static boolean onUserAction(String eventName, boolean isSucceed, long elapse, long size,
                                       Map<String, String> params, boolean isRealTime, boolean isImmediatelyUpload) {
        return eventName != null && !eventName.isEmpty();
    }
}
