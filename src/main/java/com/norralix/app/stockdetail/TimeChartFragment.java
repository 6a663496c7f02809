/*
 * Portrait minute chart shown inside a stock or market parent fragment. onCreateView wires
 * TimeTouchListener and TimeDataCallback, starts a self-repeating blink task, and fetches data
 * when the parent already has stock info. The response returns through TimeRequestCallback and
 * TimeDataPostRunnable into updateTimes. The listeners share the touch fields, the handler and its
 * three runnables. onDestroyView cancels the request and stops the press and blink tasks, and a
 * button or a double tap opens the landscape chart activity.
 */
package com.norralix.app.stockdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.data.VolumeStats;
import com.norralix.app.db.dao.StockTimeDao;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.TextUtil;
import com.norralix.app.view.TimesView;
import com.norralix.app.widget.TimeMaView;
import com.norralix.app.widget.TimeTwinkleCircularView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

/**
 * 分时图
 */
public class TimeChartFragment extends RxSupportFragment {

    private static final String TAG = "TimeFragment";
    private static final String PARAM_CODE = "param_code";
    private static final String PARAM_TYPE = "param_type";
    private String stockCode;//股票代码
    private String stockType;
    private JSONArray timeArray;
    private StockTimeDao dbHelper;
    TimesView timesView;
    TimeMaView maView;
    private TimeTwinkleCircularView twinkleView;

    UserApiService apiService; // API 实例
    /**
     * The current request is kept so that the next fetch or onDestroyView can cancel it.
     */
    Call<ResponseStockTime> request;
    List<VolumeStats> items;
    ImageView fullScreenButton;//全屏按钮

    private static final long CLICK_INTERVAL = 500;//双击的间隔
    long lastClickTime = 0;//上次点击的时间
    float downX, downY, lastClickX, lastClickY;//每次按下的位置，上次点击的位置
    long lastDownTime, lastUpTime;//按下的时间，最近移动的时间
    private int defaultTab = 4;
    /**
     * True from the move that detects a long press until that press ends; while it is set, moves
     * are forwarded straight to timesView.
     */
    boolean longPressed = false;

    /**
     * Created with the constructing thread's looper; all three runnables and the fetched-data
     * posts run on it.
     */
    public Handler handler = new Handler();

    /**
     * Set while a request is in flight. TimeRequestCallback clears it on response or failure, and
     * fetchTimeData returns early while it is set.
     */
    boolean requesting = false;


    /**
     * Posted 1000 ms after each press to show the touch point; any move, release or cancel removes
     * it first.
     */
    public Runnable longPressRunnable = new ShowTouchPointRunnable(this);

    /**
     * Posted 2000 ms after a long press ends to clear the point, and removed when a new long press
     * starts.
     */
    public Runnable releaseRunnable = new ClosePointRunnable2(this);

    /**
     * Once posted, it reposts itself every 1000 ms, so it keeps running until it is removed.
     */
    public Runnable twinkleRunnable = new TwinkleRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing both tasks before building the view keeps a re-created view from running
        // duplicate press or blink tasks.
        handler.removeCallbacks(longPressRunnable);
        handler.removeCallbacks(twinkleRunnable);
        View rootView = inflater.inflate(R.layout.fragment_timecharts_maket, container, false);
        apiService = ApiClient.getUserServiceAtUrl("https://data.market-api.example/");
        maView = (TimeMaView) rootView.findViewById(R.id.tvtimema);
        fullScreenButton = (ImageView) rootView.findViewById(R.id.btnquanping);
        fullScreenButton.setOnClickListener(new FullScreenClickListener(this));

        twinkleView = (TimeTwinkleCircularView) rootView.findViewById(R.id.view1);
        twinkleView.setOnTouchListener(new TimeTouchListener(this));
        timesView = (TimesView) rootView.findViewById(R.id.my_timecharts_view);
        timesView.setOnTimeDataListener(new TimeDataCallback(this));
        timesView.DEFAULT_LOGITUDE_NUM = 3;
        timesView.DEFAULT_TYPE = 1;

        //更新闪烁
        handler.postDelayed(twinkleRunnable, 2000);

