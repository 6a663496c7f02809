/*
 * Base activity built on RxLifecycle's AppCompat activity; getStatisticsTag returns the activity
 * itself as the context used for page statistics.
 */
package com.norralix.app.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 所有界面的根：RxLifecycle 的 AppCompatActivity，请求可以绑定到界面的生命周期。
 */
public class RxBaseActivity extends RxAppCompatActivity {

    /**
     * 页面统计用的上下文
     */
    public Context getStatisticsTag() {
        return this;
    }
}
