/*
 * Shows a stock's K-line chart for one stock code and one period type, both taken from the
 * fragment arguments in onCreate. onCreateView inflates the layout, creates the API service, hands
 * touch, zoom and tab clicks to small listener classes that hold this fragment, builds the five
 * lower-chart tab items, and picks a database DAO that matches the period type. onViewCreated
 * selects the first tab and starts loadKLineData only when the host activity's current stock code
 * equals this fragment's code. loadKLineData first shows cached JSON from the DAO, then asks the
 * network for fresh data. The loading flag and kCall are shared with the response callback.
 */
package com.norralix.app.stockdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norralix.app.R;
import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.ResponseStockK;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.network.mode.response.db.StockDayKDB;
import com.norralix.app.network.mode.response.db.StockOneHourKDB;
import com.norralix.app.network.mode.response.db.StockOneMonthKDB;
import com.norralix.app.network.mode.response.db.StockThirtyKDB;
import com.norralix.app.network.mode.response.db.StockWeekKDB;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.TextUtil;
import com.norralix.app.view.KChartsView;
import com.norralix.app.view.KlineDataListener;
import com.norralix.app.view.ZoomControl;
import com.norralix.app.widget.MaView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Needs both PARAM_CODE and PARAM_TYPE arguments. paramType drives the DAO choice and every switch
 * below, so it has to be one of "day", "week", "month", "30minute" or "hour" for the cache path to
 * work.
 */
public class KChartsFragment extends RxSupportFragment {

    KChartsView chartsView;
    public LinearLayout wdsixnhao;
    public LinearLayout wdshouyi;
    public LinearLayout macd;
    public LinearLayout kdj;
    public LinearLayout volume;
    /**
     * 初试选项
     */
    public int selectedTab = 0;
    /**
     * Rebuilt on every onCreateView. The order (volume, WD income, WD signal, MACD, KDJ) is the
     * index that setSelectedTab uses.
     */
    List<TabItem> tabItems = new ArrayList<>();
    /**
     * Not assigned anywhere in this file.
     */
    List<StockNewEntity> stockNewsList;
    long lastClickTime = 0L;
    public Handler handler = new Handler();
    /**
     * Runs on this handler. onPause and onDestroy remove it, but nothing in this file posts it
     * again on resume.
     */
    public Runnable autoRefreshTask = new UpdateTask(this);
    public Runnable drawRunnable = new FinishedRunnable(this);
    MaView maView;
    private LinearLayout llyshuoming;
    private View view1;
    private LinearLayout llytab = null;
    ZoomControl zoomControl;
    //屏幕可见数
    int count = 4;
    String paramCode;
    String paramType;
    //K线数据监听
    KlineDataListener klineDataListener;
    /**
     * Argument keys read in onCreate. PARAM_TYPE's value selects the DAO and the request unit.
     */
    private static final String PARAM_CODE = "param_code";
    private static final String PARAM_TYPE = "param_type";
    boolean loaded = false;
    //划线开始为false
    boolean pending = false;
    private static final String TAG = "KChartsFragment";
    UserApiService mUserService;
    private static final long REFRESH_INTERVAL_MS = 500;
    private Runnable refreshRunnable;
    private String pendingText;
    boolean loading = false;
    /**
     * Holds the latest K-line request so that a new load, onDestroyView or onDestroy can cancel it
     * before its callback touches this fragment.
     */
    Call<ResponseStockK> kCall;
    float downX;
    float downY;
    float lastX;
    float lastY;
    long lastDrawTime; //上一次绘制的时间
    long lastLoadTime; //上一次按下的时间
    /**
     * Set once in onCreateView from paramType. It stays null for an unknown type. loadKLineData
     * casts it to the concrete DAO for the same type, so the two switches must stay in step.
     */
    com.norralix.app.db.dao.AbstractKdbDao kdao = null;


