/*
 * Dialog listener that starts the logout request on SetActivity, reached through the
 * LogoutClickListener that created it.
 */
package com.norralix.app.me;

import android.content.DialogInterface;

import com.norralix.app.constant.AppSettings;

class LogoutConfirmListener implements DialogInterface.OnClickListener { final LogoutClickListener logoutClick; LogoutConfirmListener(LogoutClickListener logoutClick) { this.logoutClick = logoutClick; }@Override
    public void onClick(DialogInterface dialog, int which) {
        // setEnabled(false) runs right after this call returns, before any server answer, whether
        // or not a request was sent.
        logoutClick.activity.logout();
        //退出登陆后设置未启用
        AppSettings.getInstance().setEnabled(false);
    }}
