/*
 * A PagerAdapter over a fixed list of ready-made views. Each page is the listed view itself: it is
 * added to the pager when instantiated, removed when destroyed, and serves as its own key object.
 */
package com.norralix.app.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一组现成视图的 ViewPager 适配器。
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<? extends View> views;
    private final Context context;

    public ViewPagerAdapter(List<? extends View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
