/*
 * Shows a hot plate ranking screen with three pager tabs. It loads plates for plateType from the
 * user API and lets the user refresh, sort, share, search or open a plate's detail screen.
 * onCreate reads plateType and plateName from the intent and picks the starting tab by matching
 * plateName against tabNames. bindViews then inflates the pages, and setupViews wires the pager,
 * list adapter and header before the first load. Loads come from pull-to-refresh, the refresh
 * button and a task posted ten seconds after each onResume, which onPause cancels. onResume and
 * onPause bracket analytics page timing keyed on plateName.
 */
package com.norralix.app.home.board;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norralix.app.R;
import com.norralix.app.analytics.Analytics;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.home.event.BoardTypeEvent;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestPlantHot;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.receiver.NetReceiver.NetState;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.util.Utility;
import com.norralix.app.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlateHotActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    private RotateAnimation refreshAnimation;

    PullToRefreshListView refreshList;

    ListView listView;

    private UserApiService apiService;

    TextView timeText;

    //热点行业、概念、地区
    String[] tabNames = {"沃德热点行业", "沃德热点概念", "沃德热点地区"};
    private ViewPager pager;
    private ViewPagerIndicator indicator;
    private List<String> tabTitles;
    private PlateHotPagerAdapter pagerAdapter;
    /**
     * Index into pages and the pager; it is set before bindViews because bindViews takes
     * refreshList from pages.get(selectedTab).
     */
    int selectedTab;
    ArrayList<View> pages;
    PlateHotAdapter adapter;
    int plateType;
    String plateName;
    private TextView roseText;
    ImageView refreshButton;

    /**
     * Wall-clock time of the latest onResume; onPause subtracts it to get the time spent on
     * screen.
     */
    long lastResumeTime;
    /**
     * Stays null until the end of onCreate; onResume and onPause check for null before posting or
     * removing refreshTask.
     */
    Handler refreshHandler = null;
    Runnable refreshTask = new PlateHotAutoRefresh(this);

    TextView headNameText;
    ImageView sortIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_hot_plant);
        refreshAnimation = Utility.getRotateAnimation();
        plateType = getIntent().getIntExtra("param_type", -1);
        plateName = getIntent().getStringExtra("param_name");
        // No break, so if a name appeared twice the last match would win; with no match
        // selectedTab keeps its default of 0.
        for (int i = 0; i < tabNames.length; i++) {
            if (plateName.equals(tabNames[i])) {
                selectedTab = i;
            }
        }
        // Order matters: bindViews creates pager, indicator and refreshList, which setupViews
        // dereferences.
        bindViews();
        setupViews();
        refreshHandler = new Handler();
    }

    @Subscribe
    public void ObserverNetState(NetState state) {
        switch (state) {
            case NET_NO:
                Toast.makeText(this, "当前无网络连接!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
        reportTabView();
        Analytics.onActivityResume();
        // Posts one delayed run ten seconds after resuming; the matching removeCallbacks in
        // onPause drops it if the screen is left sooner.
        if (this.refreshHandler != null)
            this.refreshHandler.postDelayed(this.refreshTask, 10 * 1000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 上传小表
     */
    private void reportTabView() {
        //统计第一个页面
        switch (this.plateName) {
            case "沃德热点行业":
                Analytics.pageStart("热点行业列表页面");
                Analytics.trackPageStart("热点行业列表页面");
                break;
            case "沃德热点概念":
                Analytics.pageStart("热点概念列表页面");
                Analytics.trackPageStart("热点概念列表页面");
                break;
            case "沃德热点地区":
                Analytics.pageStart("热点地区列表页面");
                Analytics.trackPageStart("热点地区列表页面");
                break;
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        if (this.refreshHandler != null)
            this.refreshHandler.removeCallbacks(refreshTask);

        //统计跳转到第一个页面
        long t = System.currentTimeMillis();
        // Truncates to whole seconds, e.g. 12,800 ms on screen gives duration 12; a visit under
        // one second reports 0.
        int duration = (int) ((t - lastResumeTime) / 1000);

        switch (this.plateName) {
            case "沃德热点行业":
                Analytics.pageDuration(29, duration);
                Analytics.eventDuration("redianhangye", "热点行业列表页面", duration);
                Analytics.pageEnd("热点行业列表页面");
                Analytics.trackPageEnd("热点行业列表页面");
                break;
            case "沃德热点概念":
                Analytics.pageDuration(30, duration);
                Analytics.eventDuration("rediangainian", "热点概念列表页面", duration);
                Analytics.pageEnd("热点概念列表页面");
                Analytics.trackPageEnd("热点概念列表页面");
                break;
            case "沃德热点地区":
                Analytics.pageDuration(31, duration);
                Analytics.eventDuration("rediandiqu", "热点地区列表页面", duration);
                Analytics.pageEnd("热点地区列表页面");
                Analytics.trackPageEnd("热点地区列表页面");
                break;
        }

        Analytics.onActivityPause();
    }

    private void setupViews(){
        tabTitles = new ArrayList<>();
        tabTitles.add("热点行业");
        tabTitles.add("热点概念");
        tabTitles.add("热点地区");
        pagerAdapter = new PlateHotPagerAdapter();
        // The pager holds only the three pages built in bindViews, all kept in the pages list.
        pager.setOffscreenPageLimit(-1);
        pager.setAdapter(pagerAdapter);
        indicator.setDatas(tabTitles);
        indicator.setViewPager(pager);
        // The starting tab is selected before the page listener is added, so that listener does
        // not receive this initial selection.
        pager.setCurrentItem(selectedTab);
        pager.addOnPageChangeListener(new PlateHotPageListener(this));
        adapter = new PlateHotAdapter(this, R.layout.list_item_plant_hot);

        // Only the list inside the starting tab's page gets the adapter and item listener; the
        // other two inflated pages are not bound here.
        listView = refreshList.getRefreshableView();
        roseText = (TextView) findViewById(R.id.tv_plate_hot_rose);
        headNameText = (TextView) findViewById(R.id.tv_head_name);
        sortIcon = (ImageView) findViewById(R.id.iv_classify_increase);
        //标题排序
        Logger.i("Hot","排序0");
        ((RelativeLayout) findViewById(R.id.classify_increase)).setOnClickListener(this);

        refreshList.setAdapter(adapter);
        refreshList.setOnItemClickListener(this);


        apiService = ApiClient.getUserService();

        // plateType numbering differs from tab order: type 0 is area, 1 industry, 2 concept, while
        // tab 0 is industry; any other type leaves the header text unchanged.
        if (this.plateType == 0) {
            //地区
            headNameText.setText(getString(R.string.plate_hot_area_name));

        } else if (this.plateType == 2) {
            headNameText.setText(getString(R.string.plate_hot_concept_name));
        } else if (this.plateType == 1) {
            headNameText.setText(getString(R.string.plate_hot_industry_name));
        }
        // First load runs at the end of setup, after apiService is assigned above.
        loadPlateHotData();
    }

    private void bindViews() {
        pages = new ArrayList<>();
        // Three copies of the same layout, one per tab, matching the three tabTitles.
        pages.add(View.inflate(this, R.layout.hot_vp, null));
        pages.add(View.inflate(this, R.layout.hot_vp, null));
        pages.add(View.inflate(this, R.layout.hot_vp, null));
        findViewById(R.id.bt_plant_hot_back).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.golden_stock_search).setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.hot_vp);
        indicator = (ViewPagerIndicator) findViewById(R.id.indicator);
        refreshButton = (ImageView) findViewById(R.id.golden_stock_refresh);
        refreshButton.setOnClickListener(this);
        refreshList = (PullToRefreshListView) pages.get(selectedTab).findViewById(R.id.ptr_plant_hot);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setOnRefreshListener(this);
        timeText = (TextView) findViewById(R.id.tv_time);
    }

    final void loadPlateHotData() {

        RequestPlantHot request = new RequestPlantHot();
        request.setPlateId(plateType);
        // The request object only carries the plate id, which is sent as a string; the call runs
        // asynchronously and PlateHotCallback receives the result.
        apiService.getPlateHot(String.valueOf(request.getPlateId())).enqueue(new PlateHotCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped, so only rows from 1 upward open a detail screen; the item is read
        // through getItemAtPosition on the clicked list.
        if (position > 0) {
            ResponsePlateHot.PlateHot item = (ResponsePlateHot.PlateHot) parent.getItemAtPosition(position);
            Intent intent = new Intent(PlateHotActivity.this, SharesDetailActivity.class);
            intent.putExtra("plate_id", item.getPlate_id());
            // plateType is passed as a String, not an int, under the key plantType.
            intent.putExtra("plantType", plateType + "");
            intent.putExtra("plate_name", item.getPlate_name());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the same BoardTypeEvent as the on-screen back button, so both exits report the
        // current plateName before closing.
        BoardTypeEvent event = new BoardTypeEvent();
        event.plateName = plateName;
        EventBus.getDefault().post(event);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                List<ResponsePlateHot.PlateHot> data = adapter.getItems();
                if (data != null) {
                    // Takes at most three names, e.g. five items give the first three each
                    // followed by a newline, and an empty list gives an empty info string.
                    int count = data.size() >= 3 ? 3 : data.size();
                    String info = "";
                    for (int i = 0; i < count; i++) {
                        info += data.get(i).getPlate_name() + "\n";
                    }
                    // The shared link depends only on plateType and ApiClient.getM3Url(), not on
                    // the loaded items.
                    String url = ApiClient.getM3Url() + "board?id=" + plateType + "&type=platehot&share=true";
                    DialogUtils.showShareDialog(PlateHotActivity.this, this.plateName, url, getString(R.string.share_title), this.plateName + "\n" + info);
                }
                break;
            case R.id.bt_plant_hot_back:
                BoardTypeEvent event = new BoardTypeEvent();
                event.plateName = plateName;
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.golden_stock_search:
                SearchActivity1.start(this, 0);
                break;
            case R.id.golden_stock_refresh:
                // Clearing first lets a tap during a spin restart the rotation from the start.
                refreshButton.clearAnimation();
                refreshButton.setAnimation(refreshAnimation);
                refreshAnimation.startNow();
                loadPlateHotData();
                break;
            case R.id.classify_increase:
                Logger.i("Hot","排序1");
                // Sorting is ignored until the adapter has items.
                if (adapter.getItems() != null) {
                    Logger.i("Hot","排序");
                    TypedValue resId = new TypedValue();
                    // Both theme attributes are resolved into resource ids up front, so whichever
                    // state toggleSort leaves can pick its icon from the current theme.
                    getTheme().resolveAttribute(R.attr.sort_ico_sheng, resId, true);

                    TypedValue resId2 = new TypedValue();
                    getTheme().resolveAttribute(R.attr.sort_ico_jiang, resId2, true);

                    // The icon is chosen after toggling, so it shows the new order: sort_ico_sheng
                    // when ascending, sort_ico_jiang otherwise.
                    adapter.toggleSort();
                    if (adapter.ascending) {
                        sortIcon.setImageResource(resId.resourceId);
                    } else {
                        sortIcon.setImageResource(resId2.resourceId);
                    }
                    // The icon stays hidden until the first sort tap.
                    sortIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh also spins the toolbar refresh icon, so both refresh paths look and load
        // the same.
        refreshButton.clearAnimation();
        refreshButton.setAnimation(refreshAnimation);
        refreshAnimation.startNow();
        loadPlateHotData();
    }

    /**
     * Serves the fixed, pre-inflated pages list instead of creating views, so each tab keeps its
     * view and state when it is destroyed and shown again.
     */
    private class PlateHotPagerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return pages.size();
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position){
            container.addView(pages.get(position));
            return pages.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container; the page stays in pages and is re-added
            // unchanged by instantiateItem.
            container.removeView(pages.get(position));
        }
    }
}
