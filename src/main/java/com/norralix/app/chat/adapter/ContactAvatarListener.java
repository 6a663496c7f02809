/*
 * Handles a tap on a contact's avatar. It reads the contact stored under the image_tag key on the
 * clicked view, and only when that contact is registered does it open the person page for the
 * contact's user id and nick name.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.network.mode.response.ContactlistItems;

/**
 * 点击头像，已注册则跳转个人主页
 */
class ContactAvatarListener implements View.OnClickListener {

    final ContactListAdapter adapter;

    ContactAvatarListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ContactlistItems contact = (ContactlistItems)v.getTag(R.id.image_tag);
        if (contact.isRegister()) {
            // The adapter's context is cast to Activity, so the list has to be hosted in an
            // Activity.
            PersonCenterActivity1.start((Activity) adapter.context, contact.getUserId(), contact.getNickName());
        }
    }
}