        // Data is fetched only when the parent already holds stock info. Otherwise nothing is
        // requested here, and the chart stays empty until fetchTimeData is called.
        if (getParentFragment() instanceof StockNewFragment && ((StockNewFragment) getParentFragment()).stockInfo != null)
            fetchTimeData();
        if (getParentFragment() instanceof MarketFragment && ((MarketFragment) getParentFragment()).stockInfo != null)
            fetchTimeData();
        return rootView;
    }

    public boolean isShowingDetails() {
        return timesView.isShowDetails();
    }

    public void openFullScreen() {
        // Nothing opens unless the parent is a StockNewFragment or a MarketFragment with non-null
        // stock info. The intent carries type 1 for a stock parent or 2 for a market parent. It
        // also carries activity 1, 2 or 3 by host class, and leaves that extra out for any other
        // host.
        if (getParentFragment() instanceof StockNewFragment) {
            StockNewFragment parent = ((StockNewFragment) getParentFragment());
            ResponseStockInfo.StockInfo stockInfo = parent.getStockInfo();
            if (stockInfo != null) {
                Intent intent = new Intent(getActivity(), KChartsCrossActivity.class);
                intent.putExtra("StockInfo", stockInfo);
                intent.putExtra("stock_code", stockCode);
                //股票名称
                intent.putExtra("stock_name", parent.getStockName());
                //K线图的传值
                intent.putExtra("type", "1");
                //股票的类型
                intent.putExtra("stock_type", stockType);
                //从具体活动传入类型
                if (getActivity() instanceof StockActivity) {
                    intent.putExtra("activity", "1");
                }
                if (getActivity() instanceof MarKetActivity) {
                    intent.putExtra("activity", "2");
                }
                if (getActivity() instanceof PortfolioDetailActivity) {
                    intent.putExtra("activity", "3");
                }
                // Starts with request code 1; the zero transition resources switch without
                // animation, and the click is then tracked with the code and name joined by an
                // underscore.
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(0, 0);
                StorageManager.getInstance().trackClickParts("stock_zp", "方向", "竖屏切换为横屏", "stockcode_name", stockCode + "_" + parent.getStockName());
            }
        }
        if (getParentFragment() instanceof MarketFragment) {
            MarketFragment parent = ((MarketFragment) getParentFragment());
            ResponseStockInfo.StockInfo stockInfo = parent.getStockInfo();
            if (stockInfo != null) {
                Intent intent = new Intent(getActivity(), KChartsCrossActivity.class);
                intent.putExtra("StockInfo", stockInfo);
                intent.putExtra("stock_code", stockCode);
                //股票名称
                intent.putExtra("stock_name", parent.getStockName());
                //K线图的传值
                intent.putExtra("type", "2");
                //股票的类型
                intent.putExtra("stock_type", stockType);
                //从具体活动传入类型
                if (getActivity() instanceof StockActivity) {
                    intent.putExtra("activity", "1");
                }
                if (getActivity() instanceof MarKetActivity) {
                    intent.putExtra("activity", "2");
                }
                if (getActivity() instanceof PortfolioDetailActivity) {
                    intent.putExtra("activity", "3");
                }
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(0, 0);
                StorageManager.getInstance().trackClickParts("stock_zp", "方向", "竖屏切换为横屏", "stockcode_name", stockCode + "_" + parent.getStockName());
            }
        }
    }

    public void placeFullScreenButton(float top) {
        // The top argument is not used. The offset is the chart's lower panel top plus 13 dp and 5
        // dp, each cast to int separately; for example, 400 px at density 2 gives 400 + 26 + 10 =
        // 436.
        int fromTop = (int) timesView.LOWER_CHART_TOP + (int) TextUtil.dpToPx(getActivity(), 13f) + (int) TextUtil.dpToPx(getActivity(), 5f);
        // These params take effect only when the button's parent is a RelativeLayout; they pin the
        // button right with a 5 dp margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, fromTop, (int) TextUtil.dpToPx(getActivity(), 5f), 0);
        fullScreenButton.setLayoutParams(layoutParams);//使设置好的布局参数应用到控件
        fullScreenButton.setVisibility(View.VISIBLE);
    }


    private void highlightTab(TextView view, List<TextView> tabs) {
        for (TextView tab : tabs) {
            if (!tab.equals(view)) {
                tab.setBackgroundResource(R.color.public_black);
                tab.setTextColor(getResources().getColor(R.color.solid_dark_gray));
            } else {
                tab.setBackgroundResource(R.color.public_lightblack);
                tab.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    public void fetchTimeData() {
        // Skipping while details are shown or a request is running keeps at most one request from
        // this method in flight.
        if (timesView.isShowDetails() || requesting) return;
        // Any earlier call is cancelled before the reference is replaced.
        if (request != null)
            request.cancel();
        requesting = true;
        request = apiService.getStockTime(stockCode);
        request.enqueue(new TimeRequestCallback(this));
    }

    //展示分时数据
    public void updateTimes(List<TimesNewEntity> timesNewEntityList) throws JSONException {
        Log.i("分时测试", "分时总数:" + String.valueOf(timesNewEntityList.size()));
        // Hands the list and the blinking view to the chart; postInvalidate then schedules the
        // redraw.
        timesView.setTimesList(timesNewEntityList, twinkleView);//进入闪烁时间
        timesView.setLowerChartTabTitles(new String[]{"WD信号（买卖）", "WD收益（倍数）", "成交量"}, 4);

        timesView.postInvalidate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, stockCode and stockType stay null, and requests go out with a null
        // code.
        if (getArguments() != null) {
            stockCode = getArguments().getString(PARAM_CODE);
            stockType = getArguments().getString(PARAM_TYPE);
        }

        dbHelper = new StockTimeDao(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
        // Removing twinkleRunnable here is what ends its 1000 ms repost loop.
        handler.removeCallbacks(longPressRunnable);
        handler.removeCallbacks(twinkleRunnable);
    }
}
