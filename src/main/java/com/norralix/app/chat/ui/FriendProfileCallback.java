/*
 * Builds ChooseDeleteFriendActivity's contact list from profiles loaded through the IM SDK,
 * leaving out the signed-in user, then has the activity sort it. Errors are only logged.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.util.Logger;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Iterator;
import java.util.List;

class FriendProfileCallback implements TIMValueCallBack {
    final ChooseDeleteFriendActivity activity;

    FriendProfileCallback(ChooseDeleteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The SDK result is cast, unchecked, to a list of TIMUserProfile.
        this.onFriendProfilesLoaded((List<TIMUserProfile>) result);
    }

    @Override
    public void onError(int code, String desc) {
        Logger.e("GroupProfileActivity", "获取好友信息失败i：" + code);
    }

    public void onFriendProfilesLoaded(List<TIMUserProfile> profiles) {
        Iterator iterator = profiles.iterator();

        // the current user is left out of the list
        while (iterator.hasNext()) {
            TIMUserProfile profile = (TIMUserProfile) iterator.next();
            // Appending "" turns the current user's numeric id into a string for comparison with
            // the profile identifier; for example, user id 1024 matches identifier "1024".
            if (!profile.getIdentifier().equals(FriendshipManager.getInstance().getCurrentUser().getUserId() + "")) {
                // Entries are appended to allContacts without clearing it first.
                this.activity.allContacts.add(new FriendProfile(profile));
            }
        }

        // Sorting runs once, after every profile has been added.
        this.activity.sortMembers();
    }
}
