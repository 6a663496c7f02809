/*
 * Landscape minute chart. onCreateView wires CrossTouchListener to the overlay and
 * CrossTimeDataListener to the chart, then requests minute data for stockCode2. The response flows
 * through CrossTimeRequestCallback and CrossTimeDataPostRunnable back into updateTimes on the
 * fragment's handler. The touch listener shares the press and click fields, longPressed and the
 * handler, and it posts longPressRunnable to clear the point after a long press.
 */
package com.norralix.app.stockdetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.data.VolumeStats;
import com.norralix.app.db.dao.StockTimeDao;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.view.TimesViewCross;
import com.norralix.app.widget.TimeMaView;
import com.norralix.app.widget.TimeTwinkleCircularView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

public class TimeChartCrossFragment extends RxSupportFragment {

    private static final String TAG = "TimeFragment";
    private static final String PARAM_CODE = "param_code";
    private static final String PARAM_TYPE = "param_type";
    String stockCode;

    UserApiService apiService; // API 实例


    private TimeTwinkleCircularView twinkleView;

    private static final long CLICK_INTERVAL = 500;//双击的间隔
    long lastClickTime = 0;//上次点击的时间
    float downX, downY, lastClickX, lastClickY;//每次按下的位置，上次点击的位置
    long lastDownTime, lastUpTime;//按下的时间，最近移动的时间
    private int defaultTab = 4;
    /**
     * This is the code sent with each request. It is filled from the arguments in onCreate or
     * through setStockCode.
     */
    private String stockCode2;//股票代码
    private String stockType; //股票类型
    private JSONArray timeArray;
    private StockTimeDao dbHelper;

    TimeMaView maView;

    TimesViewCross timesView;

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so posted
     * callbacks and delayed tasks run there.
     */
    public Handler handler = new Handler();

    public Runnable longPressRunnable = new CrossClosePointRunnable(this);

    public Runnable releaseRunnable = new ChartBlinkTask(this);

    List<VolumeStats> items;
    boolean longPressed = false;

    public boolean isShowingDetails() {
        return timesView.isShowDetails();
    }

    /**
     * The bounds are inclusive. For example, a move of exactly 10 px on each axis after exactly
     * 200 ms still counts as a long press, while 11 px or 199 ms does not.
     */
    static boolean isLongPressed(float oldx, float oldy, float x, float y, long oldTime, long newTime, long longPressTime) {
        float minMove = 10;//最小距离
        float xMoveDistance = Math.abs(x - oldx);
        float yMoveDistance = Math.abs(y - oldy);
        long intervals = newTime - oldTime;

        return xMoveDistance <= minMove && yMoveDistance <= minMove && intervals >= longPressTime;
    }

    public String getStockCode() {
        return stockCode2;
    }

    public void setStockCode(String stockCode) {
        this.stockCode2 = stockCode;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing before posting keeps a re-created view from leaving two copies of
        // releaseRunnable queued.
        handler.removeCallbacks(releaseRunnable);
        View rootView = inflater.inflate(R.layout.fragment_timecharts_maket_cross, container, false);
        apiService = ApiClient.getUserServiceAtUrl("https://data.market-api.example/");
        maView = (TimeMaView) rootView.findViewById(R.id.tvtimema);
        twinkleView = (TimeTwinkleCircularView) rootView.findViewById(R.id.view1);
        twinkleView.setOnTouchListener(new CrossTouchListener(this));
        timesView = (TimesViewCross) rootView.findViewById(R.id.my_timecharts_view);

        timesView.setOnTimeDataListener(new CrossTimeDataListener(this));

        timesView.DEFAULT_LOGITUDE_NUM = 3;
        timesView.DEFAULT_TYPE = 1;
        fetchTimeData();
        handler.postDelayed(releaseRunnable, 2000);
        return rootView;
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
    Call<ResponseStockTime> request;
    public void fetchTimeData() {
        // No request is made while timesView reports it is showing details. Unlike the portrait
        // fragment, there is no in-flight flag and no cancel here: each call starts a new request,
        // and only the last one is kept for cancellation in onDestroy.
        if (timesView.isShowDetails()) return;
        request = apiService.getStockTime(stockCode2);
        request.enqueue(new CrossTimeRequestCallback(this));
    }


    //展示分时数据
    public void updateTimes(List<TimesNewEntity> timesNewEntity) throws JSONException {

            Log.i("分时测试", "分时总数:" + String.valueOf(timesNewEntity.size()));
            // Hands the list and the blinking view to the chart. postInvalidate then asks for a
            // redraw and may be called from any thread.
            timesView.setTimesList(timesNewEntity, twinkleView);//进入闪烁时间
        timesView.setLowerChartTabTitles(new String[]{"WD信号（买卖）", "WD收益（倍数）", "成交量"}, 4);

        timesView.postInvalidate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, stockCode2 and stockType stay null until their setters are called.
        if (getArguments() != null) {
            stockCode2 = getArguments().getString(PARAM_CODE);
            stockType = getArguments().getString("param_type");
        }

        dbHelper = new StockTimeDao(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops only the most recent request started by fetchTimeData.
        if (request != null)
            request.cancel();
        handler.removeCallbacks(releaseRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
