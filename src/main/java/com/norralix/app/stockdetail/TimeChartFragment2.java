/*
 * Shows an intraday time-share chart for one stock code, with a two-tab panel below it: gear
 * quotes on tab 0 and trade details on tab 1. onCreateView builds the tabs, attaches the overlay
 * touch listener and the chart data listener, and requests data. The response is applied on the
 * handler through TimeDataCallback2 and TimeDataRefreshTask. Package-private fields hold the
 * gesture state and the selected-tab colour used by those helper classes. The one handler runs
 * both the one-second twinkle loop and the delayed crosshair hide.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.data.VolumeStats;
import com.norralix.app.db.dao.StockTimeDao;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.Logger;
import com.norralix.app.view.TimesViewCross;
import com.norralix.app.widget.TimeMaView;
import com.norralix.app.widget.TimeTwinkleCircularView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

public class TimeChartFragment2 extends RxSupportFragment {

    private LinearLayout tabContainer;
    /**
     * Tab index 0 is "wudang" and index 1 is "mingxi"; these indices must match the order of
     * tabHolders and the indices passed to highlightTab.
     */
    FragmentTabHost tabHost;
    private static final String TAG="TimeFragment";
    private int tabCount=4;
    TimesViewCross chartView;
    TimeMaView maView;
    private TextView wudangTab=null;
    private TextView mingxiTab=null;
    private static final String ARG_CODE = "param_code";
    private static final String ARG_TYPE="param_type";
    /**
     * 股票交易代码
     */
    private String code;
    /**
     * 股票类别
     */
    private String type;
    UserApiService apiService;
    Call<ResponseStockTime> request;
    List<TabHolder> tabHolders=new ArrayList<>();
    /**
     * Text colour of the selected tab. onCreateView resets it from the theme, and
     * TimeDataCallback2 and TwinkleRefreshTask overwrite it from the data-area type.
     */
    int selectedTextColor= ColorConstants.STOCK_CLOSE;
    public boolean isShowingDetails(){
            // Relies on chartView, which is set only in onCreateView.
            return chartView.isShowDetails();
    }
    /**
     * Restyles every tab. The tab at selected gets selectedTextColor and the theme's selected
     * background; all others get the theme's normal background and unselected text colour. If
     * selected is out of range, every tab is styled as unselected. The method returns early when
     * the fragment has no activity, because the theme lookups need one.
     */
    public void highlightTab(int selected,List<TabHolder> tabHolders){
        Logger.i("分时颜色", String.valueOf(selectedTextColor));
        if(getActivity()==null){
            return;
        }
        for(int i=0;i<tabHolders.size();i++){
            if(selected==i){
                TextView onTab=tabHolders.get(i).titleView;
                onTab.setTextColor(selectedTextColor);
                TypedValue stockm_select_value = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.stock_detail_selected_bg,
                        stockm_select_value, true);
                tabHolders.get(i).tabView.setBackgroundResource(stockm_select_value.resourceId);
            }
            /*设置未选中的背景*/
            else {
                TypedValue stockk = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.color_stockdetail_bg,
                        stockk, true);

                tabHolders.get(i).tabView.setBackgroundResource(stockk.resourceId);
                TextView onTab1=tabHolders.get(i).titleView;
                TypedValue stock_tab_noselected = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.stock_tab_noselected,
                        stock_tab_noselected, true);
                // The unselected colour is turned into a string and parsed again, so the theme
                // attribute must resolve to a colour value whose string form Color.parseColor
                // accepts; otherwise it throws.
                onTab1.setTextColor(Color.parseColor(stock_tab_noselected.coerceToString().toString()));
            }
        }
    }
    class TabHolder{
        TabHolder(LinearLayout tabView, TextView titleView) {
            this.tabView = tabView;
            this.titleView = titleView;
        }

        LinearLayout tabView;
        TextView titleView;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private TimeTwinkleCircularView twinkleView;
    /**
     * new Handler() binds to the looper of the thread that creates the fragment, and every
     * runnable posted here runs on that thread.
     */
    public Handler handler = new Handler();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears any twinkle loop still queued before the views are rebuilt; onResume starts it
        // again.
        handler.removeCallbacks(twinkleTask);
        View view = inflater.inflate(R.layout.fragment_timechartscross, container, false);
        TypedValue stockm_select_value2 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.stockdetail_tab_text,
                stockm_select_value2, true);
        selectedTextColor=getResources().getColor(stockm_select_value2.resourceId);
        apiService= ApiClient.getUserServiceAtUrl("https://data.quotes.example/");
        tabContainer=(LinearLayout)view.findViewById(R.id.llytab2);
        maView=(TimeMaView)view.findViewById(R.id.tvtimema);
        wudangTab=(TextView)view.findViewById(R.id.tvwudang);
        wudangTab.setOnClickListener(new WudangTabClickListener(this));

        mingxiTab=(TextView)view.findViewById(R.id.tvmingxi);
        mingxiTab.setOnClickListener(new MingxiTabClickListener(this));

        tabHost = (FragmentTabHost)view.findViewById(R.id.tabhost);
        // setup must run before addTab. Tab content is placed in realtabcontent through the child
        // fragment manager, which is where TimeDataRefreshTask looks up the children by the tags
        // "wudang" and "mingxi".
        tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        tabHolders.clear();
        tabHolders.add(new TabHolder((LinearLayout)view.findViewById(R.id.tabwudang),wudangTab));
        tabHolders.add(new TabHolder((LinearLayout)view.findViewById(R.id.tabmingxi),mingxiTab));
        TabHost.TabSpec wudangSpec=tabHost.newTabSpec("wudang").setIndicator("wudang");
        tabHost.addTab(wudangSpec, NineGearFragment.class, null);
        TabHost.TabSpec mingxiSpec=tabHost.newTabSpec("mingxi").setIndicator("mingxi");
        Bundle bundle=new Bundle();
        // The detail tab gets the code through its arguments, so code must already be set, either
        // from the arguments in onCreate or through setCode.
        bundle.putString(ARG_CODE, code);
        tabHost.addTab(mingxiSpec, TimeDetailFragment.class, bundle);
        tabHost.setCurrentTab(0);
        highlightTab(0,tabHolders);
        twinkleView  = (TimeTwinkleCircularView) view.findViewById(R.id.view1);
        // The touch listener is on the overlay view, not on the chart itself; the chart only
        // receives events that ChartTouchListener forwards.
        twinkleView.setOnTouchListener(new ChartTouchListener(this));
        //分时图数据初始化
        chartView  = (TimesViewCross) view.findViewById(R.id.my_timecharts_view);
        chartView.setOnTimeDataListener(new ChartDataListener(this));
        chartView.DEFAULT_LOGITUDE_NUM= 3; //经线数量
        chartView.DEFAULT_TYPE=1;
        // loadData must run after chartView is assigned, because it reads isShowDetails.
        loadData();
        return view;
    }
    /**
     * 加载分时数据
     */
    public void loadData() {
        // Any call still in flight is cancelled first, so only the newest response reaches the
        // chart. No new request is made while the chart is showing details.
        if(request!=null){
            request.cancel();
        }
        if(!chartView.isShowDetails()) { //如果没有查看明细
            request = apiService.getStockTime(code);
            request.enqueue(new TimeDataCallback2(this));
        }
    }
    //更新分时数据
    public void updateTimes(List<TimesNewEntity> stocklMarketMetas) throws JSONException {
        Log.i("分时测试","分时总数:"+String.valueOf(stocklMarketMetas.size()));
        // The twinkle view is handed to the chart together with the new entries.
        chartView.setTimesList(stocklMarketMetas,twinkleView);
        String[] lowertitles = new String[] {"WD信号（买卖）","WD收益（倍数）","成交量"};
        chartView.setLowerChartTabTitles(lowertitles,4);
        chartView.postInvalidate();
    }

    /**
     * Each task is created once as a field, so removeCallbacks matches the same instance that was
     * posted. Field initialisers run before onCreateView uses these tasks.
     */
    public Runnable twinkleTask = new TwinkleRefreshTask(this);
    //十字线
    public Runnable hideCrossTask= new CloseCrossTask(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When arguments exist, they override any values set earlier through setCode and
            // setType.
            code = getArguments().getString(ARG_CODE);
            type = getArguments().getString(ARG_TYPE);
        }
        dbHelper=new StockTimeDao(getContext());
    }
    @Override
    public void onResume() {
        super.onResume();
        // The twinkle loop starts two seconds after resume, and TwinkleRefreshTask then reposts
        // itself every second until onPause removes it.
        handler.postDelayed(twinkleTask, 2*1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(request!=null){
            request.cancel();
        }
        handler.removeCallbacks(twinkleTask);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(request!=null){
            request.cancel();
        }
        handler.removeCallbacks(twinkleTask);
    }

    private StockTimeDao dbHelper;
    private static final long DOUBLE_CLICK_INTERVAL = 500;

    /**
     * Gesture state read and written by ChartTouchListener. Because lastClickTime starts at 0, the
     * first tap is never treated as a double tap.
     */
    long touchDownTime;
    long moveTime;
    long lastClickTime = 0;
    float downX;
    float downY;
    float clickX;
    float clickY;
    boolean longPressed = false;
    private JSONArray jsonData;
    List<VolumeStats> items;
}
