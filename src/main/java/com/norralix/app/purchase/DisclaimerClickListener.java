/*
 * Opens the disclaimer web page when the bound view is clicked. The page title comes from a string
 * resource, and the hosting fragment's activity is the launch context.
 */
package com.norralix.app.purchase;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.AppEnvironment;

/**
 * 免责声明点击监听器（跳转到免责声明页面）
 */
class DisclaimerClickListener implements View.OnClickListener {
    final PayFragment fragment;

    DisclaimerClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is null once the fragment is detached, so the click must arrive while it
        // is attached.
        WebNormalActivity.start(fragment.getActivity(),
                "https://appdev.example/disclaimer.html",
                AppEnvironment.getInstance().getString2(R.string.str_title_disclaimer));
    }
}
