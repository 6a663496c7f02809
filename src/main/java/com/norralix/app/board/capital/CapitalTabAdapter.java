/*
 * Supplies tab views and fragments to IndicatorViewPager for the capital-flow screen. getCount
 * uses the title list and getItem indexes the fragment list by the same position, so both lists
 * need the same length and order. Each tab's width comes from its measured text: 1.3 times the
 * width plus 12dp for the first tab or 8dp for the others. getItemPosition returns
 * POSITION_UNCHANGED, so on a data-set change the pager keeps its existing pages where they are.
 */
package com.norralix.app.board.capital;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.ViewPagerIndicatorMore.IndicatorViewPager;

import java.util.List;

public class CapitalTabAdapter extends IndicatorViewPager.IndicatorFragmentAdapter {


    private List<String> titles;
    private List<Fragment> fragments;
    private Activity activity;

    public CapitalTabAdapter(Activity activity, List<String> titles, List<Fragment> fragments,
                          FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        // A reused tab view is refilled; a new one is inflated from tab_top, whose root must be a
        // TextView because of the cast below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titles.get(position));

        int len = measureTextWidth(textView);
        int padding = 0;
        if (position == 0) {
            padding = (int) TextUtil.dpToPx(activity, 12);
        } else {
            padding = (int) TextUtil.dpToPx(activity, 8);
        }
        // Example: a title 100px wide on a non-first tab, where 8dp comes to 16px, gets
        // (int)(130.0) + 16 = 146px.
        textView.setWidth((int) (len * 1.3f) + padding);
        return convertView;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_UNCHANGED;
    }


    private int measureTextWidth(TextView textView) {
        Rect rect = null;
        int len = 0;
        if (textView != null) {
            rect = new Rect();
            String str = textView.getText().toString();
            textView.getPaint().getTextBounds(str, 0, str.length(), rect);
            // Measured as the right edge of the text bounds from the drawing origin, so any left
            // offset of the glyphs is included; a null view measures 0.
            len = rect.left + rect.width();
        }
        return len;
    }
}
