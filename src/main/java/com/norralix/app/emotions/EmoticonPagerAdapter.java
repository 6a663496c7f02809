/*
 * Pages a fixed set of prebuilt views, one emoticon grid per page. The views are reused, not
 * recreated: they are attached when the pager asks for a page and detached when it drops one.
 */
package com.norralix.app.emotions;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情面板的分页：每页一个表情网格
 */
public class EmoticonPagerAdapter extends PagerAdapter {

    private final List<View> pageViews;

    public EmoticonPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pageViews.get(position);
        // A view can only have one parent; destroyItem removes it so the same view can be added
        // again later.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
