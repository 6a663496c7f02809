package com.norralix.app.view;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.data.DoubleSeries;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.data.ItemState;
import com.norralix.app.data.KdjIndicator;
import com.norralix.app.data.MacdIndicator;
import com.norralix.app.data.StockEntityList;
import com.norralix.app.data.VolData;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横屏
 * 时时指标View
 */

public class KChartsView_CrossScreen extends GridChartCross implements GridChartCross.OnTabClickListener {
    /**
     * Static, so the gesture state is shared by every instance of this view. Values used: 0 idle,
     * 1 pressed but undecided, 3 vertical move, MotionEvent.ACTION_MOVE (2) horizontal drag.
     */
    private static int TOUCH_MODE;
    /**
     * Static, so the first visible candle index is kept across instances. It is clamped to the
     * data size only in setCurrentData().
     */
    private static int mDataStartIndext;
    KlineDataCrossScreenListener mZKlineDataListener;
    private List<FloatSeries> MALineData;
    private List<DoubleSeries> VolumeMALineData;//成交量的均线

    private String ktype;

    private float mOneX;
    private float mOneY;
    private float mStartX;
    private float mStartY;
    float oldDist;

    /**
     * Counts the pointers that are down: ACTION_DOWN sets 1 and each extra pointer adds 1, so 2 or
     * more means a pinch.
     */
    private int mode = 0;
    private int mShowDataNum;
    /**
     * 指数据源
     */
    List<StockNewEntity> mOHLCData;

    MacdIndicator mMACDData;

    KdjIndicator mKDJData;

    StockEntityList mRSIData;

    private List<VolData> mVOLData;
    private double mMinPrice;

    private double mMaxPrice;

    boolean isReleased = true;
    boolean longClick = false;
    private double mMinlowPrice;
    private double mMaxhightPrice;


    public boolean isShowDetails() {
        return showDetails;
    }

    boolean showDetails = false;

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Keeps the parent from taking over horizontal drags and pinches while the chart handles
        // them.
        getParent().requestDisallowInterceptTouchEvent(true);


