/*
 * Logout button handler that shows a confirmation dialog; the logout itself runs in
 * LogoutConfirmListener when the dialog invokes it.
 */
package com.norralix.app.me;

import android.view.View;

import com.norralix.app.util.DialogUtils;

class LogoutClickListener implements View.OnClickListener { final SetActivity activity; LogoutClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View view) {
        DialogUtils.showMetrailDialog1(activity, "提示", "退出登陆？",
                new LogoutConfirmListener(this));
    }}
