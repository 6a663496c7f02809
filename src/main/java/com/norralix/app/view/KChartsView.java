/*
 * Draws a K-line chart in the two regions laid out by GridChart. setOHLCData copies the bars,
 * reloads saved parameters and builds MA, volume MA, MACD and KDJ series over all bars.
 * setCurrentData then clamps the window and finds the price range. Zoom, drag and crosshair
 * touches change mShowDataNum, mDataStartIndext and the touch point. Every draw maps a bar index
 * to x through getFirstIndex and candleWidth, and a price to y through mMaxPrice and mMinPrice. A
 * KlineDataListener hears about window limits, the selected bar and size changes.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.data.DoubleSeries;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.data.ItemState;
import com.norralix.app.data.KdjIndicator;
import com.norralix.app.data.MacdIndicator;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 股票K线（竖屏）
 * Candles with their MA lines in the upper chart; the lower chart shows the tab chosen with
 * onTabChange: volume with its MA lines, WD信号, WD收益 (day K only), MACD or KDJ. The MA, volume
 * MA, MACD and KDJ parameters are the ones saved in SPUtil, as in KChartsView_CrossScreen. Bars
 * come oldest first; the window shows mShowDataNum bars and ends mDataStartIndext bars before the
 * newest one.
 */
public class KChartsView extends GridChart implements GridChart.OnTabClickListener {

    /**
     * The window size used whenever there are 90 or fewer bars, and also the first size after
     * construction.
     */
    private static final int DEFAULT_CANDLE_NUM = 90;
    private static final int MIN_CANDLE_NUM = 56;// 最小的显示数量
    /**
     * The number of bars added or removed per zoom step, and also the bars moved per two-finger
     * drag step.
     */
    private static final int ZOOM_STEP = 5;

    /**
     * All bars, oldest first. Every series below has one value per bar at the same index.
     */
    List<StockNewEntity> mOHLCData = new ArrayList<>();
    List<FloatSeries> MALineData = new ArrayList<>();
    List<DoubleSeries> VolumeMALineData = new ArrayList<>();
    /**
     * These are built with null bars here; setOHLCData replaces them using the saved periods.
     */
    MacdIndicator mMACDData = new MacdIndicator(null, true, 12, 26, 9);
    KdjIndicator mKDJData = new KdjIndicator(null, true, 9, 3, 3);
    /**
     * The bar period. Only "day" allows the WD strip and the WD tabs, and the period picks which
     * saved MA key is read.
     */
    private String ktype = "day";
    private KlineDataListener mKlineDataListener;

    /**
     * The number of bar slots in the window. Candle width is the view width divided by this, even
     * when fewer bars exist.
     */
    int mShowDataNum = DEFAULT_CANDLE_NUM;
    // 窗口右端距最新一根K线的根数
    int mDataStartIndext = 0;
    /**
     * The upper-region price range over the window, MA values included, set by setCurrentData.
     */
    double mMaxPrice;
    double mMinPrice;

    /**
     * The current lower tab; drawLowerRegion decides what to plot from this title text.
     */
    private String mTabTitle = "成交量";
    /**
     * Gives the order for onTabClick indexes and for SwitchIndex. "WD收益" is not in this cycle and
     * is reachable only through onTabChange.
     */
    private final List<String> TabTitles = Arrays.asList("成交量", "WD信号（买卖）", "MACD", "KDJ");
    /**
     * Whether the WD strip is drawn under day candles; set in loadmaline.
     */
    private boolean isshowwd = false;
    boolean showDetails = false;
    /**
     * The crosshair position. During two-finger drags mStartX also holds the last midpoint x.
     */
    float mStartX;
    float mStartY;
    /**
     * The finger distance at the last zoom step; 0 means no pinch is in progress.
     */
    private float oldDist;
    /**
     * The last size reported to onDrowfinish, so the size is sent only when it changes.
     */
    private int drawnWidth;
    private int drawnHeight;

