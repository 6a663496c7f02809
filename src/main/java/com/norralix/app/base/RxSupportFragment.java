package com.norralix.app.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 主界面各页的基类：RxLifecycle 的 Fragment；第一次对用户可见时回调 onLazyLoad。
 */
public class RxSupportFragment extends RxFragment {

    private boolean lazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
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
