/*
 * About screen showing the app version, the update status, and two entries that open chat apps
 * after a confirm dialog. The "isNew" extra picks one of three states: 1 marks the update row NEW,
 * -1 starts a fresh check, and anything else shows that the app is up to date.
 */
package com.norralix.app.me;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.UpdateManager;
import com.norralix.app.widget.SetItem;

/**
 * 关于我们：版本、检查更新、QQ 与微信客服。extra "isNew" 是设置页记下的检查结果（-1 未检查，0 最新，1 有新版）。
 */
public class AboutUsActivity extends BaseStatusBarActivity {

    /** 0 已是最新，1 有新版本，-1 未检查 */
    int updateStatus = -1;
    /**
     * Used by the update click listener and the update result listener, which both receive this
     * activity.
     */
    SetItem checkUpdateItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_about_version)).setText("V" + AppUtils.getVersionName(this));

        checkUpdateItem = (SetItem) findViewById(R.id.me_item_check_update);
        checkUpdateItem.setOnClickListener(new AboutUsUpdateClickListener(this));
        // A missing extra defaults to -1, so opening this screen directly triggers a live check.
        updateStatus = getIntent().getIntExtra("isNew", -1);
        if (updateStatus == 1) {
            checkUpdateItem.setTvContact(Html.fromHtml("<font color='#ff0000'><i>NEW</i></font>"));
        } else if (updateStatus == -1) {
            UpdateManager updateManager = new UpdateManager(this);
            updateManager.SetUpdateManageListener(new AboutUsUpdateListener(this));
            // The result arrives through AboutUsUpdateListener, not here, so the update row's text
            // is set later by that listener.
            updateManager.checkUpdate(this, false);
        } else {
            // Reached for 0 and for any other value apart from 1 and -1.
            checkUpdateItem.setTvContact(Html.fromHtml("已是最新版本"));
        }

        // Built once from a string resource and passed to the dialog's confirm listener, so
        // changing about_us_qq changes the chat target.
        final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + getString(R.string.about_us_qq) + "&version=1";
        findViewById(R.id.me_item_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until the user confirms; cancel just closes the dialog.
                new AlertDialog.Builder(AboutUsActivity.this)
                        .setMessage("是否跳转腾讯QQ?")
                        .setPositiveButton("确定", new QqOpenListener(AboutUsActivity.this, qqUrl))
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        findViewById(R.id.me_item_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(AboutUsActivity.this)
                        .setMessage("是否打开微信?")
                        .setPositiveButton("确定", new WeChatOpenListener(AboutUsActivity.this))
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }
}
