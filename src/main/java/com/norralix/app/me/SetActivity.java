/*
 * Settings screen: initViews wires each row to a small listener class holding this activity, and
 * shows the logout controls only when logged in. Both the back key and the toolbar button leave
 * through leaveSettings, which first returns to MainActivity when the ishuanfu flag arrived
 * through onNewIntent. Logout is a chain: the dialog from LogoutClickListener, then
 * LogoutConfirmListener, then logout here, then LogoutCallback clearing the session. The about-us
 * banner is drawn either in onCreate from the stored check result or later by SetUpdateListener.
 */
package com.norralix.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.constant.AppSettings;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.UpdateManager;
import com.norralix.app.widget.SetItem;
import com.umeng.socialize.UMShareAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Settings screen. The banner on the about-us row is driven by the version check result in AppSettings.
 * -1 starts an update check, 1 shows the banner at once, and any other value shows nothing.
 */
public class SetActivity extends BaseStatusBarActivity {

    private SetItem themeSetItem;
    private SetItem refreshRateItem;
    private SetItem messageSetItem;
    private SetItem clearCacheItem;
    private SetItem indexSetItem;
    private Button logoutButton;
    /**
     * Starts false and is set only in onNewIntent, so a screen started fresh through onCreate
     * never returns to MainActivity on exit.
     */
    private boolean ishuanfu = false;
    /**
     * Package-private so SetUpdateListener can draw the new-version banner on it when a background
     * check finishes.
     */
    SetItem aboutUsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        //升级通知
        if (AppSettings.getInstance().getVersionCheckResult() == -1) {
            checkForUpdate();
        } else if (AppSettings.getInstance().getVersionCheckResult() == 1) {
            aboutUsItem.getTvContact().setBackgroundResource(R.drawable.button_red);
            aboutUsItem.setTvContact(Html.fromHtml("<font color='#ffffff'><small><small>发现新版本</small></small></font>"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra sets the flag back to false, so each new intent decides afresh.
            ishuanfu = intent.getBooleanExtra("ishuanfu", false);
        }
    }


    /**
     * Called by onKeyDown and BackClickListener; when ishuanfu is false it only finishes.
     */
    void leaveSettings() {
        if (ishuanfu) {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("param_to_index", 4);
            startActivity(i);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a press acts, since a held key repeats with a rising repeat
        // count; the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            leaveSettings();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkForUpdate() {
        // Background check started from onCreate when no result is stored; SetUpdateListener
        // stores the outcome in AppSettings.
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.SetUpdateManageListener(new SetUpdateListener(this));
        updateManager.checkUpdate(this, false);
    }

    public void initViews() {
        ControlUtil.setTheme(this);
        setContentView(R.layout.system_set);

        refreshRateItem = (SetItem) findViewById(R.id.me_item_hangqingshuaxinpinlv);
        refreshRateItem.setOnClickListener(new RefreshRateClickListener(this));

        themeSetItem = (SetItem) findViewById(R.id.me_item_theme_set);
        themeSetItem.setOnClickListener(new ThemeClickListener(this));

        messageSetItem = (SetItem) findViewById(R.id.me_item_message_set);
        messageSetItem.setOnClickListener(new MessageSettingClickListener(this));

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        indexSetItem = (SetItem) findViewById(R.id.me_item_zhibaoshezhi);
        indexSetItem.setOnClickListener(new IndexSettingClickListener(this));
        clearCacheItem = (SetItem) findViewById(R.id.me_item_clearCache);
        clearCacheItem.setOnClickListener(new ClearCacheClickListener(this));

        findViewById(R.id.me_item_useguide).setOnClickListener(new UseGuideClickListener(this));
        aboutUsItem = (SetItem) findViewById(R.id.me_item_about_us);
        aboutUsItem.setOnClickListener(new AboutUsClickListener(this));
        // Both the row and its contact text view open the about-us screen, so a tap on the banner
        // text behaves like a tap on the row.
        aboutUsItem.getTvContact().setOnClickListener(new OpenAboutUsListener(this));
        logoutButton = (Button) findViewById(R.id.me_item_loginout);
        //显示登录，退出
        if (AccountUtil.isLogin()) {
            logoutButton.setVisibility(View.VISIBLE);
            findViewById(R.id.login_top).setVisibility(View.VISIBLE);
            findViewById(R.id.login_bottom).setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
            findViewById(R.id.login_top).setVisibility(View.GONE);
            findViewById(R.id.login_bottom).setVisibility(View.GONE);
        }

        logoutButton.setOnClickListener(new LogoutClickListener(this));
    }

    final void logout() {
        // The call is created even without a token but enqueued only when AccountUtil has one;
        // with no token nothing is sent and no toast appears.
        Call<ResponseBody> call = ApiClient.getUserService().logout();
        if (AccountUtil.getToken() != null) {
            // The UMShareAPI instance is bound to the current activity and handed to
            // LogoutCallback for removing platform authorizations.
            final UMShareAPI api = UMShareAPI.get(getCurrentActivity());
            call.enqueue(new LogoutCallback(this, api));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance for this context once the screen is destroyed.
        UMShareAPI.get(this).release();
    }
}
