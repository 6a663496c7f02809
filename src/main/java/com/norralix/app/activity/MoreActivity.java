/*
 * Shows the app version and offers back, search, update-check and logout entries, all handled by
 * one onClick. The version label is set once in onCreate. When the user is already logged out,
 * tapping the logout entry shows a short notice.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.UpdateManager;

public class MoreActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionText;
    /**
     * Created on the first use and reused afterwards, so repeated taps work on one Toast instead
     * of building new ones.
     */
    Toast toast = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        versionText = (TextView) findViewById(R.id.tv_version);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.rl_check_update).setOnClickListener(this);
        findViewById(R.id.loginout).setOnClickListener(this);
        // 显示版本信息
        showVersion();
    }

    private void showVersion() {
        // The version name from AppUtils is shown after a fixed label and a V prefix.
        versionText.setText("当前版本：V" + AppUtils.getVersionName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                SearchActivity1.launch(this, 0, "");
                break;
            case R.id.rl_check_update:
                // A new UpdateManager is built on each tap and handed this activity both when it
                // is built and when the check is called.
                new UpdateManager(MoreActivity.this).checkUpdate(MoreActivity.this);
                break;
            case R.id.loginout:
                if(!isLoggedIn()){
                    if (toast == null)
                        toast = Toast.makeText(getApplicationContext(), "你当前已经处于未登录状态", Toast.LENGTH_SHORT);
                    // Skips showing while this same toast is still on screen, so rapid taps don't
                    // queue it again.
                    if (!toast.getView().isShown()) {
                        toast.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean isLoggedIn(){
        return AccountUtil.isLogin();
    }
}