    /**
     * The current MACD and KDJ periods, 12/26/9 and 9/3/3 by default, replaced by loadmacd and
     * loadkdj.
     */
    private int macd_one_param = 12;
    private int macd_two_param = 26;
    private int macd_three_param = 9;
    private int kdj_one_param = 9;
    private int kdj_two_param = 3;
    private int kdj_three_param = 3;

    public KChartsView(Context context) {
        super(context);
        // The view listens to its own GridChart tab clicks.
        setOnTabClickListener(this);
    }

    public KChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTabClickListener(this);
    }

    public KChartsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTabClickListener(this);
    }

    /**
     * 设置绑定到大区的事件
     */
    public void setOnKlineDataListener(KlineDataListener listener) {
        this.mKlineDataListener = listener;
    }

    public List<StockNewEntity> getOHLCData() {
        return mOHLCData;
    }

    public List<FloatSeries> getMALineData() {
        return MALineData;
    }

    public List<DoubleSeries> getVolumeMALineData() {
        return VolumeMALineData;
    }

    public MacdIndicator getMACDData() {
        return mMACDData;
    }

    public KdjIndicator getKDJData() {
        return mKDJData;
    }

    /**
     * Empty or null data keeps what is shown. The window goes back to the newest bars.
     */
    public void setOHLCData(List<StockNewEntity> data, String ktype) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // A copy, so later changes to the caller's list cannot shift indexes under the series.
        mOHLCData = new ArrayList<>(data);
        this.ktype = ktype;
        mDataStartIndext = 0;
        // initMALineData runs first because it loads the MACD and KDJ periods used on the next two
        // lines. All series must exist before setCurrentData reads MA values for the price range.
        initMALineData();
        mMACDData = new MacdIndicator(mOHLCData, true, macd_one_param, macd_two_param, macd_three_param);
        mKDJData = new KdjIndicator(mOHLCData, true, kdj_one_param, kdj_two_param, kdj_three_param);
        setCurrentData();
        // The listener gets the newest bar's MA values, as when nothing is touched.
        notifyLatest();
        postInvalidate();
    }

    private void initMALineData() {
        switch (ktype) {
            case "day":
                loadmaline("key_store_dayk_avg_set");
                break;
            case "week":
                loadmaline("key_store_weekk_avg_set");
                break;
            case "month":
                loadmaline("key_store_monthk_avg_set");
                break;
            case "30minute":
                loadmaline("key_store_sanshik_avg_set");
                break;
            case "hour":
                loadmaline("key_store_liushik_avg_set");
                break;
        }
        // The indicator periods are read for every ktype.
        loadmacd("KEY_STORE_MACD_PARAMETER_SET");
        loadkdj("KEY_STORE_KDJ_PARAMETER_SET");
    }

    /**
     * Saved MA lines ("DAY_ONE".."DAY_THREE", selected with a non-zero period; "WD" shows the WD
     * band). With nothing saved the lines are MA5, MA10 and MA20. The volume lines come from
     * "key_store_chengjiaoliang_avg_set", MA5 and MA10 by default.
     */
    public void loadmaline(String key) {
        int[] colors = {Color.rgb(153, 153, 153), Color.rgb(170, 86, 198), Color.rgb(166, 132, 90)};
        MALineData = new ArrayList<>();
        // A selected item with a period picks a colour slot by name. For example, DAY_TWO with
        // position 30 adds MA30 in the second colour; other names add nothing.
        List<ItemState> items = readItems(key, new KChartsViewTypeToken1(this));
        if (items == null) {
            int[] days = {5, 10, 20};
            for (int i = 0; i < days.length; i++) {
                MALineData.add(maSeries(days[i], colors[i]));
            }
        } else {
            for (ItemState item : items) {
                if (item.isSelected() && item.getPosition() != 0) {
                    int index = Arrays.asList("DAY_ONE", "DAY_TWO", "DAY_THREE").indexOf(item.getName());
                    if (index >= 0) {
                        MALineData.add(maSeries(item.getPosition(), colors[index]));
                    }
                } else if ("WD".equals(item.getName())) {
                    isshowwd = item.isSelected();
                }
            }
        }
        // A stored 0 forces WD on and 1 forces it off.
        if (SPUtil.getInt("wd_id_open") == 0) {
            isshowwd = true;
        } else if (SPUtil.getInt("wd_id_open") == 1) {
            isshowwd = false;
        }

        VolumeMALineData = new ArrayList<>();
        // Only DAY_ONE and DAY_TWO count for volume. A saved list with neither of them selected
        // leaves no volume MA lines.
        List<ItemState> volumeItems = readItems("key_store_chengjiaoliang_avg_set", new KChartsViewTypeToken2(this));
        if (volumeItems == null) {
            VolumeMALineData.add(volumeSeries(5, colors[0]));
            VolumeMALineData.add(volumeSeries(10, colors[1]));
        } else {
            for (ItemState item : volumeItems) {
                if (item.isSelected() && item.getPosition() != 0) {
                    if ("DAY_ONE".equals(item.getName())) {
                        VolumeMALineData.add(volumeSeries(item.getPosition(), colors[0]));
                    } else if ("DAY_TWO".equals(item.getName())) {
                        VolumeMALineData.add(volumeSeries(item.getPosition(), colors[1]));
                    }
                }
            }
        }
    }

    public void loadmacd(String key) {
        // Missing entries keep their default, e.g. a saved DAY_TWO of 30 gives MACD 12/30/9.
        int[] params = readParams(key, new KChartsViewTypeToken3(this), new int[]{12, 26, 9});
        macd_one_param = params[0];
        macd_two_param = params[1];
        macd_three_param = params[2];
    }

    public void loadkdj(String key) {
        int[] params = readParams(key, new KChartsViewTypeToken4(this), new int[]{9, 3, 3});
        kdj_one_param = params[0];
        kdj_two_param = params[1];
        kdj_three_param = params[2];
    }

    private List<ItemState> readItems(String key, com.google.gson.reflect.TypeToken<List<ItemState>> token) {
        String json = SPUtil.getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson needs the TypeToken's Type to build a List of ItemState rather than a list of maps.
        // Malformed JSON makes fromJson throw.
        return new Gson().fromJson(json, token.getType());
    }

    /**
     * "DAY_ONE".."DAY_THREE" with a non-zero position replace the defaults one by one.
     */
    private int[] readParams(String key, com.google.gson.reflect.TypeToken<List<ItemState>> token, int[] defaults) {
        // clone leaves the caller's default array unchanged.
        int[] params = defaults.clone();
        List<ItemState> items = readItems(key, token);
        if (items != null) {
            for (ItemState item : items) {
                int index = Arrays.asList("DAY_ONE", "DAY_TWO", "DAY_THREE").indexOf(item.getName());
                if (index >= 0 && item.getPosition() != 0) {
                    params[index] = item.getPosition();
                }
            }
        }
        return params;
    }

    private FloatSeries maSeries(int day, int color) {
        FloatSeries series = new FloatSeries();
        series.setTitle("MA" + day);
        // setSize carries the line colour, which the drawing code reads back with getSize.
        series.setSize(color);
        series.setIndex(day);
        List<Float> values = new ArrayList<>();
        for (double value : movingAverage(closes(), day)) {
            values.add((float) value);
        }
        series.setValues(values);
        return series;
    }

    private DoubleSeries volumeSeries(int day, int color) {
        DoubleSeries series = new DoubleSeries();
        series.setTitle("MA" + day);
        series.setSize(color);
        series.setIndex(day);
        double[] volumes = new double[mOHLCData.size()];
        for (int i = 0; i < volumes.length; i++) {
            volumes[i] = Double.valueOf(mOHLCData.get(i).getData_volume());
        }
        List<Double> values = new ArrayList<>();
        for (double value : movingAverage(volumes, day)) {
            values.add(value);
        }
        series.setValues(values);
        return series;
    }

    private double[] closes() {
        double[] closes = new double[mOHLCData.size()];
        for (int i = 0; i < closes.length; i++) {
            closes[i] = mOHLCData.get(i).getData_close();
        }
        return closes;
    }

    /**
     * Mean of the last day values up to each index; the first day - 1 entries average what there
     * is so far.
     */
    static double[] movingAverage(double[] values, int day) {
        double[] result = new double[values.length];
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            // A running sum: the value leaving the window is subtracted once i reaches day. For
            // example, values 2, 4 and 6 with day 2 give 2, 3 and 5.
            sum += values[i];
            if (i >= day) {
                sum -= values[i - day];
            }
            result[i] = sum / Math.min(i + 1, day);
        }
        return result;
    }

    /**
     * Index of the first bar shown.
     */
    public int getFirstIndex() {
        // For example, 200 bars, 90 shown and 10 skipped at the newest end give 100. The result is
        // never below 0 when the data is shorter than the window.
        return Math.max(0, mOHLCData.size() - mDataStartIndext - mShowDataNum);
    }

    /**
     * Index after the last bar shown.
     */
    public int getEndIndex() {
        // With 200 bars and 10 skipped this is 190, so bars 100 to 189 are drawn.
        return mOHLCData.size() - mDataStartIndext;
    }

    //重新设置显示的区域
    public void setCurrentData() {
        int size = mOHLCData.size();
        // Above 90 bars the count stays between 56 and the bar total. With 90 or fewer bars it is
        // always 90, so short data is drawn from the left with empty slots on the right.
        if (size > DEFAULT_CANDLE_NUM) {
            mShowDataNum = Math.max(MIN_CANDLE_NUM, Math.min(mShowDataNum, size));
        } else {
            mShowDataNum = DEFAULT_CANDLE_NUM;
        }
        // The offset is capped so the window never starts before the first bar, e.g. 200 bars with
        // 90 shown allow an offset of at most 110.
        if (mDataStartIndext > size - mShowDataNum) {
            mDataStartIndext = Math.max(0, size - mShowDataNum);
        }
        if (mDataStartIndext < 0) {
            mDataStartIndext = 0;
        }
        if (mKlineDataListener != null) {
            // onZoomIn reports that every bar is already shown, and onZoomOut that the 56-bar
            // minimum is reached. Both are false for short data.
            mKlineDataListener.onZoomIn(size > DEFAULT_CANDLE_NUM && mShowDataNum >= size);
            mKlineDataListener.onZoomOut(size > DEFAULT_CANDLE_NUM && mShowDataNum <= MIN_CANDLE_NUM);
        }
        if (size == 0) {
            return;
        }
        //确定最大最小值，均线也算在内
        mMinPrice = Double.MAX_VALUE;
        mMaxPrice = -Double.MAX_VALUE;
        // MA values are included so the lines stay inside the upper region. The MA lists have one
        // value per bar, so index i is valid.
        for (int i = getFirstIndex(); i < getEndIndex(); i++) {
            mMinPrice = Math.min(mMinPrice, mOHLCData.get(i).getData_low());
            mMaxPrice = Math.max(mMaxPrice, mOHLCData.get(i).getData_high());
            for (FloatSeries ma : MALineData) {
                mMinPrice = Math.min(mMinPrice, ma.getValues().get(i));
                mMaxPrice = Math.max(mMaxPrice, ma.getValues().get(i));
            }
        }
        // A flat range is widened by 1, so priceY never divides by zero.
        if (mMaxPrice <= mMinPrice) {
            mMaxPrice = mMinPrice + 1;
        }
    }

    /**
     * Five more bars, up to all of them. Only with more than 90 bars.
     */
    public void zoomIn() {
        if (mOHLCData.size() > DEFAULT_CANDLE_NUM) {
            // Only the count changes here; the offset clamp and the range come from the
            // setCurrentData call that the touch handler makes afterwards.
            mShowDataNum = Math.min(mShowDataNum + ZOOM_STEP, mOHLCData.size());
        }
    }

    /**
     * Five bars fewer, down to 56. Only with more than 90 bars.
     */
    public void zoomOut() {
        if (mOHLCData.size() > DEFAULT_CANDLE_NUM) {
            mShowDataNum = Math.max(mShowDataNum - ZOOM_STEP, MIN_CANDLE_NUM);
        }
    }

    /**
     * Moves the window by bars towards older (positive) or newer (negative) bars.
     */
    public void moveWindow(int bars) {
        mDataStartIndext += bars;
        setCurrentData();
        postInvalidate();
    }

    private float candleWidth() {
        // The width minus 2 pixels for the frame, shared over the slots, e.g. 902 px and 90 slots
        // give 10 px.
        return (getWidth() - 2) / (float) mShowDataNum;
    }

    /**
     * The bar under x, or -1 with no data.
     */
    public int indexAt(float x) {
        if (mOHLCData.isEmpty()) {
            return -1;
        }
        // x maps to a slot and is clamped to the drawn bars, so a touch in the empty area of short
        // data picks the newest bar.
        int index = getFirstIndex() + (int) (x / candleWidth());
        return Math.max(getFirstIndex(), Math.min(index, getEndIndex() - 1));
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public float GetUPER_CHART_BOTTOM() {
        return UPER_CHART_BOTTOM;
    }

    /**
     * Shows the crosshair at a point of the view.
     */
    public void setTouchpoint(float x, float y) {
        mStartX = x;
        mStartY = y;
        showDetails = true;
        // The touched bar's MA values and the bar itself go to the listener before the redraw.
        notifyIndex(indexAt(x), true);
        postInvalidate();
    }

    /**
     * Hides the crosshair and hands the newest bar back to the listener.
     */
    public void ClostPoint() {
        showDetails = false;
        postInvalidate();
        if (mKlineDataListener != null && !mOHLCData.isEmpty()) {
            notifyLatest();
            // The newest bar goes back to the listener both as MA values and through onFinish.
            mKlineDataListener.onFinish(mOHLCData.get(mOHLCData.size() - 1));
        }
    }

    private void notifyLatest() {
        if (mKlineDataListener != null && !mOHLCData.isEmpty()) {
            // The last flag is true for every period other than day.
            mKlineDataListener.onMADataChange(MALineData, mOHLCData.size() - 1, false, !ktype.equals("day"));
        }
    }

    private void notifyIndex(int index, boolean touching) {
        if (mKlineDataListener != null && index >= 0) {
            mKlineDataListener.onMADataChange(MALineData, index, touching, !ktype.equals("day"));
            mKlineDataListener.onDataChange(mOHLCData.get(index));
        }
    }

    /**
     * 切换下区表分页
     */
    public void onTabChange(String title) {
        mTabTitle = title;
        postInvalidate();
    }

    @Override
    public void onTabClick(int index) {
        // Indexes outside the four titles are ignored.
        if (index >= 0 && index < TabTitles.size()) {
            onTabChange(TabTitles.get(index));
        }
    }

    public String getTabTitle() {
        return mTabTitle;
    }

    /**
     * Goes on to the next lower tab, after the last back to the first, and returns its title.
     */
    public String SwitchIndex() {
        // A title not in the list, such as "WD收益", gives -1, so the next tab is the first.
        int index = TabTitles.indexOf(mTabTitle);
        mTabTitle = TabTitles.get((index + 1) % TabTitles.size());
        postInvalidate();
        return mTabTitle;
    }

    /**
     * The fragment hands on moves after a long press (crosshair) and two-finger moves (pinch zoom,
     * or a drag when the fingers keep their distance).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without data every touch is consumed and ignored.
        if (mOHLCData.isEmpty()) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float dist = spacing(event);
                    float centerX = (event.getX(0) + event.getX(1)) / 2;
                    // The first two-finger move only records the distance and the midpoint; later
                    // moves are compared with these.
                    if (oldDist == 0) {
                        oldDist = dist;
                        mStartX = centerX;
                    } else if (dist > oldDist + 10) {
                        zoomOut();
                        oldDist = dist;
                    } else if (dist < oldDist - 10) {
                        zoomIn();
                        oldDist = dist;
                    } else if (Math.abs(centerX - mStartX) >= candleWidth() * ZOOM_STEP) {
                        // Fingers moving right show older bars.
                        mDataStartIndext += centerX > mStartX ? ZOOM_STEP : -ZOOM_STEP;
                        mStartX = centerX;
                    }
                    // Every two-finger move runs setCurrentData, which clamps the new offset and
                    // count and recomputes the price range.
                    setCurrentData();
                    postInvalidate();
                } else {
                    // A single finger moves the crosshair.
                    setTouchpoint(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any change in finger count ends the pinch, so the next two-finger move starts
                // afresh.
                oldDist = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is reported from onDraw, after layout, and only when it differs from the last
        // size reported.
        if (mKlineDataListener != null && (drawnWidth != getWidth() || drawnHeight != getHeight())) {
            drawnWidth = getWidth();
            drawnHeight = getHeight();
            mKlineDataListener.onDrowfinish(getWidth(), getHeight());
        }
        if (mOHLCData.isEmpty()) {
            return;
        }
        drawUpperRegion(canvas);
        drawLowerRegion(canvas);
        drawCandleDetails(canvas);
    }

    private Paint textPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        TypedValue typedValue = new TypedValue();
        // The text colour comes from a theme attribute, and the text size scales with width: 30 px
        // on a 1080 px view.
        getContext().getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);
        paint.setColor(getResources().getColor(typedValue.resourceId));
        paint.setTextSize(getWidth() * 30 / 1080f);
        return paint;
    }

    private float priceY(double price) {
        float top = getTopTitleHeight() + 1;
        // A linear map from price to y: mMaxPrice sits just under the title and mMinPrice at
        // UPER_CHART_BOTTOM. For example, with a range of 10 to 20, a price of 15 lands halfway.
        return (float) (top + (mMaxPrice - price) / (mMaxPrice - mMinPrice) * (UPER_CHART_BOTTOM - top));
    }

    private float barX(int index) {
        // Bar slots start one pixel in from the left edge, counted from the first shown bar.
        return 1 + (index - getFirstIndex()) * candleWidth();
    }

    private void drawUpperRegion(Canvas canvas) {
        float width = candleWidth();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(Math.max(1, width / 8));
        for (int i = getFirstIndex(); i < getEndIndex(); i++) {
            StockNewEntity bar = mOHLCData.get(i);
            float left = barX(i);
            float center = left + width / 2;
            // Rising or flat candles are red and drawn as outlines; falling candles are green and
            // filled.
            boolean rise = bar.getData_close() >= bar.getData_open();
            paint.setColor(rise ? ColorConstants.PUBLIC_RED : ColorConstants.PUBLIC_GREEN);
            paint.setStyle(rise ? Paint.Style.STROKE : Paint.Style.FILL);
            // The wicks run from the high to the top of the body and from the bottom of the body
            // to the low, so a hollow body is not crossed.
            canvas.drawLine(center, priceY(bar.getData_high()), center, priceY(Math.max(bar.getData_open(), bar.getData_close())), paint);
            canvas.drawLine(center, priceY(Math.min(bar.getData_open(), bar.getData_close())), center, priceY(bar.getData_low()), paint);
            float open = priceY(bar.getData_open());
            float close = priceY(bar.getData_close());
            // The body is at least 1 pixel tall, so an open equal to the close still shows a line.
            canvas.drawRect(left + 1, Math.min(open, close), left + width - 1, Math.max(Math.max(open, close), Math.min(open, close) + 1), paint);
            // WD 带：有kwd值的日K下方画一道色条
            if (isshowwd && bar.getData_kwd() != 0 && ktype.equals("day")) {
                // The strip colour comes from the bar's area value.
                paint.setColor(ColorConstants.getColorForType(bar.getData_area()));
                canvas.drawRect(left, UPER_CHART_BOTTOM - 4, left + width, UPER_CHART_BOTTOM, paint);
            }
        }
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        for (FloatSeries ma : MALineData) {
            linePaint.setColor(ma.getSize());
            // Each MA segment joins the centres of two adjacent bars.
            for (int i = getFirstIndex() + 1; i < getEndIndex(); i++) {
                canvas.drawLine(barX(i - 1) + width / 2, priceY(ma.getValues().get(i - 1)), barX(i) + width / 2, priceY(ma.getValues().get(i)), linePaint);
            }
        }
        Paint text = textPaint();
        DecimalFormat df = new DecimalFormat("##0.00");
        // The labels show the window's highest and lowest values, MA lines included. The dates of
        // its first and last bars go below the upper region.
        canvas.drawText(df.format(mMaxPrice), TextUtil.dpToPx(getContext(), 5), getTopTitleHeight() + text.getTextSize(), text);
        canvas.drawText(df.format(mMinPrice), TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - 4, text);
        String first = mOHLCData.get(getFirstIndex()).getUpdate_time(ktype);
        String last = mOHLCData.get(getEndIndex() - 1).getUpdate_time(ktype);
        canvas.drawText(first, TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + text.getTextSize(), text);
        canvas.drawText(last, getWidth() - text.measureText(last) - TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + text.getTextSize(), text);
    }

    private void drawLowerRegion(Canvas canvas) {
        final float top = LOWER_CHART_TOP + 1;
        final float bottom = getHeight() - 2;
        float width = candleWidth();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        Paint text = textPaint();
        int first = getFirstIndex();
        int end = getEndIndex();
        String title = mTabTitle.trim();
        // The WD tabs are day-only. For other periods a hint is centred in the region and nothing
        // else is drawn.
        if (title.startsWith("WD") && !ktype.equals("day")) {
            String tip = title.startsWith("WD收益") ? "WD收益指标只适用于日k线" : "小沃信号指标只适用于日k线";
            canvas.drawText(tip, (getWidth() - text.measureText(tip)) / 2, (top + bottom) / 2, text);
            return;
        }
        // For KDJ the range starts empty. MACD, volume and WD收益 start at 0 so the zero line stays
        // in range, and WD信号 starts at -1 to 1. Bar and line values then widen the range.
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        List<List<Double>> lines = new ArrayList<>();
        List<Integer> lineColors = new ArrayList<>();
        double[] bars = new double[end - first];
        if (title.equals("MACD")) {
            for (int i = first; i < end; i++) {
                bars[i - first] = mMACDData.getBarValuse().get(i);
            }
            lines.add(mMACDData.getDifValues());
            lines.add(mMACDData.getDeaValues());
            lineColors.add(ColorConstants.PUBLIC_YELLOW);
            lineColors.add(ColorConstants.PUBLIC_BLUE);
            min = 0;
            max = 0;
        } else if (title.equals("KDJ")) {
            lines.add(mKDJData.getKValues());
            lines.add(mKDJData.getDValues());
            lines.add(mKDJData.getJValues());
            lineColors.add(ColorConstants.PUBLIC_YELLOW);
            lineColors.add(ColorConstants.PUBLIC_BLUE);
            lineColors.add(Color.rgb(139, 0, 139));
            bars = null;
        } else if (title.startsWith("WD收益")) {
            for (int i = first; i < end; i++) {
                bars[i - first] = mOHLCData.get(i).getRTstock();
            }
            min = 0;
        } else if (title.startsWith("WD信号")) {
            for (int i = first; i < end; i++) {
                int area = mOHLCData.get(i).getData_area();
                // Areas 3 and 4 become +1, areas 1 and 2 become -1 and any other area 0, so this
                // tab shows only direction.
                bars[i - first] = area == 3 || area == 4 ? 1 : area == 1 || area == 2 ? -1 : 0;
            }
            max = 1;
            min = -1;
        } else {
            for (int i = first; i < end; i++) {
                bars[i - first] = Double.valueOf(mOHLCData.get(i).getData_volume());
            }
            for (DoubleSeries ma : VolumeMALineData) {
                lines.add(ma.getValues());
                lineColors.add(ma.getSize());
            }
            min = 0;
        }
        if (bars != null) {
            for (double value : bars) {
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
        }
        for (List<Double> line : lines) {
            // Lines are read only over the shown bars, and only as far as each list reaches.
            for (int i = first; i < end && i < line.size(); i++) {
                max = Math.max(max, line.get(i));
                min = Math.min(min, line.get(i));
            }
        }
        if (max <= min) {
            max = min + 1;
        }
        // For example, a 200 px region with a range of -1 to 1 gives a scale of 100, putting 0 at
        // 100 px below the top.
        final double scale = (bottom - top) / (max - min);
        float zeroY = (float) (top + max * scale);
        if (bars != null) {
            for (int i = first; i < end; i++) {
                double value = bars[i - first];
                float y = (float) (top + (max - value) * scale);
                StockNewEntity bar = mOHLCData.get(i);
                if (title.startsWith("WD信号")) {
                    paint.setColor(ColorConstants.getColorForType(bar.getData_area()));
                } else if (title.equals("MACD")) {
                    paint.setColor(value >= 0 ? ColorConstants.PUBLIC_RED : ColorConstants.PUBLIC_GREEN);
                } else if (title.startsWith("WD收益")) {
                    // WD收益 bars are green when lower than the previous bar's value and red
                    // otherwise; the first bar in the data is red.
                    paint.setColor(i > 0 && bar.getRTstock() < mOHLCData.get(i - 1).getRTstock() ? ColorConstants.PUBLIC_GREEN : ColorConstants.PUBLIC_RED);
                } else {
                    paint.setColor(bar.getData_close() >= bar.getData_open() ? ColorConstants.PUBLIC_RED : ColorConstants.PUBLIC_GREEN);
                }
                // Bars grow from the zero line when the range goes below 0, and from the bottom
                // otherwise.
                float base = min < 0 ? zeroY : bottom;
                // Bars are at least 1 px wide and 1 px tall, so zero values still show.
                canvas.drawRect(barX(i) + 1, Math.min(y, base), barX(i) + Math.max(2, width - 1), Math.max(Math.max(y, base), Math.min(y, base) + 1), paint);
            }
        }
        for (int n = 0; n < lines.size(); n++) {
            List<Double> line = lines.get(n);
            paint.setColor(lineColors.get(n));
            for (int i = first + 1; i < end && i < line.size(); i++) {
                canvas.drawLine(barX(i - 1) + width / 2, (float) (top + (max - line.get(i - 1)) * scale),
                        barX(i) + width / 2, (float) (top + (max - line.get(i)) * scale), paint);
            }
        }
        DecimalFormat df = new DecimalFormat("##0.00");
        // The labels give the final axis range, so MACD shows a minimum of at most 0.00 and volume
        // shows 0.00 as its minimum.
        canvas.drawText(df.format(max), TextUtil.dpToPx(getContext(), 5), top + text.getTextSize(), text);
        canvas.drawText(df.format(min), TextUtil.dpToPx(getContext(), 5), bottom - 2, text);
    }

    /**
     * 十字线：竖线过手指下的K线，横线在手指的高度
     */
    private void drawCandleDetails(Canvas canvas) {
        if (!showDetails) {
            return;
        }
        // The vertical line snaps to the centre of the bar under the stored x.
        int index = indexAt(mStartX);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setColor(ColorConstants.PUBLIC_BLUE);
        float x = barX(index) + candleWidth() / 2;
        canvas.drawLine(x, getTopTitleHeight(), x, getHeight(), paint);
        // y is clamped into the view. The price label appears only inside the upper region, found
        // by inverting priceY.
        float y = Math.max(0, Math.min(mStartY, getHeight()));
        canvas.drawLine(0, y, getWidth(), y, paint);
        Paint text = textPaint();
        String date = mOHLCData.get(index).getUpdate_time(ktype);
        // The date label is centred on the line but kept within the view's width.
        float dateX = Math.max(0, Math.min(x - text.measureText(date) / 2, getWidth() - text.measureText(date)));
        canvas.drawText(date, dateX, UPER_CHART_BOTTOM + text.getTextSize(), text);
        if (y <= UPER_CHART_BOTTOM) {
            float top = getTopTitleHeight() + 1;
            double price = mMaxPrice - (y - top) / (UPER_CHART_BOTTOM - top) * (mMaxPrice - mMinPrice);
            canvas.drawText(new DecimalFormat("##0.00").format(price), TextUtil.dpToPx(getContext(), 5), y - 2, text);
        }
    }
}
