// Replacement for the Tencent IM SDK: what adding or removing one member did (0 failed, 1 done, 2 was a member).
package com.tencent.imsdk.ext.group;

public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    public TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public long getResult() {
        return result;
    }
}