    @Override
    public void onDestroyView() {
        // Cancelling here stops an in-flight K-line response from being delivered to views that no
        // longer exist.
        super.onDestroyView();
        if (kCall != null) {
            kCall.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Index 0 is the volume item, which matches the lower-chart tab passed to chartsView on
        // the next line. tabItems is already filled by onCreateView at this point.
        setSelectedTab(0, tabItems);
        chartsView.onTabChange("成交量");

        // The three host checks are independent. Under any other activity no data is loaded here.
        // A fragment whose code differs from the activity's current one also stays empty until
        // something else calls loadKLineData.
        if (getActivity() instanceof StockActivity) {
            if (((StockActivity) getActivity()).getCurrentStockCode().equals(paramCode)) {
                loadKLineData();
            }
        }
        if (getActivity() instanceof MarKetActivity) {
            if (((MarKetActivity) getActivity()).getCurrentStockCode().equals(paramCode)) {
                loadKLineData();
            }
        }

        if (getActivity() instanceof PortfolioDetailActivity) {
            if (((PortfolioDetailActivity) getActivity()).getCurrentStockCode().equals(paramCode)) {
                loadKLineData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewResult = inflater.inflate(R.layout.fragment_kcharts, container, false);
        // Created with a fixed base URL. loadKLineData sends its request only if this field is
        // non-null, which means after this method has run.
        mUserService = ApiClient.getUserServiceAtUrl("https://data.market.example/");
        llyshuoming = (LinearLayout) viewResult.findViewById(R.id.llyshuoming);
        llytab = (LinearLayout) viewResult.findViewById(R.id.llytab);
        maView = (MaView) viewResult.findViewById(R.id.tvma);
        zoomControl = (ZoomControl) viewResult.findViewById(R.id.ZoomControl);
        view1 = viewResult.findViewById(R.id.view1);
        // view1 receives the chart's touch gestures through StockTouchListener, which keeps a
        // reference back to this fragment.
        view1.setOnTouchListener(new StockTouchListener(this));
        chartsView = (KChartsView) viewResult.findViewById(R.id.my_charts_view);
        chartsView.setshowLowerChartTabs();
        chartsView.setOnKlineDataListener(new KlineDataListener2(this));


        zoomControl.setOnZoomInClickListener(new ZoomInClickListener(this));
        zoomControl.setOnZoomOutClickListener(new ZoomOutClickListener(this));
        // The cross-screen button of the zoom control is wired to RefreshClickListener.
        zoomControl.setOnCrossScreenClickListener(new RefreshClickListener(this));

        //控制的操作
        wdsixnhao = (LinearLayout) viewResult.findViewById(R.id.tabwdxinhao);
        wdsixnhao.setOnClickListener(new WDSignalTabListener(this));

        wdshouyi = (LinearLayout) viewResult.findViewById(R.id.tabwdshouyi);
        wdshouyi.setOnClickListener(new WDIncomeTabListener(this));

        kdj = (LinearLayout) viewResult.findViewById(R.id.tabkdj);
        kdj.setOnClickListener(new KdjTabListener(this));

        volume = (LinearLayout) viewResult.findViewById(R.id.tabchengjiaoliang);
        volume.setOnClickListener(new VolumeTabListener(this));

        macd = (LinearLayout) viewResult.findViewById(R.id.tabmacd);
        macd.setOnClickListener(new MacdTabListener(this));

        // tabItems is a field, so it outlives a destroyed view. Clearing it stops a recreated view
        // from appending a second set of five items that point at old TextViews.
        tabItems.clear();
        TextView volumeIndicator = (TextView) viewResult.findViewById(R.id.vchengjiaoliang);
        TextView wdIncomeIndicator = (TextView) viewResult.findViewById(R.id.vwdshouyi);
        TextView wdSignalIndicator = (TextView) viewResult.findViewById(R.id.vwdxinhao);
        TextView macdIndicator = (TextView) viewResult.findViewById(R.id.vmacd);
        TextView kdjIndicator = (TextView) viewResult.findViewById(R.id.vkdj);
        TextView volumeLabel = (TextView) viewResult.findViewById(R.id.tvchengjiaoliang);
        TextView wdIncomeLabel = (TextView) viewResult.findViewById(R.id.tvwdshouyi);
        TextView wdSignalLabel = (TextView) viewResult.findViewById(R.id.tvwdxinhao);
        TextView macdLabel = (TextView) viewResult.findViewById(R.id.tvmacd);
        TextView kdjLabel = (TextView) viewResult.findViewById(R.id.tvkdj);
        tabItems.add(new TabItem(volumeIndicator, volumeLabel));
        tabItems.add(new TabItem(wdIncomeIndicator, wdIncomeLabel));
        tabItems.add(new TabItem(wdSignalIndicator, wdSignalLabel));
        tabItems.add(new TabItem(macdIndicator, macdLabel));
        tabItems.add(new TabItem(kdjIndicator, kdjLabel));

        // A switch on a null String throws NullPointerException, so arguments must be present. An
        // unmatched type leaves kdao null.
        switch (paramType) {
            case "day":
                kdao = new com.norralix.app.db.dao.StockDayKdbDao(getContext());
                break;
            case "week":
                kdao = new com.norralix.app.db.dao.StockWeekKdbDao(getContext());//周
                break;
            case "month":
                kdao = new com.norralix.app.db.dao.StockOneMonthKdbDao(getContext());//月
                break;
            case "30minute":
                kdao = new com.norralix.app.db.dao.StockThirtyKdbDao(getContext());
                break;
            case "hour":
                kdao = new com.norralix.app.db.dao.StockOneHourKdbDao(getContext());
                break;
        }
        return viewResult;
    }


    /**
     * Pairs the coloured underline bar of one lower-chart tab with its text label. setSelectedTab
     * toggles the bar's visibility and the label's colour, and applyTabColor paints the bar.
     */
    class TabItem {
        TextView indicatorView;
        TextView labelView;

        TabItem(TextView indicatorView, TextView labelView) {
            this.indicatorView = indicatorView;
            this.labelView = labelView;
        }


    }

    /**
     * Launches the cross-screen chart only when the parent is a StockNewFragment or a
     * MarketFragment that already has stock info. Otherwise it does nothing. "type" is "1" or "2"
     * depending on the parent. "activity" is "1", "2" or "3" for the three known hosts and is left
     * out for any other host. Request code 1 is used, and overridePendingTransition(0, 0) removes
     * the switch animation.
     */
    public void openCrossActivity() {
        if (getParentFragment() instanceof StockNewFragment) {
            StockNewFragment stockNewFragment = (StockNewFragment) getParentFragment();
            ResponseStockInfo.StockInfo stockInfo = stockNewFragment.getStockInfo();
            if (stockInfo != null) {
                Intent i = new Intent(getActivity(), KChartsCrossActivity.class);
                i.putExtra("StockInfo", stockInfo);
                i.putExtra("stock_code", paramCode);
                i.putExtra("stock_name", stockNewFragment.getStockName());
                i.putExtra("type", "1");
                i.putExtra("stock_type", paramType);
                if (getActivity() instanceof StockActivity) {
                    i.putExtra("activity", "1");
                }
                if (getActivity() instanceof MarKetActivity) {
                    i.putExtra("activity", "2");
                }
                if (getActivity() instanceof PortfolioDetailActivity) {
                    i.putExtra("activity", "3");
                }
                startActivityForResult(i, 1);
                getActivity().overridePendingTransition(0, 0);
            }
        }

        if (getParentFragment() instanceof MarketFragment) {
            MarketFragment marketFragment = (MarketFragment) getParentFragment();
            ResponseStockInfo.StockInfo stockInfo = marketFragment.getStockInfo();
            if (stockInfo != null) {
                Intent i = new Intent(getActivity(), KChartsCrossActivity.class);
                i.putExtra("StockInfo", stockInfo);
                i.putExtra("stock_code", paramCode);
                i.putExtra("stock_name", marketFragment.getStockName());
                i.putExtra("type", "2");
                i.putExtra("stock_type", paramType);
                if (getActivity() instanceof StockActivity) {
                    i.putExtra("activity", "1");
                }
                if (getActivity() instanceof MarKetActivity) {
                    i.putExtra("activity", "2");
                }
                if (getActivity() instanceof PortfolioDetailActivity) {
                    i.putExtra("activity", "3");
                }
                startActivityForResult(i, 1);
                getActivity().overridePendingTransition(0, 0);
            }
        }

    }


    //点击之后决定显示底部的Radio为谁
    public void setSelectedTab(int selectedTab, List<TabItem> tabItems) {
        // The parameter shadows the selectedTab field, which is not updated here. For example,
        // with selectedTab 2 only item 2 shows its bar in the selected colour, and items 0, 1, 3
        // and 4 hide their bars.
        for (int i = 0; i < tabItems.size(); i++) {
            if (selectedTab == i) {
                tabItems.get(i).indicatorView.setVisibility(View.VISIBLE);
                TypedValue tv_wdfx = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.stock_tab_selected, tv_wdfx, true);
                // The theme attribute is coerced to a string and parsed as a colour. This relies
                // on the attribute being a literal colour value, because a string that
                // Color.parseColor cannot read throws IllegalArgumentException.
                tabItems.get(i).labelView.setTextColor(Color.parseColor(tv_wdfx.coerceToString().toString()));
            } else {
                tabItems.get(i).indicatorView.setVisibility(View.INVISIBLE);
                TypedValue tv_wdfx = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.stock_tab_noselected, tv_wdfx, true);
                tabItems.get(i).labelView.setTextColor(Color.parseColor(tv_wdfx.coerceToString().toString()));
            }

        }
    }


    //调节位置的方法
    public void layoutCharts(float chartWidth, float chartHeight) {
        //缩放按钮
        int t2 = (int) chartsView.UPER_CHART_BOTTOM - (int) TextUtil.dpToPx(getActivity(), 25)
                + (int) TextUtil.dpToPx(getActivity(), 13) - (int) TextUtil.dpToPx(getActivity(), 5);
        RelativeLayout.LayoutParams rllpp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rllpp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rllpp.setMargins(0, t2, 0, 0);
        zoomControl.setLayoutParams(rllpp);
        zoomControl.setVisibility(View.VISIBLE);
        int t3 = (int) chartsView.GetXTwoTop() + (int) TextUtil.dpToPx(getActivity(), 13);
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) ((1.5f * chartWidth) / 5));
        rll.setMargins(0, t3, 0, 0);
        llyshuoming.setLayoutParams(rll);
        llyshuoming.setVisibility(View.VISIBLE);

