/*
 * Shows five hangqingFragment pages (increase, decrease, hold, incstop and decstop) in a ViewPager
 * with a tab indicator, opening on the page given by the EXTRA_INDEX extra. The fragments list is
 * the single source for IndexPagerAdapter, the go-to-top button and the refresh handlers, and each
 * of them indexes it by the pager's current item. EventState events, and one-minute timer ticks
 * while resumed, refresh only the visible page. Pages report their scroll direction back to show
 * or hide the go-to-top button.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.ScrollStateChangeInterface;
import com.norralix.app.board.fragment.hangqingFragment;
import com.norralix.app.event.EventState;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexInfoActivity extends BaseStatusBarActivity implements View.OnClickListener, ScrollStateChangeInterface {
    @BindView(R.id.index_gotop)
    GoTopView mGoTopView;
    /**
     * The extra holds a tab index from 0 to 4 in fragmentTypes order; when it is absent, the
     * increase tab (0) opens.
     */
    public static String EXTRA_INDEX = "index";
    @BindView(R.id.bt_plant_hot_back)
    ImageView btPlantHotBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.golden_stock_search)
    ImageView goldenStockSearch;
    @BindView(R.id.Tab_market)
    ViewPagerIndicator TabMarket;
    /**
     * Parallel to tabTitles: position i in both lists names the same page, so a new page needs an
     * entry in both.
     */
    private List<String> fragmentTypes;
    private List<String> tabTitles;
    @BindView(R.id.vp_indexiofo)
    BaseViewPager vpIndexiofo;
    @BindView(R.id.ivExplain)
    ImageView ivExplain;
    LinkedList<hangqingFragment> fragments;
    private IndexPagerAdapter pagerAdapter;
    int initialPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_index_info);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initialPosition = getIntent().getIntExtra(EXTRA_INDEX, 0);
        setupViews();
    }

    private void setupViews() {
        vpIndexiofo.setScrollable(false);
        btPlantHotBack.setOnClickListener(this);
        fragmentTypes = new ArrayList<>();
        fragmentTypes.add("increase");
        fragmentTypes.add("decrease");
        fragmentTypes.add("hold");
        fragmentTypes.add("incstop");
        fragmentTypes.add("decstop");
        tabTitles = new ArrayList<>();
        tabTitles.add("上涨");
        tabTitles.add("下跌");
        tabTitles.add("平盘");
        tabTitles.add("涨停");
        tabTitles.add("跌停");
        TabMarket.setDatas(tabTitles);
        TabMarket.setViewPager(vpIndexiofo);
        fragments = new LinkedList<>();
        // One hangqingFragment per type, reused from the fragment manager when restored or else
        // created up front, and kept in fragments. getItem returns these exact instances.
        for (int i = 0; i < fragmentTypes.size(); i++) {
            // FragmentPagerAdapter tags the fragments it adds with "android:switcher:" plus the
            // pager id and position, so after a restore the manager already holds these pages.
            // Reusing them keeps fragments pointing at the instances on screen; fresh copies would
            // never be attached, because the adapter calls getItem only when no tagged fragment
            // exists.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + vpIndexiofo.getId() + ":" + i);
            fragments.add(restored instanceof hangqingFragment ? (hangqingFragment) restored : hangqingFragment.newInstance(fragmentTypes.get(i)));
            // Set on reused and newly created instances alike.
            fragments.get(i).setTimeCallBack(new BoardTimeCallback(this));
        }
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager());
        ivExplain.setOnClickListener(this);
        vpIndexiofo.setAdapter(pagerAdapter);
        // A limit of 5 keeps all five pages alive.
        vpIndexiofo.setOffscreenPageLimit(5);
        // Example: a click on the down counter in IndexActivity passes 1, so the decrease page
        // opens first.
        vpIndexiofo.setCurrentItem(initialPosition);
        goldenStockSearch.setOnClickListener(this);
        mGoTopView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each page's list tells this activity its scroll direction through
                // onScrollStateChanged (BaseBoardScrollListener), which shows or hides this button.
                fragments.get(vpIndexiofo.getCurrentItem()).scrollToTop();
            }
        });

    }

    public class IndexPagerAdapter extends FragmentPagerAdapter {

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments is still null.
            return fragments == null ? 0 : fragments.size();
        }
    }

    @Subscribe
    public void reFreshStock(EventState s) {
        // Any EventState refreshes only the visible page; the other pages are not touched here.
        fragments.get(vpIndexiofo.getCurrentItem()).refreshData();
    }

    @Subscribe
    public void TimerDeal(TimeInterval action) {
        // Other TimeInterval values, including TRANTIME, are ignored here.
        if (resumed) {
            switch (action) {
                case ONEMINUTE://一分钟刷新
                    fragments.get(vpIndexiofo.getCurrentItem()).refreshData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                this.finish();
                break;
            case R.id.golden_stock_search:
                SearchActivity1.launch(IndexInfoActivity.this, 0, "大盘动向");
                break;
            case R.id.ivExplain:
                WebNormalActivity.start(this, "http://news.app.example//Financial/explain.html?type=marketTrend",
                        "大盘动向说明");
                break;
        }
    }

    @Override
    public void onScrollStateChanged(boolean isBottomToTop) {
        // true shows the button and false hides it.
        if (isBottomToTop) {
            mGoTopView.setVisibility(View.VISIBLE);
        } else {
            mGoTopView.setVisibility(View.GONE);
        }
    }
}
