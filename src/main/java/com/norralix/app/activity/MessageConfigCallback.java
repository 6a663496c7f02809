/*
 * Retrofit callback for the message config request. It acts only on an HTTP success code with a
 * non-null body and item. It stores that item in preferences under key_store_message_config, then
 * has GeTuiManager apply the config.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseMessageConfig;
import com.norralix.app.thirdplatform.getui.GeTuiManager;
import com.norralix.app.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取消息配置的 Callback
 */
class MessageConfigCallback implements Callback<ResponseMessageConfig> {
    private final QuickloginActivity activity;

    MessageConfigCallback(QuickloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseMessageConfig> call, Response<ResponseMessageConfig> response) {
        // A non-success code writes nothing, so any config stored earlier stays in place.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseMessageConfig messageConfigResponse = response.body();
            if (messageConfigResponse != null && messageConfigResponse.getItem() != null) {
                SPUtil.putObject("key_store_message_config", messageConfigResponse.getItem());
                GeTuiManager.getInstance().setMessageConfig();
            }
        }
    }

    /**
     * A network failure is ignored: no retry is made and the stored config is left as it was.
     */
    @Override
    public void onFailure(Call<ResponseMessageConfig> call, Throwable t) {
        // ignore
    }
}
