/*
 * Completes a profile save started from MyInfoActivity1. On HTTP success the returned user is
 * cached under key_store_user_info and a success toast is shown. Two events are then posted: the
 * UPDATEICONANDNAME enum value and the plain string update_user_info, so subscribers of either
 * type hear of the change. Finally the activity finishes.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseUserNew;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserInfoSaveCallback implements Callback<ResponseUserNew> {
    final MyInfoActivity1 activity;

    UserInfoSaveCallback(MyInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseUserNew> call, Response<ResponseUserNew> response) {
        // Only the HTTP status code decides success; a non-success code keeps the screen open with
        // the save-failed toast.
        if (ApiClient.isSuccessCode(response.code())) {
            User user = response.body().getData();
            SPUtil.putObject("key_store_user_info", user);
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_info_save_success));
            EventBus.getDefault().post(EventType.UPDATEICONANDNAME);
            EventBus.getDefault().post("update_user_info");
            // finish comes last, after the cache write and both event posts.
            activity.finish();
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.person_edit_save_fail));
        }
    }

    /**
     * A failure leaves the screen open and shows an error message.
     */
    @Override
    public void onFailure(Call<ResponseUserNew> call, Throwable t) {
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.person_edit_save_fail));
    }
}
