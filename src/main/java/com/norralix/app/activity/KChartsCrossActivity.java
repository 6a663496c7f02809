/*
 * Shows one stock in landscape, with a tab host of six chart pages above a header of quote
 * figures, and previous and next buttons that step through a stock list taken from StockStore. The
 * intent extras must be read before the tabs are built, because every page's argument Bundle
 * carries the stock code and the source type. switchStock later clears the tabs and rebuilds them
 * for another code. The header is filled by bindStockInfo, first from JSON cached through
 * StockBaseInfoDao and then from a Retrofit call, but only while isTradingDay is false. EventBus
 * timer ticks repeat the refresh during transaction time, and the back key hands the current list
 * position to the caller as the result.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusActivity;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.data.LabeledIcon;
import com.norralix.app.db.dao.StockBaseInfoDao;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.model.FavorStock;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.network.mode.response.db.StockBaseInfoDB;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.stockdetail.KChartCrossFragment;
import com.norralix.app.stockdetail.TimeChartCrossFragment;
import com.norralix.app.stockdetail.TimeChartFragment2;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.StockPopWindowListAdapter;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.MyFragmentTabHost;
import com.norralix.app.widget.TitlePopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * k线图图表（日k、周k、月k等）
 */

public class KChartsCrossActivity extends BaseStatusActivity {
    private static final String TAG = "KChartsActivity";

    @Override
    protected void onViewStubReady(ViewStub stub){
        // Chooses the landscape quote layout as the one the base class's stub inflates.
        stub.setLayoutResource(R.layout.kcharts_crossscreen);
    }

    /**
     * Shown in the header and in the tracking label. switchStock replaces it with the chosen list
     * entry's name.
     */
    String stockName;
    /**
     * Chart period asked for by the caller, such as "day", "week", "month", "1day", "30minute" or
     * "hour". onContentResume turns it into the starting page, so it must be non-null there.
     */
    private String stockType;
    private TitlePopup titlePopup;
    /**
     * The value "1" selects the TimeChartFragment2 time-share page tagged "fenshi" and shows the
     * turnover and market-value rows. Any other value selects TimeChartCrossFragment tagged
     * "fenshi1" and shows the previous-close row instead. Every K-line page also receives it in
     * its Bundle.
     */
    private String sourceType;

    // 分时交易时间判断
    private boolean isTradingDay = false;
    Context context = null;
    private int tabCount = 4;

    // ----------------------LOGO区---------------------------

    // 切换
    private TextView switchText = null;
    // 分时
    private TextView timeshareTab = null;
    // 日k
    private TextView dayTab = null;
    // 周k
    private TextView weekTab = null;
    // 月k
    private TextView monthTab = null;
    // 分钟
    TextView minuteTab = null;
    /**
     * Underline and label pairs in header order: day, week, month, time-share, minute. Item 4
     * serves both the 30-minute and the 60-minute tab host pages, so pages 4 and 5 both highlight
     * it.
     */
    List<TabItem> tabItems = new ArrayList<>();
    // ----------------------细节区----------------------------
    // 名称
    private TextView nameText;
    // 代码
    private TextView codeText;
    // 收盘
    private TextView closeText;
    // 涨跌额
    private TextView changeText;
    // 涨跌幅
    private TextView percentText;
    // 最高
    private TextView highText;
    // 开盘
    private TextView openText;
    // 成交量
    private TextView volumeText;
    // 总市值
    private TextView totalMktText;
    // 最低
    private TextView lowText;
    // 换手率
    private TextView turnoverText;
    // 换手
    private LinearLayout turnoverLayout;
    // 成交额
    private TextView amountText;
    // 流通市值
    private TextView outstdMktText;
    // 总值
    private LinearLayout totalMktLayout;
    // 流通值
    private LinearLayout outstdMktLayout;
    // 昨收
    private TextView settleText;
    // 昨收
    private LinearLayout settleLayout;
    // --------------------------------------------------------

    int selectedIndex = 0;
    /**
     * Keeps at least one integer digit and exactly one decimal, so 3.44 prints as "3.4" and 0.5 as
     * "0.5". It is used for the turnover ratio.
     */
    private DecimalFormat oneDecimalFormat = new DecimalFormat("##0.0");
    /**
     * Two decimals for prices, changes and percents, so 12.3 prints as "12.30".
     */
    private DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00");
    /**
     * Tab host page 0 to 5 in the order rik, zhouk, yuek, time-share, thirtyk, sixtyk. It is kept
     * across switchStock, so the same period stays on screen after moving to another stock.
     */
    int currentTabIndex = 0;
    public Handler handler2 = new Handler();
    public ResponseStockInfo.StockInfo stockInfo;

    /**
     * Last area string applied by setAreaColor. It starts empty, so the first call always
     * recolours.
     */
    private String currentArea = "";
    /**
     * Caller kind taken from the "activity" extra. switchStock derives the new sourceType from it.
     */
    private String activitySource = "";
    int areaColor = 5;

    /**
     * Last quote handed to bindStockInfo. refreshQuote replays it, and updateTimesQuote reads its
     * status, so updateTimesQuote needs it set first.
     */
    public ResponseStockInfo.StockInfo latestStockInfo;
    /**
     * The quote request in flight. It is cancelled before a new one is sent, on pause and on
     * destroy, so at most one is outstanding.
     */
    Call<ResponseStockInfo> stockCall;
    /**
     * Theme colours for an unchanged price (broadTextValue) and a falling price (greenValue).
     * bindStockInfo resolves them again on each call.
     */
    private TypedValue greenValue, broadTextValue;
    public Runnable refreshRunnable = new QuotePollingRunnable(this);
    UserApiService apiService;
    /**
     * Stocks the previous and next buttons step through. selectedIndex points into this list.
     */
    public ArrayList<FavorStock> stockList;
    StockBaseInfoDao stockDb;
    MyFragmentTabHost tabHost;
    String stockCode;
    /**
     * The order here matters. The extras are read before InitUI because the page Bundles use
     * stockCode and sourceType. initStockList needs stockCode. stockDb must exist before
     * refreshChartAndStockInfo reaches loadStockInfo.
     */
    @Override
    protected void onContentInflated(View rootView) {
        Logger.i("横屏LoadView", "触发了！！");
        context = this;

        // 主题动态相关参数
        broadTextValue = new TypedValue();
        // Resolved here so that updateTimesQuote and bindStockEntity have colours even before the
        // first bindStockInfo.
        getTheme().resolveAttribute(R.attr.home_broad_text, broadTextValue, true);
        greenValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_green, greenValue, true);

