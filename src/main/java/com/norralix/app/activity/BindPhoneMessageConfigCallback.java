/*
 * Saves the message-config item from a successful reply under key_store_message_config and then
 * has GeTuiManager apply it. Error statuses, empty bodies and transport failures are ignored
 * without feedback to the user.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseMessageConfig;
import com.norralix.app.thirdplatform.getui.GeTuiManager;
import com.norralix.app.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindPhoneMessageConfigCallback implements Callback<ResponseMessageConfig> {
    final BindPhoneActivity activity;

    BindPhoneMessageConfigCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseMessageConfig> call, Response<ResponseMessageConfig> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseMessageConfig config = response.body();
            // Both the body and its item are null-checked, so a success reply without content
            // leaves the stored config unchanged and does not call GeTuiManager.
            if (config != null && config.getItem() != null) {
                SPUtil.putObject("key_store_message_config", config.getItem());
                // Runs after the item is stored, so setMessageConfig sees the new value if it
                // reads from SPUtil.
                GeTuiManager.getInstance().setMessageConfig();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseMessageConfig> call, Throwable t) {
    }
}
