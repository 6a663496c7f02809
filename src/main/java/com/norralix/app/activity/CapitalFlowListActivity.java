/*
 * Shows six capital-flow lists, today, 3-day and 5-day net inflow and net outflow, as pages under
 * a scrolling tab strip, with one FlowFragment per page. onCreate registers with EventBus, looks
 * up the views, and then builds the parallel title and fragment lists that FlowPagerAdapter serves
 * by index. While the activity is in the foreground, each TRANTIME timer event refreshes only the
 * visible fragment. The lifecycle callbacks report page start and end, stay time, and a click
 * event for the current tab to Analytics.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.event.TimerEvent;
import com.norralix.app.fragment.FlowFragment;
import com.norralix.app.helper.Analytics;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.thirdplatform.tencent.TencentManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.ViewPagerIndicatorMore.ColorScrollBar;
import com.norralix.app.widget.ViewPagerIndicatorMore.ColorTransitionBuilder;
import com.norralix.app.widget.ViewPagerIndicatorMore.IndicatorViewPager;
import com.norralix.app.widget.ViewPagerIndicatorMore.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CapitalFlowListActivity extends BaseActivity{
    /**
     * Parallel to fragments: tab i shows tabTitles.get(i) and pages to fragments.get(i), so both
     * lists must keep the same order and length.
     */
    private List<String> tabTitles;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private ImageView searchButton,backButton,explainButton;
    private ScrollIndicatorView scrollIndicatorView;
    private TextView timeText;
    private IndicatorViewPager indicatorViewPager;
    private UserApiService userApiService;
    /**
     * Set in onStart and read in onPause to measure how long the page was visible.
     */
    private long startTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_capitalflow_list);
        // Registered here and unregistered in onDestroy. EventBus holds registered subscribers, so
        // dropping either call would miss timer events or keep the finished activity reachable.
        EventBus.getDefault().register(this);
        userApiService=ApiClient.getUserService();
        // initViews must run before initData, which uses the viewPager and scrollIndicatorView
        // that it assigns.
        initViews();
        initData();
    }

    @Override
    protected void onStart(){
        super.onStart();
        startTime=System.currentTimeMillis();
        Analytics.onPageStart("资金榜页面");
        Analytics.onPageShow("资金榜页面");
    }
    @Override
    protected void onPause(){
        super.onPause();
        // The cast applies before the division, which then truncates to whole seconds. For
        // example, start 10000 ms and pause 75500 ms gives 65500 / 1000 = 65.
        int roughDuration=(int)(System.currentTimeMillis()-startTime)/1000;
        Analytics.reportStayTime(51,roughDuration);
        Analytics.onPageEnd("资金榜页面");
        Analytics.onPageHide("资金榜页面");
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every resume, not just on tab taps, so returning to the page logs the click
        // event of whichever tab is showing. The cases follow the order of tabTitles; an index
        // outside 0 to 5 logs nothing.
        switch (viewPager.getCurrentItem()){
            case 0:
                Analytics.onEvent("click_307", "今日净流入");
                Analytics.trackEvent("click307");
                Analytics.reportClick(307);
                break;
            case 1:
                Analytics.onEvent("click_308", "3日净流入");
                Analytics.trackEvent("click308");
                Analytics.reportClick(308);
                break;
            case 2:
                Analytics.onEvent("click_309", "5日净流入");
                Analytics.trackEvent("click309");
                Analytics.reportClick(309);
                break;
            case 3:
                Analytics.onEvent("click_310", "今日净流出");
                Analytics.trackEvent("click310");
                Analytics.reportClick(310);
                break;
            case 4:
                Analytics.onEvent("click_311", "3日净流出");
                Analytics.trackEvent("click311");
                Analytics.reportClick(311);
                break;
            case 5:
                Analytics.onEvent("click_312", "5日净流出");
                Analytics.trackEvent("click312");
                Analytics.reportClick(312);
                break;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows the new-function guide each time the window gains focus. Whether it appears only
        // once is left to ControlUtil.
        if (hasFocus) {
            ControlUtil.ShowNewFunction(this, String.valueOf(R.drawable.newfunction4),
                    "17-03-28 资金榜单介绍",false);
        }
    }

    private void initViews(){
        searchButton= (ImageView) findViewById(R.id.golden_stock_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
        backButton= (ImageView) findViewById(R.id.bt_plant_hot_back);
        backButton.setOnClickListener(new BackClickListener(this));
        explainButton=(ImageView)findViewById(R.id.ivExplain);
        explainButton.setOnClickListener(new ExplainClickListener(this));
        viewPager = (ViewPager) findViewById(R.id.vp);
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);
        timeText=(TextView)findViewById(R.id.tv_time);
    }

    /**
     * timeText is null until initViews runs, so calls before onCreate finishes would throw.
     */
    public void setTimeText(String text){
        timeText.setText(text);
    }

    private void initData() {
        fragments=new ArrayList<Fragment>();
        tabTitles= new ArrayList<>();

        tabTitles.add("今日净流入");
        tabTitles.add("3日净流入");
        tabTitles.add("5日净流入");
        tabTitles.add("今日净流出");
        tabTitles.add("3日净流出");
        tabTitles.add("5日净流出");

        // The first argument separates the three inflow tabs (0) from the three outflow tabs (1).
        // The second steps 0, 1, 2 through today, 3-day and 5-day, matching tabTitles index for
        // index.
        fragments.add(FlowFragment.newInstance(0,0));
        fragments.add(FlowFragment.newInstance(0,1));
        fragments.add(FlowFragment.newInstance(0,2));
        fragments.add(FlowFragment.newInstance(1,0));
        fragments.add(FlowFragment.newInstance(1,1));
        fragments.add(FlowFragment.newInstance(1,2));

        TypedValue typedValue = new TypedValue();
        // The attribute must resolve to text that Color.parseColor accepts, such as #RRGGBB;
        // otherwise parseColor throws IllegalArgumentException. The same colour is used for both
        // tab states, so only the size setting and the scroll bar differ.
        getContext().getTheme().resolveAttribute(R.attr.bigdata_head_textcolor, typedValue, true);

        scrollIndicatorView.setOnTransitionListener(new ColorTransitionBuilder()
                .setColor(Color.parseColor(typedValue.coerceToString().toString()),
                        Color.parseColor(typedValue.coerceToString().toString()))
                .setSize(16f, 16f));
        scrollIndicatorView.setScrollBar(new ColorScrollBar(this, 0xFFEA5757, 5));
        // Keeps two pages on each side of the current one alive, so nearby fragments are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new FlowPagerAdapter(getSupportFragmentManager()));
    }
    private class FlowPagerAdapter extends IndicatorViewPager.IndicatorPagerAdapter {
        public FlowPagerAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
        }
        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup container) {

            View view = convertView;
            if (view == null) {
                // Inflates only when no recycled view is supplied. The cast below relies on the
                // tab_top layout's root being a TextView.
                view = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) view;
            textView.setText(tabTitles.get(position));
            // dp4 holds 8 dp converted to pixels for this screen.
            int dp4 = (int) TextUtil.dpToPx(CapitalFlowListActivity.this, 8);
            // Pads the measured text by 30% plus the dp4 margin. For example, measured 100 px and
            // dp4 of 16 px give (int)(130.0) + 16 = 146 px.
            textView.setWidth((int)(measureTextWidth(textView) * 1.3f) + dp4);
            return view;
        }
        //根据文本长度计算宽度
        private int measureTextWidth(TextView tv) {
            int w = 0;
            if (null != tv) {
                Rect targetRect = new Rect();
                String targetText = tv.getText().toString();
                tv.getPaint().getTextBounds(targetText, 0, targetText.length(), targetRect);
                // left + width equals the right edge of the glyph bounds, so any left bearing is
                // counted. For example, left 2 and width 100 give 102. A null view yields 0.
                w = targetRect.left + targetRect.width();
            }

            return w;
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        @Override
        public Fragment getFragment(int position) {
            return fragments.get(position);
        }
    }

    @Subscribe
    public void TimerDeal(TimerEvent timerEvent) {
        // isForeground comes from BaseActivity, so timer events that arrive while the page is
        // hidden are ignored; only TRANTIME triggers work.
        if (isForeground) {
            switch (timerEvent) {
                case TRANTIME:
                    refreshCurrentFragment();
                    break;
            }
        }
    }

    private void refreshCurrentFragment() {
        // The cast holds because initData puts only FlowFragment instances in fragments.
        FlowFragment fragment = (FlowFragment) fragments.get(viewPager.getCurrentItem());
        fragment.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to TencentManager before the default handling.
        TencentManager.getInstance().setActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
