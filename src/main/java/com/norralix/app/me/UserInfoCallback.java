/*
 * On a successful user-info response, stores the User, reloads the coin balance, and checks the IM
 * session. If the IM signature is empty or equals "-1e", it is refreshed; otherwise, IMManager
 * logs in when it reports a login is needed. The callback then posts UPDATEICONANDNAME, opens the
 * phone-binding screen at most once, and shows or hides the fragment's bind-phone item to match
 * the cellphone.
 */
package com.norralix.app.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norralix.app.activity.BindPhoneActivity;
import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseUserNew;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserInfoCallback implements Callback<ResponseUserNew> {
    final MeFragment fragment;

    UserInfoCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseUserNew> call, Response<ResponseUserNew> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            User user = response.body().getData();
            // The user is stored and the balance reloaded before the null check below, so a
            // response with null data still writes null and triggers a balance load.
            SPUtil.putObject("key_store_user_info", user);
            fragment.loadCoinBalance();
            // When user is null, both halves of this test are false, so isLoginNeeded receives the
            // null user.
            if ((user != null && TextUtils.isEmpty(user.getImSig())) || (user != null && user.getImSig().equals("-1e"))) {
                IMManager.refreshImSig();
            } else if (IMManager.getInstance().isLoginNeeded(user)) {
                IMManager.getInstance().login2(false);
            }
            // Everything below reads user fields, so a missing user stops here.
            if (user == null) {
                return;
            }
            JSONObject extendData = new JSONObject();
            try {
                extendData.put("avatar", user.getPictureUrl());
                extendData.put("name", user.getNickName());
                // Gender 1 maps to "男", 2 to "女", and any other value to "未填写".
                if (user.getGender() == 1) {
                    extendData.put("gender", "男");
                } else if (user.getGender() == 2) {
                    extendData.put("gender", "女");
                } else {
                    extendData.put("gender", "未填写");
                }

                extendData.put("isDebug", AppEnvironment.getInstance().isDebugMode() ? "Debug" : "Release");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(EventType.UPDATEICONANDNAME);

            // The flag is set before the phone is checked, so only the first such response can
            // open BindPhoneActivity, even if the phone is still empty later.
            if (!SPUtil.getBoolean("isnotice_bindphone")) {
                SPUtil.putBoolean("isnotice_bindphone", true);
                if (TextUtils.isEmpty(user.getCellphone())) {
                    Intent notAppointIntent = new Intent(fragment.getContext(), BindPhoneActivity.class);
                    notAppointIntent.putExtra("type", 1);
                    fragment.getActivity().startActivity(notAppointIntent);
                }
            }
            // Runs on every successful response that carries user data, so the bind item follows
            // the latest cellphone value.
            if (TextUtils.isEmpty(user.getCellphone())) {
                fragment.bindPhoneItem.setVisibility(View.VISIBLE);
                fragment.bindPhoneItem.setContentText("未绑定");
            } else {
                fragment.bindPhoneItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseUserNew> call, Throwable t) {

    }
}