        apiService = ApiClient.getUserServiceAtUrl("https://data.example/");
        stockName = getIntent().getStringExtra("stock_name");
        stockCode = getIntent().getStringExtra("stock_code");
        sourceType = getIntent().getStringExtra("type");
        stockType = getIntent().getStringExtra("stock_type");
        activitySource = getIntent().getStringExtra("activity");

        // ----------------------LOGO区---------------------------
        InitUI(rootView);
        // 定位当前股票在自选列表中的位置
        initStockList();
        // Paired with the unregister in onDestroy. TimerDeal receives the refresh ticks.
        EventBus.getDefault().register(this);
        // 获取股票基本信息DB
        stockDb = new StockBaseInfoDao(AppEnvironment.getInstance().getContext());
        // Loads the chart first and then the header, so isTradingDay already comes from the
        // time-share fragment when loadStockInfo decides whether to fetch.
        refreshChartAndStockInfo();
    }

    /**
     * Maps the caller's stockType to a tab host page and a header highlight each time content
     * resumes. "30minute" and "hour" both light header item 4 and relabel it, while their pages
     * are 4 and 5. A type that matches nothing leaves the current page as it is. Afterwards the
     * indicator selector is shown or hidden for the resulting page.
     */
    @Override
    protected void onContentResume() {
        if (stockType.equals("1day")) {
            tabHost.setCurrentTab(3);
            highlightTab(3, tabItems);
            currentTabIndex = 3;
        }
        if (stockType.equals("day")) {
            tabHost.setCurrentTab(0);
            highlightTab(0, tabItems);
            currentTabIndex = 0;
        }
        if (stockType.equals("week")) {
            tabHost.setCurrentTab(1);
            highlightTab(1, tabItems);
            currentTabIndex = 1;
        }
        if (stockType.equals("month")) {
            tabHost.setCurrentTab(2);
            highlightTab(2, tabItems);
            currentTabIndex = 2;
        }
        if (stockType.equals("30minute")) {
            tabHost.setCurrentTab(4);
            minuteTab.setText("30分");
            highlightTab(4, tabItems);
            currentTabIndex = 4;
        }

        if (stockType.equals("hour")) {
            tabHost.setCurrentTab(5);
            minuteTab.setText("60分");
            highlightTab(4, tabItems);
            currentTabIndex = 5;
        }
        updateIndexVisibility();
    }

    /**
     * Drops the pending quote request while paused, leaving the next refresh to send a fresh one.
     */
    @Override
    protected void onContentPause() {
        if (stockCall != null) {
            stockCall.cancel();
        }
    }

    /**
     * Finds stockCode in the list handed over by StockStore. With duplicate codes the last match
     * wins. With no match, or a null list, selectedIndex keeps its value, which is 0 at start.
     */
    private void initStockList() {
        stockList = StockStore.getStockDetail().getToDetailList();
        if (stockList != null) {
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).getCode().equals(stockCode)) {
                    selectedIndex = i;
                }
            }
        }
    }

    /**
     * A button is dimmed to half opacity when there is no neighbour in its direction. For example,
     * with 3 stocks and selectedIndex 0, previous gets 0.5 and next gets 1.0, while at index 2 it
     * is the reverse. stockList must be non-null.
     */
    private void updateNavButtons() {
        if (selectedIndex - 1 >= 0) {
            beforeButton.setAlpha((float) 1.0);
        } else {
            beforeButton.setAlpha((float) 0.5);
        }
        if (selectedIndex + 1 <= stockList.size() - 1) {
            nextButton.setAlpha((float) 1.0);
        } else {
            nextButton.setAlpha((float) 0.5);
        }
    }
    /**左按钮*/
    private Button beforeButton;
    /**右按钮*/
    private Button nextButton;

    /**
     * 调整指标选择按钮的可见性
     */
    final void updateIndexVisibility(){
        // Page 3 is the time-share chart, which has no indicator choice. INVISIBLE, unlike GONE,
        // keeps the selector's space so the header does not shift.
        if(currentTabIndex != 3){
            indexSelectText.setVisibility(View.VISIBLE);
        }
        else{
            indexSelectText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置指标文本及相关数据
     */
    public void setIndexText(String text){
        // The label "WD信号" is shown as "小沃信号". Any other text is shown unchanged.
        if("WD信号".equals(text)){
            text = "小沃信号";
        }
        indexSelectText.setText(text);
    }
    /**指标选择*/
    TextView indexSelectText;

    /**分钟图PopupWindow*/
    PopupWindow minutePopup;
    /**分钟图PopupWindow填充视图*/
    private View minuteView;
    /**分钟图PopupWindow视图填充区域*/
    private ListView minuteList;
    /**分钟图PopupWindow列表适配器*/
    private StockPopWindowListAdapter minuteAdapter;
    /**分钟图PopupWindow列表项列表*/
    private String[] minuteItems;

    /**指标PopupWindow*/
    PopupWindow indexPopup;
    /**指标PopupWindow填充视图*/
    View indexView;
    /**指标PopupWindow视图填充区域*/
    private ListView indexList;
    /**指标PopupWindow列表适配器*/
    StockPopWindowListAdapter indexAdapter;
    /**指标PopupWindow列表项列表*/
    String[] indexItems;
    /**
     * Builds the minute-period popup and the indicator popup the same way. Each is a list inflated
     * without a parent, with its title and divider hidden. Each is 20% of the screen wide (a 1920
     * px width gives 384) and wraps its height.
     */
    private void initPopups(){
        minuteView = getLayoutInflater().inflate( R.layout.layout_pop_list_stockminute, null);
        minuteList = (ListView)minuteView.findViewById(R.id.pop_list);
        minuteView.findViewById(R.id.title).setVisibility(View.GONE);
        minuteView.findViewById(R.id.vline).setVisibility(View.GONE);
        minuteItems = new String[]{ "30分钟", "60分钟"};
        minuteAdapter = new StockPopWindowListAdapter(this, minuteItems, true);
        minuteList.setAdapter(minuteAdapter);

        // The list background comes from the theme's stock_pop_bg attribute, resolved through its
        // resource id.
        TypedValue tv = new TypedValue() ;
        getTheme().resolveAttribute(R.attr.stock_pop_bg, tv, true);
        minuteList.setBackgroundResource(tv.resourceId);

        minutePopup = new PopupWindow( minuteView, DeviceUtil.getScreenWidth(this)*2/10, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with unspecified specs gives the content a measured size before the popup is
        // first shown.
        minuteView.measure(0,0);
        minutePopup.setOutsideTouchable(true);
        // PopupWindow needs a background drawable to dismiss on an outside touch on older platform
        // versions, which is why an empty one is set alongside setOutsideTouchable.
        minutePopup.setBackgroundDrawable(new BitmapDrawable());
        // Overrides the constructor's focusable flag. A non-focusable popup does not take key
        // events, so the back key still reaches the activity while it is open.
        minutePopup.setFocusable(false);
        minuteView.setAlpha((float)0.95);
        minuteList.setOnItemClickListener(new MinutePeriodMenuListener(this));

        // 指标
        indexView = getLayoutInflater().inflate( R.layout.layout_pop_list_stockindex, null);
        indexList = (ListView)indexView.findViewById(R.id.pop_list);
        indexView.findViewById(R.id.title).setVisibility(View.GONE);
        indexView.findViewById(R.id.vline).setVisibility(View.GONE);
        // Indicator choices in display order. The second is the display form that setIndexText
        // produces for "WD信号".
        indexItems = new String[]{ "成交量", "小沃信号", "MACD", "KDJ"};
        indexAdapter = new StockPopWindowListAdapter(this, indexItems, true);
        indexList.setAdapter(indexAdapter);
        // Same 20% width as the minute popup, so both lists line up in size.
        indexPopup = new PopupWindow( indexView, DeviceUtil.getScreenWidth(this)*2/10, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        indexView.measure(0,0);
        indexPopup.setOutsideTouchable(true);
        indexPopup.setBackgroundDrawable(new BitmapDrawable());
        indexPopup.setFocusable(false);
        indexView.setAlpha((float)0.95);
        indexList.setOnItemClickListener(new IndicatorMenuItemClickListener(this));
    }

    /**
     * 更新显示指标
     */
    public void showIndexText(String text){
        // Unlike setIndexText, shows the text as given, with no label mapping.
        indexSelectText.setText(text);
    }
    /**
     * 根据指定的指标类型应用到当前的视图Fragment
     * @param indexType 指标索引类型名称。
     */
    final void applyIndexToFragment(String indexType){
        if(indexType == "小沃信号"){
            indexType = "WD信号";
        }
        // Sends the indicator to the K-line fragment behind the current page, found by its tag.
        // Page 3, the time-share chart, ignores it. A fragment the manager has not created yet is
        // skipped.
        switch(currentTabIndex){
            case 0:{
                KChartCrossFragment kcf = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("rik");
                if (kcf != null) {
                    kcf.saveIndicatorSelection(indexType);
                }
                break;
            }
            case 1:{
                KChartCrossFragment kcf = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("zhouk");
                if (kcf != null) {
                    kcf.saveIndicatorSelection(indexType);
                }
                break;
            }
            case 2:{
                KChartCrossFragment kcf = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("yuek");
                if (kcf != null) {
                    kcf.saveIndicatorSelection(indexType);
                }
                break;
            }
            case 3:{
                    break;
            }
            case 4:{
                KChartCrossFragment kcf = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("thirtyk");
                if (kcf != null) {
                    kcf.saveIndicatorSelection(indexType);
                }
                break;
            }

            case 5:{
                KChartCrossFragment kcf = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("sixtyk");
                if (kcf != null) {
                    kcf.saveIndicatorSelection(indexType);
                }
                break;
            }
        }
    }

    // ---------------------Handler 事件分发--------------------------------

    @Subscribe
    public void TimerDeal(TimeInterval time) {
        // Ticks are ignored unless resumed is set, so a paused screen does no polling.
        if (resumed) {
            Logger.i("TimerEvent", "横屏5秒一刷");
            switch (time) {
                case TRANTIME:
                    // Only TRANTIME ticks that arrive inside transaction time reload the chart and
                    // the header.
                    if (TimeUtil.isTransactionTime()) {
                        Logger.i("");
                        refreshChartAndStockInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // tabHost切换，tab样式切换
    public void highlightTab(int curIndex, List<TabItem> list) {
        // Shows the underline of item curIndex and hides the rest. The label colours come from
        // theme attributes passed through Color.parseColor, so those attributes must resolve to
        // literal colours whose string form is a #-hex value. A curIndex outside the list leaves
        // every item unselected.
        for (int i = 0; i < list.size(); i++) {
            if (curIndex == i) {
                list.get(i).indicatorView.setVisibility(View.VISIBLE);
                TypedValue tv = new TypedValue() ;
                getTheme().resolveAttribute(R.attr.stock_tab_selected, tv, true);
                list.get(i).labelView.setTextColor(Color.parseColor(tv.coerceToString().toString()));
            } else {
                list.get(i).indicatorView.setVisibility(View.INVISIBLE);
                TypedValue tv = new TypedValue() ;
                getTheme().resolveAttribute(R.attr.stock_tab_noselected, tv, true);
                list.get(i).labelView.setTextColor(Color.parseColor(tv.coerceToString().toString()));

            }
        }
    }

    /**
     * 刷新分时图数据并加载股票信息
     */
    public void refreshChartAndStockInfo() {
        // The time-share fragment's class and tag follow sourceType, matching how InitUI and
        // switchStock built that page. Its isShowingDetails result becomes isTradingDay, which
        // decides whether loadStockInfo fetches. If the fragment is not created yet, the previous
        // value stays.
        if (sourceType.equals("1")) {
            TimeChartFragment2 timeChartFragment = (TimeChartFragment2) getSupportFragmentManager().findFragmentByTag("fenshi");
            if (timeChartFragment != null) {
                // fragment详情刷新
                timeChartFragment.loadData();
                isTradingDay = timeChartFragment.isShowingDetails();
            }
        } else {
            TimeChartCrossFragment timeChartFragment1 = (TimeChartCrossFragment) getSupportFragmentManager().findFragmentByTag("fenshi1");
            if (timeChartFragment1 != null) {
                timeChartFragment1.fetchTimeData();
                isTradingDay = timeChartFragment1.isShowingDetails();
            }
        }
        loadStockInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (stockCall != null)
            stockCall.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置区域背景颜色
     *
     * @param area
     */
    public void setAreaColor(String area) {
        // A null area is treated as "5". The area string must be an integer, or Integer.parseInt
        // throws NumberFormatException.
        if (area == null)
            area = "5";

        // Recolours only when the area changes, so repeated quotes for the same area skip the
        // work.
        if (!area.equals(currentArea)) {
            currentArea = area;

            areaColor = 5;
            int layoutAreaId = Integer.parseInt(area);

            // Areas 1 to 4 map to fixed public colours; for example, "2" gives
            // ColorConstants.PUBLIC_GREEN. Any other number uses the theme's hotmore_stop_text
            // colour.
            switch (layoutAreaId) {
                case 1:
                    areaColor = ColorConstants.PUBLIC_BLUE;
                    break;
                case 2:
                    areaColor = ColorConstants.PUBLIC_GREEN;
                    break;
                case 3:
                    areaColor = ColorConstants.PUBLIC_YELLOW;
                    break;
                case 4:
                    areaColor = ColorConstants.PUBLIC_RED;
                    break;
                default:
                    TypedValue tv = new TypedValue();
                    getTheme().resolveAttribute(R.attr.hotmore_stop_text, tv, true);
                    areaColor = AppEnvironment.getInstance().getResources2().getColor(tv.resourceId);
                    break;
            }
            //Indicator背景及名称字体颜色
            for (TabItem item : tabItems) {
                // Every tab underline and the stock name take the area colour. bindStockInfo then
                // paints the indicator selector with the same value.
                item.indicatorView.setBackgroundColor(areaColor);
                nameText.setTextColor(areaColor);
            }
        }
    }

    /**
     * 加载股票信息
     */
    private void loadStockInfo() {
        // Fetches only while isTradingDay is false. Otherwise the header is left to
        // updateTimesQuote.
        if (!isTradingDay) {
            String code = stockCode;

            // Cancelling first keeps a single request in flight.
            if (stockCall != null)
                stockCall.cancel();

            // A cached JSON row, if any, is bound at once, before the network answer. With no row,
            // the header keeps its old text until the call returns.
            StockBaseInfoDB item = stockDb.getBaseInfo(code);
            if (item != null) {
                Gson gson = new Gson();
                ResponseStockInfo.StockInfo info = gson.fromJson(item.getValue(), ResponseStockInfo.StockInfo.class);
                bindStockInfo(info);
            }

            stockCall = apiService.getStockInfo(code);
            // The callback receives the code the request was made for, because stockCode can
            // change while it is pending.
            stockCall.enqueue(new StockInfoCallback(this, code));
        }//end of not in trading
    }

    /**
     * Returns the current list position as the string extra "stock_index" with RESULT_OK. The
     * click is tracked only when both sourceType and stockType are known, and the activity
     * finishes either way.
     */
    public void returnToPortrait() {
        Intent intent = new Intent();
        intent.putExtra("stock_index", String.valueOf(selectedIndex));
        setResult(RESULT_OK, intent);
        if (sourceType != null && stockType != null) {
            StorageManager.getInstance().trackClickParts("stock_zp", "方向", "横屏切换为竖屏", "stockcode_name", stockCode + "_" + stockName);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) triggers the return. The event still goes on
        // to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnToPortrait();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves to stockList[index], so index must lie within the list. The new sourceType follows the
     * caller kind. Kinds "1" and "2" set that same value. Kind "3" picks "2" for a stock whose
     * type is 1 and "1" otherwise. Any other kind keeps the old sourceType.
     */
    void switchStock(int index) {
        FavorStock fs = stockList.get(index);
        stockName = fs.getName();
        stockCode = fs.getCode();
        if (activitySource.equals("1"))//原k线页
        {
            sourceType = "1";
        }
        if (activitySource.equals("2"))//原大盘指数
        {
            sourceType = "2";
        }
        if (activitySource.equals("3"))//原自选页
        {
            if (fs.getStockType() == 1) {
                sourceType = "2";
            } else {
                sourceType = "1";
            }
        }

        selectedIndex = index;
        // The tabs are cleared and added again in the same order, so the page indexes still match
        // currentTabIndex. The new Bundles reach fragments that the host creates anew.
        tabHost.clearAllTabs();
        // daily
        KChartCrossFragment dailyFragment = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("rik");
        // A fragment the manager still holds under this tag also gets the new code, period and
        // source through setters, so an instance kept by the manager shows the new stock too.
        if (dailyFragment != null) {
            dailyFragment.setStockCode(stockCode);
            dailyFragment.setStockType("day");
            dailyFragment.setSourceType(sourceType);
        }

        TabHost.TabSpec tabSpec = tabHost.newTabSpec("rik").setIndicator("rik");
        Bundle args = new Bundle();
        args.putString("param_code", stockCode);
        args.putString("param_type", "day");
        args.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, KChartCrossFragment.class, args);

        // week
        KChartCrossFragment weeklyFragment = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("zhouk");
        if (weeklyFragment != null) {
            weeklyFragment.setStockCode(stockCode);
            weeklyFragment.setStockType("week");
            weeklyFragment.setSourceType(sourceType);
        }
        tabSpec = tabHost.newTabSpec("zhouk").setIndicator("zhouk");
        Bundle args1 = new Bundle();
        args1.putString("param_code", stockCode);
        args1.putString("param_type", "week");
        args1.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, KChartCrossFragment.class, args1);

        // month
        KChartCrossFragment monthlyFragment = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("yuek");
        if (monthlyFragment != null) {
            monthlyFragment.setStockCode(stockCode);
            monthlyFragment.setStockType("month");
            monthlyFragment.setSourceType(sourceType);
        }
        tabSpec = tabHost.newTabSpec("yuek").setIndicator("yuek");
        Bundle args2 = new Bundle();
        args2.putString("param_code", stockCode);
        args2.putString("param_type", "month");
        args2.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, KChartCrossFragment.class, args2);

        // 分时
        if (sourceType.equals("1")) {
            TimeChartFragment2 timeChartFragment = (TimeChartFragment2) getSupportFragmentManager().findFragmentByTag("fenshi");
            if (timeChartFragment != null) {
                timeChartFragment.setCode(stockCode);
                timeChartFragment.setType("1day");
            }
            turnoverLayout.setVisibility(View.VISIBLE);
            totalMktLayout.setVisibility(View.VISIBLE);
            outstdMktLayout.setVisibility(View.VISIBLE);
            settleLayout.setVisibility(View.GONE);
            tabSpec = tabHost.newTabSpec("fenshi").setIndicator("fenshi");
            Bundle args3 = new Bundle();
            args3.putString("param_code", stockCode);
            args3.putString("param_type", "1day");
            tabHost.addTab(tabSpec, TimeChartFragment2.class, args3);
        } else {
            TimeChartCrossFragment timeChartFragment = (TimeChartCrossFragment) getSupportFragmentManager().findFragmentByTag("fenshi1");
            if (timeChartFragment != null) {
                timeChartFragment.setStockCode(stockCode);
                timeChartFragment.setStockType("1day");
            }
            turnoverLayout.setVisibility(View.GONE);
            totalMktLayout.setVisibility(View.GONE);
            outstdMktLayout.setVisibility(View.GONE);
            settleLayout.setVisibility(View.VISIBLE);
            tabSpec = tabHost.newTabSpec("fenshi1").setIndicator("fenshi1");
            Bundle args3 = new Bundle();
            args3.putString("param_code", stockCode);
            args3.putString("param_type", "1day");
            tabHost.addTab(tabSpec, TimeChartCrossFragment.class, args3);
        }
        // 30分钟
        KChartCrossFragment minutesFragment = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("thirtyk");
        if (minutesFragment != null) {
            minutesFragment.setStockCode(stockCode);
            minutesFragment.setStockType("30minute");
            minutesFragment.setSourceType(sourceType);
        }
        tabSpec = tabHost.newTabSpec("thirtyk").setIndicator("thirtyk");
        Bundle args4 = new Bundle();
        args4.putString("param_code", stockCode);
        args4.putString("param_type", "30minute");
        args4.putString("param_source_type", sourceType);
        // getClass on a new instance gives KChartCrossFragment.class, the same class the other
        // K-line pages use.
        tabHost.addTab(tabSpec, new KChartCrossFragment().getClass(), args4);

        // 60分钟
        KChartCrossFragment minutesFragment1 = (KChartCrossFragment) getSupportFragmentManager().findFragmentByTag("sixtyk");
        if (minutesFragment1 != null) {
            minutesFragment1.setStockCode(stockCode);
            minutesFragment1.setStockType("hour");
            minutesFragment1.setSourceType(sourceType);
        }
        tabSpec = tabHost.newTabSpec("sixtyk").setIndicator("sixtyk");
        Bundle args5 = new Bundle();
        args5.putString("param_code", stockCode);
        args5.putString("param_type", "hour");
        args5.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, new KChartCrossFragment().getClass(), args5);

        // Initialize tab indicator.
        switch (currentTabIndex){
            case 0:{
                highlightTab(0, tabItems);
                tabHost.setCurrentTab(currentTabIndex);
                minuteTab.setText("分钟");
                break;
            }
            case 1:{
                highlightTab(1, tabItems);
                tabHost.setCurrentTab(currentTabIndex);
                minuteTab.setText("分钟");
                break;
            }
            case 2:{
                highlightTab(2, tabItems);
                tabHost.setCurrentTab(currentTabIndex);
                minuteTab.setText("分钟");
                break;
            }
            case 3: {
                highlightTab(3, tabItems);
                tabHost.setCurrentTab(currentTabIndex);
                minuteTab.setText("分钟");
                break;
            }
            case 4: {
                tabHost.setCurrentTab(currentTabIndex);
                minuteTab.setText("30分");
                highlightTab(4, tabItems);

                break;
            }
            case 5: {
                tabHost.setCurrentTab(currentTabIndex);
                minuteTab.setText("60分");
                highlightTab(4, tabItems);

                break;
            }

        }
        updateIndexVisibility();
        // Fetches the header for the new code. It still goes through the isTradingDay check.
        loadStockInfo();
    }

    /**
     * 关联对应的控件，并注册配套的事件处理器
     */
    public void InitUI(View view) {
        // ----------------------logo区---------------------------
        switchText = (TextView) view .findViewById(R.id.tvqiehuan);
        switchText.setOnClickListener(new RefreshDelayClickListener(this));
        // 换手
        turnoverLayout = (LinearLayout) view .findViewById(R.id.llhuan);
        // 昨收
        settleLayout = (LinearLayout) view.findViewById(R.id.llyzuo);
        settleText = (TextView) view.findViewById(R.id.tvzuo);

        beforeButton = (Button) view.findViewById(R.id.btn_before);
        beforeButton.setOnClickListener(new PrevPageClickListener(this));
        nextButton = (Button) view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextPageClickListener(this));

        // 指标选择
        indexSelectText = (TextView) view.findViewById(R.id.tv_indexselect);
        indexSelectText.setOnClickListener(new IndicatorSettingsClickListener(this));
        tabHost = (MyFragmentTabHost) view .findViewById(R.id.tabhost);
        // The host must be set up with the fragment manager and its content container before any
        // addTab call below.
        tabHost.setup(this, getSupportFragmentManager(),
                R.id.realtabcontent);
        // ----------------------细节区----------------------------
        // 名称
        nameText = (TextView) view .findViewById(R.id.tvname);
        // 代码
        codeText = (TextView) view .findViewById(R.id.tvcode);
        // 收盘
        closeText = (TextView) view .findViewById(R.id.tvshoupan);
        // 涨跌额
        changeText = (TextView) view .findViewById(R.id.tvjiagebiandong);
        // 涨跌幅
        percentText = (TextView) view .findViewById(R.id.tvzhangdiefu);
        // 最高
        highText = (TextView) view .findViewById(R.id.tvgao);
        // 开盘
        openText = (TextView) view .findViewById(R.id.tvkai);
        // 成交量
        volumeText = (TextView) view .findViewById(R.id.tvliang);
        // 最低
        lowText = (TextView) view .findViewById(R.id.tvdi);
        // 换手率
        turnoverText = (TextView) view .findViewById(R.id.tvhuan);
        // 成交额
        amountText = (TextView) view .findViewById(R.id.tve);
        // 总值
        totalMktText = (TextView) view .findViewById(R.id.tvzongzhi);
        // 流通值
        outstdMktText = (TextView) view .findViewById(R.id.tvliuzhi);
        // 总值
        totalMktLayout = (LinearLayout) view .findViewById(R.id.llyzongzhi);
        // 流通值
        outstdMktLayout = (LinearLayout) view .findViewById(R.id.llyliuzhi);

        // ----------------------logo区---------------------------

        dayTab = (TextView) view .findViewById(R.id.tvrik);
        dayTab.setOnClickListener(new KChartsCrossDayClickListener(this));

        weekTab = (TextView) view .findViewById(R.id.tvzhouk);
        weekTab.setOnClickListener(new WeekKlineClickListener(this));

        monthTab = (TextView) view .findViewById(R.id.tvyuek);
        monthTab.setOnClickListener(new MonthKlineClickListener(this));

        timeshareTab = (TextView) view .findViewById(R.id.tvfenshi);
        timeshareTab.setOnClickListener(new TimeshareClickListener(this));

        // 分钟
        minuteTab = (TextView) view .findViewById(R.id.tvfenzhong);
        minuteTab.setOnClickListener(new ShowPopupClickListener(this));

        // Added in header order, which is the index order that highlightTab uses for pages 0 to 4.
        tabItems.add(new TabItem(view .findViewById(R.id.vrik),
                dayTab));
        tabItems.add(new TabItem(view
                .findViewById(R.id.vzhouk), weekTab));
        tabItems.add(new TabItem(view
                .findViewById(R.id.vyuek), monthTab));
        tabItems.add(new TabItem(view
                .findViewById(R.id.vfenshi), timeshareTab));
        tabItems.add(new TabItem(view
                .findViewById(R.id.vfenzhong), minuteTab));

        // Pages are added in a fixed order that defines currentTabIndex: 0 daily, 1 weekly, 2
        // monthly, 3 time-share, 4 thirty-minute, 5 sixty-minute. Each K-line page gets its code,
        // period and sourceType through its Bundle.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("rik").setIndicator("rik");
        Bundle args = new Bundle();
        args.putString("param_code", stockCode);
        args.putString("param_type", "day");
        args.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, KChartCrossFragment.class, args);

        tabSpec = tabHost.newTabSpec("zhouk").setIndicator("zhouk");
        Bundle args2 = new Bundle();
        args2.putString("param_code", stockCode);
        args2.putString("param_type", "week");
        args2.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, KChartCrossFragment.class, args2);

        tabSpec = tabHost.newTabSpec("yuek").setIndicator("yuek");
        Bundle args3 = new Bundle();
        args3.putString("param_code", stockCode);
        args3.putString("param_type", "month");
        args3.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, KChartCrossFragment.class, args3);

        // The time-share page and the header rows depend on sourceType, the same way switchStock
        // handles them. Source "1" uses the "fenshi" page with turnover and market values, and
        // other sources use "fenshi1" with the previous close.
        if (sourceType.equals("1")) {
            totalMktLayout.setVisibility(View.VISIBLE);
            outstdMktLayout.setVisibility(View.VISIBLE);
            turnoverLayout.setVisibility(View.VISIBLE);
            settleLayout.setVisibility(View.GONE);
            tabSpec = tabHost.newTabSpec("fenshi").setIndicator("fenshi");
            Bundle args4 = new Bundle();
            args4.putString("param_code", stockCode);
            args4.putString("param_type", "1day");
            tabHost.addTab(tabSpec, TimeChartFragment2.class, args4);
        } else {
            totalMktLayout.setVisibility(View.GONE);
            outstdMktLayout.setVisibility(View.GONE);
            turnoverLayout.setVisibility(View.GONE);
            settleLayout.setVisibility(View.VISIBLE);
            tabSpec = tabHost.newTabSpec("fenshi1").setIndicator("fenshi1");
            Bundle args4 = new Bundle();
            args4.putString("param_code", stockCode);
            args4.putString("param_type", "1day");
            tabHost.addTab(tabSpec, TimeChartCrossFragment.class, args4);
        }
        tabSpec = tabHost.newTabSpec("thirtyk").setIndicator("thirtyk");
        Bundle args5 = new Bundle();
        args5.putString("param_code", stockCode);
        args5.putString("param_type", "30minute");
        args5.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, new KChartCrossFragment().getClass(), args5);

        tabSpec = tabHost.newTabSpec("sixtyk").setIndicator("sixtyk");
        Bundle args6 = new Bundle();
        args6.putString("param_code", stockCode);
        args6.putString("param_type", "hour");
        args6.putString("param_source_type", sourceType);
        tabHost.addTab(tabSpec, new KChartCrossFragment().getClass(), args6);

        // The popups are built after the views they belong to are found, so their lists are ready
        // before the first tap on the minute or indicator label.
        initPopups();
    }

    /**
     * 添加PopupWindow按钮
     */
    private void addPopupItems() {
        titlePopup.addAction(new LabeledIcon(this, "30分钟", 0));
        titlePopup.addAction(new LabeledIcon(this, "60分钟", 0));
    }

    /**
     * Updates the price-related header fields from a time-share point, comparing close with the
     * settle passed in. Above settle is red, below is the theme green, and equal is the broad text
     * colour. While the last quote's status name is "停牌", a field whose value is zero prints "--".
     * latestStockInfo must already be set by bindStockInfo.
     */
    public void updateTimesQuote(TimesNewEntity data, float settle) {
        closeText.setText(twoDecimalFormat.format(data.getData_close()));

        if (TextUtil.GetStockStatusName(latestStockInfo.getData_status()).equals("停牌") && data.getData_price_change() == 0.0) {
            changeText.setText("--");
        } else {
            changeText.setText(twoDecimalFormat.format(data.getData_price_change()));
        }

        if (data.getData_close() > settle) {
            changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
        } else if (data.getData_close() < settle) {
            changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
            closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
            percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
        } else {
            changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));
            closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));
            percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));
        }

        if (TextUtil.GetStockStatusName(latestStockInfo.getData_status()).equals("停牌") && data.getData_percent() == 0.0) {
            percentText.setText("--");
        } else if (data.getData_percent() > 0.0) {
            percentText.setText("+" + twoDecimalFormat.format(data.getData_percent()) + "%");
        } else {
            percentText.setText(twoDecimalFormat.format(data.getData_percent()) + "%");
        }

        if (TextUtil.GetStockStatusName(latestStockInfo.getData_status()).equals("停牌") && data.getData_amount() == 0.0) {
            amountText.setText("--");
        } else {
            amountText.setText(TextUtil.NumberTran(data.getData_amount()));
        }

        if (TextUtil.GetStockStatusName(latestStockInfo.getData_status()).equals("停牌") && data.getData_volume() == 0) {
            volumeText.setText("--");
        } else {
            // Volume is scaled by TextUtil.NumberTran and suffixed with "手".
            volumeText.setText(TextUtil.NumberTran(data.getData_volume()) + "手");
        }

        if (TextUtil.GetStockStatusName(latestStockInfo.getData_status()).equals("停牌") && data.getData_toratio() == 0.0) {
            turnoverText.setText("--");
        } else {
            // One decimal, so 3.44 shows as "3.4%".
            turnoverText.setText(oneDecimalFormat.format(data.getData_toratio()) + "%");
        }
    }

    /**
     * Fills the header from a StockNewEntity. Area codes below 5 get the full quote, and any other
     * code gets the suspended layout. Only the part of the code before the first dot is kept, so
     * "123456.XY" shows "123456".
     */
    public void bindStockEntity(StockNewEntity data) {
        nameText.setText(stockName);
        codeText.setText(stockCode.split("\\.")[0]);

        if (data.getArea_code() < 5) {
            closeText.setText(twoDecimalFormat.format(data.getData_close()));

            // Change, close and percent share one colour, chosen by comparing close with settle:
            // red above, theme green below, broad text colour when equal.
            if (data.getData_close() > data.getData_settle()) {
                changeText.setText(twoDecimalFormat.format(data.getData_price_change()));
                changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            } else if (data.getData_close() < data.getData_settle()) {
                changeText.setText(twoDecimalFormat.format(data.getData_price_change()));
                changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
            } else {
                changeText.setText(twoDecimalFormat.format(data.getData_price_change()));
                changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));
                closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));
                percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));

            }

            settleText.setText(twoDecimalFormat.format(data.getData_settle()));

            if (data.getData_percent() > 0) {
                if (data.getData_percent() != -54321) {
                    percentText.setText("+" + twoDecimalFormat.format(data.getData_percent()) + "%");
                } else
                    percentText.setText("--");
            } else {
                if (data.getData_percent() != -54321) {
                    percentText.setText(twoDecimalFormat.format(data.getData_percent()) + "%");
                } else
                    percentText.setText("--");
            }

            // A field equal to -54321 prints "--" instead of the number.
            if (data.getData_open() != -54321) {
                openText.setText(twoDecimalFormat.format(data.getData_open()));
                ControlUtil.SetColor(data.getData_open(), data.getData_settle(), openText, KChartsCrossActivity.this);
            } else
                openText.setText("--");
            // A null volume string leaves the previous text. Otherwise the string is parsed as a
            // double, so it must be numeric.
            if (data.getData_volume() != null) {
                if (!data.getData_volume().equals("-54321")) {
                    volumeText.setText(TextUtil.NumberTran(Double.parseDouble(data.getData_volume())) + "手");
                } else
                    volumeText.setText("--");
            }

            if (data.getData_toratio() != -54321) {
                turnoverText.setText(oneDecimalFormat.format(data.getData_toratio()) + "%");
            } else
                turnoverText.setText("--");

            if (data.getData_high() != -54321) {
                highText.setText(twoDecimalFormat.format(data.getData_high()));
            } else
                highText.setText("--");

            ControlUtil.SetColor(data.getData_high(), data.getData_settle(), highText, KChartsCrossActivity.this);
            lowText.setText(twoDecimalFormat.format(data.getData_low()));

            if (data.getData_low() != -54321) {
                lowText.setText(twoDecimalFormat.format(data.getData_low()));
            } else
                lowText.setText("--");
            ControlUtil.SetColor(data.getData_low(), data.getData_settle(), lowText, KChartsCrossActivity.this);

            // Amount is always printed through NumberTran, with no sentinel check here.
            amountText.setText(TextUtil.NumberTran(data.getData_amount()));
        } else {
            showSuspendedState(data.getData_close());
        }
    }

    /**
     * Redraws the header from the last quote and does nothing before the first one arrives.
     */
    public void refreshQuote() {
        if (latestStockInfo != null) {
            bindStockInfo(latestStockInfo);
        }
    }

    /**
     * Main header binder for ResponseStockInfo, used for both cached and fetched data. Theme
     * colours are resolved again, the quote is kept in latestStockInfo, and the area colour is
     * applied before the fields. A status named "停牌" or a close under 0.01 shows the suspended
     * layout. Otherwise each field prints its value, or "--" when it equals -54321.
     */
    public void bindStockInfo(ResponseStockInfo.StockInfo data) {
        broadTextValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.home_broad_text, broadTextValue, true);
        greenValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_green, greenValue, true);
        TypedValue screenDefaultTextValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.main_textcolor, screenDefaultTextValue, true);

        latestStockInfo = data;
        setAreaColor(data.getData_area());
        // The indicator selector takes the area colour that setAreaColor just computed.
        indexSelectText.setBackgroundColor(areaColor);

        nameText.setText(stockName);
        // Every "index" substring is removed, and only the text before the first dot is kept, so
        // "index123.AB" shows "123".
        codeText.setText(stockCode.replace("index", "").split("\\.")[0]);

        if (!TextUtil.GetStockStatusName(data.getData_status()).equals("停牌")) {
            // A close below 0.01, which includes 0 and -54321, falls through to the suspended
            // layout.
            if (data.getData_close() >= 0.01) {
                if ((data.getData_close() != -54321 && data.getData_close() != (-0.0))) {
                    closeText.setText(twoDecimalFormat.format(data.getData_close()));
                } else
                    closeText.setText("--");

                if (data.getData_price_change() != -54321.0f && data.getData_close() != (-0.0)) {
                    // One colour for change, close and percent, chosen against settle exactly as
                    // in bindStockEntity.
                    if (data.getData_close() > data.getData_settle()) {
                        changeText.setText(twoDecimalFormat.format(data.getData_price_change()));
                        changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                        closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                        percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                    } else if (data.getData_close() < data.getData_settle()) {
                        changeText.setText(twoDecimalFormat.format(data.getData_price_change()));
                        changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                        closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                        percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    } else {
                        changeText.setText(twoDecimalFormat.format(data.getData_price_change()));
                        changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));
                        closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));
                        percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(broadTextValue.resourceId));

                    }
                } else
                    changeText.setText("--");

                // The sign prefix follows the percent, but whether a number or "--" is shown
                // follows the close.
                if (data.getData_percent() > 0) {
                    if (data.getData_close() != -54321 && data.getData_close() != (-0.0)) {
                        percentText.setText("+" + twoDecimalFormat.format(data.getData_percent()) + "%");
                    } else
                        percentText.setText("--");
                } else {
                    if (data.getData_close() != -54321 && data.getData_close() != (-0.0)) {
                        percentText.setText(twoDecimalFormat.format(data.getData_percent()) + "%");
                    } else
                        percentText.setText("--");
                }

                // The previous close is always printed, including when other fields show "--".
                settleText.setText(twoDecimalFormat.format(data.getData_settle()));

                if (data.getData_open() != -54321 && data.getData_close() != (-0.0)) {
                    openText.setText(twoDecimalFormat.format(data.getData_open()));
                    ControlUtil.SetColor(data.getData_open(), data.getData_settle(), openText, KChartsCrossActivity.this);
                } else {
                    openText.setText("--");
                    // When a field shows "--", its colour is reset to main_textcolor, so a colour
                    // left by an earlier quote does not stay.
                    openText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(screenDefaultTextValue.resourceId));
                }

                // data_volume is a string here. It is parsed as a double and shown in 手.
                if (data.getData_volume().equals("-54321") || data.getData_close() == (-0.0)) {
                    volumeText.setText("--");
                } else {
                    volumeText.setText(TextUtil.NumberTran(Double.parseDouble(data.getData_volume())) + "手");
                }

                if ((data.getData_toratio() != -54321 && data.getData_close() != (-0.0))) {
                    turnoverText.setText(oneDecimalFormat.format(data.getData_toratio()) + "%");
                } else
                    turnoverText.setText("--");

                if (data.getData_high() != -54321 && data.getData_close() != (-0.0)) {
                    highText.setText(twoDecimalFormat.format(data.getData_high()));
                    ControlUtil.SetColor(data.getData_high(), data.getData_settle(), highText, KChartsCrossActivity.this);
                } else {
                    highText.setText("--");
                    highText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(screenDefaultTextValue.resourceId));
                }

                if (data.getData_low() != -54321 && data.getData_close() != (-0.0)) {
                    lowText.setText(twoDecimalFormat.format(data.getData_low()));
                    ControlUtil.SetColor(data.getData_low(), data.getData_settle(), lowText, KChartsCrossActivity.this);
                } else {
                    lowText.setText("--");
                    lowText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(screenDefaultTextValue.resourceId));
                }

                // Total and outstanding market values print through NumberTran unless they equal
                // -54321.
                if (data.getData_totalmkt() == -54321 || data.getData_close() == (-0.0)) {
                    totalMktText.setText("--");
                } else {
                    totalMktText.setText(TextUtil.NumberTran(data.getData_totalmkt()));
                }

                if ((data.getData_outstdmkt() == -54321 || data.getData_close() == (-0.0))) {
                    outstdMktText.setText("--");
                } else {
                    outstdMktText.setText(TextUtil.NumberTran(data.getData_outstdmkt()));
                }

                // Amount follows the same sentinel rule as the market values.
                if (data.getData_amount() == -54321 || data.getData_close() == (-0.0)) {
                    amountText.setText("--");
                } else {
                    amountText.setText(TextUtil.NumberTran(data.getData_amount()));
                }
            } else {
                showSuspendedState(data.getData_close());
            }
        } else {
            showSuspendedState(data.getData_close());
        }
    }

    /**
     * 显示停牌显示效果
     *
     * @param currentValue
     */
    private void showSuspendedState(float currentValue) {
        // Shows only the close value, and "--" everywhere else, all in the theme's stock_stop
        // colour.
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(R.attr.stock_stop, tv, true);

        closeText.setText(twoDecimalFormat.format(currentValue));
        closeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        changeText.setText("--");
        changeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        percentText.setText("--");
        percentText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        openText.setText("--");
        openText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        volumeText.setText("--");
        volumeText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        turnoverText.setText("--");
        turnoverText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        highText.setText("--");
        highText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        lowText.setText("--");
        lowText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        totalMktText.setText("--");
        totalMktText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        outstdMktText.setText("--");
        outstdMktText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        amountText.setText("--");
        amountText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        // The previous close is blanked too, although bindStockInfo always prints it for a trading
        // stock.
        settleText.setText("--");
        settleText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
    }

    /**
     * Pairs a header tab's underline view with its label, so highlightTab and setAreaColor can
     * style both through one list entry.
     */
    class TabItem {
        View indicatorView;
        TextView labelView;

        TabItem(View indicator, TextView label) {
            indicatorView = indicator;
            labelView = label;
        }
    }
}
