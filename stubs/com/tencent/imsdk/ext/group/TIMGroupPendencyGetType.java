// Replacement for the Tencent IM SDK: how a group join request came about.
package com.tencent.imsdk.ext.group;

public enum TIMGroupPendencyGetType {
    APPLY_BY_SELF, INVITED_BY_OTHER
}
