/*
 * Opens the SMS app addressed to each selected contact who is not registered, prefilled with an
 * invitation text. The text is the activity's description when set, otherwise it is built from the
 * share description, title and target url string resources.
 */
package com.norralix.app.me;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.norralix.app.util.ToastUtil;

class SendSmsClickListener implements View.OnClickListener { final AddFriendFromContactActivity activity; SendSmsClickListener(AddFriendFromContactActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        String numbers = "";

        // Each number gets a trailing ';', so picking contacts A and B gives "A;B;" as the
        // recipient part of the smsto uri.
        for (ContactlistItems contact : activity.contacts) {
            if (!contact.isRegister() && contact.isSelected()) {
                numbers += contact.getCellphone() + ";";
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the text built from
        // resources.
        String sentText = TextUtils.isEmpty(activity.description) ? AppEnvironment.getInstance().
                getString2(R.string.share_description) + "<" +
                AppEnvironment.getInstance().getString2(R.string.share_title) + ">吧\n" + AppEnvironment.getInstance().
                getString2(R.string.share_target_url) : activity.description;
        // An empty string means no contact qualified, either nothing was selected or only
        // registered contacts were, so a toast asks for a choice instead.
        if (!numbers.equals("")) {
            Uri smsToUri = Uri.parse("smsto:" + numbers);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", sentText);
            activity.startActivity(intent);
        } else {
            ToastUtil.showShort("请选择");
        }
    }}
