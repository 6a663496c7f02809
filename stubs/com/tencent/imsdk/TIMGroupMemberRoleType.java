// Replacement for the Tencent IM SDK: a user's role in a group.
package com.tencent.imsdk;

public enum TIMGroupMemberRoleType {
    NotMember, Normal, Admin, Owner
}
