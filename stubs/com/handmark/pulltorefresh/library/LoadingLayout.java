// Stand-in for handmark PullToRefresh (com.handmark.pulltorefresh.library): the pull header or footer, a
// line of text whose height follows the pull and that stays while refreshing.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    LoadingLayout(Context context, boolean start) {
        super(context);
        pullLabel = start ? "下拉刷新" : "上拉加载更多";
        releaseLabel = start ? "松开立即刷新" : "松开立即加载";
        refreshingLabel = start ? "正在刷新..." : "正在加载...";
        setGravity(Gravity.CENTER);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Pulled by distance px: the pull text, or the release text once the pull reaches threshold. */
    void pulled(int distance, int threshold) {
        setText(distance >= threshold ? releaseLabel : pullLabel);
        setHeight(distance);
    }

    void refreshing(int height) {
        setText(refreshingLabel);
        setHeight(height);
    }

    void reset() {
        setHeight(0);
    }

    @Override
    public void setHeight(int pixels) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = pixels;
        setLayoutParams(params);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