        // The tab bar sits 2 px below the description panel and is 35dp tall. With t3 = 700 and
        // width 1080: 700 + 324 + 2 = 1026.
        int t4 = t3 + (int) ((1.5 * chartWidth) / 5) + 2;
        Log.i("rrr", String.valueOf(chartWidth));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TextUtil.dpToPx(getActivity(), 35));
        layoutParams.setMargins(0, t4, 0, 0);
        llytab.setLayoutParams(layoutParams);
        llytab.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false before onCreateView has assigned chartsView.
     */
    public boolean isDetailsShown() {
        if (chartsView == null) {
            return false;
        } else {
            return chartsView.isShowDetails();
        }
    }

    /**
     * 加载K线数据  - 横纵坐标/图形
     */
    public void loadKLineData() {
        // No reload happens while the chart reports details as shown. A second call while loading
        // is true also returns. This method sets loading but never clears it.
        if (chartsView != null && chartsView.isShowDetails()) {
            return;
        }
        if (loading) {
            return;
        }
        // Only a previous request gets cancelled, and only once no load is in progress, so at most
        // one kCall is live from here.
        if (kCall != null) {
            kCall.cancel();
        }
        loading = true;
        //本地数据获取 - 数据库数据读下来后，填充chartsview 然后请求
        switch (paramType) {
            case "day":
                long startTime = System.currentTimeMillis();
                // For "day", the DAO read itself runs inside map, under the composed transformer's
                // schedulers. A missing cache row still pushes an empty list to the UI.
                Flowable.just(1).map(t -> {
                    List<StockNewEntity> list = new ArrayList<>();
                    StockDayKDB datas = ((com.norralix.app.db.dao.StockDayKdbDao) kdao).getKdb(paramCode);
                    if (datas != null) {
                        list = new Gson().fromJson(datas.getValue(), new TypeToken<List<StockNewEntity>>() {
                        }.getType());
                    }
                    return list;
                }).compose(com.norralix.app.callback.RxSchedulers.<List<StockNewEntity>>ioToMainThread()).subscribe(stockNewEntities -> {
                    showKLineOnUi(stockNewEntities, count, paramType);
                });
                break;
            case "week":
                // For the other types, the DAO read runs on the calling thread before the
                // Flowable, and only the Gson parsing happens inside map. A missing row shows
                // nothing from the cache.
                StockWeekKDB datas1 = ((com.norralix.app.db.dao.StockWeekKdbDao) kdao).getKdb(paramCode);
                if (datas1 != null) {
                    Flowable.just(1).map(t -> {
                        List<StockNewEntity> list = new ArrayList<>();
                        list = new Gson().fromJson(datas1.getValue(), new TypeToken<List<StockNewEntity>>() {
                        }.getType());
                        return list;
                    }).compose(com.norralix.app.callback.RxSchedulers.<List<StockNewEntity>>ioToMainThread()).subscribe(stockNewEntities -> {
                        showKLineOnUi(stockNewEntities, count, paramType);
                    });
                }
                break;
            case "month":
                StockOneMonthKDB datas2 = ((com.norralix.app.db.dao.StockOneMonthKdbDao) kdao).getKdb(paramCode);
                if (datas2 != null) {
                    Flowable.just(1).map(t -> {
                        List<StockNewEntity> list = new ArrayList<>();
                        list = new Gson().fromJson(datas2.getValue(), new TypeToken<List<StockNewEntity>>() {
                        }.getType());
                        return list;
                    }).compose(com.norralix.app.callback.RxSchedulers.<List<StockNewEntity>>ioToMainThread()).subscribe(stockNewEntities -> {
                        showKLineOnUi(stockNewEntities, count, paramType);
                    });
                }
                break;
            case "30minute":
                StockThirtyKDB datas3 = ((com.norralix.app.db.dao.StockThirtyKdbDao) kdao).getKdb(paramCode);
                if (datas3 != null) {
                    Flowable.just(1).map(t -> {
                        List<StockNewEntity> list = new ArrayList<>();
                        list = new Gson().fromJson(datas3.getValue(), new TypeToken<List<StockNewEntity>>() {
                        }.getType());
                        return list;
                    }).compose(com.norralix.app.callback.RxSchedulers.<List<StockNewEntity>>ioToMainThread()).subscribe(stockNewEntities -> {
                        showKLineOnUi(stockNewEntities, count, paramType);
                    });
                }
                break;
            case "hour":
                StockOneHourKDB datas4 = ((com.norralix.app.db.dao.StockOneHourKdbDao) kdao).getKdb(paramCode);
                if (datas4 != null) {
                    Flowable.just(1).map(t -> {
                        List<StockNewEntity> list = new ArrayList<>();
                        list = new Gson().fromJson(datas4.getValue(), new TypeToken<List<StockNewEntity>>() {
                        }.getType());
                        return list;
                    }).compose(com.norralix.app.callback.RxSchedulers.<List<StockNewEntity>>ioToMainThread()).subscribe(stockNewEntities -> {
                        showKLineOnUi(stockNewEntities, count, paramType);
                    });
                }
                break;
        }

        //网络数据获取 - 需要判断请求的K线类型
        String unit = "day";
        int inteval = -1;
        switch (paramType) {
            case "day":
                unit = "day";
                inteval = -1;
                break;
            case "week":
                unit = "week";
                inteval = -1;
                break;
            case "month":
                unit = "month";
                inteval = -1;
                break;
            case "30minute":
                unit = "minute";
                inteval = 30;
                break;
            case "hour":
                unit = "minute";
                inteval = 60;
                break;
            default:
                unit = paramType;
                inteval = -1;
                break;
        }
        if (mUserService != null) {
            kCall = mUserService.getStockKline(unit, paramCode, inteval);
            // The request runs asynchronously. KlineResponseCallback gets this fragment and
            // handles the response after the cached data has possibly already been drawn.
            kCall.enqueue(new KlineResponseCallback(this));
        }
    }


    /**
     * The list is dropped if the fragment is no longer attached. Otherwise OhlcRefreeshRunnable
     * draws it on the UI thread with the visible count (num) and the period type.
     */
    void showKLineOnUi(List<StockNewEntity> datas, int num, String paramType) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new OhlcRefreeshRunnable(this, datas, paramType, num));
        }
    }

    /**
     * The tab bar colour follows the parent's stock info data_area code: 1 is blue, 2 green, 3
     * yellow, 4 red. Any other number falls back to the theme's hotmore_stop_text colour. An empty
     * code, or a parent of another type, gives STOCK_CLOSE.
     */
    public void applyTabColor() {
        String data_area = "";
        if (getParentFragment() instanceof StockNewFragment) {
            StockNewFragment stockNewFragment = (StockNewFragment) getParentFragment();
            if (stockNewFragment.stockInfo != null) {
                data_area = stockNewFragment.stockInfo.getData_area();
            }
        }
        if (getParentFragment() instanceof MarketFragment) {
            MarketFragment marketFragment = (MarketFragment) getParentFragment();
            if (marketFragment.stockInfo != null) {
                data_area = marketFragment.stockInfo.getData_area();
            }
        }

        int color = 0;
        if (!TextUtils.isEmpty(data_area)) {
            // A data_area that is non-empty but not a number throws NumberFormatException here.
            switch (Integer.parseInt(data_area)) {
                case 1:
                    color = ColorConstants.PUBLIC_BLUE;
                    break;
                case 2:
                    color = ColorConstants.PUBLIC_GREEN;
                    break;
                case 3:
                    color = ColorConstants.PUBLIC_YELLOW;
                    break;
                case 4:
                    color = ColorConstants.PUBLIC_RED;
                    break;
                default:
                    TypedValue tv_cxds = new TypedValue();
                    getActivity().getTheme().resolveAttribute(R.attr.hotmore_stop_text, tv_cxds, true);
                    // resolveAttribute fills resourceId, which is then looked up through the
                    // application-wide resources rather than the activity theme.
                    color = AppEnvironment.getInstance().getResources2().getColor(tv_cxds.resourceId);
                    break;
            }
            for (TabItem tabItem : tabItems) {
                tabItem.indicatorView.setBackgroundColor(color);
            }
        } else {
            for (TabItem tabItem : tabItems) {
                tabItem.indicatorView.setBackgroundColor(ColorConstants.STOCK_CLOSE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the switch on paramType in onCreateView
        // then throws.
        if (getArguments() != null) {
            paramCode = getArguments().getString(PARAM_CODE);
            paramType = getArguments().getString(PARAM_TYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停更新
        handler.removeCallbacks(autoRefreshTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request may still be in flight if onDestroyView did not run first. Removing the task
        // also drops the handler's reference to this fragment.
        if (kCall != null) {
            kCall.cancel();
        }
        handler.removeCallbacks(autoRefreshTask);
    }


}
