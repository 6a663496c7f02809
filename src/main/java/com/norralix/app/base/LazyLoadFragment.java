/*
 * Page base class that calls loadData every time the page becomes visible, not just the first
 * time, and keeps the latest hint in userVisible for subclasses to check.
 */
package com.norralix.app.base;

import android.support.v4.app.Fragment;

/**
 * ViewPager 里的页：对用户可见时调用 loadData，由子类判断视图是否已建立。
 */
public abstract class LazyLoadFragment extends Fragment {

    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadData();
        }
    }

    protected abstract void loadData();
}
