package com.norralix.app.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 详情页里的页签宿主：setup、newTabSpec、addTab(spec, 页面类, 参数)、setCurrentTab 均同 FragmentTabHost。
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
