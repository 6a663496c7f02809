/*
 * Wraps an IM SDK user profile as one contact-list entry, deriving its display name, avatar,
 * friend group and index letter from the wrapped profile and carrying a UI selection flag. The
 * no-argument constructor leaves the profile null, so each accessor that reads it can only work on
 * objects built with the other constructor. A click opens a one-to-one chat only when
 * FriendshipManager's loaded friend list holds this identifier.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.content.Intent;

import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.paper.applist.PinyinConverter;
import com.norralix.app.util.TextUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 好友的profile
 */

public class FriendProfile implements ProfileSummary {
    private TIMUserProfile profile;
    private boolean selected;


    public FriendProfile(TIMUserProfile timUserProfile) {
        profile = timUserProfile;
    }

    public FriendProfile() {
    }

    @Override
    public int getAvatarResId() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public String getDisplayName() {
        // Falls back from nickname to remark to identifier; nickname "" with remark "Ann" shows
        // "Ann". Nickname and remark must be non-null here, since equals is called on them.
        return !profile.getNickName().equals("") ? profile.getNickName() :
                !profile.getRemark().equals("") ? profile.getRemark() : profile.getIdentifier();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        // A non-friend gets no reaction; for a friend the chat screen receives the identifier
        // under "identify" and the conversation type under "type".
        if (FriendshipManager.getInstance().isFriend(profile.getIdentifier())) {
            //已经是好友
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("identify", profile.getIdentifier());
            intent.putExtra("type", TIMConversationType.C2C);
            context.startActivity(intent);
        }
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean select) {
        selected = select;
    }


    @Override
    public String getIdentifier() {
        return profile.getIdentifier();
    }

    @Override
    public int getIdentityTag() {
        // Yields 0 when there is no custom info map or no entry under CUSTOM_IDENTITY_TAG;
        // otherwise the stored bytes are turned into an int by TextUtil.
        if (profile.getCustomInfo() == null) {
            return 0;
        }
        if (profile.getCustomInfo().get(FriendshipManager.CUSTOM_IDENTITY_TAG) == null) {
            return 0;
        }
        return TextUtil.byteArrayToInt(profile.getCustomInfo().get(FriendshipManager.CUSTOM_IDENTITY_TAG));
    }

    public String getRemark() {
        return profile.getRemark();
    }

    /**
     * 获取索引首字母
     */
    public String getIndexLetter() {
        // The letter comes from the display name via PinyinConverter; ProfileNameComparator sorts
        // friends by it and puts "#" ahead of all letters.
        String letter = PinyinConverter.getInstance().getSortLetter(getDisplayName());

        return letter;
    }

    public String getGroupName() {
        // Only the first friend group counts; a friend in no group is reported under the app's
        // default group name string.
        if (profile.getFriendGroups().size() == 0) {
            return BaseApplication.getAppContext().getString(R.string.default_group_name);
        } else {
            return profile.getFriendGroups().get(0);
        }
    }

}
