/*
 * Settings row handler that records a tracked click with a fixed key and page label, then opens a
 * guide web page in WebNormalActivity.
 */
package com.norralix.app.me;

import android.view.View;

import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.storage.StorageManager;

class UseGuideClickListener implements View.OnClickListener { final SetActivity activity; UseGuideClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        //数据采集
        StorageManager.getInstance().trackClickParts("sy_syzn", "我");
        WebNormalActivity.start(activity, "http://news.company.example/newczzn/functionlist.html", true);
    }}
