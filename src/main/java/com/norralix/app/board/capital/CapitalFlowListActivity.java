/*
 * Runs a six-tab capital-flow ranking screen. The tabs show inflow and outflow over 1, 3 and 5
 * days, each a StockBoardFragment2 in a BaseViewPager under a scroll indicator. tabTitles,
 * fragments and tabCodes share one index order, so the pager's current item picks the matching
 * title, fragment and explain code. Only the visible fragment reloads, on a one-minute
 * TimeInterval event while resumed or on any EventState event. onScrollStateChanged shows or hides
 * the go-to-top button. That button's listener and the page listener read this activity's
 * package-visible fields.
 */
package com.norralix.app.board.capital;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.ScrollStateChangeInterface;
import com.norralix.app.board.fragment.StockBoardFragment2;
import com.norralix.app.constant.WebUrls;
import com.norralix.app.event.EventState;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicatorMore.ColorScrollBar;
import com.norralix.app.widget.ViewPagerIndicatorMore.ColorTransitionBuilder;
import com.norralix.app.widget.ViewPagerIndicatorMore.IndicatorViewPager;
import com.norralix.app.widget.ViewPagerIndicatorMore.ScrollIndicatorView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CapitalFlowListActivity extends BaseStatusBarActivity implements View.OnClickListener, ScrollStateChangeInterface {
    //资金榜单
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView scrollIndicator;
    /**
     * Package-visible because CapitalGoTopClickListener reads the pager's current item and the
     * fragment at that index.
     */
    BaseViewPager viewPager;
    /**
     * Filled in initTabs in the same order as tabTitles and tabCodes, and indexed by the pager's
     * current item.
     */
    List<Fragment> fragments;
    private List<String> tabTitles;
    private ImageView backButton, explainButton, searchButton;
    private TextView timeView;
    /**
     * Package-visible so CapitalGoTopClickListener can hide it after scrolling to the top.
     */
    GoTopView goTopView;
    private long timestamp;

    /**
     * Passed as the first argument of StockBoardFragment2.newInstance to tell inflow tabs from
     * outflow tabs.
     */
    public static final int TYPE_NET_IN = 0;
    public static final int TYPE_NET_OUT = 1;

    /**
     * Indexed by the pager's current item when the explain button is tapped, so its order must
     * match tabTitles and fragments.
     */
    private String[] tabCodes = new String[]{"todayin", "threeDayin", "fiveDayin", "todayout", "threeDayout", "fiveDayout"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_capitalflow_list);
        // Paired with the unregister in onDestroy; the two @Subscribe methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        // initViews finds the views that initTabs then wires up, so it must run first.
        initViews();
        initTabs();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page tracking that onResume opens, using the same page name and "6".
        StorageManager.getInstance().endPage(getPageContext(),
                "资金榜单", "6");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StorageManager.getInstance().startPage(getPageContext(),
                "资金榜单", "6");
    }

    private void initViews() {
        searchButton = (ImageView) findViewById(R.id.golden_stock_search);
        searchButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.bt_plant_hot_back);
        backButton.setOnClickListener(view -> finish());
        explainButton = (ImageView) findViewById(R.id.ivExplain);
        explainButton.setOnClickListener(this);
        viewPager = (BaseViewPager) findViewById(R.id.vp);
        // With a limit of 5 on each side, all six tab fragments stay attached once created instead
        // of being destroyed when off screen.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setScrollable(false);
        scrollIndicator = (ScrollIndicatorView) findViewById(R.id.indicator);
        timeView = (TextView) findViewById(R.id.tv_time);
        goTopView = (GoTopView) findViewById(R.id.capitalflow_goto);
        // Starts hidden and appears only once onScrollStateChanged(true) is called.
        goTopView.setVisibility(View.GONE);
        goTopView.setOnClick(new CapitalGoTopClickListener(this));
    }

    public void setTimeText(String text) {
        timeView.setText(text);
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // Title order must match the fragment list below and tabCodes, because all three are read
        // by the same pager index.
        tabTitles.add("今日流入");
        tabTitles.add("3日流入");
        tabTitles.add("5日流入");
        tabTitles.add("今日流出");
        tabTitles.add("3日流出");
        tabTitles.add("5日流出");

        // The second argument is 1, 3 or 5, matching the day span in the title at the same index.
        fragments.add(StockBoardFragment2.newInstance(TYPE_NET_IN, 1));
        fragments.add(StockBoardFragment2.newInstance(TYPE_NET_IN, 3));
        fragments.add(StockBoardFragment2.newInstance(TYPE_NET_IN, 5));
        fragments.add(StockBoardFragment2.newInstance(TYPE_NET_OUT, 1));
        fragments.add(StockBoardFragment2.newInstance(TYPE_NET_OUT, 3));
        fragments.add(StockBoardFragment2.newInstance(TYPE_NET_OUT, 5));

        TypedValue colorAttrValue = new TypedValue();
        // The colour is read as text through coerceToString and parsed, and the same value is
        // given for both colours, so tab text keeps one colour and one 16f size during
        // transitions.
        getTheme().resolveAttribute(R.attr.bigdata_head_textcolor, colorAttrValue, true);
        scrollIndicator.setOnTransitionListener(
                new ColorTransitionBuilder().setColor(Color.parseColor((colorAttrValue.coerceToString()
                        .toString())), Color.parseColor((colorAttrValue.coerceToString().toString())))
                        .setSize(16.0F, 16.0F));
        scrollIndicator.setScrollBar(new ColorScrollBar(this, -1419433, 5));
        // Logs a tracking event whenever a tab is selected.
        viewPager.addOnPageChangeListener(new CapitalPageChangeListener(this));
        indicatorViewPager = new IndicatorViewPager(scrollIndicator, viewPager);
        // The adapter gets the same title and fragment lists, so its page count is the title
        // count.
        indicatorViewPager.setAdapter(new CapitalTabAdapter(this, tabTitles, fragments, getSupportFragmentManager()));
    }


    @Subscribe
    public void TimerDeal(TimeInterval timeInterval) {
        // Timer ticks are dropped while the screen is not resumed, so a hidden screen does not
        // reload data every minute.
        if (!resumed) {
            return;
        }
        // Only ONEMINUTE triggers a reload; every other interval is ignored.
        switch (timeInterval) {
            case ONEMINUTE:
                refreshCurrentTab();
                break;

        }
    }

    @Subscribe
    public void reFreshStock(EventState eventState) {
        // Any EventState value reloads the current tab, regardless of its content.
        refreshCurrentTab();
    }

    //刷新数据
    private void refreshCurrentTab() {
        ((StockBoardFragment2) fragments.get(viewPager.getCurrentItem())).loadData2();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.golden_stock_search:
                SearchActivity1.launch(this, 0, "资金榜单");
                break;
            case R.id.ivExplain:
                // Logs the click, then opens the explain page for the current tab. For item 4 that
                // is the code "threeDayout" with the title "3日流出" plus "说明".
                StorageManager.getInstance().trackClick("zjbd_sm");
                //跳转到说明页面
                WebNormalActivity.start(this, WebUrls.buildExplainUrl(tabCodes[viewPager.getCurrentItem()]), tabTitles.get(viewPager.getCurrentItem()) + "说明");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMeng share API so share flows started from this
        // screen receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API and stops EventBus delivery so this destroyed activity gets no
        // further events.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollStateChanged(boolean visible) {
        // true shows the go-to-top button and false hides it.
        if (visible) {
            goTopView.setVisibility(View.VISIBLE);
        } else {
            goTopView.setVisibility(View.GONE);
        }
    }
}
