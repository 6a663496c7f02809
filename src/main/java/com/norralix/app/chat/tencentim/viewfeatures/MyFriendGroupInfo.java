/*
 * Shows a list of friend groups, and a list of member profiles passed together with a string.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;

import java.util.List;

public interface MyFriendGroupInfo extends MvpView {
    void showGroupMembers(String s, List<TIMUserProfile> timFriendMembers);

    void showFriendGroups(List<TIMFriendGroup> result);
}
