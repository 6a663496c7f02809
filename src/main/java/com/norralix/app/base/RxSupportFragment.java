/*
 * Fragment base that stores its host activity in mActivity and mContext. It calls onLazyLoad at
 * most once per instance, when the fragment is resumed, its user-visible hint is true and it is
 * not hidden. All three entry points lead to lazyLoadIfVisible, which sets the flag before the
 * callback runs.
 */
package com.norralix.app.base;

import android.app.Activity;
import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 主界面各页的基类：RxLifecycle 的 Fragment，记下所在的界面；第一次对用户可见时回调 onLazyLoad。
 */
public class RxSupportFragment extends RxFragment {

    /** 所在的界面，onAttach 后有值 */
    protected Activity mActivity;
    protected Activity mContext;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
        mContext = mActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes that arrive before resume are left to onResume, so onLazyLoad never runs on
        // a fragment that is not resumed.
        if (isResumed()) {
            lazyLoadIfVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            lazyLoadIfVisible();
        }
    }

    private void lazyLoadIfVisible() {
        if (!lazyLoaded && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * 第一次对用户可见
     */
    public void onLazyLoad() {
    }
}
