// Stand-in for handmark PullToRefresh (com.handmark.pulltorefresh.library): the texts a pull header or
// footer shows while pulled, once pulled far enough, and while refreshing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
