/*
 * Retrofit callback for the contact-list request of AddFriendFromContactActivity. On a success
 * code it gives each contact a pinyin spelling of its linkman name, sorts the list, feeds the
 * letters to the side bar and replaces the shared contacts list. An error code or a failure shows
 * a toast instead. The loading dialog is dismissed on every path.
 */
package com.norralix.app.me;

import android.util.Log;
import android.widget.Toast;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.norralix.app.network.mode.response.ResponseGetContactlist;
import com.norralix.app.paper.applist.PinyinConverter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContactlistCallback implements Callback<ResponseGetContactlist> { final AddFriendFromContactActivity activity; ContactlistCallback(AddFriendFromContactActivity activity) { this.activity = activity; }@Override
    public void onResponse(Call<ResponseGetContactlist> call, Response<ResponseGetContactlist> response) {
        // Dismissed before the status code is checked, so the dialog closes for success and error
        // codes alike.
        activity.loadingDialog.dismiss();
        // 获取通讯录接口
        if (ApiClient.isSuccessCode(response.code())) {
            Log.i("通讯录", "获取到通讯录数据");
            List<ContactlistItems> items = response.body().getData();
            // A null data list leaves the current contacts, adapter and side bar as they were.
            if (items != null) {
                for (ContactlistItems item : items) {
                    // Every item gets its pinyin before the list is sorted and its letters are
                    // collected, so both later steps see the filled field.
                    item.setPinYin(PinyinConverter.getInstance().toPinyin(item.getLinkman()));
                }
                items = activity.sortByPinyin(items);
                activity.sideBar.setDatas(activity.collectLetters(items));
                // The shared list is cleared and refilled in place, then the adapter is told to
                // redraw.
                activity.contacts.clear();
                activity.contacts.addAll(items);
                activity.contactAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(activity, "获取失败" + response.code(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseGetContactlist> call, Throwable t) {
        // A network failure also dismisses the dialog, after the toast with the exception message.
        Toast.makeText(activity, "获取失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        activity.loadingDialog.dismiss();
    }}
