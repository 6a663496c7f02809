/*
 * Shows one stock's K-line chart for a single period (day, week, month, 30minute or hour) in a
 * fragment. onCreate reads the code and period from the arguments. onCreateView inflates the
 * layout once, wires the indicator tabs and picks the cache DAO for the period, and onViewCreated
 * then calls loadKlineData. loadKlineData draws any JSON cached in the local database right away
 * and then requests fresh bars; KDataCallback draws the response and writes it back to the same
 * cache. stockType must be set before onCreateView, and dbHelper must be chosen before
 * loadKlineData, because the period switches cast it to the DAO class that matches stockType.
 */
package com.norralix.app.stockdetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.db.dao.AbstractKdbDao;
import com.norralix.app.db.dao.StockOneHourKdbDao;
import com.norralix.app.db.dao.StockOneMonthKdbDao;
import com.norralix.app.db.dao.StockDayKdbDao;
import com.norralix.app.db.dao.StockThirtyKdbDao;
import com.norralix.app.db.dao.StockWeekKdbDao;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockK;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.network.mode.response.db.StockDayKDB;
import com.norralix.app.network.mode.response.db.StockOneHourKDB;
import com.norralix.app.network.mode.response.db.StockOneMonthKDB;
import com.norralix.app.network.mode.response.db.StockThirtyKDB;
import com.norralix.app.network.mode.response.db.StockWeekKDB;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.Logger;
import com.norralix.app.view.KChartsView_CrossScreen;
import com.norralix.app.widget.MaView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class KChartCrossFragment extends Fragment {

    private static final String TAG = "KChartCrossFragment";

    /**
     * Argument keys read in onCreate; the bundle that creates the fragment must use the same
     * strings.
     */
    private static final String CODE_PARAM = "param_code";
    private static final String TYPE_PARAM = "param_type";

    /**
     * Public so the creating code can put the source type into the argument bundle under this key.
     */
    public static final String SOURCE_TYPE_PARAM = "param_source_type";

    KChartsView_CrossScreen chartView;
    UserApiService apiService;
    /**
     * Cache DAO chosen in onCreateView from stockType; loadKlineData and KDataCallback cast it to
     * the concrete DAO for the same period, so the two must agree or the cast throws
     * ClassCastException.
     */
    AbstractKdbDao dbHelper;

    /**
     * Request in flight, kept so that a newer load or onDestroy can cancel it before its response
     * reaches the fragment.
     */
    Call<ResponseStockK> stockCall;

    String stockCode;
    String stockType;
    private String sourceType;

    private View rootView;

    /**
     * Passed unchanged through showChartData to SetChartDataTask as the position argument of
     * setLowerChartTabTitles.
     */
    int lowerChartTab = 4;

    /**
     * Tabs that highlightTab recolours, filled once in onCreateView in the order volume, WD, WD
     * profit, MACD.
     */
    List<TextView> tabViews = new ArrayList<>();

    private Button actionButton = null;
    private TextView volumeText = null;
    private TextView wdText = null;
    private TextView macdText = null;
    private TextView wdProfitText = null;
    private TextView adjustText = null;

    /**
     * Receives moving-average values from KlineDataCrossListener.onMADataChange.
     */
    MaView maView;

    static List<StockNewEntity> cachedEntities;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiService = ApiClient.getUserServiceAtUrl("https://data.klinechart.example/");

        // Without arguments these fields stay null unless the setters are called, and a null
        // stockType makes the stockType.equals call and the String switches throw
        // NullPointerException.
        if (getArguments() != null) {
            stockCode = getArguments().getString(CODE_PARAM);
            stockType = getArguments().getString(TYPE_PARAM);
            sourceType = getArguments().getString(SOURCE_TYPE_PARAM);
        }
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The symbol and period come from the stockCode and stockType fields; the type argument is
     * only forwarded to KDataCallback.
     */
    private void loadKlineData(String code, String type) {

        Logger.i("切换tab", stockCode);

        // Cancelling the previous call keeps an older, slower response from drawing over a newer
        // load; Retrofit reports a cancelled call through onFailure, which KDataCallback ignores.
        if (stockCall != null)
            stockCall.cancel();

        // Nothing is read from the cache or requested while the chart view reports that details
        // are shown.
        if (!chartView.isShowDetails()) {

            // Defaults kept for day, week, month and any unknown type: period -1 and the period
            // name itself as the request type.
            int period = -1;
            String iType = stockType;

            Logger.i("日k", "获取日k离线数据1");

            // Cache-first step: each known period reads the row stored for this stock, parses its
            // JSON with the matching TypeToken subclass and draws it before the network answers;
            // with no row nothing is drawn yet, and an unknown type skips the cache.
            switch (stockType) {
                case "day": {
                    //先取本地的日k线数据
                    StockDayKdbDao stockDayKdbDao = (StockDayKdbDao) dbHelper;
                    StockDayKDB stockDayKDB = stockDayKdbDao.getKdb(stockCode);
                    if (stockDayKDB != null) {
                        Logger.i("日k", "获取日k离线数据2");
                        //如果不为空 更新控件
                        String value = stockDayKDB.getValue();
                        Gson gson = new Gson();
                        // The TypeToken subclass gives Gson the full generic type
                        // List<StockNewEntity>, which a plain List.class could not carry.
                        List<StockNewEntity> stockNewEntityList = gson.fromJson(value, new DayKTypeToken(this).getType());
                        showChartData(stockNewEntityList, lowerChartTab, stockType);
                    }
                    break;
                }
                case "week": {
                    StockWeekKdbDao stockWeekKdbDao = (StockWeekKdbDao) dbHelper;
                    StockWeekKDB stockWeekKDB = stockWeekKdbDao.getKdb(stockCode);
                    if (stockWeekKDB != null) {
                        Logger.i("日k", "获取日k离线数据2");
                        //如果不为空 更新控件
                        String value = stockWeekKDB.getValue();
                        Gson gson = new Gson();
                        List<StockNewEntity> stockNewEntityList = gson.fromJson(value, new WeekKTypeToken(this).getType());
                        showChartData(stockNewEntityList, lowerChartTab, stockType);
                    }
                    break;
                }
                case "month": {
                    StockOneMonthKdbDao stockOneMonthKdbDao = (StockOneMonthKdbDao) dbHelper;
                    StockOneMonthKDB stockOneMonthKDB = stockOneMonthKdbDao.getKdb(stockCode);
                    if (stockOneMonthKDB != null) {
                        Logger.i("日k", "获取日k离线数据2");
                        //如果不为空 更新控件
                        String value = stockOneMonthKDB.getValue();
                        Gson gson = new Gson();
                        List<StockNewEntity> stockNewEntityList = gson.fromJson(value, new MonthKTypeToken(this).getType());
                        showChartData(stockNewEntityList, lowerChartTab, stockType);
                    }
                    break;
                }
                case "30minute": {
                    StockThirtyKdbDao stockThirtyKdbDao = (StockThirtyKdbDao) dbHelper;
                    StockThirtyKDB stockThirtyKDB = stockThirtyKdbDao.getKdb(stockCode);
                    if (stockThirtyKDB != null) {
                        Logger.i("日k", "获取日k离线数据2");
                        //如果不为空 更新控件
                        String value = stockThirtyKDB.getValue();
                        Gson gson = new Gson();
                        List<StockNewEntity> stockNewEntityList = gson.fromJson(value, new ThirtyMinuteKTypeToken(this).getType());
                        showChartData(stockNewEntityList, lowerChartTab, stockType);
                    }
                    break;
                }
                case "hour": {
                    StockOneHourKdbDao stockOneHourKdbDao = (StockOneHourKdbDao) dbHelper;
                    StockOneHourKDB stockOneHourKDB = stockOneHourKdbDao.getKdb(stockCode);
                    if (stockOneHourKDB != null) {
                        Logger.i("日k", "获取日k离线数据2");
                        //如果不为空 更新控件
                        String value = stockOneHourKDB.getValue();
                        Gson gson = new Gson();
                        List<StockNewEntity> stockNewEntityList = gson.fromJson(value, new HourKTypeToken(this).getType());
                        showChartData(stockNewEntityList, lowerChartTab, stockType);
                    }
                    break;
                }
                default:

            }

            //iType的另一个值是minute
            switch (stockType) {
                case "day":
                case "week":
                case "month":

                    break;
                // Intraday periods are requested as type minute with the bar length in minutes:
                // 30minute gives getStockKline("minute", code, 30) and hour gives
                // getStockKline("minute", code, 60).
                case "30minute":
                    period = 30;
                    iType = "minute";
                    break;
                case "hour":
                    period = 60;
                    iType = "minute";
                    break;
                default:

            }

            // The request goes out even after cached bars were drawn, so the chart is drawn first
            // from the cache and again from the response, which KDataCallback then stores.
            stockCall = apiService.getStockKline(iType, stockCode, period);
            stockCall.enqueue(new KDataCallback(this, type));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending request so its callback does not run against a destroyed fragment.
        if (stockCall != null)
            stockCall.cancel();

    }

    /**
     * Switches the chart's lower region to the named indicator and records a click event for four
     * of the listed titles; WD收益 and any unlisted title record nothing, and a null title throws
     * NullPointerException in the switch.
     */
    public void saveIndicatorSelection(String title) {

        // chartView is null until onCreateView has run, so before then only the click tracking
        // happens.
        if (chartView != null) {
            chartView.ChangeLowerRegion(title);
        }

        switch (title) {
            case "成交量":
                StorageManager.getInstance().trackClick("stock_cjl");
                break;
            case "WD收益":

                break;
            case "WD信号":
                StorageManager.getInstance().trackClick("stock_xwxh");
                break;
            case "MACD":
                StorageManager.getInstance().trackClick("stock_MACD");
                break;
            case "KDJ":
                StorageManager.getInstance().trackClick("stock_KDJ");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so views, listeners and tabViews are set up only
        // once, while the title notice and DAO creation below run on every call.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_kline_cross, container, false);

            maView = (MaView) rootView.findViewById(R.id.tvma);
            adjustText = (TextView) rootView.findViewById(R.id.tvqianfuqian);

            volumeText = (TextView) rootView.findViewById(R.id.tvchengjiaoliang);
            volumeText.setOnClickListener(new VolumeTabClickListener2(this));

            wdText = (TextView) rootView.findViewById(R.id.tvwd);
            wdText.setOnClickListener(new WdTabClickListener(this));

            macdText = (TextView) rootView.findViewById(R.id.tvmacd);
            macdText.setOnClickListener(new MacdTabClickListener2(this));

            wdProfitText = (TextView) rootView.findViewById(R.id.tvwdsy);
            wdProfitText.setOnClickListener(new WdProfitTabClickListener(this));

            // highlightTab walks the tabs in this order; a new tab has to be added here to be
            // recoloured.
            tabViews.add(this.volumeText);
            tabViews.add(this.wdText);
            tabViews.add(this.wdProfitText);
            tabViews.add(this.macdText);

            chartView = (KChartsView_CrossScreen) rootView.findViewById(R.id.my_charts_view1);
            chartView.setOnKlineDataListener(new KlineDataCrossListener(this));

            // Only the adjustment label depends on the period: day shows 前复权 and every other
            // period 不复权; both branches start on the volume tab and the 成交量 lower region.
            if (stockType.equals("day")) {
                adjustText.setText("前复权");
                highlightTab(volumeText);
                chartView.ChangeLowerRegion("成交量");
            } else {
                adjustText.setText("不复权");
                highlightTab(volumeText);
                chartView.ChangeLowerRegion("成交量");
            }
        }

        // Reads chartView, so it has to follow the inflation block; it does nothing while the
        // fragment is detached.
        notifyActivityTitle();


        // A new DAO is built on each onCreateView call; an unknown stockType leaves dbHelper as it
        // was, null on the first call, and loadKlineData then skips the cache for it.
        switch (stockType) {
            case "day":
                dbHelper = new StockDayKdbDao(this.getContext());
                break;
            case "week":
                dbHelper = new StockWeekKdbDao(this.getContext());
                break;
            case "month":
                dbHelper = new StockOneMonthKdbDao(this.getContext());
                break;
            case "30minute":
                dbHelper = new StockThirtyKdbDao(this.getContext());
                break;
            case "hour":
                dbHelper = new StockOneHourKdbDao(this.getContext());
                break;
            default:
                break;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so chartView and dbHelper are ready when loading starts.
        loadKlineData(stockCode, stockType);
    }

    /**
     * Colours the selected tab wd_blue and every other tab in tabViews with the colour that the
     * theme attribute home_broad_text resolves to, looked up through AppEnvironment's resources;
     * it needs an attached activity for the theme.
     */
    void highlightTab(TextView selectTab) {

        for (TextView tv : tabViews) {
            if (!tv.equals(selectTab)) {
                TypedValue tv2 = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.home_broad_text, tv2, true);
                tv.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv2.resourceId));
            } else {
                tv.setTextColor(getActivity().getResources().getColor(R.color.wd_blue));
            }
        }
    }

    /**
     * Passes the chart's current tab title to the host, which must be a KChartsCrossActivity or
     * the cast throws ClassCastException.
     */
    private void notifyActivityTitle() {

        if (getActivity() != null) {
            ((KChartsCrossActivity) getActivity()).setIndexText(chartView.getmTabTitle());
        }
    }

    /**
     * Posts the drawing to the UI thread so callers on any thread can use it; when the fragment
     * has no activity the data is dropped.
     */
    final void showChartData(final List<StockNewEntity> entities, final int lowerChartTab, String periodType) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new SetChartDataTask(this, entities, lowerChartTab));
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    public Handler mainHandler = new Handler();

    /**
     * Called by KlineDataCrossListener when the chart reports that drawing has finished.
     */
    public void onDrawFinished() {
        //do nothing
    }
}
