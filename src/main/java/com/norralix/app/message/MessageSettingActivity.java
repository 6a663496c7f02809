/*
 * Edits the message settings with three switches and a radio group, all backed by one
 * MessageConfigResult. The config is loaded from local storage, or built from defaults, and shown;
 * it is replaced by the server's copy when that request succeeds. Each user change updates a field
 * and calls save, which stores the config locally, passes it to GeTuiManager and sends it to the
 * server. showConfig detaches the listeners while it sets the widgets, so loading values never
 * counts as a user change.
 */
package com.norralix.app.message;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestMessageSetting;
import com.norralix.app.network.mode.response.MessageConfigResult;
import com.norralix.app.network.mode.response.ResponseMessageConfig;
import com.norralix.app.thirdplatform.getui.GeTuiManager;
import com.norralix.app.util.SPUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息设置：接收推送、声音、振动和免打扰（0 只接收，1 仅 7:30-22:45 提醒，2 全天提醒）
 */
public class MessageSettingActivity extends BaseStatusBarActivity implements CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    private CompoundButton acceptSwitch;
    private CompoundButton soundSwitch;
    private CompoundButton vibrateSwitch;
    private RadioGroup muteGroup;
    /**
     * The switch flags use 1 for on and 0 for off; the mute mode is 0, 1 or 2.
     */
    MessageConfigResult config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        acceptSwitch = (CompoundButton) findViewById(R.id.switch_accept_msg);
        soundSwitch = (CompoundButton) findViewById(R.id.switch_sounds);
        vibrateSwitch = (CompoundButton) findViewById(R.id.switch_vibrate);
        muteGroup = (RadioGroup) findViewById(R.id.rg_mute);
        config = SPUtil.getObject("key_store_message_config", MessageConfigResult.class);
        // With nothing stored, everything starts on and the mute mode is 2.
        if (config == null) {
            config = new MessageConfigResult();
            config.setAcceptMsg(1);
            config.setMuteNotifications(2);
            config.setSounds(1);
            config.setVibrate(1);
        }
        showConfig();
        ApiClient.getUserService().getMessageConfig().enqueue(new Callback<ResponseMessageConfig>() {
            @Override
            public void onResponse(Call<ResponseMessageConfig> call, Response<ResponseMessageConfig> response) {
                // The server copy replaces the local one only for a success code with a non-null
                // body and item; a failure keeps the stored or default values.
                if (ApiClient.isSuccessCode(response.code()) && response.body() != null && response.body().getItem() != null) {
                    config = response.body().getItem();
                    // Cached so the next visit shows the server's values before the network
                    // answers.
                    SPUtil.putObject("key_store_message_config", config);
                    showConfig();
                }
            }

            @Override
            public void onFailure(Call<ResponseMessageConfig> call, Throwable t) {
            }
        });
    }

    private void showConfig() {
        // setChecked and check fire the change listeners, so without detaching them here every
        // load would run save and write back to the server.
        acceptSwitch.setOnCheckedChangeListener(null);
        soundSwitch.setOnCheckedChangeListener(null);
        vibrateSwitch.setOnCheckedChangeListener(null);
        muteGroup.setOnCheckedChangeListener(null);
        acceptSwitch.setChecked(config.getAcceptMsg() == 1);
        soundSwitch.setChecked(config.getSounds() == 1);
        vibrateSwitch.setChecked(config.getVibrate() == 1);
        // A mute value of 2 selects all-day and 1 selects daytime; any other value, including an
        // unexpected one, selects silent.
        muteGroup.check(config.getMuteNotifications() == 2 ? R.id.rb_mute_all_day
                : config.getMuteNotifications() == 1 ? R.id.rb_mute_daytime : R.id.rb_mute_silent);
        acceptSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        muteGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the three switches use this listener, so any button that is not the accept or sound
        // switch is taken to be the vibrate switch.
        if (buttonView == acceptSwitch) {
            config.setAcceptMsg(isChecked ? 1 : 0);
        } else if (buttonView == soundSwitch) {
            config.setSounds(isChecked ? 1 : 0);
        } else {
            config.setVibrate(isChecked ? 1 : 0);
        }
        save();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Inverse of the mapping in showConfig; an id that matches neither button is stored as 0.
        config.setMuteNotifications(checkedId == R.id.rb_mute_all_day ? 2 : checkedId == R.id.rb_mute_daytime ? 1 : 0);
        save();
    }

    /**
     * 本地立即生效并同步到服务端
     */
    void save() {
        // The local copy is written first, and both the server reply and a failure are ignored, so
        // the edited values stay in place whatever the upload does.
        SPUtil.putObject("key_store_message_config", config);
        GeTuiManager.getInstance().setMessageConfig();
        GeTuiManager.getInstance().setIMConfig(config);
        RequestMessageSetting request = new RequestMessageSetting();
        request.setAcceptMsg(config.getAcceptMsg());
        request.setMuteNotifications(config.getMuteNotifications());
        request.setSounds(config.getSounds());
        request.setVibrate(config.getVibrate());
        ApiClient.getUserService().updateMessageSetting(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
