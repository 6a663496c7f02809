/*
 * Behaves as FragmentTabHost, except that clearing the tabs also empties the host's private tab
 * list.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.util.List;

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

    /**
     * FragmentTabHost 的 clearAllTabs 留着旧的页签表（私有的 mTabs），重新 addTab 后按标签先找到旧页签，
     * 页面不再挂上：一并清空。
     */
    @Override
    public void clearAllTabs() {
        super.clearAllTabs();
        try {
            // Looked up on FragmentTabHost itself, since getDeclaredField sees only the fields
            // declared by that exact class.
            Field tabs = FragmentTabHost.class.getDeclaredField("mTabs");
            tabs.setAccessible(true);
            ((List<?>) tabs.get(this)).clear();
        } catch (ReflectiveOperationException e) {
            // If the field can't be reached, the clear fails loudly rather than leaving the old
            // tabs in place.
            throw new IllegalStateException(e);
        }
    }
}
