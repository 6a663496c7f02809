/*
 * Decides what a tap on a contact's action button does, using the contact taken from the view's
 * tag. An unregistered contact gets an SMS composer addressed to its cell phone, prefilled with
 * share text. A registered friend opens a C2C chat. A registered contact who is not yet a friend
 * opens the friend verification screen with its user id and nick name.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.chat.ui.VerifyFriendActivity;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.tencent.imsdk.TIMConversationType;

/**
 * 发送的相关的操作
 *             1. 未注册
 *             2. 注册，非好友
 *             3. 注册，好友
 */
class ContactInviteListener implements View.OnClickListener {

    final ContactListAdapter adapter;

    ContactInviteListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ContactlistItems contact = (ContactlistItems)v.getTag();

        if (!contact.isRegister()) {
            //如果联系人未注册，短信邀请通讯录用户注册

            String shareCont = AppEnvironment.getInstance().getString2(R.string.share_description)+ "<"+AppEnvironment.getInstance().getString2(R.string.share_title)+">吧\n"+AppEnvironment.getInstance().getString2(R.string.share_target_url);
            // The smsto scheme with ACTION_SENDTO sends the intent only to messaging apps and
            // fills in the recipient. If no app can handle it, startActivity throws
            // ActivityNotFoundException.
            Uri uriSms = Uri.parse("smsto:"+contact.getCellphone());
            Intent intentSMS = new Intent(Intent.ACTION_SENDTO, uriSms);
            // The share text is built from three string resources: the description, the title in
            // angle brackets followed by a short fixed suffix, then a newline and the share link.
            // It is passed as the sms_body extra, which messaging apps read as the prefilled body.
            intentSMS.putExtra("sms_body",   shareCont);
            adapter.getContext().startActivity(intentSMS);
        } else {
            //已是好友则聊天，否则发起好友请求
            if (FriendshipManager.getInstance().isFriend(contact.getUserId()+"")) {
                 // Friendship is checked when the tap happens, so the same row opens a chat
                 // instead of a friend request once the two users are friends.
                 ChatActivity.startChat(adapter.context, contact.getUserId()+"", TIMConversationType.C2C);
            } else {
                // adapter.context must be an Activity for this cast.
                VerifyFriendActivity.start((Activity)adapter.context, contact.getUserId()+"", contact.getNickName());

            }

        }
    }
}
