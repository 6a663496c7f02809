/*
 * Shows six signed percentage figures and a chart, both fetched through Retrofit from the user API
 * service. onCreate gets the service and the refresh animation before initViews, then starts the
 * summary and chart requests side by side. Their callbacks run on the main thread and write into
 * views that initViews bound. A pull reloads both; the refresh icon reloads only the chart. The
 * chart callback stops both the pull indicator and the icon animation, whether the request
 * succeeds or fails. onResume and onPause bracket an analytics timing of each visit.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.norralix.app.R;
import com.norralix.app.adapter.ChartPagerAdapter;
import com.norralix.app.analytics.Analytics;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.bean.WdChartPoint;
import com.norralix.app.bean.WdSummary;
import com.norralix.app.fragment.BoardFragment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Utility;
import com.norralix.app.view.WDChartsView;
import com.norralix.app.view.ZoomControl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WDChartsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    private ImageView refreshButton;
    RotateAnimation refreshAnimation;
    ChartPagerAdapter pagerAdapter;
    /**
     * Set in onResume and read in onPause to measure the visit in seconds.
     */
    private long startTime;
    PullToRefreshScrollView refreshScrollView;
    TextView timeText, noticeText, descText;
    WDChartsView chartsView;
    private ZoomControl zoomControl;
    private ImageView shareButton;
    private ImageView searchButton;
    private TextView stockDayValue;
    private TextView stockTotalValue;
    private TextView holdDayValue;
    private TextView holdTotalValue;
    private TextView mixedDayValue;
    private TextView mixedTotalValue;
    /**
     * Must be set before the first request, because both loaders call it.
     */
    private UserApiService apiService;

    ViewPager viewPager = null;

    boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_wdcharts);
        apiService = ApiClient.getUserService();
        refreshAnimation = Utility.getRotateAnimation();
        initViews();
        loadSummary();
        loadChart();
    }

    public void loadSummary() {
        apiService.getWdSummary().enqueue(new Callback<WdSummary>() {
            @Override
            public void onResponse(Call<WdSummary> call, Response<WdSummary> response) {
                // Only a successful response with a body updates the views; any other response
                // leaves the six summary views as they were.
                if (response.isSuccessful() && response.body() != null) {
                    WdSummary dt = response.body();
                    showSummary(dt);
                }
            }

            @Override
            public void onFailure(Call<WdSummary> call, Throwable t) {

            }
        });
    }

    private void showSummary(WdSummary summary) {
        // Each figure is the localized period or cumulative label followed by the signed
        // percentage from formatPercent.
        stockDayValue.setText(getString(R.string.wd_current_period) + formatPercent(summary.getStockDay()));
        stockTotalValue.setText(getString(R.string.wd_accumulative_total) + formatPercent(summary.getStockTotal()));
        holdDayValue.setText(getString(R.string.wd_current_period) + formatPercent(summary.getHoldDay()));
        holdTotalValue.setText(getString(R.string.wd_accumulative_total) + formatPercent(summary.getHoldTotal()));
        mixedDayValue.setText(getString(R.string.wd_current_period) + formatPercent(summary.getMixedDay()));
        mixedTotalValue.setText(getString(R.string.wd_accumulative_total) + formatPercent(summary.getMixedTotal()));
    }

    private String formatPercent(double value) {
        // Zero and positive values get an explicit plus, while negative values already carry
        // DecimalFormat's minus. At most two decimals are kept: 3.456 gives "+3.46%", -1.5 gives
        // "-1.5%" and 0 gives "+0%".
        if (value >= 0) {
            return "+" + new DecimalFormat("#.##").format(value) + "%";
        } else {
            return new DecimalFormat("#.##").format(value) + "%";
        }
    }

    private void loadChart() {
        apiService.getWdChart().enqueue(new Callback<List<WdChartPoint>>() {
            @Override
            public void onResponse(Call<List<WdChartPoint>> call, Response<List<WdChartPoint>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The chart view receives the parsed point list exactly as returned.
                    chartsView.update(response.body());
                }
                // Runs whether or not the body was usable, so the pull header and the spinning
                // icon always stop after a response.
                refreshScrollView.onRefreshComplete();
                refreshButton.clearAnimation();
            }

            @Override
            public void onFailure(Call<List<WdChartPoint>> call, Throwable t) {
                // The same cleanup runs on a network failure, so the indicators don't keep
                // spinning.
                refreshScrollView.onRefreshComplete();
                refreshButton.clearAnimation();
            }
        });
    }


    private void initViews() {
        refreshButton = (ImageView) findViewById(R.id.iv_refresh);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        noticeText = (TextView) findViewById(R.id.notice);
        descText = (TextView) findViewById(R.id.tv_desc_info);
        findViewById(R.id.iv_wd_back).setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.xlv_wd);
        refreshScrollView.setOnRefreshListener(this);

        // 初始化分页Fragment
        viewPager = (ViewPager) findViewById(R.id.vpmaketindex);

        // Two pages, each a BoardFragment created with null arguments.
        List<Fragment> fs = new ArrayList<>();
        fs.add(BoardFragment.newInstance(null, null));
        fs.add(BoardFragment.newInstance(null, null));

        // The adapter receives the support fragment manager together with the page list.
        pagerAdapter = new ChartPagerAdapter(getSupportFragmentManager(), fs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(-1);
        viewPager.setCurrentItem(0);
        stockDayValue = (TextView) findViewById(R.id.tv_wd_stock_day_value);
        stockTotalValue = (TextView) findViewById(R.id.tv_wd_stock_all_value);
        holdDayValue = (TextView) findViewById(R.id.tv_wd_ohave_day_value);
        holdTotalValue = (TextView) findViewById(R.id.tv_wd_ohave_all_value);
        mixedDayValue = (TextView) findViewById(R.id.tv_wd_mixed_day_value);
        mixedTotalValue = (TextView) findViewById(R.id.tv_wd_mixed_all_value);

        timeText = (TextView) findViewById(R.id.tv_wd_time);
        chartsView = (WDChartsView) findViewById(R.id.wd_charts_view);
        //规模轴放大
        zoomControl = (ZoomControl)findViewById(R.id.wd_charts_ZoomControl);
        // The zoom buttons only forward to the chart view's zoomIn and zoomOut.
        zoomControl.setOnZoomInClickListener(new ZoomControl.OnZoomInClickListener()
        {
            @Override
            public void onZoomInClick()
            {
                chartsView.zoomIn();
            }
        });
        zoomControl.setOnZoomOutClickListener(new ZoomControl.OnZoomOutClickListener()
        {
            @Override
            public void onZoomOutClick()
            {
                chartsView.zoomOut();
            }
        });

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Spins the refresh icon for a pull as well; the chart request's callback stops it.
        refreshButton.startAnimation(refreshAnimation);
        refreshAnimation.start();
        loadChart();
        loadSummary();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                openActivity(Utility.getSearchIntent(getApplication()));
                break;
            case R.id.iv_wd_back:
                finish();
                break;
            case R.id.iv_refresh:
                // The icon reloads only the chart, not the summary.
                refreshButton.startAnimation(refreshAnimation);
                refreshAnimation.start();
                loadChart();
                break;
            case R.id.iv_share:
                DialogUtils.showShareDialog(this, "恒星无敌组合");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Milliseconds since the epoch; onPause turns the difference into seconds.
        startTime = System.currentTimeMillis();
        Analytics.onPageStart("无敌组合页面");
        Analytics.onResumePage("无敌组合页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Integer division drops the remainder, so for example a visit of 65400 ms is recorded as
        // 65 seconds.
        int time = (int) (System.currentTimeMillis() - startTime) / 1000;
        Analytics.recordStayTime(7, time);
        Analytics.onEventDuration("wudizuheyemian", "无敌组合页面", time);
        Analytics.onPageEnd("无敌组合页面");
        Analytics.onPausePage("无敌组合页面");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }


}
