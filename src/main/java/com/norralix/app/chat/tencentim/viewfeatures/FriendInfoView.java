/*
 * Receives a list of user profiles to show; does not extend MvpView.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface FriendInfoView {
    void showFriendProfiles(List<TIMUserProfile> timUserProfiles);
}
