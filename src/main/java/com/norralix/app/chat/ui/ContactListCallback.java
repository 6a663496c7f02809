/*
 * Fills AddPhoneFriendActivity with the phone contacts returned by the server. On a success code
 * it gives each contact its index letter, updates the bottom text with the count of unregistered
 * contacts, and refills the adapter and the side index bar from the sorted list. The loading
 * dialog is dismissed on success, on an error code and on a network failure.
 */
package com.norralix.app.chat.ui;

import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.norralix.app.network.mode.response.ResponseGetContactlist;
import com.norralix.app.paper.applist.PinyinConverter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求通讯录回调
 */
class ContactListCallback implements Callback<ResponseGetContactlist> {
    /**
     * 拥有引用
     */
    final AddPhoneFriendActivity activity;

    ContactListCallback(AddPhoneFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseGetContactlist> call, Response<ResponseGetContactlist> response) {
        // Success is judged from the HTTP status code through ApiClient.isSuccessCode, not from
        // any field inside the body.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseGetContactlist contactlist = response.body();
            List<ContactlistItems> contactsList = contactlist.getData();

            // A null contact list changes nothing on screen, but the dialog below is still
            // dismissed.
            if (contactsList != null) {
                for (ContactlistItems contact : contactsList) {
                    // The index letter (A-Z or #) is set on each contact before sortContacts runs,
                    // which keeps only contacts filed under those letters.
                    contact.setPinYin(PinyinConverter.getInstance().getSortLetter(contact.getLinkman()));
                }
                // The count shown is size minus register; for example, 50 contacts with 12
                // registered shows 38.
                activity.bottomTextView.setText(activity.getString(R.string.add_friend_phone_bottom, contactlist.getSize() - contactlist.getRegister()));
                activity.contactAdapter.clear();
                // The adapter is cleared first so a repeated response replaces the old contacts
                // instead of appending to them.
                activity.contactAdapter.addAll(activity.sortContacts(contactsList));
                // sortContacts is run again on the same input, so the index bar's letters come
                // from the same ordering the adapter shows.
                activity.mSidrbar.setDatas(activity.collectIndexLetters(activity.sortContacts(contactsList)));
            }
        } else {
            // The toast appends the HTTP status code to the failure text.
            Toast.makeText(activity, "获取通讯录失败" + response.code(), Toast.LENGTH_SHORT).show();
        }
        // Placed after the if/else so the dialog closes whether or not the code was a success.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Call<ResponseGetContactlist> call, Throwable t) {
        Toast.makeText(activity, "获取通讯录失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        activity.loadingDialog.dismiss();
    }
}
