/*
 * Opens the user agreement web page when the bound view is clicked. The page title comes from a
 * string resource, and the hosting fragment's activity is used as the launch context.
 */
package com.norralix.app.purchase;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.AppEnvironment;

/**
 * 协议点击监听器（跳转到用户协议页面）
 */
class AgreementClickListener implements View.OnClickListener {
    final PayFragment fragment;

    AgreementClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() returns null once the fragment is detached, so this only has a context
        // while the fragment is attached.
        WebNormalActivity.start(fragment.getActivity(),
                "http://news.example/Financial/userAgreement.html",
                AppEnvironment.getInstance().getString2(R.string.str_title_agreement));
    }
}