        /*********************************手势控制代码部分*********************************/
        if (mOHLCData != null && mOHLCData.size() > 0) {
            // ACTION_MASK strips the pointer index so that ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP can match.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    TOUCH_MODE = 1;
                    mode = 1;
                    mStartX = event.getRawX();
                    mStartY = event.getY();
                    isReleased = false;
                    if (mode == 1) {
                        // Details show only if the finger stays 200 ms without a drag or a second
                        // finger cancelling this.
                        postDelayed(mLongPressRunnable, 200);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.e("测试", "移动事件->mode=" + mode + "  longClick=" + longClick);
                    if (mOHLCData != null && mOHLCData.size() > 0) {
                        if (!longClick) {
                            longClick = false;
                            if (mode >= 2) {
                                removeCallbacks(mLongPressRunnable);
                                float newDist = spacing(event);
                                Logger.e("测试", "新距离:" + newDist + " 旧距离:" + oldDist);
                                // The 1 px margin on each side keeps finger jitter from zooming.
                                // Fingers spreading call zoomOut(), which shows 5 fewer candles
                                // per step.
                                if (newDist > oldDist + 1) {
                                    zoomOut();
                                    oldDist = newDist;
                                }
                                if (newDist < oldDist - 1) {
                                    zoomIn();
                                    oldDist = newDist;
                                }
                                // Re-clamps the window and recomputes the price range after the
                                // visible count changes.
                                setCurrentData();
                                postInvalidate();
                            } else {
                                if (TOUCH_MODE == MotionEvent.ACTION_MOVE) {
                                    removeCallbacks(mLongPressRunnable);


                                    showDetails = false;
                                    isReleased = true;
                                    float dx = event.getRawX() - mStartX;

                                    // 15 px dead zone. mStartX is not reset here, so slow drags
                                    // add up until they pass the threshold.
                                    if (Math.abs(dx) < 15) {
                                        break;
                                    }
                                    mStartX = event.getRawX();
                                    mStartY = event.getRawY();
                                    // 判断是否手势向左滑动

                                    if (dx < 0) {
                                        // Each drag step shifts the window by 5 candles. The lower
                                        // bound is 0 here; the upper bound is enforced by
                                        // setCurrentData().
                                        mDataStartIndext -= 5;
                                        if (mDataStartIndext < 0) {
                                            mDataStartIndext = 0;
                                        }
                                        //右滑
                                    } else if (dx > 0) {
                                        mDataStartIndext += 5;
                                    }
                                    setCurrentData();
                                    postInvalidate();
                                } else if (TOUCH_MODE == 1) {
                                    isReleased = false;
                                    setTouchMode(event);
                                }
                            }
                        } else {
                            removeCallbacks(mLongPressRunnable);
                            longClick = true;
                            showDetails = true;
                            setTouchMode(event);
                            postInvalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap is a release with no long press, no horizontal drag and no second
                    // finger.
                    if (!longClick && TOUCH_MODE != MotionEvent.ACTION_MOVE && mode <= 1) {

                        // The area above the lower chart handles double taps. The lower chart
                        // cycles the indicator tab.
                        if (event.getY() < LOWER_CHART_TOP + 1) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // A second tap within 500 ms, near the first (per
                            // ControlUtil.isOffset), counts as a double tap. The cast requires the
                            // host context to be KChartsCrossActivity.
                            if (currentTimeMillis - backKeyPressTime < 500 && !ControlUtil.isOffset(mOneX, mOneY, mStartX, mStartY)) {
                                if (getContext() != null) {
                                    ((KChartsCrossActivity) getContext()).setupStatusBar();
                                }
                            } else {

                                showDetails = false;
                                postInvalidate();
                                // Records this tap as the first half of a possible double tap.
                                backKeyPressTime = currentTimeMillis;
                                mOneX = mStartX;
                                mOneY = mStartY;
                            }
                        } else {

                            ((KChartsCrossActivity) getContext()).showIndexText(SwitchIndex());
                        }
                    } else {
                        if (TOUCH_MODE == 1) {
                            TOUCH_MODE = 0;

                            if (!super.onTouchEvent(event)) {

                                if (mStartX > 2 && mStartX < getWidth() - 2) {
                                }
                            }

                            postInvalidate();
                        } else {
                            TOUCH_MODE = 0;
                            postInvalidate();
                        }
                    }
                    mode = 0;
                    isReleased = true;
                    longClick = false;
                    // The detail crosshair is hidden 2 s after every release.
                    postDelayed(closelinerunnable, 2000);
                    break;
                // 多点触摸

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Sets the baseline distance for the pinch; later moves compare against it.
                    oldDist = spacing(event);
                    mode += 1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    removeCallbacks(mLongPressRunnable);
                    mode -= 1;
                    isReleased = true;
                    longClick = false;
                    if (TOUCH_MODE == 1) {
                        TOUCH_MODE = 0;

                        if (!super.onTouchEvent(event)) {

                            if (mStartX > 2 && mStartX < getWidth() - 2) {
                            }
                        }

                        postInvalidate();
                    } else {
                        TOUCH_MODE = 0;
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    TOUCH_MODE = 0;
                    break;
            }
        }
        return true;
    }

    /**
     * 两点间距离
     */
    private float spacing(MotionEvent event) {
        // Requires at least two pointers. It is only called on pointer down or when mode is 2 or
        // more.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //重新设置显示的区域
    public void setCurrentData() {

        // Zoom state is reported only for more than 90 candles. With fewer, both listener flags
        // are false and zoomIn()/zoomOut() do nothing. The listener must be set before this runs.
        if (mOHLCData.size() > 90) {
            if (mShowDataNum > mOHLCData.size()) {
                mShowDataNum = mOHLCData.size();
            }
            if (56 > mOHLCData.size()) {
                mShowDataNum = 56;
            }
            if (mShowDataNum >= mOHLCData.size()) {
                mZKlineDataListener.onZoomIn(true);
            } else {
                mZKlineDataListener.onZoomIn(false);
            }
            if (mShowDataNum <= 56) {
                mZKlineDataListener.onZoomOut(true);
            } else {
                mZKlineDataListener.onZoomOut(false);
            }
        } else {
            mZKlineDataListener.onZoomIn(false);
            mZKlineDataListener.onZoomOut(false);
        }

        //判断起始位置+样式的数量大于data的数量 / 打开K线时,判断最后一个大于数据起始位置大于总数量的情况
        if (mShowDataNum > mOHLCData.size()) {
            mDataStartIndext = 0;
        } else if (mShowDataNum + mDataStartIndext > mOHLCData.size()) {
            mDataStartIndext = mOHLCData.size() - mShowDataNum;
        }
        //确定最大最小值
        mMinPrice = mOHLCData.get(mDataStartIndext).getData_low();
        mMaxPrice = mOHLCData.get(mDataStartIndext).getData_high();

        for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {

            StockNewEntity ohlc = mOHLCData.get(i);

            mMinPrice = mMinPrice < ohlc.getData_low() ? mMinPrice : ohlc.getData_low();
            // These hold the candle-only extremes, before the MA lines widen the range below.
            mMinlowPrice = mMinPrice;
            mMaxPrice = mMaxPrice > ohlc.getData_high() ? mMaxPrice : ohlc.getData_high();
            mMaxhightPrice = mMaxPrice;
        }
        //求到每条均线的最大最小值
        for (FloatSeries item : MALineData) {
            for (int j = mDataStartIndext; j < item.getValues().size() && j < mDataStartIndext + mShowDataNum; j++) {
                mMinPrice = mMinPrice < item.getValues().get(j) ? mMinPrice : item.getValues().get(j);
                mMaxPrice = mMaxPrice > item.getValues().get(j) ? mMaxPrice : item.getValues().get(j);
            }
        }

        Logger.i("k线高低点", "最低：" + String.valueOf(mMinPrice) + " " + "最高:" + String.valueOf(mMaxPrice));
    }

    public void zoomIn() {
        if (mOHLCData.size() > 90) {
            // Adds 5 visible candles, capped at the data size.
            mShowDataNum += 5;
            if (mShowDataNum > mOHLCData.size()) {
                if (56 <= mOHLCData.size()) {
                    mShowDataNum = mOHLCData.size();
                } else {
                    mShowDataNum = 56;
                }
            }
        }

    }

    public void zoomOut() {
        if (mOHLCData.size() > 90) {
            // Removes 5 visible candles, never going below 56.
            mShowDataNum -= 5;
            if (mShowDataNum < 56) {
                mShowDataNum = 56;
            }
        }


    }

    private void setTouchMode(MotionEvent event) {
        float useMoveX = Math.abs(event.getRawX() - mStartX);
        float useMove;
        // While long-pressing the vertical distance uses raw Y; otherwise it uses view Y. mStartY
        // is always reset from view Y.
        if (longClick) {
            useMove = Math.abs(event.getRawY() - mStartY);
        } else {
            useMove = Math.abs(event.getY() - mStartY);
        }
        // Direction is decided only after a 15 px total move. Example: dx 12, dy 9 gives 15, which
        // is not enough. The larger axis then wins.
        if (Math.sqrt(useMoveX * useMoveX + useMove * useMove) > 15) {

            if (useMoveX < useMove) {
                TOUCH_MODE = 3;
            } else {
                TOUCH_MODE = MotionEvent.ACTION_MOVE;
            }
            mStartX = event.getRawX();
            mStartY = event.getY();
        }

    }

    private List<Float> initMA(List<StockNewEntity> data, int day) {
        List<Float> list = new ArrayList<Float>();
        float ma;
        float value;
        float lastMa = 0;
        // The order follows setOHLCData(): above 90 candles the list has been reversed, so
        // averaging runs from the end back toward index 0.
        if (mOHLCData.size() > 90) {
            //数据量大于90时倒序计算
            for (int j = data.size() - 1; j >= 0; j--) {
                ma = data.get(j).getData_close();
                //对于其他处于0~day-1的天数,求得到该天为止的平均值
                if (j > data.size() - day) {

                    ma += lastMa;
                    value = ma / (data.size() - j);
                }//对于day以后的每一天,均有来自其前方k线的收盘价
                //从这天开始往后数的4天k线数据(四天前)加上该天的k线,均为5日均线
                else {
                    for (int i = 1; i < day; i++) {
                        ma += data.get(j + i).getData_close();
                    }
                    value = ma / day;
                }
                list.add(value);
                // lastMa is only read by the branch above, which runs first because j starts at
                // the end.
                lastMa = ma;
            }
            List<Float> list1 = new ArrayList<Float>();
            // Reversed back so that index i of the result matches candle i.
            for (int i = list.size() - 1; i >= 0; i--) {
                list1.add(list.get(i));
            }
            return list1;
        } else {
            //数据量不够的情况下顺序求
            for (int j = 0; j < data.size(); j++) {
                ma = data.get(j).getData_close();
                // The first day entries are running means over j+1 closes. Example with day 5: j =
                // 4 is the full 5-day mean, and j = 5 sums closes 1..5.
                if (j < day) {
                    lastMa += ma;
                    value = lastMa / (j + 1);
                } else {
                    ma = data.get(j).getData_close();
                    for (int i = 1; i < day; i++) {
                        ma += data.get(j + i - day).getData_close();
                    }
                    value = ma / day;
                }
                list.add(value);
            }
            List<Float> list1 = new ArrayList<Float>();
            for (int i = 0; i < list.size(); i++) {
                list1.add(list.get(i));
            }
            return list1;
        }
    }

    private List<Double> initVolumeMA(List<StockNewEntity> data, int day) {
        List<Double> list = new ArrayList<Double>();
        double ma;
        double value;
        double lastMa = 0;
        // Same windowing as initMA(), applied to volume in double precision.
        if (mOHLCData.size() > 90) {
            for (int j = data.size() - 1; j >= 0; j--) {
                ma = Double.valueOf(data.get(j).getData_volume());
                if (j > data.size() - day) {

                    ma += lastMa;
                    value = ma / (data.size() - j);
                } else {
                    for (int i = 1; i < day; i++) {
                        ma += Double.valueOf(data.get(j + i).getData_volume());
                    }
                    value = ma / day;
                }
                list.add(value);
                lastMa = ma;
            }
            List<Double> list1 = new ArrayList<Double>();
            for (int i = list.size() - 1; i >= 0; i--) {
                list1.add(list.get(i));
            }
            return list1;
        } else {
            for (int j = 0; j < data.size(); j++) {
                ma = Double.valueOf(data.get(j).getData_volume());
                if (j < day) {
                    lastMa = ma + lastMa;
                    value = lastMa / (j + 1);
                } else {
                    ma = Double.valueOf(data.get(j).getData_volume());
                    for (int i = 1; i < day; i++) {
                        ma += Double.valueOf(data.get(j + i - day).getData_volume());
                    }
                    lastMa = ma;
                    value = ma / day;
                }
                list.add(value);
            }
            List<Double> list1 = new ArrayList<Double>();
            for (int i = 0; i < list.size(); i++) {
                list1.add(list.get(i));
            }
            return list1;
        }
    }


    private long backKeyPressTime = 0;


    private int macd_one_param = 0;
    private int macd_two_param = 0;
    private int macd_three_param = 0;
    private int kdj_one_param = 0;
    private int kdj_two_param = 0;
    private int kdj_three_param = 0;

    private Runnable mLongPressRunnable;
    List<String> TabTitles = new ArrayList<>();

    public List<StockNewEntity> getOHLCData() {
        return mOHLCData;
    }

    public void setOHLCData(List<StockNewEntity> mOHLCData, String ktype) {

        if (mOHLCData != null && mOHLCData.size() > 0) {
            // The list is filled in place, so holders of getOHLCData() see the new data. Empty or
            // null input leaves the previous data.
            this.mOHLCData.clear();
            this.mOHLCData.addAll(mOHLCData);
            // ktype must be set before initMALineData(), which switches on it; a null ktype throws
            // there.
            this.ktype = ktype;
            if (90 < this.mOHLCData.size()) {
                // The reverse must come before initMALineData(), since initMA() reads mOHLCData.
                // The indicators get false to match this reversed order; the other branch passes
                // true.
                Collections.reverse(this.mOHLCData);
                initMALineData();
                mMACDData = new MacdIndicator(this.mOHLCData, false, macd_one_param, macd_two_param, macd_three_param);
                mKDJData = new KdjIndicator(this.mOHLCData, false, kdj_one_param, kdj_two_param, kdj_three_param);
            } else {
                initMALineData();

                mMACDData = new MacdIndicator(this.mOHLCData, true, macd_one_param, macd_two_param, macd_three_param);
                mKDJData = new KdjIndicator(this.mOHLCData, true, kdj_one_param, kdj_two_param, kdj_three_param);
            }
            // The titles are filled only once, so repeated calls do not duplicate tabs.
            if (TabTitles.size() == 0) {
                TabTitles.clear();
                TabTitles.add("成交量");
                TabTitles.add("WD信号");
                TabTitles.add("MACD");
                TabTitles.add("KDJ");
            }
            mRSIData = new StockEntityList(this.mOHLCData);
            setCurrentData();
            postInvalidate();
        }

    }

    private String mTabTitle;

    private String SwitchIndex() {
        // Advances to the next tab and wraps from the last to the first. A title not in the list
        // stays unchanged. mTabTitle must be non-null.
        for (int i = 0; i < TabTitles.size(); i++) {
            if (mTabTitle.equals(TabTitles.get(i))) {
                if (i + 1 > TabTitles.size() - 1) {
                    mTabTitle = TabTitles.get(0);
                } else {
                    mTabTitle = TabTitles.get(i + 1);
                }
                break;
            }

        }
        postInvalidate();
        // The stored title "WD信号" is shown to the user under a different label.
        return mTabTitle == "WD信号" ? "小沃信号" : mTabTitle;
    }

    public List<VolData> getVOLData() {
        return mVOLData;
    }

    public void setVOLData(List<VolData> mVOLData) {
        if (mVOLData != null && mVOLData.size() > 0) {
            // Appends in reverse order. Existing entries are kept, not replaced.
            for (int i = mVOLData.size(); i > 0; i--) {
                this.mVOLData.add(mVOLData.get(i - 1));
            }
        }
    }


    private boolean isshowwd = false;

    private void initMALineData() {
        // Other ktype values load no MA settings and leave MALineData as it was.
        switch (this.ktype) {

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

        // MACD and KDJ parameters are loaded after the MA lines. setOHLCData() reads them right
        // after this returns.
        loadmacd("KEY_STORE_MACD_PARAMETER_SET");
        loadkdj("KEY_STORE_KDJ_PARAMETER_SET");
    }

    public void loadkdj(String key) {
        if (!TextUtils.isEmpty(SPUtil.getString(key))) {

            List<ItemState> textBeanlist = new Gson().fromJson(SPUtil.getString(key), new TypeToken<List<ItemState>>() {
            }.getType());
            // Only non-zero positions override a parameter. An entry with position 0 resets all
            // three to 9, 3, 3, and later entries can still override that.
            for (ItemState item : textBeanlist) {
                if (item.getPosition() != 0) {

                    switch (item.getName()) {
                        case "DAY_ONE":
                            kdj_one_param = item.getPosition();
                            break;
                        case "DAY_TWO":
                            kdj_two_param = item.getPosition();
                            break;
                        case "DAY_THREE":
                            kdj_three_param = item.getPosition();
                            break;
                    }
                } else {
                    kdj_one_param = 9;
                    kdj_two_param = 3;
                    kdj_three_param = 3;
                }

            }
        } else {
            kdj_one_param = 9;
            kdj_two_param = 3;
            kdj_three_param = 3;
        }
    }

    public void loadmacd(String key) {
        if (!TextUtils.isEmpty(SPUtil.getString(key))) {

            List<ItemState> textBeanlist = new Gson().fromJson(SPUtil.getString(key), new TypeToken<List<ItemState>>() {
            }.getType());
            // Same rule as loadkdj(), with defaults 12, 26, 9.
            for (ItemState item : textBeanlist) {
                if (item.getPosition() != 0) {

                    switch (item.getName()) {
                        case "DAY_ONE":
                            macd_one_param = item.getPosition();
                            break;
                        case "DAY_TWO":
                            macd_two_param = item.getPosition();
                            break;
                        case "DAY_THREE":
                            macd_three_param = item.getPosition();
                            break;
                    }
                } else {
                    macd_one_param = 12;
                    macd_two_param = 26;
                    macd_three_param = 9;
                }

            }
        } else {
            macd_one_param = 12;
            macd_two_param = 26;
            macd_three_param = 9;
        }
    }

    public void loadmaline(String key) {
        if (!TextUtils.isEmpty(SPUtil.getString(key))) {
            // The MA lists are rebuilt only when a setting is stored; otherwise the previous lists
            // stay.
            MALineData = new ArrayList<>();
            VolumeMALineData = new ArrayList<>();
            List<ItemState> textBeanlist = new Gson().fromJson(SPUtil.getString(key), new TypeToken<List<ItemState>>() {
            }.getType());
            for (ItemState item : textBeanlist) {
                // Unselected entries and entries with position 0 draw no line. An entry named "WD"
                // only toggles isshowwd.
                if (item.isSelected() && item.getPosition() != 0) {

                    switch (item.getName()) {
                        case "DAY_ONE":
                            FloatSeries mMAData = new FloatSeries();
                            mMAData.setTitle("MA" + String.valueOf(item.getPosition()));
                            mMAData.setSize(Color.rgb(153, 153, 153));
                            mMAData.setValues(initMA(mOHLCData, item.getPosition()));
                            mMAData.setIndex(item.getPosition());
                            MALineData.add(mMAData);
                            break;

                        case "DAY_TWO":
                            FloatSeries mMAData2 = new FloatSeries();
                            mMAData2.setTitle("MA" + String.valueOf(item.getPosition()));
                            mMAData2.setSize(Color.rgb(170, 86, 198));
                            mMAData2.setValues(initMA(mOHLCData, item.getPosition()));
                            mMAData2.setIndex(item.getPosition());
                            MALineData.add(mMAData2);
                            break;

                        case "DAY_THREE":
                            FloatSeries mMAData3 = new FloatSeries();
                            mMAData3.setTitle("MA" + String.valueOf(item.getPosition()));
                            mMAData3.setSize(Color.rgb(166, 132, 90));
                            mMAData3.setValues(initMA(mOHLCData, item.getPosition()));
                            mMAData3.setIndex(item.getPosition());
                            MALineData.add(mMAData3);
                            break;
                    }
                } else {
                    if (item.getName().equals("WD")) {
                        isshowwd = item.isSelected();
                    }

                }

            }
        }
        // A stored 0 forces WD on and 1 forces it off. Any other value keeps the choice from the
        // MA settings.
        if (SPUtil.getInt("wd_id_open") == 0) {
            isshowwd = true;
        } else if (SPUtil.getInt("wd_id_open") == 1) {
            isshowwd = false;
        }

        if (!TextUtils.isEmpty(SPUtil.getString("key_store_chengjiaoliang_avg_set"))) {
            VolumeMALineData = new ArrayList<>();
            List<ItemState> textBeanlist = new Gson().fromJson(SPUtil.getString("key_store_chengjiaoliang_avg_set"), new TypeToken<List<ItemState>>() {
            }.getType());
            for (ItemState item : textBeanlist) {
                if (item.isSelected() && item.getPosition() != 0) {

                    // Only two volume average lines are supported; other names are ignored.
                    switch (item.getName()) {
                        case "DAY_ONE":
                            DoubleSeries mMAData = new DoubleSeries();
                            mMAData.setTitle("MA" + String.valueOf(item.getPosition()));
                            mMAData.setSize(Color.rgb(153, 153, 153));
                            mMAData.setValues(initVolumeMA(mOHLCData, item.getPosition()));
                            mMAData.setIndex(item.getPosition());
                            VolumeMALineData.add(mMAData);
                            break;

                        case "DAY_TWO":
                            DoubleSeries mMAData2 = new DoubleSeries();
                            mMAData2.setTitle("MA" + String.valueOf(item.getPosition()));
                            mMAData2.setSize(Color.rgb(170, 86, 198));
                            mMAData2.setValues(initVolumeMA(mOHLCData, item.getPosition()));
                            mMAData2.setIndex(item.getPosition());
                            VolumeMALineData.add(mMAData2);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 切换下区表分页
     */
    public void ChangeLowerRegion(String title) {
        mTabTitle = title;
        postInvalidate();
    }

    /**
     * 设置绑定到大区的事件
     */
    public void setOnKlineDataListener(KlineDataCrossScreenListener mZKlineDataListener) {
        this.mZKlineDataListener = mZKlineDataListener;
    }

    @Override

    public void onTabClick(int itemPosition) {
        // itemPosition must be a valid index into getLowerChartTabTitles().
        mTabTitle = getLowerChartTabTitles()[itemPosition];
        postInvalidate();
    }

    /**
     * Posted 2 s after each release to hide the detail crosshair.
     */
    public Runnable closelinerunnable = new Runnable() {

        @Override
        public void run() {
            showDetails = false;
            postInvalidate();
        }
    };
}
