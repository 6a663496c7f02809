/*
 * Draws a candlestick chart: candles, moving-average lines, an optional WD marker line and max/min
 * arrows in the upper region, and one of the 成交量, WD信号, MACD, KDJ or WD收益 panels below, chosen by
 * mTabTitle. setOHLCData copies the candles, reversing lists of more than 90, which are then drawn
 * from the right edge. It also builds MA series and indicators from saved settings, and
 * setCurrentData fixes the visible window and price range. onDraw reads that shared state; each
 * pass also stores scale bounds and the candle width, which the crosshair code reads later in the
 * same pass. Touches scroll, zoom, show the crosshair, switch tabs or return to portrait.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norralix.app.R;
import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.constant.ColorConstants;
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
import com.norralix.app.util.TextUtil;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;



/**
 * The region bounds UPER_CHART_BOTTOM and LOWER_CHART_TOP and the title and chart heights are
 * inherited from GridChartCross, whose onDraw runs first in onDraw; init registers this view as
 * the superclass's tab click listener.
 */
public class KChartsView_CrossScreen extends GridChartCross implements GridChartCross.OnTabClickListener {


    /**
     * Every constructor finishes with init, so the theme paints, the default tab and the empty
     * data lists exist before any draw or setter call.
     */
    public KChartsView_CrossScreen(Context context) {
        super(context);
        init(context);
    }

    public KChartsView_CrossScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KChartsView_CrossScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Rebuilt in setOHLCData from the candle list; drawLowerRegion and the crosshair read the K, D
     * and J lists and the DIF, DEA and bar lists at the same indexes as mOHLCData, so each list
     * must be at least as long as the candles.
     */
    KdjIndicator mKDJData;
    MacdIndicator mMACDData;

    StockEntityList mRSIData;
    private List<VolData> mVOLData;

    /**
     * Price MA lines, one FloatSeries per selected period; getSize() carries the line colour and
     * getIndex() the period. loadmaline replaces the list only when its preference string exists;
     * otherwise the previous series stay.
     */
    private List<FloatSeries> MALineData = new ArrayList<>();
    /**
     * Volume MA lines, built like MALineData but from a separate setting; drawn in the 成交量 panel
     * and listed in its crosshair header.
     */
    private List<DoubleSeries> VolumeMALineData = new ArrayList<>();


    /**
     * Anchor of the current gesture and also the crosshair position. x comes from getRawX; y comes
     * from getY on down and in setTouchMode, but from getRawY after a horizontal scroll step.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Position of the last single tap in the upper area, compared with the next tap to detect a
     * double tap.
     */
    private float mOneX, mOneY;
    /**
     * Slot width in pixels, recomputed at the start of every drawUpperRegion; drawLowerRegion and
     * drawCandleDetails run after it in onDraw and rely on the fresh value.
     */
    private double mCandleWidth;
    /**
     * Number of candle slots in the window. Above 90 candles, pinch steps of 5 keep it between
     * MIN_CANDLE_NUM and the list size; at or below 90, setCurrentData pins it to
     * DEFAULT_CANDLE_NUM.
     */
    private int mShowDataNum;
    /**
     * Price range of the window: the lowest low and highest high of the visible candles, widened
     * by any MA value in the same window. Both are -1 until setCurrentData first runs.
     */
    private double mMinPrice;
    private double mMaxPrice;
    private String mTabTitle;
    /**
     * Posted 200 ms after each down event; removed when the gesture becomes a scroll, a pinch, a
     * pointer-up or a cancel.
     */
    private Runnable mLongPressRunnable;


    /**
     * Pointer count of the current gesture: set to 1 on down, raised for each extra pointer and
     * lowered as one lifts, reset to 0 on up. A value of 2 or more switches move events to pinch
     * zooming.
     */
    private int mode = 0; // 初始状态
    private static final int NONE = 0;
    private static final int DOWN = 1;
    private static final int MOVE = 2;
    private static final int ZOOM = 3;
    /**
     * Gesture classification, static and so shared by every instance: 1 after down,
     * MotionEvent.ACTION_MOVE once setTouchMode sees a mostly horizontal move, 3 for a mostly
     * vertical one, and 0 after release.
     */
    private static int TOUCH_MODE;
    /**
     * isReleased blocks a late long-press post; longClick marks a gesture in crosshair mode;
     * showDetails makes onDraw draw the crosshair and stays on until closelinerunnable, a scroll
     * step or a tap in the upper area clears it.
     */
    boolean isReleased = true;
    boolean longClick = false;
    boolean showDetails = false;
    /**
     * 90 is both the default window and the size that switches between the two layouts: above it
     * the candles are reversed and drawn from the right edge; otherwise they are laid out from the
     * left in 90 fixed slots.
     */
    private static final int DEFAULT_CANDLE_NUM = 90;
    private static final int MIN_CANDLE_NUM = 56;// 最小的显示数量

    /**
     * Price scale of the upper region as labelled by drawTitles, which is the price range padded
     * for the title band; the crosshair maps y in [0, UPER_CHART_BOTTOM] linearly onto it.
     */
    private double toptablemax;
    private double toptablemin;

    /**
     * Value scale of the lower region. Only the 成交量, MACD and KDJ panels write it, on each draw,
     * so under the other tabs it keeps the last values written.
     */
    private double bottomtablemax;
    private double bottomtablemin;
    /**
     * Highest high and lowest low of the visible candles alone, taken before the MA widening;
     * drawUpperRegion marks the candle whose value equals them with an arrow.
     */
    private double mMaxhightPrice;
    private double mMinlowPrice;
    /**
     * Arrow height and width, 40 and 25 pixels per 1080 of view height, recomputed each time an
     * arrow is drawn.
     */
    private float arrowhight;
    private float arrowwidth;
    /**
     * Pixels a finger must travel before setTouchMode classifies the move or a scroll step is
     * taken.
     */
    private static final int MIN_MOVE_DISTANCE = 15;
    /**
     * First index of the visible window in mOHLCData. It is static, so all instances share one
     * offset, and init resets it to 0. Above 90 candles it counts slots from the right edge.
     */
    private static int mDataStartIndext = 0;
    /**
     * Receives the candle and MA values under the crosshair, the end-of-draw notice and the zoom
     * limits; every call site uses it directly.
     */
    KlineDataCrossScreenListener mZKlineDataListener;


    private Context mcontext;
    private static final int DEFAULT_AXIS_Y_TITLE_COLOR = Color.rgb(105, 105, 105);
    private static final int DEFAULT_AXIS_X_TITLE_COLOR = Color.rgb(105, 105, 105);

    /**
     * Candle period. initMALineData recognises "day", "week", "month", "30minute" and "hour"; the
     * WD marker, the WD信号 and WD收益 panels and the area-based volume colours need "day".
     */
    private String ktype;
    private boolean isdrawmax = false;
    private boolean isdrawmin = false;
    /**
     * Tabs cycled by a tap in the lower region; filled once with four titles by the first
     * setOHLCData. "WD收益" is not among them, so the tap cycle never reaches it.
     */
    List<String> TabTitles = new ArrayList<>();
    /**
     * Whether the WD marker line is drawn over the candles; loadmaline sets it first from the "WD"
     * item, then from the wd_id_open setting.
     */
    private boolean isshowwd = false;
    /**
     * Time of the last single tap in the upper area; a second tap within 500 ms near the same spot
     * returns to portrait.
     */
    private long backKeyPressTime = 0;
    /**
     * Theme paints from init: maxpatint fills the box behind the left-side max/min price arrows,
     * clickrectpaint fills the crosshair value tags and clickrectstrockpaint outlines them.
     */
    Paint maxpatint;
    Paint clickrectpaint;
    Paint clickrectstrockpaint;
    /**
     * Region the horizontal crosshair line was last in: 0 for the upper chart and 1 for the lower.
     * When the finger sits in the gap between them, the line snaps to the edge of that region.
     */
    private int last = 0;

    /**
     * Indicator parameters shown in the headers and passed to MacdIndicator and KdjIndicator. They
     * are zero until initMALineData loads them, with defaults of 12, 26, 9 and 9, 3, 3.
     */
    private int macd_one_param = 0;
    private int macd_two_param = 0;
    private int macd_three_param = 0;

    private int kdj_one_param = 0;
    private int kdj_two_param = 0;
    private int kdj_three_param = 0;
    private static final long TIME_OF_TWO_BACK_TO_QUIT = 500;

    public String getmTabTitle() {
        return mTabTitle;
    }

    /**
     * Unlike ChangeLowerRegion this does not invalidate, so the new panel appears only on the next
     * redraw.
     */
    public void setmTabTitle(String mTabTitle) {
        this.mTabTitle = mTabTitle;
    }

    /**
     * Sets up the paints and empty state. The indicators start with null data and only setOHLCData
     * rebuilds them; onDraw skips everything until a non-empty candle list arrives.
     */
    private void init(Context context) {
        super.setOnTabClickListener(this);
        mcontext = context;
        TypedValue typeValue = new TypedValue();
        // resolveAttribute runs with resolveRefs set, so resourceId names the colour resource that
        // getColor reads; each attribute used here must point to a colour.
        mcontext.getTheme().resolveAttribute(R.attr.color_stockdetail_bg, typeValue, true);
        maxpatint = new Paint();
        maxpatint.setColor(getResources().getColor(typeValue.resourceId));
        maxpatint.setAntiAlias(true);
        maxpatint.setDither(true);
        maxpatint.setStyle(Paint.Style.FILL);

        TypedValue typeValue_tab_bg = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.color_stockdetail_tab_bg, typeValue_tab_bg, true);
        clickrectpaint = new Paint();
        clickrectpaint.setColor(getResources().getColor(typeValue_tab_bg.resourceId));
        clickrectpaint.setAntiAlias(true);
        clickrectpaint.setDither(true);
        clickrectpaint.setStyle(Paint.Style.FILL);


        TypedValue typeValue_stroke = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, typeValue_stroke, true);
        clickrectstrockpaint = new Paint();
        clickrectstrockpaint.setColor(getResources().getColor(typeValue_stroke.resourceId));
        clickrectstrockpaint.setAntiAlias(true);
        clickrectstrockpaint.setDither(true);
        clickrectstrockpaint.setStyle(Paint.Style.STROKE);

        mShowDataNum = DEFAULT_CANDLE_NUM;
        mDataStartIndext = 0;
        // -1 marks the price range as not yet computed; setCurrentData replaces both values.
        mMaxPrice = -1;
        mMinPrice = -1;

        // The 成交量 panel is shown first; this title string also selects the lower panel and the
        // crosshair header while drawing.
        mTabTitle = "成交量";
        mOHLCData = new ArrayList<>();

        // Placeholder indicators with the default parameters; setOHLCData replaces them with ones
        // computed from the candles and the saved parameters.
        mMACDData = new MacdIndicator(null, false, 12, 26, 9);
        mKDJData = new KdjIndicator(null, false, 9, 3, 3);
        mRSIData = new StockEntityList(null);
        mVOLData = new ArrayList<>();
        // 长按后显示详情
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                // Does nothing once the touch is released, so a late post cannot start a long
                // click. Both flags are set before invalidate() so the next onDraw() draws the
                // candle details.
                if (!isReleased) {
                    longClick = true;
                    showDetails = true;
                    removeCallbacks(closelinerunnable);
                    invalidate();
                    performLongClick();
                }
            }
        };
    }

    /**
     * Finger spacing at the last zoom step; a pinch changes the window only after the spacing
     * moves more than 1 px from it.
     */
    float oldDist;

    /**
     * Candles owned by this view; setOHLCData clears and refills it, so it keeps the caller's
     * order at 90 or fewer and is reversed above 90.
     */
    List<StockNewEntity> mOHLCData;


    /**
     * Posted 2 s after each release to hide the detail crosshair. The newest candle then goes back
     * to the listener; longClick stays as it is.
     */
    public Runnable closelinerunnable = new Runnable() {
        @Override
        public void run() {
            showDetails = false;
            postInvalidate();
            if (mOHLCData != null && mOHLCData.size() > 0) {
                mZKlineDataListener.onFinish(mOHLCData.get(mOHLCData.size() - 1));
            }
        }

    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * KLine K線
         */
        if (mOHLCData == null || mOHLCData.size() <= 0)
            return;
        // The order matters: drawTitles sets toptablemin and toptablemax, drawUpperRegion sets
        // mCandleWidth, and drawLowerRegion sets bottomtablemin and bottomtablemax.
        // drawCandleDetails runs last, reads all of them and paints over the chart.
        drawTitles(canvas);
        drawUpperRegion(canvas);
        drawLowerRegion(canvas);
        drawCandleDetails(canvas);
    }

    // 四舍五入取整
    public int SiSeWuRu(double d) {
        // Rounds half away from zero through BigDecimal: 2.5 gives 3, 2.49 gives 2 and -2.5 gives
        // -3. A NaN or infinite value makes the BigDecimal constructor throw
        // NumberFormatException.
        return new BigDecimal(d).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }


    // ---- from KChartsView_CrossScreen.2.java ----



    //均线数据

    //股票数据
    /**
     * The dif, dea and bar lists are read at dataIndex for the MACD header. They must line up
     * one-to-one with mOHLCData, and each element must be a Double where it is read below.
     */

    //当前数据的起始位置

    /**
     * 各种指标的参数
     */







    private void drawCandleDetails(Canvas canvas) {
        // With showDetails off, only the listener's onDrowfinish runs. Otherwise this draws the
        // crosshair for the candle under mStartX, value tags for mStartY and the header for the
        // current tab, then reports that candle and the MA data. Any exception, such as an index
        // past the list, falls to the catch block, which repeats the drawing for the last element
        // of mOHLCData.
        if (showDetails) {
        try {
            //十字线以及对应的值
            //文字画笔
            TypedValue type1 = new TypedValue();
            mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, type1, true);

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(type1.resourceId));
            // Sizes scale with the view height in integer arithmetic: at 1080 px the text is 50
            // px, and at 700 px 35000 / 1080 truncates to 32.
            paint.setTextSize(getHeight() * 50 / 1080);
            float panelWidth = getWidth();  //面板宽度
            int panelHeight = getHeight() * 40 / 1080;

            //计算value panel的坐标和大小
            float panelValueX = (float) (5.0 + panelHeight);
            float panelValueHeight = panelHeight * 8 + 3;
            float rectC = 11 + panelHeight * 11;

            if (mStartX < panelWidth / 2) {//如果panelValue在left，则将该panelValue右对齐
                float panelValueRight = panelWidth - 4;
                float rectA = panelWidth - 4 - panelHeight * 8;
            }
            int dataIndex;//如果数据很多，则数据是滑动得到的，
            // Above 90 candles the index is counted from the right edge and shifted by the scroll
            // offset mDataStartIndext. For example, width 1000, candle width 10, touch x 948 and
            // offset 5 give (1000 - 2 - 948) / 10 + 5 = 10. The int cast truncates toward zero. At
            // or below 90 candles the index is counted from the left edge in slots of mCandleWidth
            // + 1, truncated by the int cast.
            if (mOHLCData.size() > 90) {
                dataIndex = (int) ((panelWidth - 2 - mStartX) / mCandleWidth + mDataStartIndext);
            } else {
                dataIndex = (int) (mStartX / (mCandleWidth + 1));
            }

            //选择的点
            Paint lineRedPaint = new Paint();
            lineRedPaint.setColor(0x10eeeeee);
            // The stroke width is 3 px per 1080 of height, truncated, so a view shorter than 360
            // px gets width 0, which Paint draws as a hairline. The colour set just above is
            // replaced by the theme colour below.
            lineRedPaint.setStrokeWidth(getHeight() * 3 / 1080);

            ///调整线条颜色
            TypedValue codetoree = new TypedValue();
            mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, codetoree, true);
            lineRedPaint.setColor(getResources().getColor(codetoree.resourceId));

            ///计算垂直线
            float Vtcal_line_x;
            // Centres the vertical line in the candle's slot. Above 90, with width 1000,
            // mCandleWidth 11, offset 5 and dataIndex 10, the line is at 1000 - (6 * 11 - 5.5) - 2
            // = 937.5. At or below 90 each slot is mCandleWidth + 1 wide: with 10.11 and dataIndex
            // 3, 4 * 11.11 - 5.56 = 38.89.
            if (mOHLCData.size() > 90)
                Vtcal_line_x = panelWidth - (float) ((dataIndex - mDataStartIndext + 1) * mCandleWidth - mCandleWidth / 2) - 2;
            else
                Vtcal_line_x = (float) ((dataIndex + 1) * (mCandleWidth + 1) - (mCandleWidth + 1) / 2);

            double candleHPixelPerCent = (getUperChartHeight() - getTopTitleHeight() - 2) / (mMaxPrice - mMinPrice);

            // This is the first read of mOHLCData at dataIndex. A touch beyond the last candle
            // throws IndexOutOfBoundsException here, before anything is drawn, and the catch block
            // takes over.
            double dataHeight = mOHLCData.get(dataIndex).getData_close();

            ///垂直线
            canvas.drawLine(Vtcal_line_x, 0, Vtcal_line_x, UPER_CHART_BOTTOM, lineRedPaint);              //上图竖线
            // The lower segment runs from the top of the lower chart to the view bottom, so the
            // band between the two charts stays clear for the time tag.
            canvas.drawLine(Vtcal_line_x, getHeight() - getLowerChartHeight(), Vtcal_line_x, getHeight(), lineRedPaint);

            ///x轴标注
            String update_time = mOHLCData.get(dataIndex).getUpdate_time(ktype);
            float xtextwidth = paint.measureText(update_time) + TextUtil.dpToPx(getContext(), 10);

            ///左侧溢出
            if ((mStartX - xtextwidth / 2) <= 2) {
                // Places the time tag. It is pinned to the left edge when centring on mStartX
                // would start within 2 px of it, pinned to the right edge when it would pass the
                // width, and otherwise centred on the vertical line. For a 120 px tag and mStartX
                // 50, 50 - 60 = -10, so it goes left. Each branch fills and then strokes the same
                // rounded rectangle, so the outline lies over the fill.
                canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM, xtextwidth + 2, GetXTwoTop()), 2, 2, clickrectpaint);
                canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM, xtextwidth + 2, GetXTwoTop()), 2, 2, clickrectstrockpaint);
                canvas.drawText(update_time, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM + getHeight() * 50 / 1080, paint);
            }///RIGHT
            else if ((mStartX + xtextwidth / 2) >= panelWidth) {
                canvas.drawRoundRect(new RectF(panelWidth - xtextwidth, UPER_CHART_BOTTOM, panelWidth, GetXTwoTop()), 2, 2, clickrectpaint);
                canvas.drawRoundRect(new RectF(panelWidth - xtextwidth, UPER_CHART_BOTTOM, panelWidth, GetXTwoTop()), 2, 2, clickrectstrockpaint);
                canvas.drawText(update_time, panelWidth - xtextwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, paint);
            }///CENTRE
            else {
                canvas.drawRoundRect(new RectF(Vtcal_line_x - xtextwidth / 2, UPER_CHART_BOTTOM, xtextwidth / 2 + Vtcal_line_x, GetXTwoTop()), 2, 2, clickrectpaint);
                canvas.drawRoundRect(new RectF(Vtcal_line_x - xtextwidth / 2, UPER_CHART_BOTTOM, xtextwidth / 2 + Vtcal_line_x, GetXTwoTop()), 2, 2, clickrectstrockpaint);
                canvas.drawText(update_time, Vtcal_line_x - xtextwidth / 2 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, paint);
            }


            //Y轴标注
            ///第一条Y
            if (mStartY >= 0 && mStartY <= UPER_CHART_BOTTOM) {
                // Finger in the upper chart: records region 0 and turns y into a price between
                // toptablemin at UPER_CHART_BOTTOM and toptablemax at 0. With a scale of 9.5 to
                // 10.5, bottom 500 and y 125, 1.0 * 375 / 500 + 9.5 gives 10.25.
                last = 0;
                canvas.drawLine(0, mStartY, getWidth(), mStartY, lineRedPaint);
                canvas.drawCircle(Vtcal_line_x, mStartY, TextUtil.dpToPx(getContext(), 2.0F), lineRedPaint);
                double hight = (toptablemax - toptablemin) * ((UPER_CHART_BOTTOM - mStartY) / UPER_CHART_BOTTOM) + toptablemin;
                DecimalFormat df = new DecimalFormat("##0.00");
                String ytxt = df.format(hight);
                float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);

                //靠右显示
            if (Vtcal_line_x <= panelWidth / 2) {
                    /// 表格
                    if ((mStartY - getTopTitleHeight() / 2) <= 0) {
                        // The tag goes to the edge opposite the vertical line: the right edge when
                        // the line is in the left half, so it sits away from the crosshair.
                        // Vertically it is pinned to the top when y is within half the title
                        // height of 0, pinned above UPER_CHART_BOTTOM when within half of it, and
                        // otherwise centred on y.
                        canvas.drawRect(panelWidth - ytextwidth, 0, panelWidth, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                        canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, 0, panelWidth, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                    } else if ((mStartY + getTopTitleHeight() / 2) >= UPER_CHART_BOTTOM) {
                        canvas.drawRect(panelWidth - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), panelWidth, UPER_CHART_BOTTOM, clickrectpaint);
                        canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), panelWidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                    } else {
                        canvas.drawRect(panelWidth - ytextwidth, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), panelWidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                        canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), panelWidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), mStartY + paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), paint);
                    }
                }
                //靠左显示
                else {
                    if ((mStartY - getTopTitleHeight() / 2) <= 0) {
                        canvas.drawRect(0, 0, ytextwidth, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                        canvas.drawRoundRect(new RectF(0, 0, ytextwidth, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                    } else if ((mStartY + getTopTitleHeight() / 2) >= UPER_CHART_BOTTOM) {
                        canvas.drawRect(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM, clickrectpaint);
                        canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                    } else {
                        canvas.drawRect(0, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), ytextwidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                        canvas.drawRoundRect(new RectF(0, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), ytextwidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, mStartY + paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), paint);
                    }
                }
            }

            ///底部指标Y
            if (mStartY <= getHeight() && mStartY >= LOWER_CHART_TOP) {
                //非WD信号
                if (!mTabTitle.trim().equalsIgnoreCase("WD信号")){
                    // Every panel but WD信号 takes this path and sets last to 1. Its value maps y
                    // from bottomtablemin at the view bottom to bottomtablemax at LOWER_CHART_TOP
                    // + 1; with a range of 0 to 2000, height 1000 and LOWER_CHART_TOP 699, y 850
                    // gives 2000 * 150 / 300 = 1000. The WD信号 path puts the line at
                    // UPER_CHART_BOTTOM with toptablemin as its tag and leaves last as it was.
                    last = 1;
                    ///横线位置
                    canvas.drawLine(0, mStartY, getWidth(), mStartY, lineRedPaint);
                    canvas.drawCircle(Vtcal_line_x, mStartY, TextUtil.dpToPx(getContext(), 2.0F), lineRedPaint);
                    ///底部Y值
                    double hight = (bottomtablemax - bottomtablemin) * ((getHeight() - mStartY) / (getHeight() - LOWER_CHART_TOP - 1)) + bottomtablemin;
                    String ytxt;
                    // Volume values are formatted with TextUtil.NumberTran; the other panels use
                    // two decimals.
                    if (!mTabTitle.trim().equalsIgnoreCase("成交量")) {
                        DecimalFormat df = new DecimalFormat("##0.00");
                        ytxt = df.format(hight);
                    }
                    else
                        ytxt=TextUtil.NumberTran(hight);
                    float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);

                    //靠右显示
                    if (Vtcal_line_x <= panelWidth / 2) {
                        //表格
                        if ((mStartY - getTopTitleHeight() / 2) <= LOWER_CHART_TOP) {
                            canvas.drawRect(panelWidth - ytextwidth, LOWER_CHART_TOP, panelWidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, LOWER_CHART_TOP, panelWidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                        } else if ((mStartY + getTopTitleHeight() / 2) >= getHeight()) {
                            canvas.drawRect(panelWidth - ytextwidth, getHeight() - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), panelWidth, getHeight(), clickrectpaint);
                            canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, getHeight() - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), panelWidth, getHeight()), 2, 2, clickrectstrockpaint);
                            canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), getHeight() - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                        } else {
                            canvas.drawRect(panelWidth - ytextwidth, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), panelWidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), panelWidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), mStartY + paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), paint);
                        }
                    }
                    //靠左显示
                    else {
                        if ((mStartY - getTopTitleHeight() / 2) <= LOWER_CHART_TOP) {
                            canvas.drawRect(0, LOWER_CHART_TOP, ytextwidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, LOWER_CHART_TOP, ytextwidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP + paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                        } else if ((mStartY + getTopTitleHeight() / 2) >= getHeight()) {
                            canvas.drawRect(0, getHeight() - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, getHeight(), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, getHeight() - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, getHeight()), 2, 2, clickrectstrockpaint);
                            canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, getHeight() - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                        } else {
                            canvas.drawRect(0, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), ytextwidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), ytextwidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, mStartY + paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), paint);
                        }
                    }
                }
                //WD信号
                else {
                    ///横线
                    canvas.drawLine(0, UPER_CHART_BOTTOM, getWidth(), UPER_CHART_BOTTOM, lineRedPaint);
                    canvas.drawCircle(Vtcal_line_x, UPER_CHART_BOTTOM, TextUtil.dpToPx(getContext(), 2.0F), lineRedPaint);

                    ///Y值
                    double hight = toptablemin;
                    DecimalFormat df = new DecimalFormat("##0.00");
                    String ytxt = df.format(hight);
                    float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);

                    //靠右显示
                    if (Vtcal_line_x <= panelWidth / 2) {
                        canvas.drawRect(panelWidth - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), panelWidth, UPER_CHART_BOTTOM, clickrectpaint);
                        canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), panelWidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                    }
                    //靠左显示
                    else {
                        canvas.drawRect(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM, clickrectpaint);
                        canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                    }
                }
            }

            //两图之间
            if (mStartY > UPER_CHART_BOTTOM && mStartY < LOWER_CHART_TOP) {
                // Finger in the gap between the charts: the line snaps to the edge of the region
                // recorded in last, showing toptablemin at UPER_CHART_BOTTOM or bottomtablemax at
                // LOWER_CHART_TOP. last starts at 0 and keeps its value across draws.
                if (last == 0) {
                    //直接调到上面
                    canvas.drawLine(0, UPER_CHART_BOTTOM, getWidth(), UPER_CHART_BOTTOM, lineRedPaint);
                    canvas.drawCircle(Vtcal_line_x, UPER_CHART_BOTTOM, TextUtil.dpToPx(getContext(), 2.0F), lineRedPaint);
                    double hight = toptablemin;
                    DecimalFormat df = new DecimalFormat("##0.00");
                    String ytxt = df.format(hight);
                    float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);
                    //靠右显示
                    if (Vtcal_line_x <= panelWidth / 2) {
                        canvas.drawRect(panelWidth - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), panelWidth, UPER_CHART_BOTTOM, clickrectpaint);
                        canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), panelWidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                    }
                    //靠左显示
                    else {
                        canvas.drawRect(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM, clickrectpaint);
                        canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                    }
                }
                if (last == 1) {
                    //直接调到下面
                    canvas.drawLine(0, LOWER_CHART_TOP, getWidth(), LOWER_CHART_TOP, lineRedPaint);
                    canvas.drawCircle(Vtcal_line_x, LOWER_CHART_TOP, TextUtil.dpToPx(getContext(), 2.0F), lineRedPaint);
                    double hight = bottomtablemax;
                    String ytxt;
                    if (!mTabTitle.trim().equalsIgnoreCase("成交量")) {
                        DecimalFormat df = new DecimalFormat("##0.00");
                        ytxt = df.format(hight);
                    }
                    else
                        ytxt=TextUtil.NumberTran(hight);
                    float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);
                    //靠右显示
                    if (Vtcal_line_x <= panelWidth / 2) {
                        canvas.drawRect(panelWidth - ytextwidth, LOWER_CHART_TOP, panelWidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                        canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, LOWER_CHART_TOP, panelWidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, panelWidth - ytextwidth + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                    }
                    //靠左显示
                    else {
                        canvas.drawRect(0, LOWER_CHART_TOP, ytextwidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                        canvas.drawRoundRect(new RectF(0, LOWER_CHART_TOP, ytextwidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                        canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP + paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                    }
                }
            }

                    ///成交量
                if (mTabTitle.trim().equalsIgnoreCase("成交量")) {
                    // 成交量 header: the candle's volume, then each volume MA as title:value in its
                    // own colour, each entry starting 10 dp after the previous text's measured
                    // width. The volume is turned into text and parsed with Double.valueOf, so
                    // text that is not a number throws and the catch block takes over.
                    Paint dataPaint = new Paint();
                    TypedValue type = new TypedValue();
                    mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, type, true);
                    dataPaint.setColor(getResources().getColor(type.resourceId));
                    dataPaint.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    dataPaint.setAntiAlias(true);
                    dataPaint.setDither(true);

                    String tablestr="成交量 "+TextUtil.NumberTran(Double.valueOf(String.valueOf(mOHLCData.get(dataIndex).getData_volume())));
                    canvas.drawText(tablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);

                    float topR=dataPaint.measureText(tablestr)+1+TextUtil.dpToPx(getContext(), 5)+TextUtil.dpToPx(getContext(),10);

                    for (DoubleSeries item : VolumeMALineData) {
                        dataPaint.setColor(item.getSize());
                        // The read requires a Double at dataIndex. Any other type, or a list
                        // shorter than the candles, throws and is handled by the catch block.
                        String itemtable = item.getTitle() + ":" + TextUtil.NumberTran(item.getValues().get(dataIndex));
                        canvas.drawText(itemtable,topR,LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                        topR=topR+dataPaint.measureText(itemtable)+TextUtil.dpToPx(getContext(), 10);
                    }
                }

                //macd
                if (mTabTitle.trim().equalsIgnoreCase("MACD")) {
                    // MACD header: the parameter label, then DIFF in yellow, DEA in blue and the
                    // bar value in the title colour. All the paints share the 10 dp text size, so
                    // measuring with dataPaint gives the widths used to advance textstart.
                    double value;
                    Paint dataPaint = new Paint();
                    TypedValue type = new TypedValue();
                    mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, type, true);
                    dataPaint.setColor(getResources().getColor(type.resourceId));
                    dataPaint.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    dataPaint.setAntiAlias(true);
                    dataPaint.setDither(true);

                    Paint blue = new Paint();
                    blue.setAntiAlias(true);
                    blue.setDither(true);
                    blue.setStrokeWidth(3);
                    blue.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    blue.setColor(getResources().getColor(R.color.public_blue));

                    Paint yellow = new Paint();
                    yellow.setAntiAlias(true);
                    yellow.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    yellow.setDither(true);
                    yellow.setStrokeWidth(3);
                    yellow.setColor(getResources().getColor(R.color.public_yellow));

                    String mTablestr = "MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")";
                    canvas.drawText(mTablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                    float measureText = dataPaint.measureText("MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")");
                    float textstart = TextUtil.dpToPx(getContext(), 10) + measureText;

                    {
                        value = mMACDData.getDifValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "DIFF:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), yellow);
                        measureText = dataPaint.measureText(mTablestr);
                        textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                    }
                    {
                        value = mMACDData.getDeaValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "DEA:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), blue);
                        measureText = dataPaint.measureText(mTablestr);
                        textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                    }
                    {
                        value = mMACDData.getBarValuse().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "MACD:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                    }
                }
                //KDJ
                if (mTabTitle.trim().equalsIgnoreCase("KDJ")) {
                    // KDJ header, laid out like the MACD one, with K in yellow, D in blue and J in
                    // purple.
                    double value;
                    Paint dataPaint = new Paint();
                    TypedValue type = new TypedValue();
                    mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, type, true);

                    dataPaint.setColor(getResources().getColor(type.resourceId));
                    dataPaint.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    dataPaint.setAntiAlias(true);
                    dataPaint.setDither(true);

                    Paint blue = new Paint();
                    blue.setAntiAlias(true);
                    blue.setDither(true);
                    blue.setStrokeWidth(3);
                    blue.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    blue.setColor(getResources().getColor(R.color.public_blue));

                    Paint yellow = new Paint();
                    yellow.setAntiAlias(true);
                    yellow.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    yellow.setDither(true);
                    yellow.setStrokeWidth(3);
                    yellow.setColor(getResources().getColor(R.color.public_yellow));

                    Paint purple = new Paint();
                    purple.setAntiAlias(true);
                    purple.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    purple.setDither(true);
                    purple.setStrokeWidth(3);
                    purple.setColor(Color.rgb(139, 0, 139));

                    String mTablestr = "KDJ(" + kdj_one_param + "," + kdj_two_param + "," + kdj_three_param + ")";
                    canvas.drawText(mTablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                    float measureText = dataPaint.measureText("KDJ(" + kdj_one_param + "," + kdj_two_param + "," + kdj_three_param + ")");
                    float textstart = TextUtil.dpToPx(getContext(), 10) + measureText;

                    {

                        value = mKDJData.getKValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "K:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), yellow);
                        measureText = dataPaint.measureText(mTablestr);
                        textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                    }
                    {
                        value = mKDJData.getDValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "D:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), blue);
                        measureText = dataPaint.measureText(mTablestr);
                        textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                    }
                    {
                        value = mKDJData.getJValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "J:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), purple);
                    }
                }
                        //ma刷新
                if (mOHLCData.size() > 90)
                    mZKlineDataListener.onMADataChange(MALineData, dataIndex, true);
                else
                    mZKlineDataListener.onMADataChange(MALineData, dataIndex, false);
                // The listener first gets MALineData with dataIndex, flagged true exactly when
                // setOHLCData reversed the list, and then the candle under the crosshair; both
                // calls happen on every detail draw.
                mZKlineDataListener.onDataChange(mOHLCData.get(dataIndex));

            } catch (Exception e) {
                // Fallback for any exception above: draws the same crosshair, tags and header for
                // the last element of mOHLCData. Exceptions thrown inside this block are not
                // caught here and leave onDraw.
                if (mOHLCData != null && mOHLCData.size() > 0) {
                    int PANELWIDTH = getWidth();
                    int dataIndex = mOHLCData.size() - 1;


                    ///计算垂直线
            float Vtcal_line_x;
            // Same slot formula as above, but for the last element and without the scroll offset;
            // above 90 this gives width - (size * mCandleWidth - mCandleWidth / 2) - 2.
            if (mOHLCData.size() > 90)
                Vtcal_line_x = PANELWIDTH - (float) ((dataIndex + 1) * mCandleWidth - mCandleWidth / 2) - 2;
            else
                Vtcal_line_x = (float) ((dataIndex + 1) * (mCandleWidth + 1) - (mCandleWidth + 1) / 2);

            //文字画笔
            TypedValue type1 = new TypedValue();
            mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, type1, true);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(type1.resourceId));
            paint.setTextSize(getHeight() * 50 / 1080);

            //选择的点
            Paint linepaint = new Paint();
            linepaint.setStrokeWidth(getHeight() * 3 / 1080);

            ///调整线条颜色
            TypedValue codetoree = new TypedValue();
            mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, codetoree, true);
            linepaint.setColor(getResources().getColor(codetoree.resourceId));

            double candleHPixelPerCent = (getUperChartHeight() - getTopTitleHeight() - 2) / (mMaxPrice - mMinPrice);

            double dataHeight = mOHLCData.get(dataIndex).getData_close();


            ///垂直线
            canvas.drawLine(Vtcal_line_x, 0, Vtcal_line_x, UPER_CHART_BOTTOM, linepaint);              //上图竖线
                        canvas.drawLine(Vtcal_line_x, getHeight() - getLowerChartHeight(), Vtcal_line_x, getHeight(), linepaint);

                    //x轴标注
                    String update_time = mOHLCData.get(dataIndex).getUpdate_time(ktype);

            float xtextwidth = paint.measureText(update_time) + TextUtil.dpToPx(getContext(), 10);

            ///左侧溢出
            if ((Vtcal_line_x - xtextwidth / 2) <= 2) {
                // In this fallback, the tag overflow tests use the line position rather than
                // mStartX.
                canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM, xtextwidth + 2, GetXTwoTop()), 2, 2, clickrectpaint);
                canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM, xtextwidth + 2, GetXTwoTop()), 2, 2, clickrectstrockpaint);
                canvas.drawText(update_time, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM + getHeight() * 50 / 1080, paint);
            }///RIGHT
            else if ((Vtcal_line_x + xtextwidth / 2) >= PANELWIDTH) {
                canvas.drawRoundRect(new RectF(PANELWIDTH - xtextwidth, UPER_CHART_BOTTOM, PANELWIDTH, GetXTwoTop()), 2, 2, clickrectpaint);
                canvas.drawRoundRect(new RectF(PANELWIDTH - xtextwidth, UPER_CHART_BOTTOM, PANELWIDTH, GetXTwoTop()), 2, 2, clickrectstrockpaint);
                canvas.drawText(update_time, PANELWIDTH - xtextwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, paint);
            }///CENTRE
            else {
                canvas.drawRoundRect(new RectF(Vtcal_line_x - xtextwidth / 2, UPER_CHART_BOTTOM, xtextwidth / 2 + Vtcal_line_x, GetXTwoTop()), 2, 2, clickrectpaint);
                canvas.drawRoundRect(new RectF(Vtcal_line_x - xtextwidth / 2, UPER_CHART_BOTTOM, xtextwidth / 2 + Vtcal_line_x, GetXTwoTop()), 2, 2, clickrectstrockpaint);
                canvas.drawText(update_time, Vtcal_line_x - xtextwidth / 2 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, paint);
            }

            //Y轴标注
                    ///第一条Y
                    if (mStartY >= 0 && mStartY <= UPER_CHART_BOTTOM) {
                        last = 0;
                        canvas.drawLine(0, mStartY, getWidth(), mStartY, linepaint);
                        canvas.drawCircle(Vtcal_line_x, mStartY, TextUtil.dpToPx(getContext(), 2.0F), linepaint);
                        double hight = (toptablemax - toptablemin) * ((UPER_CHART_BOTTOM - mStartY) / UPER_CHART_BOTTOM) + toptablemin;
                        DecimalFormat df = new DecimalFormat("##0.00");
                        String ytxt = df.format(hight);
                        float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);

                        //靠右显示
                    if (mStartX <= PANELWIDTH / 2) {
                            // In this fallback, the tag side depends on mStartX compared with half
                            // the width (integer division), not on the line position.
                            if ((mStartY - getTopTitleHeight() / 2) <= 0) {
                                canvas.drawRect(PANELWIDTH - ytextwidth, 0, PANELWIDTH, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                                canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, 0, PANELWIDTH, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                            } else if ((mStartY + getTopTitleHeight() / 2) >= UPER_CHART_BOTTOM) {
                                canvas.drawRect(PANELWIDTH - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), PANELWIDTH, UPER_CHART_BOTTOM, clickrectpaint);
                                canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), PANELWIDTH, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                            } else {
                                canvas.drawRect(PANELWIDTH - ytextwidth, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), PANELWIDTH, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                                canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), PANELWIDTH, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), mStartY + paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), paint);
                            }
                        }
                        //靠左显示
                        else {
                            if ((mStartY - getTopTitleHeight() / 2) <= 0) {
                                canvas.drawRect(0, 0, ytextwidth, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                                canvas.drawRoundRect(new RectF(0, 0, ytextwidth, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                            } else if ((mStartY + getTopTitleHeight() / 2) >= UPER_CHART_BOTTOM) {
                                canvas.drawRect(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM, clickrectpaint);
                                canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                            } else {
                                canvas.drawRect(0, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), ytextwidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                                canvas.drawRoundRect(new RectF(0, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), ytextwidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, mStartY + paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), paint);
                            }
                        }
                    }

                    ///底部指标Y
                    if (mStartY <= getHeight() && mStartY >= LOWER_CHART_TOP) {
                        //非WD信号
                        if (!mTabTitle.trim().equalsIgnoreCase("WD信号")){
                           last = 1;
                            ///横线位置
                           canvas.drawLine(0, mStartY, getWidth(), mStartY, linepaint);
                           canvas.drawCircle(Vtcal_line_x, mStartY, TextUtil.dpToPx(getContext(), 2.0F), linepaint);
                            ///底部Y值
                            double hight = (bottomtablemax - bottomtablemin) * ((getHeight() - mStartY) / (getHeight() - LOWER_CHART_TOP - 1)) + bottomtablemin;
                            String ytxt;
                            if (!mTabTitle.trim().equalsIgnoreCase("成交量")) {
                               DecimalFormat df = new DecimalFormat("##0.00");
                               ytxt = df.format(hight);
                            }
                            else
                               ytxt=TextUtil.NumberTran(hight);

                            float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);

                            //靠右显示
                            if (mStartX <= PANELWIDTH / 2) {
                               //表格
                               if ((mStartY - getTopTitleHeight() / 2) <= LOWER_CHART_TOP) {
                                  canvas.drawRect(PANELWIDTH - ytextwidth, LOWER_CHART_TOP, PANELWIDTH, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                                  canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, LOWER_CHART_TOP, PANELWIDTH, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                                  canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                               } else if ((mStartY + getTopTitleHeight() / 2) >= getHeight()) {
                                  canvas.drawRect(PANELWIDTH - ytextwidth, getHeight() - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), PANELWIDTH, getHeight(), clickrectpaint);
                                  canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, getHeight() - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), PANELWIDTH, getHeight()), 2, 2, clickrectstrockpaint);
                                  canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), getHeight() - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                               } else {
                                  canvas.drawRect(PANELWIDTH - ytextwidth, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), PANELWIDTH, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                                  canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), PANELWIDTH, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                                  canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), mStartY + paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), paint);
                               }
                        }
                        //靠左显示
                        else {
                               if ((mStartY - getTopTitleHeight() / 2) <= LOWER_CHART_TOP) {
                                  canvas.drawRect(0, LOWER_CHART_TOP, ytextwidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                                  canvas.drawRoundRect(new RectF(0, LOWER_CHART_TOP, ytextwidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                                  canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP + paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                               } else if ((mStartY + getTopTitleHeight() / 2) >= getHeight()) {
                                  canvas.drawRect(0, getHeight() - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, getHeight(), clickrectpaint);
                                  canvas.drawRoundRect(new RectF(0, getHeight() - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, getHeight()), 2, 2, clickrectstrockpaint);
                                  canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, getHeight() - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                               } else {
                                  canvas.drawRect(0, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), ytextwidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                                  canvas.drawRoundRect(new RectF(0, mStartY - paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), ytextwidth, mStartY + paint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                                  canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, mStartY + paint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), paint);
                               }
                           }
                    }
                 //WD信号
                  else {
                      ///横线
                        canvas.drawLine(0, UPER_CHART_BOTTOM, getWidth(), UPER_CHART_BOTTOM, linepaint);
                        canvas.drawCircle(Vtcal_line_x, UPER_CHART_BOTTOM, TextUtil.dpToPx(getContext(), 2.0F), linepaint);

                      ///Y值
                        double hight = toptablemin;
                        DecimalFormat df = new DecimalFormat("##0.00");
                        String ytxt = df.format(hight);
                        float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);

                        //靠右显示
                        if (mStartX <= PANELWIDTH / 2) {
                            canvas.drawRect(PANELWIDTH - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), PANELWIDTH, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), PANELWIDTH, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                        }
                        //靠左显示
                        else {
                            canvas.drawRect(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                        }
                   }
                    }
                    //两图之间
                    if (mStartY > UPER_CHART_BOTTOM && mStartY < LOWER_CHART_TOP) {
                        if (last == 0) {
                            //直接调到上面
                            canvas.drawLine(0, UPER_CHART_BOTTOM, getWidth(), UPER_CHART_BOTTOM, linepaint);
                            canvas.drawCircle(Vtcal_line_x, UPER_CHART_BOTTOM, TextUtil.dpToPx(getContext(), 2.0F), linepaint);
                            double hight = toptablemin;
                            DecimalFormat df = new DecimalFormat("##0.00");
                            String ytxt = df.format(hight);
                            float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);
                            //靠右显示
                            if (mStartX <= PANELWIDTH / 2) {
                                canvas.drawRect(PANELWIDTH - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), PANELWIDTH, UPER_CHART_BOTTOM, clickrectpaint);
                                canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), PANELWIDTH, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                            }
                            //靠左显示
                            else {
                                canvas.drawRect(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM, clickrectpaint);
                                canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - paint.getTextSize() - TextUtil.dpToPx(getContext(), 2), ytextwidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, paint);
                            }
                        }
                        if (last == 1) {
                            //直接调到下面
                            canvas.drawLine(0, LOWER_CHART_TOP, getWidth(), LOWER_CHART_TOP, linepaint);
                            canvas.drawCircle(Vtcal_line_x, LOWER_CHART_TOP, TextUtil.dpToPx(getContext(), 2.0F), linepaint);
                            double hight = bottomtablemax;
                            String ytxt;
                            if (!mTabTitle.trim().equalsIgnoreCase("成交量")) {
                                DecimalFormat df = new DecimalFormat("##0.00");
                                ytxt = df.format(hight);
                            }
                            else
                                ytxt=TextUtil.NumberTran(hight);

                            float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);
                            //靠右显示
                            if (mStartX <= PANELWIDTH / 2) {
                                canvas.drawRect(PANELWIDTH - ytextwidth, LOWER_CHART_TOP, PANELWIDTH, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                                canvas.drawRoundRect(new RectF(PANELWIDTH - ytextwidth, LOWER_CHART_TOP, PANELWIDTH, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, PANELWIDTH - ytextwidth + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                            }
                            //靠左显示
                            else {
                                canvas.drawRect(0, LOWER_CHART_TOP, ytextwidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                                canvas.drawRoundRect(new RectF(0, LOWER_CHART_TOP, ytextwidth, LOWER_CHART_TOP + paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                                canvas.drawText(ytxt, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP + paint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), paint);
                            }
                        }
                    }

                    ///成交量
                    if (mTabTitle.trim().equalsIgnoreCase("成交量")) {
                        Paint dataPaint = new Paint();
                        TypedValue type = new TypedValue();
                        mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, type, true);
                        dataPaint.setColor(getResources().getColor(type.resourceId));
                        dataPaint.setTextSize(TextUtil.dpToPx(getContext(), 10));
                        dataPaint.setAntiAlias(true);
                        dataPaint.setDither(true);

                        String tablestr = "成交量 " + TextUtil.NumberTran(Double.valueOf(String.valueOf(mOHLCData.get(dataIndex).getData_volume())));
                        canvas.drawText(tablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);

                        float topR = dataPaint.measureText(tablestr) + 1 + TextUtil.dpToPx(getContext(), 5) + TextUtil.dpToPx(getContext(), 10);

                        for (DoubleSeries item : VolumeMALineData) {
                            dataPaint.setColor(item.getSize());
                            String itemtable = item.getTitle() + ":" + TextUtil.NumberTran(item.getValues().get(dataIndex));
                            canvas.drawText(itemtable, topR, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                            topR = topR + dataPaint.measureText(itemtable) + TextUtil.dpToPx(getContext(), 10);
                        }
                    }

                    //macd
                    if (mTabTitle.trim().equalsIgnoreCase("MACD")) {
                        double value;
                        Paint dataPaint = new Paint();
                        TypedValue type = new TypedValue();
                        mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, type, true);
                        dataPaint.setColor(getResources().getColor(type.resourceId));
                        dataPaint.setTextSize(TextUtil.dpToPx(getContext(), 10));
                        dataPaint.setAntiAlias(true);
                        dataPaint.setDither(true);

                        Paint blue = new Paint();
                        blue.setAntiAlias(true);
                        blue.setDither(true);
                        blue.setStrokeWidth(3);
                        blue.setTextSize(TextUtil.dpToPx(getContext(), 10));
                        blue.setColor(getResources().getColor(R.color.public_blue));

                        Paint yellow = new Paint();
                        yellow.setAntiAlias(true);
                        yellow.setTextSize(TextUtil.dpToPx(getContext(), 10));
                        yellow.setDither(true);
                        yellow.setStrokeWidth(3);
                        yellow.setColor(getResources().getColor(R.color.public_yellow));

                        String mTablestr = "MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")";
                        canvas.drawText(mTablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                        float measureText = dataPaint.measureText("MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")");
                        float textstart = TextUtil.dpToPx(getContext(), 10) + measureText;

                        {
                            value = mMACDData.getDifValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "DIFF:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), yellow);
                            measureText = dataPaint.measureText(mTablestr);
                            textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                        }
                        {
                            value = mMACDData.getDeaValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "DEA:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), blue);
                            measureText = dataPaint.measureText(mTablestr);
                            textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                        }
                        {
                            value = mMACDData.getBarValuse().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "MACD:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                        }
                    }

                    //KDJ
                    if (mTabTitle.trim().equalsIgnoreCase("KDJ")) {
                        double value;
                        Paint dataPaint = new Paint();
                        TypedValue type = new TypedValue();
                        mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, type, true);

                        dataPaint.setColor(getResources().getColor(type.resourceId));
                        dataPaint.setTextSize(TextUtil.dpToPx(getContext(), 10));
                        dataPaint.setAntiAlias(true);
                        dataPaint.setDither(true);

                        Paint blue = new Paint();
                        blue.setAntiAlias(true);
                        blue.setDither(true);
                        blue.setStrokeWidth(3);
                        blue.setTextSize(TextUtil.dpToPx(getContext(), 10));
                        blue.setColor(getResources().getColor(R.color.public_blue));

                        Paint yellow = new Paint();
                        yellow.setAntiAlias(true);
                        yellow.setTextSize(TextUtil.dpToPx(getContext(), 10));
                        yellow.setDither(true);
                        yellow.setStrokeWidth(3);
                        yellow.setColor(getResources().getColor(R.color.public_yellow));

                        Paint purple = new Paint();
                        purple.setAntiAlias(true);
                        purple.setTextSize(TextUtil.dpToPx(getContext(), 10));
                        purple.setDither(true);
                        purple.setStrokeWidth(3);
                        purple.setColor(Color.rgb(139, 0, 139));

                        String mTablestr = "KDJ(" + kdj_one_param + "," + kdj_two_param + "," + kdj_three_param + ")";
                        canvas.drawText(mTablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                        float measureText = dataPaint.measureText("KDJ(" + kdj_one_param + "," + kdj_two_param + "," + kdj_three_param + ")");
                        float textstart = TextUtil.dpToPx(getContext(), 10) + measureText;

                        {

                            value = mKDJData.getKValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "K:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), yellow);
                            measureText = dataPaint.measureText(mTablestr);
                            textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                        }
                        {
                            value = mKDJData.getDValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "D:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), blue);
                            measureText = dataPaint.measureText(mTablestr);
                            textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                        }
                        {
                            value = mKDJData.getJValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "J:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), purple);
                        }
                    }

                    //ma刷新
                    if (mOHLCData.size() > 90)
                        mZKlineDataListener.onMADataChange(MALineData, dataIndex, true);
                    else
                        mZKlineDataListener.onMADataChange(MALineData, dataIndex, false);
                    mZKlineDataListener.onDataChange(mOHLCData.get(dataIndex));


                }
            }
        }
    else

    {
        // No crosshair: the listener is told that drawing finished, on every draw while details
        // are hidden.
        mZKlineDataListener.onDrowfinish();
    }

}

    // ---- from KChartsView_CrossScreen.3.java ----





    // Draws the price scale labels and the time labels on the chart
    private void drawTitles(Canvas canvas) {

        Paint titlePaint = new Paint();
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(
                R.attr.stock_title_bg, typedValue, true);

        TypedValue typedValue1 = new TypedValue();
        mcontext.getTheme().resolveAttribute(
                R.attr.home_broad_text, typedValue1, true);

        titlePaint.setColor(getResources().getColor(typedValue.resourceId));
        titlePaint.setTextSize(getHeight() * 50 / 1080);
        titlePaint.setAntiAlias(true);
        titlePaint.setDither(true);

        // Pads the price range on each side by (mMaxPrice - mMinPrice) times getTopTitleHeight() /
        // getUperChartHeight(), then labels the bottom and top of the upper chart with the padded
        // ends. If that quotient is 0.1, prices from 10 to 20 give 9.00 and 21.00. The padded ends
        // are stored in toptablemin and toptablemax for the crosshair.
        if (mMaxPrice - mMinPrice != 0) {


            toptablemin = mMinPrice - (mMaxPrice - mMinPrice) * (getTopTitleHeight() / getUperChartHeight());

            canvas.drawText(new DecimalFormat("##0.00").format(mMinPrice - (mMaxPrice - mMinPrice) * (getTopTitleHeight() / getUperChartHeight())), TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 2), titlePaint);
            toptablemax = mMaxPrice + (mMaxPrice - mMinPrice) * (getTopTitleHeight() / getUperChartHeight());


            canvas.drawText(new DecimalFormat("##0.00").format(mMaxPrice + (mMaxPrice - mMinPrice) * (getTopTitleHeight() / getUperChartHeight())), TextUtil.dpToPx(getContext(), 5), getHeight() * 50 / 1080, titlePaint);
        } else {
            // Flat range: the labels become min - 1 and max + 1, truncated to int, so a price of
            // 12.7 gives 11.00 and 13.00, which keeps the scale from having zero height.
            toptablemin = (int) (mMinPrice - 1);

            canvas.drawText(new DecimalFormat("##0.00").format((int) (mMinPrice - 1)), TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 2), titlePaint);
            toptablemax = (int) (mMaxPrice + 1);

            canvas.drawText(new DecimalFormat("##0.00").format((int) (mMaxPrice + 1)), TextUtil.dpToPx(getContext(), 5), getHeight() * 50 / 1080, titlePaint);
        }
        // The time labels use the body text colour, set only after the price labels are drawn.
        titlePaint.setColor((getResources().getColor(typedValue1.resourceId)));
        // Time labels at both ends of the window. Above 90, the window's first index goes on the
        // right and index mDataStartIndext + mShowDataNum - 1 on the left; otherwise the first
        // index goes left and the last candle right. Any exception is swallowed, which leaves the
        // remaining labels out for that draw.
        try {
            float post = titlePaint.measureText(mOHLCData.get(mDataStartIndext).getUpdate_time(ktype));
            if (mOHLCData.size() > 90) {
                canvas.drawText(mOHLCData.get(mDataStartIndext).getUpdate_time(ktype), getWidth() - post - TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, titlePaint);

                canvas.drawText(mOHLCData.get(mDataStartIndext + mShowDataNum - 1).getUpdate_time(ktype) + "", TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, titlePaint);

            } else {
                canvas.drawText(mOHLCData.get(mDataStartIndext).getUpdate_time(ktype), TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, titlePaint);

                canvas.drawText(mOHLCData.get(mOHLCData.size() - 1).getUpdate_time(ktype) + "", getWidth() - post - TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, titlePaint);

            }

        } catch (Exception e) {

        }

    }



    // ---- from KChartsView_CrossScreen.4.java ----



    /** 原始数据 */

    /** NMA线数据 */


    private void drawUpperRegion(Canvas canvas) {
        //标识重新加载K线时 防止以便画了最高点 移动之后在左划又画
        isdrawmax = false;
        // Resetting both flags limits each draw to at most one high arrow and one low arrow. The
        // method then picks the slot width and draws each visible candle with the WD marker line,
        // extends that line past the window, marks the extremes and finally draws the MA lines.
        isdrawmin = false;
        float lineWidth = getWidth() / mShowDataNum - 1;
        Paint red = new Paint(); //涨的线和柱子颜色
        red.setColor(ColorConstants.PUBLIC_RED);
        red.setAntiAlias(true);
        red.setDither(true);
        red.setStrokeWidth(getHeight() * 5 / 1080);
        Paint green = new Paint(); //跌的线和柱子颜色
        green.setColor(ColorConstants.PUBLIC_GREEN);
        green.setAntiAlias(true);
        green.setDither(true);
        green.setStrokeWidth(getHeight() * 5 / 1080);
        // Starts green, but each flat candle recolours it from its percent change.
        Paint gray =  new Paint(); //开盘等于收盘时的线的颜色
        gray.setColor(ColorConstants.PUBLIC_GREEN);
        gray.setAntiAlias(true);
        gray.setDither(true);
        gray.setStrokeWidth(getHeight() * 5 / 1080);


        // State carried between candles for the WD line: the previous point with its colour and
        // paint. Above 90 candles it also holds the last drawn point and its index, for the
        // segment that continues beyond the window.
        float preKwdX = 0;
        float preKwdY = 0;
        float dataLeft;
        float dataRight;
        double yRatio;
        int preLineColor  = 0;
        Paint preColor = new Paint();
        float x_left = 0;
        float y_left = 0;
        int indext_left = -1;
        int width = getWidth();
        int height = getHeight();
        // Slot width: above 90 it is (width - 4) / mShowDataNum, e.g. 996 / 90 = 11.07 for width
        // 1000; otherwise it is (width - 90) / 90 = 10.11, and each slot then takes one extra
        // pixel of gap. The / 10 * 10 runs in double and changes nothing beyond rounding.
        if (mOHLCData.size()>90){
            mCandleWidth = ((double) (width - 4) / 10 * 10) / mShowDataNum;
        }else{
            mCandleWidth = ((double) (width - 4 - 86) / 10 * 10) / 90;
        }
        float xpos=1;
        float cheight = (float) mCandleWidth;
        // 计算y轴上高度和最小高度之间的差值占最低值和最高值差的比例系数 防止除以0
        if (mMaxPrice - mMinPrice == 0) {
             // A flat window gives yRatio 0; every y below then comes from GetModHight() instead
             // of the price mapping, which would divide by zero.
             yRatio = 0;
        }else {
             yRatio = (getUperChartHeight() - getTopTitleHeight()) / (mMaxPrice - mMinPrice);
        }
        //画K线柱子和波段指示线
        for (int i = mDataStartIndext; (i < (mDataStartIndext + mShowDataNum)) && (i < mOHLCData.size()); i++) {
            StockNewEntity stockEntity = mOHLCData.get(i);
            float open;
            if (yRatio == 0) {
                open = GetModHight();
            }else {
                // Price to y: (mMaxPrice - price) * yRatio below the title band. With a chart
                // height of 500, a title of 50 and a range of 10, yRatio is 45, so with a max of
                // 20 a price of 15 lands at 275.
                open = (float) ((mMaxPrice - stockEntity.getData_open()) * yRatio) + getTopTitleHeight();
            }
            float close;
            if (yRatio == 0) {
                close = GetModHight();
            }else {
                close = (float) ((mMaxPrice-stockEntity.getData_close())*yRatio)+getTopTitleHeight();
            }
            float high;
            if (yRatio == 0) {
                high = GetModHight();
            }else {
                high = (float) ((mMaxPrice - stockEntity.getData_high()) * yRatio) + getTopTitleHeight();
            }
            float low;
            if (yRatio == 0) {
                low = GetModHight();
            }else {
                low = (float) ((mMaxPrice - stockEntity.getData_low()) * yRatio) + getTopTitleHeight();
            }
            float kwd;
            if (yRatio == 0) {
                kwd = GetModHight();
            }else {
                kwd = (float) ((mMaxPrice - stockEntity.getData_kwd()) * yRatio) + getTopTitleHeight();
            }
            float dataKwdX;
            if (mOHLCData.size()>90){
                // Above 90, slot i - mDataStartIndext counts leftward from the right edge: with
                // width 1000 and mCandleWidth 11, slot 0 has a body from 989 to 997 and its wick
                // at 997 - 5 = 992. At or below 90, setCurrentData keeps the offset at 0, so x = i
                // + mCandleWidth * i; slot 3 at width 10.11 spans 34.33 to 41.44, with the wick at
                // dataKwdX + cheight / 2 = 38.39.
                dataLeft = width - cheight*(i+1-mDataStartIndext);
                dataRight = (width-3) - cheight*(i-mDataStartIndext);
                int rightEdge  = width-3;
                int slot = i-mDataStartIndext;
                dataKwdX =(float) (rightEdge-mCandleWidth*slot-(mCandleWidth-1)/2);
            }else{
                dataLeft = 1+(i+cheight*(i-mDataStartIndext));
                dataRight = (i+(cheight*(i+1-mDataStartIndext)))-2;
                dataKwdX =(float) i+(float) (mCandleWidth*(i-mDataStartIndext));
            }
            // A rising candle is drawn in red, with the body's top at close and its bottom at open
            // in screen y.
            if (stockEntity.getData_open() < stockEntity.getData_close()) { //收盘价格大于开盘价格是‘涨’标红
                // Bodies need a slot at least 2 px wide. A body no taller than 1 px is drawn as a
                // 1 px bar at the close so it stays visible.
                if (cheight >= 2) {
                    if (Math.abs(close-open)>1){ //防止数据不准出现的开盘收盘 高 低依次相差1的情况 如果不对并去除这个防止 最粗的K柱子也看一不到实体
                        canvas.drawRect(dataLeft,close,dataRight,open,red); //画柱子 x y轴表示是画的起点坐标，充满颜色的位置向坐标右下角充满颜色. 画线不会直接把点设置为颜色 以点为中心向上向下画.所以画线为柱子的一半
                    }else{
                        canvas.drawRect(dataLeft,close,dataRight,close+1,red);

                    }}
                if (mOHLCData.size()>90){

                    canvas.drawLine(dataKwdX,high,dataKwdX,low,red); //画线
                }else{
                    canvas.drawLine(dataKwdX+(cheight/2),high,dataKwdX+(cheight/2),low,red); //画线

                }
            } else if (stockEntity.getData_open() > stockEntity.getData_close()) {//标绿
                if (cheight >= 2) {
                    if (Math.abs(close-open)>1){
                        canvas.drawRect(dataLeft,open,dataRight,close,green);
                    }else{
                        canvas.drawRect(dataLeft,open,dataRight,open+1,green);
                    }}
                if (mOHLCData.size()>90){
                    canvas.drawLine(dataKwdX,high,dataKwdX,low,green);
                }else{
                    canvas.drawLine(dataKwdX+(cheight/2),high,dataKwdX+(cheight/2),low,green);

                }
            } else {
                //开盘等于收盘画这个标识这天没动
                float Pro1 = stockEntity.getData_percent();  //根据涨跌幅设置颜色 大于0设置为红色 否则设置为绿色
                // A flat candle is red when its percent change is positive and green at zero or
                // below; a NaN percent matches neither test and keeps the colour of the previous
                // flat candle. The tick from (left, close) to (right, open) is horizontal, since
                // open equals close.
                if (Pro1>0){
                    gray.setColor(ColorConstants.PUBLIC_RED);
                }else if (Pro1<=0){
                    gray.setColor(ColorConstants.PUBLIC_GREEN);
                }
                if (mOHLCData.size()>90){
                    canvas.drawLine(dataKwdX,high,dataKwdX,low,gray); //画线
                }else{
                    canvas.drawLine(dataKwdX+(cheight/2),high,dataKwdX+(cheight/2),low,gray); //画线
                }
                canvas.drawLine(dataLeft,close,dataRight,open,gray); //画线
            }

            // A WD marker point needs a non-zero getData_kwd, the marker setting and the day
            // period. Area 3 is yellow and area 1 blue. Other areas are drawn, in the default
            // colour, only at index 0 above 90 or at the last index otherwise; at every other
            // index they skip to the next candle.
            if (stockEntity.getData_kwd() != 0 && isshowwd && ktype.equals("day")) {
                Paint kwdPaint = new Paint();
                kwdPaint.setColor(Color.rgb(139,0,139));
                kwdPaint.setStrokeWidth(getHeight() * 9 / 1080);
                if (stockEntity.getData_area() == 3) {
                    kwdPaint.setColor(ColorConstants.PUBLIC_YELLOW);
                } else if (stockEntity.getData_area() == 1) {
                    kwdPaint.setColor(ColorConstants.PUBLIC_BLUE);
                } else{
                    if (mOHLCData.size()>90){
                        if (i!=0){
                            if (i==mOHLCData.size()-1){
                                if (stockEntity.getData_area() == 4) {
                                    kwdPaint.setColor(ColorConstants.PUBLIC_YELLOW);
                                }
                                if (stockEntity.getData_area() == 2) {
                                    kwdPaint.setColor(ColorConstants.PUBLIC_BLUE);
                                }
                            }
                            continue;
                        }

                    }else{
                        if (i!=mOHLCData.size()-1){
                            if (i==0){
                                if (stockEntity.getData_area() == 4) {
                                    kwdPaint.setColor(ColorConstants.PUBLIC_YELLOW);
                                }
                                if (stockEntity.getData_area() == 2) {
                                    kwdPaint.setColor(ColorConstants.PUBLIC_BLUE);
                                }
                            }
                            continue;
                        }

                    }
                }
                // A previous point exists once it is off (0, 0). Either way the segment takes the
                // colour of its left-hand point: above 90 the loop walks leftward and uses the
                // current paint; otherwise it walks rightward and uses preLineColor.
                if (preKwdX != 0 || preKwdY != 0) {
                    if (mOHLCData.size()>90){
                        canvas.drawLine(dataKwdX, kwd, preKwdX, preKwdY,kwdPaint);
                    }else{
                        Paint paint = new Paint();
                        paint.setColor(preLineColor);
                        paint.setStrokeWidth(getHeight() * 9 / 1080);
                        canvas.drawLine(dataKwdX, kwd, preKwdX, preKwdY,paint);
                    }

                }
                // Dots go on every point except index size - 1 above 90 and index 0 otherwise. The
                // previous dot is drawn again so the new segment does not cover it.
                if (mOHLCData.size()>90){

                    if(i !=mOHLCData.size()-1){
                        canvas.drawCircle(dataKwdX,kwd,cheight/3,kwdPaint); // 画点
                        if (preKwdX != 0 || preKwdY != 0) {
                            canvas.drawCircle(preKwdX,preKwdY,cheight/3,preColor);
                        }
                    }
                }else{
                    // Moves the point to the slot centre; the stored previous point uses this
                    // centred x.
                    dataKwdX = dataKwdX + cheight/2;
                    if(i !=0){
                        canvas.drawCircle(dataKwdX,kwd,cheight/3,kwdPaint); // 画点
                        if (preKwdX != 0 && preKwdY != 0) {
                            canvas.drawCircle(preKwdX,preKwdY,cheight/3,preColor);
                        }
                    }
                }
                // Above 90, the last drawn point is also kept in x_left, y_left and indext_left
                // for the continuation below.
                if (mOHLCData.size()>90){
                    preColor = kwdPaint;
                    preKwdX = dataKwdX;
                    preKwdY = kwd;
                    x_left = dataKwdX;
                    y_left = kwd;
                    indext_left= i;
                }else {
                    preLineColor = kwdPaint.getColor();
                    preColor = kwdPaint;
                    preKwdX = dataKwdX;
                    preKwdY = kwd;
                }

            }
            xpos = xpos +1+cheight;
        }

        //画末尾的指标线
        if (indext_left != -1){
            // Continues the WD line past the window. Above 90 and for the day period, it scans the
            // candles after the last drawn point for the next one with a marker, draws one segment
            // to it and stops. Once that slot passes the window its x lies beyond the left edge:
            // slot 95 at width 1000 and mCandleWidth 11 gives 997 - 1045 - 5 = -53, and the canvas
            // clips it.
            if (mOHLCData.size()>90){
                if (indext_left <= mOHLCData.size()-1 && ktype.equals("day")){
                    for (int i=indext_left+1;i<mOHLCData.size();i++){
                        StockNewEntity stockEntity = mOHLCData.get(i);
                        float kwd;
                        kwd = (float) ((mMaxPrice - stockEntity.getData_kwd()) * yRatio) + getTopTitleHeight();
                        if (stockEntity.getData_kwd() != 0 && isshowwd){
                            float dataKwdX =(float) (width-3-mCandleWidth*(i-mDataStartIndext)-(mCandleWidth-1)/2);
                            Paint kwd_paint = new Paint();
                            kwd_paint.setAntiAlias(true);  //抗锯齿
                            kwd_paint.setDither(true);  //防抖动
                            kwd_paint.setColor(Color.rgb(139,0,139));
                            kwd_paint.setStrokeWidth(getHeight() * 9 / 1080);
                            if (stockEntity.getData_area() == 3) {
                                kwd_paint.setColor(ColorConstants.PUBLIC_YELLOW);
                            } else if (stockEntity.getData_area() == 1) {
                                kwd_paint.setColor(ColorConstants.PUBLIC_BLUE);
                            } else{
                                // Other areas skip to the next candle except at the last index, so
                                // the scan keeps going until it finds a drawable point.
                                if (mOHLCData.size()>90){
                                    if (i!=0){
                                        if (i!=mOHLCData.size()-1){
                                            continue;
                                        }
                                        if (stockEntity.getData_area() == 4) {
                                            kwd_paint.setColor(ColorConstants.PUBLIC_YELLOW);
                                        }
                                        if (stockEntity.getData_area() == 2) {
                                            kwd_paint.setColor(ColorConstants.PUBLIC_BLUE);
                                        }
                                    }

                                }
                            }
                            if (x_left!=0||y_left!=0){
                                if (mOHLCData.size()>90){
                                    // Both y values are capped at UPER_CHART_BOTTOM so the segment
                                    // stays above the lower region.
                                    canvas.drawLine(dataKwdX,kwd>UPER_CHART_BOTTOM ? UPER_CHART_BOTTOM : kwd,x_left,
                                            y_left>UPER_CHART_BOTTOM ? UPER_CHART_BOTTOM : y_left,kwd_paint);
                                }
                            }
                            if (mOHLCData.size()>90){
                                if(i !=mOHLCData.size()-1){
                                    canvas.drawCircle(dataKwdX,kwd,cheight/3,kwd_paint); // 画点
                                    if (x_left != 0 && y_left != 0) {
                                        canvas.drawCircle(x_left,y_left,cheight/3,preColor);
                                    }
                                }
                            }
                            // Only the first drawable point past the window is joined; the scan
                            // never visits later ones.
                            break;

                        }
                    }
                }
            }
        }

        // Second pass, after all candles so the arrows lie on top. It marks the first visible
        // candle whose high equals mMaxhightPrice and the first whose low equals mMinlowPrice.
        // setCurrentData took those values from the same getters, so the exact == comparison can
        // match.
        for (int i = mDataStartIndext; (i < (mDataStartIndext + mShowDataNum)) && (i < mOHLCData.size()); i++) {
            StockNewEntity stockEntity = mOHLCData.get(i);
            float high;
            if (yRatio == 0) {
                high = GetModHight();
            }else {
                high = (float) ((mMaxPrice - stockEntity.getData_high()) * yRatio) + getTopTitleHeight();
            }
            float low;
            if (yRatio == 0) {
                low = GetModHight();
            }else {
                low = (float) ((mMaxPrice - stockEntity.getData_low()) * yRatio) + getTopTitleHeight();
            }
            float dataKwdX = 0;
            if (mOHLCData.size()>90){
                dataKwdX =(float) (width-3-mCandleWidth*(i-mDataStartIndext)-(mCandleWidth-1)/2);
            }else{
                dataKwdX =(float) i+(float) (mCandleWidth*(i-mDataStartIndext));
            }
            //判断左右滑动时 最大价格的线和文字不再满足新的需求被替换为其他最大值
            if (mMaxhightPrice == stockEntity.getData_high()&&(!isdrawmax)){
                arrowhight = getHeight()*40 / 1080;
                arrowwidth = getHeight()*25 / 1080;
                TypedValue typedValue = new TypedValue();
                mcontext.getTheme().resolveAttribute(R.attr.main_textcolor, typedValue, true);
                // 画最高点标记箭头
                Paint upContent = new Paint();
                upContent.setAntiAlias(true);  //抗锯齿
                upContent.setDither(true);  //防抖动
                upContent.setColor(getResources().getColor(typedValue.resourceId));
                upContent.setStrokeWidth(getHeight()*5/1080);
                Paint upText = new Paint();
                upText.setAntiAlias(true);  //抗锯齿
                upText.setDither(true);  //防抖动
                upText.setColor(getResources().getColor(typedValue.resourceId));
                upText.setTextSize(getHeight()*50/1080);

                // The arrow anchors on the wick x: dataKwdX above 90, and the slot centre
                // otherwise.
                float pathJ;
                if (mOHLCData.size() > 90) {
                    pathJ = dataKwdX;
                } else {
                    pathJ = dataKwdX + cheight/2;
                }
                // In the left half of the view, the arrow and price go to the right of the wick on
                // a maxpatint box; in the right half they go to the left, with no box. In both
                // cases the two barbs meet the shaft at the wick, so the arrow points at the high.
                if (dataKwdX < width /2) {
                    float kuan = upText.measureText(String.valueOf(stockEntity.getData_high())); //text的宽度
                    // The box spans the arrow, a 5/1080 gap and the price text, and reaches from
                    // arrowhight above the high down to the high.
                    canvas.drawRect(pathJ, high-arrowhight, pathJ+arrowwidth*1.5f+getHeight()*5/1080+kuan, high, maxpatint);
                    canvas.drawLine(pathJ,high-arrowhight/2,pathJ + arrowwidth * 1.5f, high-arrowhight/2, upContent); //中心位置画箭头
                    canvas.drawLine(pathJ, high-arrowhight/2, pathJ + arrowwidth-getHeight()*5/1080, high-arrowhight+getHeight()*8/1080, upContent);
                    canvas.drawLine(pathJ, high-arrowhight/2, pathJ + arrowwidth-getHeight()*5/1080, high-getHeight()*8/1080, upContent);
                    float textSize =  upText.getTextSize();
                    String price = String.valueOf(stockEntity.getData_high());
                    DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    price = decimalFormat.format(stockEntity.getData_high()); //格式化之后的。
                    canvas.drawText(price, pathJ+arrowwidth*1.5f+getHeight()*5/1080, high-arrowhight/2+textSize/2-getHeight()*5/1080, upText);
                } else {
                    float kuan = upText.measureText(String.valueOf(stockEntity.getData_high())); //text的宽度
                    canvas.drawLine(pathJ,high-arrowhight/2,pathJ - arrowwidth * 1.5f, high-arrowhight/2, upContent); //中心位置画箭头
                    canvas.drawLine(pathJ, high-arrowhight/2, pathJ - arrowwidth+getHeight()*5/1080, high-arrowhight+getHeight()*8/1080, upContent);
                    canvas.drawLine(pathJ, high-arrowhight/2, pathJ - arrowwidth+getHeight()*5/1080, high-getHeight()*8/1080, upContent);
                    float textSize =  upText.getTextSize();
                    String price = String.valueOf(stockEntity.getData_high());
                    DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    price = decimalFormat.format(stockEntity.getData_high()); //格式化之后的。
                    canvas.drawText(price, pathJ-arrowwidth*1.5f-getHeight()*5/1080-kuan, high-arrowhight/2+textSize/2-getHeight()*5/1080, upText);

                }
                isdrawmax = true;
            }

            // The low marker mirrors the high marker below the low; its box reaches from the low
            // down by arrowhight.
            if (mMinlowPrice == stockEntity.getData_low() && !isdrawmin) {
                Logger.i("k线高低点","开始画最低点");
                arrowhight = getHeight()*40 / 1080;
                arrowwidth = getHeight()*25 / 1080;
                TypedValue typedValue = new TypedValue();
                mcontext.getTheme().resolveAttribute(R.attr.main_textcolor, typedValue, true);
                // 画最低点标记箭头
                Paint upContent = new Paint();
                upContent.setAntiAlias(true);  //抗锯齿
                upContent.setDither(true);  //防抖动
                upContent.setColor(getResources().getColor(typedValue.resourceId));
                upContent.setStrokeWidth(getHeight()*5/1080);
                Paint upText = new Paint();
                upText.setAntiAlias(true);  //抗锯齿
                upText.setDither(true);  //防抖动
                upText.setColor(getResources().getColor(typedValue.resourceId));
                upText.setTextSize(getHeight()*50/1080);
                float pathJ;
                if (mOHLCData.size() > 90) {
                    pathJ =dataKwdX ;
                } else {
                    pathJ =dataKwdX + cheight/2;
                }
                if (dataKwdX< width / 2) {
                    float kuan = upText.measureText(String.valueOf(stockEntity.getData_low())); //text的宽度
                    canvas.drawRect(pathJ,low,pathJ +arrowwidth*1.5f+getHeight()*5/1080+kuan,low+arrowhight, maxpatint);
                    canvas.drawLine(pathJ,low+arrowhight/2,pathJ + arrowwidth * 1.5f, low+arrowhight/2, upContent); //中心位置画箭头
                    canvas.drawLine(pathJ, low+arrowhight/2, pathJ + arrowwidth-getHeight()*5/1080, low+arrowhight-getHeight()*8/1080, upContent);
                    canvas.drawLine(pathJ, low+arrowhight/2, pathJ + arrowwidth-getHeight()*5/1080, low+getHeight()*8/1080, upContent);
                    float textSize =  upText.getTextSize();
                    String price = String.valueOf(stockEntity.getData_low());
                    DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    price = decimalFormat.format(stockEntity.getData_low()); //格式化之后的。
                    canvas.drawText(price, pathJ+arrowwidth*1.5f+getHeight()*5/1080, low+arrowhight/2+textSize/2-getHeight()*5/1080, upText);
                } else {
                    float kuan = upText.measureText(String.valueOf(stockEntity.getData_low())); //text的宽度

                    canvas.drawLine(pathJ,low+arrowhight/2,pathJ - arrowwidth * 1.5f, low+arrowhight/2, upContent); //中心位置画箭头

                    canvas.drawLine(pathJ, low+arrowhight/2, pathJ - arrowwidth+getHeight()*5/1080, low+arrowhight-getHeight()*8/1080, upContent);

                    canvas.drawLine(pathJ, low+arrowhight/2, pathJ - arrowwidth+getHeight()*5/1080, low+getHeight()*8/1080, upContent);
                    float textSize =  upText.getTextSize();
                    String price = String.valueOf(stockEntity.getData_low());
                    DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    price = decimalFormat.format(stockEntity.getData_low()); //格式化之后的。
                    canvas.drawText(price, pathJ-arrowwidth*1.5f-getHeight()*5/1080-kuan, low+arrowhight/2+textSize/2-getHeight()*5/1080, upText);
                }
                isdrawmin = true;

            }
        }


        // 画MA均线
        if(MALineData.size() == 0){

            // With no MA lines, the listener still gets the empty list at index 0, flagged true
            // exactly when the candles were reversed.
            if (mOHLCData.size()>90){
                mZKlineDataListener.onMADataChange(MALineData,0,true);

            }else{
                mZKlineDataListener.onMADataChange(MALineData,0,false);

            }
        }
        // Draws each MA line across the window, joining each point to the previous one. While the
        // crosshair is hidden, the listener gets index 0 above 90 and the last index otherwise,
        // once per line.
        for (int k = 0; k < MALineData.size(); k++) {
            FloatSeries ma = MALineData.get(k);

		/* 临时变量，上一个MA点的坐标 */
            float preMA_X = 0, preMA_Y = 0;
            Paint maPaint = new Paint();
            maPaint.setColor(ma.getSize());
            maPaint.setStrokeWidth(3);
            maPaint.setTextSize(getHeight()*50/1080f);  //设置画笔文本的大小
            if (!showDetails) {
                if (mOHLCData.size()>90){
                    mZKlineDataListener.onMADataChange(MALineData,0,true);

                }else{
                    mZKlineDataListener.onMADataChange(MALineData,ma.getValues().size()-1,false);

                }
            }
            for (int i = mDataStartIndext; i < (mDataStartIndext + mShowDataNum) && i < ma.getValues().size(); i++) {

                if (mOHLCData.size()>90){
                    // Above 90, no segment is drawn into an index beyond size - period, where
                    // initMA averaged fewer than period candles; with 200 candles and period 5,
                    // indexes 196 to 199 are left out. The first window point only starts the
                    // line.
                    if (i != mDataStartIndext && i <= mOHLCData.size()-ma.getIndex()) {
                        float xmino = (float) (width-3 - mCandleWidth*(i-mDataStartIndext)-(mCandleWidth-1)/2);
                        // 画线 上个点到下个点
                        float y_ma = (float) ((mMaxPrice - ma.getValues().get(i)) * yRatio);
                        // Uses the same price-to-y mapping as the candles: (mMaxPrice - value) *
                        // yRatio below the title band.
                        canvas.drawLine(preMA_X, preMA_Y,xmino , getTopTitleHeight()+y_ma,maPaint );
                    }
                    preMA_X = (float) (width-3 - mCandleWidth*(i-mDataStartIndext)-(mCandleWidth-1)/2);
                    float y_ma = (float) ((mMaxPrice - ma.getValues().get(i)) * yRatio);
                    preMA_Y = getTopTitleHeight()+y_ma;
                }else{
                    // At or below 90, segments are drawn only from index period on, skipping the
                    // indexes where initMA used running averages.
                    if (i != mDataStartIndext && i>= ma.getIndex()){
                        float xmino =  cheight/2+(i+(float)(mCandleWidth*(i-mDataStartIndext))) ;
                        // 画线 上个点到下个点
                        float y_ma = (float) ((mMaxPrice - ma.getValues().get(i)) * yRatio);
                        canvas.drawLine(preMA_X, preMA_Y,xmino , getTopTitleHeight()+y_ma,maPaint );
                    }
                    preMA_X =  cheight/2+(i+(float)(mCandleWidth*(i-mDataStartIndext))) ;
                    float y_ma = (float) ((mMaxPrice - ma.getValues().get(i)) * yRatio);
                    preMA_Y = getTopTitleHeight()+y_ma;
                }
            }
        }

    }


    // ---- from KChartsView_CrossScreen.5.java ----

    /**
     * K线图 当前显示位置
     */


    // 绘制下方指标区域；数据超过90条时从右向左绘制
    private void drawLowerRegion(Canvas canvas) {

        // The lower panel spans from one pixel below LOWER_CHART_TOP to the view bottom; every
        // branch scales its values into lowerRegionH.
        final float top = LOWER_CHART_TOP + 1;
        final float lowerRegionH = getHeight() - top;

        final float w = this.getWidth();

        Paint mPaint_blue = new Paint();
        mPaint_blue.setAntiAlias(true);
        mPaint_blue.setDither(true);
        mPaint_blue.setStrokeWidth(3);
        mPaint_blue.setColor(getResources().getColor(R.color.public_blue));
        Paint mPaint_yellow = new Paint();
        mPaint_yellow.setAntiAlias(true);
        mPaint_yellow.setDither(true);
        mPaint_yellow.setStrokeWidth(3);
        mPaint_yellow.setColor(getResources().getColor(R.color.public_yellow));
        Paint mPaint_pur = new Paint();
        mPaint_pur.setAntiAlias(true);
        mPaint_pur.setDither(true);
        mPaint_pur.setStrokeWidth(3);
        mPaint_pur.setColor(Color.rgb(139, 0, 139));
        Paint mPaint_dblue = new Paint();
        mPaint_dblue.setAntiAlias(true);
        mPaint_dblue.setDither(true);
        mPaint_dblue.setStrokeWidth(3);
        mPaint_dblue.setColor(Color.rgb(0, 104, 139));
        Paint mPaint_value = new
                Paint();
        mPaint_value.setAntiAlias(true);
        mPaint_value.setDither(true);
        TypedValue colorTv = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, colorTv, true);
        mPaint_value.setColor(getResources().getColor(colorTv.resourceId));
        mPaint_value.setTextSize((this.getHeight() * 50) / 1080);

        if (mTabTitle.trim().equalsIgnoreCase("WD信号")){

            // WD信号 is drawn only for the day period. Each visible candle with area 3 or 4 gets a
            // bar from the top to the middle line (yellow or red), and each with area 1 or 2 gets
            // one from the middle to the bottom (blue or green); bar height does not depend on the
            // WD value.
            if (ktype.equals("day")) {
                double max = 0;
                double min = 0;
                for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                    if (!(min < mOHLCData.get(i).getData_wd())) {
                        min = mOHLCData.get(i).getData_wd();
                    }

                    if (!(max > mOHLCData.get(i).getData_wd())) {
                        max = mOHLCData.get(i).getData_wd();
                    }
                }
                double ymaxmin = max - min;
                final double baseY = lowerRegionH / (ymaxmin);

                Paint mPaint_zx = new Paint();
                // The middle line sits half the region below top; the clamp to top only matters
                // for a negative region height.
                float test = (top + lowerRegionH / 2);
                if (test < top) {
                    test = top;
                }
                float lineY = test;
                for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                    if (mOHLCData.get(i).getData_area() == 3 || mOHLCData.get(i).getData_area() == 4) {
                        if (mOHLCData.get(i).getData_area() == 3) {
                            mPaint_zx.setColor(ColorConstants.PUBLIC_YELLOW);
                        } else {
                            mPaint_zx.setColor(ColorConstants.PUBLIC_RED);
                        }
                        // When the region is so short that the middle line is within 0.55 px of
                        // the top, a line replaces the bar.
                        if (lineY - top < 0.55F) {
                            if (mOHLCData.size() > 90) {
                                canvas.drawLine(w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext), lineY, w - 2 - (float) mCandleWidth * (i - mDataStartIndext), lineY, mPaint_zx);
                            } else
                                canvas.drawLine(i + (float) mCandleWidth * (i - mDataStartIndext), lineY, i + (float) mCandleWidth * (i + 1 - mDataStartIndext), lineY, mPaint_zx);
                        } else {
                            if (mOHLCData.size() > 90) {
                                float left = w - 1 + 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                                float right = w - 3 - (float) mCandleWidth * (i - mDataStartIndext);
                                // Bars are at least 1 px wide, even when the slot is narrower.
                                if (!(right - left > 1)) {
                                    right = left + 1;
                                }
                                canvas.drawRect(left, top, right, lineY, mPaint_zx);
                            } else {
                                float left = i + 1 + (float) mCandleWidth * (i - mDataStartIndext);
                                float right = i + (float) mCandleWidth * (i + 1 - mDataStartIndext) - 2;
                                if (!(right - left > 1)) {
                                    right = left + 1;
                                }
                                canvas.drawRect(left, top, right, lineY, mPaint_zx);
                            }
                        }
                    }
                    if (mOHLCData.get(i).getData_area() == 1 || mOHLCData.get(i).getData_area() == 2) {
                        if (mOHLCData.get(i).getData_area() == 1) {
                            mPaint_zx.setColor(ColorConstants.PUBLIC_BLUE);
                        } else {
                            mPaint_zx.setColor(ColorConstants.PUBLIC_GREEN);
                        }
                        float bottom = top + lowerRegionH;
                        if (bottom - lineY < 0.55F) {
                            if (mOHLCData.size() > 90) {
                                canvas.drawLine(w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext), lineY, w - 5 - (float) mCandleWidth * (i - mDataStartIndext), lineY, mPaint_zx);
                            } else
                                canvas.drawRect(i + (float) mCandleWidth * (i - mDataStartIndext), lineY, i + (float) mCandleWidth * (i + 1 - mDataStartIndext) - 3, lineY, mPaint_zx);
                        } else {
                            float left;
                            float right;
                            if (mOHLCData.size() > 90) {
                                left = w - 1 + 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                                right = w - 3 - (float) mCandleWidth * (i - mDataStartIndext);
                                canvas.drawRect(left, lineY, right - left > 1 ? right : left + 1, bottom, mPaint_zx);
                            } else {
                                left = i + 1 + (float) mCandleWidth * (i - mDataStartIndext);
                                right = i + (float) mCandleWidth * (i + 1 - mDataStartIndext) - 2;
                                canvas.drawRect(left, lineY, right - left > 1 ? right : left + 1, bottom, mPaint_zx);
                            }

                            Logger.i("WD信号", String.valueOf(right - left));

                        }
                    }
                }


            } else {
                // Other periods show a centred notice instead; its text size follows the view
                // width, not the height.
                Paint mPaint_select = new Paint();
                mPaint_select.setColor(getResources().getColor(colorTv.resourceId));
                mPaint_select.setTextSize((this.getWidth() * 50) / 1080);
                canvas.drawText("小沃信号指标只适用于日k线", (w - mPaint_select.measureText("小沃信号指标只适用于日k线")) / 2, this.getHeight() - (this.getHeight() - top) / 2 + mPaint_select.getTextSize() / 2, mPaint_select);
            }


        } else if (mTabTitle.trim().equalsIgnoreCase("MACD")) {

            // MACD finds the range of the bar, DEA and DIF values in the window, seeded with DEA
            // at the start index, then maps a value v to (max - v) * baseY + top. With max 2, min
            // -1 and a 300 px region, baseY is 100 and zero sits 200 px below top. If every value
            // is equal the divisor is zero and baseY is infinite.
            List<Double> macdHistogram = mMACDData.getBarValuse();
            List<Double> macdDEA = mMACDData.getDeaValues();
            List<Double> macdDIF = mMACDData.getDifValues();
            double max = macdDEA.get(mDataStartIndext);
            double min = macdDEA.get(mDataStartIndext);

            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < macdHistogram.size(); i++) {
                if (!(min < macdHistogram.get(i))) {
                    min = macdHistogram.get(i);
                }
                if (!(min < macdDEA.get(i))) {
                    min = macdDEA.get(i);
                }
                if (!(min < macdDIF.get(i))) {
                    min = macdDIF.get(i);
                }

                if (!(max > macdHistogram.get(i))) {
                    max = macdHistogram.get(i);
                }
                if (!(max > macdDEA.get(i))) {
                    max = macdDEA.get(i);
                }
                if (!(max > macdDIF.get(i))) {
                    max = macdDIF.get(i);
                }
            }
            final double ymaxmax = max;
            final double ymaxmin = min;
            final double baseY = lowerRegionH / (ymaxmax - ymaxmin);
            Paint mPaint = new Paint();
            mPaint.setStrokeWidth(3);

            // 零轴位置
            float y = (float) (baseY * ymaxmax) + top;
            // A window entirely below zero puts zero above the region, so y is held at top and the
            // bars start there.
            if (y < top) {
                y = top;
            }
            float y1 = 0;
            float y2 = 0;
            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < macdHistogram.size(); i++) {
                // Each bar is a 3 px vertical line from the zero line to the value at the slot
                // centre: red for values at or above zero, theme green below.
                if (macdHistogram.get(i) >= 0) {
                    mPaint.setColor(ColorConstants.PUBLIC_RED);
                    float y3 = (float) ((ymaxmax - macdHistogram.get(i)) * baseY) + top;

                    if (y - y3 < 0.55F) {
                        if (mOHLCData.size() > 90) {
                            float leftX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                            float rigntX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), y, rigntX + (float) (mCandleWidth / 2f), y3, mPaint);
                        } else {
                            float leftX = i + (float) mCandleWidth * (i - mDataStartIndext);
                            float rigntX = i + (float) mCandleWidth * (i - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), y, rigntX + (float) (mCandleWidth / 2f), y3, mPaint);

                        }
                    } else {

                        if (mOHLCData.size() > 90) {
                            float leftX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                            float rigntX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), y, rigntX + (float) (mCandleWidth / 2f), y3, mPaint);
                        } else {
                            float leftX = i + (float) mCandleWidth * (i - mDataStartIndext);
                            float rigntX = i + (float) mCandleWidth * (i - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), y, rigntX + (float) (mCandleWidth / 2f), y3, mPaint);
                        }
                    }
                } else {
                    TypedValue colortv = new TypedValue();
                    mcontext.getTheme().resolveAttribute(R.attr.stockdetail_green, colortv, true);
                    mPaint.setColor(getResources().getColor(colortv.resourceId));
                    float y3 = (float) ((ymaxmax - macdHistogram.get(i)) * baseY) + top;

                    if (y3 - y < 0.55F) {
                        if (mOHLCData.size() > 90) {
                            float leftX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                            float rigntX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), y, rigntX + (float) (mCandleWidth / 2f), y3, mPaint);
                        } else {
                            float leftX = i + (float) mCandleWidth * (i - mDataStartIndext);
                            float rigntX = i + (float) mCandleWidth * (i - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), y, rigntX + (float) (mCandleWidth / 2f), y3, mPaint);
                        }

                    } else {
                        if (mOHLCData.size() > 90) {
                            float leftX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                            float rigntX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), y, rigntX + (float) (mCandleWidth / 2f), y3, mPaint);
                        } else {
                            float leftX = i + (float) mCandleWidth * (i - mDataStartIndext);
                            float rigntX = i + (float) mCandleWidth * (i - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), y, rigntX + (float) (mCandleWidth / 2f), y3, mPaint);
                        }

                    }

                }
                // DEA (blue) and DIF (yellow) join each point to the previous one, whose y values
                // y1 and y2 were kept from the last pass. Above 90 the previous slot lies to the
                // right, at w - 2 - mCandleWidth * (i - mDataStartIndext) plus half a slot;
                // otherwise it lies to the left.
                if (i != mDataStartIndext) {
                    if (mOHLCData.size() > 90) {
                        float lastDeax = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float deaY = (float) ((ymaxmax - macdDEA.get(i)) * baseY) + top;
                        float lastDeaX = w - 2 - (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(lastDeax, deaY, lastDeaX, y1, mPaint_blue);
                        float lastDifX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float difY = (float) ((ymaxmax - macdDIF.get(i)) * baseY) + top;
                        float lastDifX1 = w - 2 - (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(lastDifX, difY, lastDifX1, y2, mPaint_yellow);
                    } else {
                        float lastDeax = i + (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float deaY = (float) ((ymaxmax - macdDEA.get(i)) * baseY) + top;
                        float lastDeaX = i - 1 + (float) mCandleWidth * (i - 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(lastDeax, deaY, lastDeaX, y1, mPaint_blue);
                        float lastDifX = i + (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float difY = (float) ((ymaxmax - macdDIF.get(i)) * baseY) + top;
                        float lastDifX1 = i - 1 + (float) mCandleWidth * (i - 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(lastDifX, difY, lastDifX1, y2, mPaint_yellow);
                    }
                }


                y1 = (float) ((ymaxmax - macdDEA.get(i)) * baseY) + top;
                y2 = (float) ((ymaxmax - macdDIF.get(i)) * baseY) + top;

            }
            // Stores the plotted range for the crosshair and labels its midpoint at the middle of
            // the panel.
            bottomtablemax = ymaxmax;
            double centerMax = (ymaxmax + ymaxmin) / 2;
            DecimalFormat df1 = new DecimalFormat("##0.00");
            canvas.drawText(df1.format(centerMax), TextUtil.dpToPx(getContext(), 5.0F), lowerRegionH / 2 + top + this.getHeight() * 50 / 1080, mPaint_value);
            bottomtablemin = ymaxmin;


            // The parameter label is drawn only while the crosshair is hidden; the crosshair draws
            // its own header in the same place.
            if (!showDetails) {

                Paint mPaint_message = new Paint();
                TypedValue colortv1 = new TypedValue();
                mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, colortv1, true);
                mPaint_message.setColor(getResources().getColor(colortv1.resourceId));
                mPaint_message.setTextSize(TextUtil.dpToPx(getContext(), 10.0F));
                mPaint_message.setAntiAlias(true);
                mPaint_message.setDither(true);
                canvas.drawText("MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")", 1 + TextUtil.dpToPx(getContext(), 5.0F), LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1.0F), mPaint_message);
            }


        } else if (mTabTitle.trim().equalsIgnoreCase("WD收益")) {

            // WD收益, for the day period only: bars of getRTstock rise from the bottom, scaled to
            // 1.1 times the window maximum so the tallest bar leaves 10% headroom. The maximum
            // scan starts at 0 and the minimum stays 0, so a maximum of 50 tops the scale at 55.
            if (ktype.equals("day")) {
                Double max = 0.0;
                Double min = 0.0;
                for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                    Double mDouble = mOHLCData.get(i).getRTstock();
                    if (!(max > mDouble)) {
                        max = mDouble;
                    }
                }


                double ymaxmin = min;
                double baseY = lowerRegionH / (max * 1.1 - min);
                Paint mPaint = new Paint();
                mPaint.setColor(ColorConstants.PUBLIC_RED);
                for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                    float y3 = (float) (((max * 1.1) - Double.valueOf(mOHLCData.get(i).getRTstock())) * baseY);
                    if (mOHLCData.size() > 90) {
                        float left = w - 1 + 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                        float right = w - 3 - (float) mCandleWidth * (i - mDataStartIndext);

                        // Above 90, a bar is green when its value is below that of the neighbour
                        // at i + 1 and red otherwise; the last index keeps the previous bar's
                        // colour.
                        if (i != mOHLCData.size() - 1) {
                            if (mOHLCData.get(i).getRTstock() < mOHLCData.get(i + 1).getRTstock()) {
                                mPaint.setColor(ColorConstants.PUBLIC_GREEN);
                            } else {
                                mPaint.setColor(ColorConstants.PUBLIC_RED);
                            }
                        }
                        if (!(right - left > 1)) {
                            right = left + 1;
                        }
                        canvas.drawRect(left, top + y3, right, top + lowerRegionH, mPaint);
                    } else {
                        float left = 1 + i + (float) mCandleWidth * (i - mDataStartIndext);
                        float right = i + (float) mCandleWidth * (i + 1 - mDataStartIndext) - 2;

                        // At or below 90 the neighbour is i - 1, and index 0 keeps the starting
                        // red.
                        if (i != 0) {
                            if (mOHLCData.get(i).getRTstock() < mOHLCData.get(i - 1).getRTstock()) {
                                mPaint.setColor(ColorConstants.PUBLIC_GREEN);
                            } else {
                                mPaint.setColor(ColorConstants.PUBLIC_RED);
                            }
                        }

                        if (!(right - left > 1)) {
                            right = left + 1;
                        }
                        canvas.drawRect(left, top + y3, right, top + lowerRegionH, mPaint);

                    }
                }
                // Scale labels: 1.1 times the maximum at the top, the midpoint in the middle, and
                // the minimum of 0 at the bottom.
                DecimalFormat df1 = new DecimalFormat("##0.00");
                canvas.drawText(df1.format(max * 1.1), TextUtil.dpToPx(getContext(), 5.0F), top + this.getHeight() * 50 / 1080 - 2, mPaint_value);
                DecimalFormat df2 = new DecimalFormat("##0.00");
                canvas.drawText(df2.format((max * 1.1 + ymaxmin) / 2), TextUtil.dpToPx(getContext(), 5.0F), lowerRegionH / 2 + top + this.getHeight() * 50 / 1080, mPaint_value);
                DecimalFormat df3 = new DecimalFormat("##0.00");
                canvas.drawText(df3.format(ymaxmin), TextUtil.dpToPx(getContext(), 5.0F), top + lowerRegionH, mPaint_value);


            } else {
                Paint mPaint_select = new Paint();
                mPaint_select.setColor(getResources().getColor(colorTv.resourceId));
                mPaint_select.setTextSize((this.getWidth() * 50) / 1080);
                canvas.drawText("WD收益指标只适用于日k线", (w - mPaint_select.measureText("WD收益指标只适用于日k线")) / 2, this.getHeight() - (this.getHeight() - top) / 2 + mPaint_select.getTextSize() / 2, mPaint_select);
            }

        } else if (mTabTitle.trim().equalsIgnoreCase("KDJ")) {

            // KDJ uses the same range scan and mapping as MACD, seeded with K, and draws K in
            // yellow, D in blue and J in purple as connected lines, with no bars.
            List<Double> K = mKDJData.getKValues();
            List<Double> D = mKDJData.getDValues();
            List<Double> J = mKDJData.getJValues();
            double max = K.get(mDataStartIndext);
            double min = K.get(mDataStartIndext);

            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < K.size(); i++) {
                if (!(min < K.get(i))) {
                    min = K.get(i);
                }
                if (!(min < D.get(i))) {
                    min = D.get(i);
                }
                if (!(min < J.get(i))) {
                    min = J.get(i);
                }

                if (!(max > K.get(i))) {
                    max = K.get(i);
                }
                if (!(max > D.get(i))) {
                    max = D.get(i);
                }
                if (!(max > J.get(i))) {
                    max = J.get(i);
                }
            }
            final double ymaxmax = max;
            final double ymaxmin = min;
            double baseY = lowerRegionH / (ymaxmax - ymaxmin);
            float y = 0;
            float y1 = 0;
            float y2 = 0;

            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < K.size(); i++) {
                if (i != mDataStartIndext) {
                    if (mOHLCData.size() > 90) {
                        float lastDeax = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float deaY = (float) ((ymaxmax - K.get(i)) * baseY) + top;
                        float lastDeaX = w - 2 - (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(lastDeax, deaY, lastDeaX, y, mPaint_yellow);
                        float lastDifX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float difY = (float) ((ymaxmax - D.get(i)) * baseY) + top;
                        float lastDifX1 = w - 2 - (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(lastDifX, difY, lastDifX1, y1, mPaint_blue);

                        float leftX = w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float y3 = (float) ((ymaxmax - J.get(i)) * baseY) + top;
                        float rigntX = w - 2 - (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(leftX, y3, rigntX, y2, mPaint_pur);
                    } else {
                        float lastDeax = i + (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float deaY = (float) ((ymaxmax - K.get(i)) * baseY) + top;
                        float lastDeaX = i - 1 + (float) mCandleWidth * (i - 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(lastDeax, deaY, lastDeaX, y, mPaint_yellow);
                        float lastDifX = i + (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float difY = (float) ((ymaxmax - D.get(i)) * baseY) + top;
                        float lastDifX1 = i - 1 + (float) mCandleWidth * (i - 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(lastDifX, difY, lastDifX1, y1, mPaint_blue);

                        float leftX = i + (float) mCandleWidth * (i - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        float y3 = (float) ((ymaxmax - J.get(i)) * baseY) + top;
                        float rigntX = i - 1 + (float) mCandleWidth * (i - 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                        canvas.drawLine(leftX, y3, rigntX, y2, mPaint_pur);
                    }
                }
                y = ((float) ((ymaxmax - K.get(i)) * baseY)) + top;
                y1 = ((float) ((ymaxmax - D.get(i)) * baseY)) + top;
                y2 = ((float) ((ymaxmax - J.get(i)) * baseY)) + top;
            }
            // Both bounds store the computed range that the lines were drawn with.
            bottomtablemax = ymaxmax;
            double centerMax = (ymaxmax + ymaxmin) / 2;
            DecimalFormat kdjdf = new DecimalFormat("##0.00");
            canvas.drawText(kdjdf.format(centerMax), 2, lowerRegionH / 2 + top + this.getHeight() * 50 / 1080, mPaint_value);
            bottomtablemin = ymaxmin;


            if (!showDetails) {

                Paint mPaint_message = new Paint();
                TypedValue colortv1 = new TypedValue();
                mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, colortv1, true);
                mPaint_message.setColor(getResources().getColor(colortv1.resourceId));
                mPaint_message.setTextSize(TextUtil.dpToPx(getContext(), 10.0F));
                mPaint_message.setAntiAlias(true);
                mPaint_message.setDither(true);
                canvas.drawText("KDJ(" + kdj_one_param + "," + kdj_two_param + "," + kdj_three_param + ")", 1 + TextUtil.dpToPx(getContext(), 5.0F), LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1.0F), mPaint_message);
            }
        } else if (!mTabTitle.trim().equalsIgnoreCase("RSI") && mTabTitle.trim().equalsIgnoreCase("成交量")) {
            // Runs for the 成交量 tab only. The largest volume in the window, scanned from 0, sets
            // the scale, and the minimum stays 0.
            Double max = 0.0;
            Double min = 0.0;
            // 成交量为空时沿用上一次取到的值
            Double mDouble = 0.0;

            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                String volume = String.valueOf(mOHLCData.get(i).getData_volume());
                if (!TextUtils.isEmpty(volume)) {
                    mDouble = Double.valueOf(volume);
                } else {
                    mDouble = 0.0;
                }

                if (!(max > mDouble)) {
                    max = mDouble;

                }
            }
            // An all-zero window gives max 0 and an infinite baseY.
            double baseY = lowerRegionH / (max - min);
            Paint mPaint = new Paint();
            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                // Bar colour: for other periods it follows the sign of the price change, red above
                // 0 and green otherwise. The day period colours by area: 3 yellow, 4 red, 1 blue
                // and 2 green. Any other area keeps the paint's previous colour, which is black
                // before the first set.
                if (!ktype.equals("day")) {
                    if (mOHLCData.get(i).getData_price_change() > 0)
                        mPaint.setColor(ColorConstants.PUBLIC_RED);
                    else
                        mPaint.setColor(ColorConstants.PUBLIC_GREEN);
                } else {


                    if (mOHLCData.get(i).getData_area() == 3 || mOHLCData.get(i).getData_area() == 4) {
                        if (mOHLCData.get(i).getData_area() == 3) {
                            mPaint.setColor(ColorConstants.PUBLIC_YELLOW);
                        } else {
                            mPaint.setColor(ColorConstants.PUBLIC_RED);
                        }
                    }

                    if (mOHLCData.get(i).getData_area() == 1 || mOHLCData.get(i).getData_area() == 2) {
                        if (mOHLCData.get(i).getData_area() == 1) {
                            mPaint.setColor(ColorConstants.PUBLIC_BLUE);
                        } else {
                            mPaint.setColor(ColorConstants.PUBLIC_GREEN);
                        }
                    }


                }
                String volume_1 = String.valueOf(mOHLCData.get(i).getData_volume());
                if (!TextUtils.isEmpty(volume_1)) {
                    mDouble = Double.valueOf(volume_1);
                }
                // y3 is the bar top's offset below the panel top. For any bar inside the region y3
                // is under lowerRegionH + 1, so the bar is raised 2 px: a zero volume gives y3 =
                // lowerRegionH and a 2 px stub, and the tallest bar starts 2 px above top.
                float y3 = (float) (((max) - mDouble) * baseY);
                if (y3 - lowerRegionH < 1) {
                    y3 = y3 - 2;
                }

                if (mOHLCData.size() > 90) {
                    float left = w - 1 + 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                    float right = w - 3 - (float) mCandleWidth * (i - mDataStartIndext);
                    if (!(right - left > 1)) {
                        right = left + 1;
                    }
                    canvas.drawRect(left, top + y3, right, top + lowerRegionH, mPaint);
                } else {
                    float left = 1 + i + (float) mCandleWidth * (i - mDataStartIndext);
                    float right = i + (float) mCandleWidth * (i + 1 - mDataStartIndext) - 2;
                    if (!(right - left > 1)) {
                        right = left + 1;
                    }
                    canvas.drawRect(left, top + y3, right, top + lowerRegionH, mPaint);

                }
            }
            // Stores the volume scale for the crosshair and labels its midpoint with
            // TextUtil.NumberTran.
            bottomtablemax = max;
            bottomtablemin = min;
            canvas.drawText(TextUtil.NumberTran((max + min)/2), TextUtil.dpToPx(getContext(), 5.0F), top + lowerRegionH / 2, mPaint_value);
            // Volume MA lines use the same scale and segment rules as the price MA lines: above 90
            // no segment goes past size - period, and otherwise none is drawn below the period.
            for (int ma = 0; ma < VolumeMALineData.size(); ma++) {


                DoubleSeries mData_ma = VolumeMALineData.get(ma);
                float y1 = 0;
                Paint mPaint_ma = new Paint();
                mPaint_ma.setAntiAlias(true);
                mPaint_ma.setDither(true);

                    mPaint_ma.setColor(mData_ma.getSize());

                mPaint_ma.setStrokeWidth(3);
                mPaint_ma.setTextSize(this.getHeight() * 20 / 1080f);
                for (int m = mDataStartIndext; m < mDataStartIndext + mShowDataNum && m < mOHLCData.size(); m++) {
                    // Logs each value it reads; the list must reach index m, since the lines below
                    // read that index too.
                    Logger.i("ma", String.valueOf(mData_ma.getValues().get(m)));
                        if (mOHLCData.size() > 90) {
                        if (m != mDataStartIndext && m <= mOHLCData.size() - mData_ma.getIndex()) {
                            float leftX = w - 1 - (float) mCandleWidth * (m + 1 - mDataStartIndext);
                            float maY = (float) ((max - mData_ma.getValues().get(m)) * baseY);
                            float rigntX = w - 2 - (float) mCandleWidth * (m - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), top + maY, rigntX + (float) (mCandleWidth / 2f), y1, mPaint_ma);
                            Logger.i("均线值1", String.valueOf((float) (max - mData_ma.getValues().get(m)) * baseY) + top);
                        }
                        y1 = (float) ((max - mData_ma.getValues().get(m)) * baseY) + top;
                    } else {
                        if (m != mDataStartIndext && m >= mData_ma.getIndex()) {

                            float lastDeax = m + (float) mCandleWidth * (m - mDataStartIndext) + (float) (mCandleWidth / 2f);
                            float deaY = (float) ((max - mData_ma.getValues().get(m)) * baseY);
                            float lastDeaX = m - 1 + (float) mCandleWidth * (m - 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                            canvas.drawLine(lastDeax, top + deaY, lastDeaX, y1, mPaint_ma);

                        }

                        y1 = (float) ((max - mData_ma.getValues().get(m)) * baseY) + top;


                    }
                }
            }
        }


    }


    // ---- from KChartsView_CrossScreen.6.java ----




    /**
     * 指数据源
     */








    public boolean isShowDetails() {
        return showDetails;
    }


    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Keeps parent views from intercepting any gesture that starts here; the method returns
        // true in every case, so all later events of the gesture arrive.
        getParent().requestDisallowInterceptTouchEvent(true);


        /*********************************手势控制代码部分*********************************/
        if (mOHLCData != null && mOHLCData.size() > 0) {
            // Gestures are handled only once candles exist; the action is masked so that secondary
            // pointer events reach their own cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Down: starts a single-pointer gesture, anchors it and schedules the
                    // long-press check 200 ms later.
                    TOUCH_MODE = 1;
                    mode = 1;
                    mStartX = event.getRawX();
                    mStartY = event.getY();
                    isReleased = false;
                    if (mode == 1) {
                        postDelayed(mLongPressRunnable, 200);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.e("测试", "移动事件->mode=" + mode + "  longClick=" + longClick);
                    if (mOHLCData != null && mOHLCData.size() > 0) {
                        if (!longClick) {
                            longClick = false;
                            // Pinch: spreading the fingers more than 1 px past oldDist calls
                            // zoomOut, which shows 5 fewer candles, and closing them calls zoomIn,
                            // which shows 5 more. Each step resets oldDist, and setCurrentData
                            // refits the window before the redraw.
                            if (mode >= 2) {
                                removeCallbacks(mLongPressRunnable);
                                float newDist = spacing(event);
                                Logger.e("测试", "新距离:" + newDist + " 旧距离:" + oldDist);
                                if (newDist > oldDist + 1) {
                                    zoomOut();
                                    oldDist = newDist;
                                }
                                if (newDist < oldDist - 1) {
                                    zoomIn();
                                    oldDist = newDist;
                                }
                                setCurrentData();
                                postInvalidate();
                            } else {
                                // Horizontal drag: hides the crosshair and ignores moves shorter
                                // than MIN_MOVE_DISTANCE from the anchor; otherwise it moves the
                                // anchor and shifts the window by 5 candles. A left move lowers
                                // the offset, floored at 0; a right move raises it, and
                                // setCurrentData caps it at size - mShowDataNum. At 90 candles or
                                // fewer, setCurrentData returns it to 0.
                                if (TOUCH_MODE == MotionEvent.ACTION_MOVE) {
                                    removeCallbacks(mLongPressRunnable);


                                    showDetails = false;
                                    isReleased = true;
                                    float dx = event.getRawX() - mStartX;

                                    if (Math.abs(dx) < MIN_MOVE_DISTANCE) {
                                        break;
                                    }
                                    mStartX = event.getRawX();
                                    mStartY = event.getRawY();
                                    // 判断是否手势向左滑动

                                    if (dx < 0) {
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
                            // Crosshair mode: moves update the anchor through setTouchMode, which
                            // moves it only after a step of more than 15 px, so the crosshair
                            // jumps in steps rather than tracking every pixel.
                            removeCallbacks(mLongPressRunnable);
                            longClick = true;
                            showDetails = true;
                            setTouchMode(event);
                            postInvalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap is a release with no long press, no drag and a single pointer. In the
                    // upper chart or the gap, a second tap within 500 ms where
                    // ControlUtil.isOffset returns false for the two positions calls
                    // returnToPortrait; any other tap hides the crosshair and becomes the first
                    // tap. In the lower chart a tap moves to the next tab. Both branches cast the
                    // context to KChartsCrossActivity, so the view must live in that activity.
                    if (!longClick && TOUCH_MODE != MotionEvent.ACTION_MOVE && mode <= 1) {

                        if (event.getY() < LOWER_CHART_TOP + 1) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis - backKeyPressTime < 500 && !ControlUtil.isOffset(mOneX, mOneY, mStartX, mStartY)) {
                                if (getContext() != null) {
                                    ((KChartsCrossActivity) getContext()).returnToPortrait();
                                }
                            } else {

                                showDetails = false;
                                postInvalidate();
                                backKeyPressTime = currentTimeMillis;
                                mOneX = mStartX;
                                mOneY = mStartY;
                            }
                        } else {

                            ((KChartsCrossActivity) getContext()).showIndexText(SwitchIndex());
                        }
                    } else {
                        // Other releases reset TOUCH_MODE and redraw; only a gesture whose
                        // TOUCH_MODE is still 1 also passes the event to the superclass.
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
                    // Every release clears the gesture state and schedules closelinerunnable 2 s
                    // later. Earlier posts are not removed here; a new long press removes them
                    // before it shows the crosshair.
                    mode = 0;
                    isReleased = true;
                    longClick = false;
                    postDelayed(closelinerunnable, 2000);
                    break;
                // 多点触摸

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Second finger down: stores the finger spacing as the pinch baseline and
                    // counts the pointer.
                    oldDist = spacing(event);
                    mode += 1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // A lifting finger ends any pending long press and crosshair mode for this
                    // gesture.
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
                    // Cancel clears the long press and the touch flags but leaves mode and
                    // showDetails as they were.
                    removeCallbacks(mLongPressRunnable);
                    isReleased = true;
                    longClick = false;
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
        // Euclidean distance between pointers 0 and 1; fingers at (0,0) and (3,4) give 5. Callers
        // run it only while a second pointer is down, since getX(1) needs that pointer.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //重新设置显示的区域
    public void setCurrentData() {

        // Zoom state is reported only for more than 90 candles. With fewer, the window goes back
        // to 90 slots, both listener flags are false and zoomIn()/zoomOut() do nothing. The
        // listener must be set before this runs.
        if (mOHLCData.size() > DEFAULT_CANDLE_NUM) {
            // Above 90 candles, the count is first limited to the list size.
            if (mShowDataNum > mOHLCData.size()) {
                mShowDataNum = mOHLCData.size();
            }
            if (MIN_CANDLE_NUM > mOHLCData.size()) {
                mShowDataNum = MIN_CANDLE_NUM;
            }
            // onZoomIn(true) means the whole list is already shown and the window cannot grow;
            // onZoomOut(true) means the window is at MIN_CANDLE_NUM and cannot shrink.
            if (mShowDataNum >= mOHLCData.size()) {
                mZKlineDataListener.onZoomIn(true);
            } else {
                mZKlineDataListener.onZoomIn(false);
            }
            if (mShowDataNum <= MIN_CANDLE_NUM) {
                mZKlineDataListener.onZoomOut(true);
            } else {
                mZKlineDataListener.onZoomOut(false);
            }
        } else {
            mShowDataNum = DEFAULT_CANDLE_NUM;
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
            mMinlowPrice = mMinPrice;
            mMaxPrice = mMaxPrice > ohlc.getData_high() ? mMaxPrice : ohlc.getData_high();
            mMaxhightPrice = mMaxPrice;
        }
        //求到每条均线的最大最小值
        for (FloatSeries item : MALineData) {
            // Widens the range with every MA value in the window so no MA line leaves the chart.
            for (int j = mDataStartIndext; j < item.getValues().size() && j < mDataStartIndext + mShowDataNum; j++) {
                mMinPrice = mMinPrice < item.getValues().get(j) ? mMinPrice : item.getValues().get(j);
                mMaxPrice = mMaxPrice > item.getValues().get(j) ? mMaxPrice : item.getValues().get(j);
            }
        }

        Logger.i("k线高低点", "最低：" + String.valueOf(mMinPrice) + " " + "最高:" + String.valueOf(mMaxPrice));
    }

    /**
     * Adds 5 slots, up to the list size, and only above 90 candles: 118 of 120 becomes 123 and is
     * cut to 120. It changes only the count; setCurrentData must run afterwards to refit the
     * offset and price range, as onTouchEvent does.
     */
    public void zoomIn() {
        if (mOHLCData.size() > DEFAULT_CANDLE_NUM) {
            mShowDataNum += 5;
            if (mShowDataNum > mOHLCData.size()) {
                if (MIN_CANDLE_NUM <= mOHLCData.size()) {
                    mShowDataNum = mOHLCData.size();
                } else {
                    mShowDataNum = MIN_CANDLE_NUM;
                }
            }
        }

    }

    /**
     * Removes 5 slots, down to MIN_CANDLE_NUM, and only above 90 candles: 58 becomes 53 and is
     * raised to 56. As with zoomIn, setCurrentData must run afterwards.
     */
    public void zoomOut() {
        if (mOHLCData.size() > DEFAULT_CANDLE_NUM) {
            mShowDataNum -= 5;
            if (mShowDataNum < MIN_CANDLE_NUM) {
                mShowDataNum = MIN_CANDLE_NUM;
            }
        }


    }

    /**
     * Classifies a move once its distance from the anchor exceeds MIN_MOVE_DISTANCE: mostly
     * vertical gives 3 and anything else gives MotionEvent.ACTION_MOVE, and the anchor moves. dx
     * 12, dy 9 gives exactly 15, so nothing changes; dx 12, dy 10 gives 15.6 and a horizontal
     * move, since 12 ≥ 10. In crosshair mode, y is measured with getRawY.
     */
    private void setTouchMode(MotionEvent event) {
        float useMoveX = Math.abs(event.getRawX() - mStartX);
        float useMove;
        if (longClick) {
            useMove = Math.abs(event.getRawY() - mStartY);
        } else {
            useMove = Math.abs(event.getY() - mStartY);
        }
        if (Math.sqrt(useMoveX * useMoveX + useMove * useMove) > MIN_MOVE_DISTANCE) {

            if (useMoveX < useMove) {
                TOUCH_MODE = 3;
            } else {
                TOUCH_MODE = MotionEvent.ACTION_MOVE;
            }
            mStartX = event.getRawX();
            mStartY = event.getY();
        }

    }

    /**
     * Simple moving average of the close over day candles, returned in the same order as data.
     * Above 90 (the mOHLCData size) the loop walks from the end: the last day - 1 entries get
     * running averages of themselves and the entries after them, and the rest average data[j]
     * through data[j + day - 1]; the list is then reversed back. With 100 entries and day 5, entry
     * 99 is its own close, 96 averages 96 to 99 and 95 averages 95 to 99.
     */
    private List<Float> initMA(List<StockNewEntity> data, int day) {
        List<Float> list = new ArrayList<Float>();
        float ma;
        float value;
        float lastMa = 0;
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
                lastMa = ma;
            }
            List<Float> result = new ArrayList<Float>();
            for (int i = list.size() - 1; i >= 0; i--) {
                result.add(list.get(i));
            }
            return result;
        } else {
            //数据量不够的情况下顺序求
            for (int j = 0; j < data.size(); j++) {
                // At or below 90 the loop runs forward: entries before day get the running average
                // so far, and later ones average data[j - day + 1] through data[j], so with day 3
                // entry 3 averages entries 1 to 3. A day larger than the list gives running
                // averages throughout.
                ma = data.get(j).getData_close();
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
            List<Float> result = new ArrayList<Float>();
            for (int i = 0; i < list.size(); i++) {
                result.add(list.get(i));
            }
            return result;
        }
    }

    /**
     * Computes the same averages as initMA for volumes, each converted with Double.valueOf and
     * kept in double precision.
     */
    private List<Double> initVolumeMA(List<StockNewEntity> data, int day) {
        List<Double> list = new ArrayList<Double>();
        double ma;
        double value;
        double lastMa = 0;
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
            List<Double> result = new ArrayList<Double>();
            for (int i = list.size() - 1; i >= 0; i--) {
                result.add(list.get(i));
            }
            return result;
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
            List<Double> result = new ArrayList<Double>();
            for (int i = 0; i < list.size(); i++) {
                result.add(list.get(i));
            }
            return result;
        }
    }






    /**
     * Returns the internal list itself, in drawing order, so it is reversed when it holds more
     * than 90 candles.
     */
    public List<StockNewEntity> getOHLCData() {
        return mOHLCData;
    }

    /**
     * Ignores null or empty input; otherwise replaces the candles with the entries of the given
     * list.
     */
    public void setOHLCData(List<StockNewEntity> mOHLCData, String ktype) {

        if (mOHLCData != null && mOHLCData.size() > 0) {
            this.mOHLCData.clear();
            this.mOHLCData.addAll(mOHLCData);
            // ktype must be set before initMALineData, which switches on it to choose the MA
            // settings.
            this.ktype = ktype;
            if (90 < this.mOHLCData.size()) {
                Collections.reverse(this.mOHLCData);
                // initMALineData runs after the reversal, because initMA reads mOHLCData in
                // drawing order, and before the indicators are built, because it loads the MACD
                // and KDJ parameters they take.
                initMALineData();
                mMACDData = new MacdIndicator(this.mOHLCData, false, macd_one_param, macd_two_param, macd_three_param);
                mKDJData = new KdjIndicator(this.mOHLCData, false, kdj_one_param, kdj_two_param, kdj_three_param);
            } else {
                initMALineData();

                mMACDData = new MacdIndicator(this.mOHLCData, true, macd_one_param, macd_two_param, macd_three_param);
                mKDJData = new KdjIndicator(this.mOHLCData, true, kdj_one_param, kdj_two_param, kdj_three_param);
            }
            // The tab list is built once; later loads keep it.
            if (TabTitles.size() == 0) {
                TabTitles.clear();
                TabTitles.add("成交量");
                TabTitles.add("WD信号");
                TabTitles.add("MACD");
                TabTitles.add("KDJ");
            }
            mRSIData = new StockEntityList(this.mOHLCData);
            // Refits the window and price range for the new data, which calls the listener, then
            // redraws.
            setCurrentData();
            postInvalidate();
        }

    }


    /**
     * Moves mTabTitle to the next entry of TabTitles, wrapping from the last to the first; a title
     * not in the list stays as it is. It returns the label for the activity, with 小沃信号 for WD信号;
     * the == comparison matches because the title stored from TabTitles is the same interned
     * literal.
     */
    private String SwitchIndex() {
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
        return mTabTitle == "WD信号" ? "小沃信号" : mTabTitle;
    }

    public List<VolData> getVOLData() {
        return mVOLData;
    }

    /**
     * Appends the given entries to the existing list in reverse order without clearing it; null or
     * empty input is ignored.
     */
    public void setVOLData(List<VolData> mVOLData) {
        if (mVOLData != null && mVOLData.size() > 0) {
            for (int i = mVOLData.size(); i > 0; i--) {
                this.mVOLData.add(mVOLData.get(i - 1));
            }
        }
    }



    /**
     * Loads the MA settings for the current period, then the MACD and KDJ parameters. A period
     * outside the five cases loads no MA settings and keeps the earlier series, and a null ktype
     * throws NullPointerException in the switch.
     */
    private void initMALineData() {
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

        loadmacd("KEY_STORE_MACD_PARAMETER_SET");
        loadkdj("KEY_STORE_KDJ_PARAMETER_SET");
    }

    /**
     * Reads a JSON list of ItemState from settings; DAY_ONE, DAY_TWO and DAY_THREE set the three
     * parameters from their positions. An item with position 0 resets all three to 9, 3, 3, and
     * items after it can still change them, so [DAY_ONE 5, DAY_TWO 0, DAY_THREE 4] ends as 9, 3,
     * 4. A missing or empty setting gives the defaults.
     */
    public void loadkdj(String key) {
        if (!TextUtils.isEmpty(SPUtil.getString(key))) {

            List<ItemState> textBeanlist = new Gson().fromJson(SPUtil.getString(key), new TypeToken<List<ItemState>>() {
            }.getType());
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

    /**
     * Same rules as loadkdj, with defaults of 12, 26, 9.
     */
    public void loadmacd(String key) {
        if (!TextUtils.isEmpty(SPUtil.getString(key))) {

            List<ItemState> textBeanlist = new Gson().fromJson(SPUtil.getString(key), new TypeToken<List<ItemState>>() {
            }.getType());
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

    /**
     * When the setting exists, both MA lists are replaced and the price MA list is rebuilt: each
     * selected item with a non-zero position becomes an MA of that period, with a fixed colour per
     * slot. An item named WD reaches the else branch only when it is unselected or at position 0,
     * and there it sets isshowwd to its selection.
     */
    public void loadmaline(String key) {
        if (!TextUtils.isEmpty(SPUtil.getString(key))) {
            MALineData = new ArrayList<>();
            VolumeMALineData = new ArrayList<>();
            List<ItemState> textBeanlist = new Gson().fromJson(SPUtil.getString(key), new TypeToken<List<ItemState>>() {
            }.getType());
            for (ItemState item : textBeanlist) {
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
        // The wd_id_open setting then overrides the result: 0 shows the WD line, 1 hides it, and
        // any other value keeps the result above.
        if (SPUtil.getInt("wd_id_open") == 0) {
            isshowwd = true;
        } else if (SPUtil.getInt("wd_id_open") == 1) {
            isshowwd = false;
        }

        // Volume MAs come from their own setting, with two slots. If that setting is absent, the
        // volume list keeps whatever the step above left, which is empty when the price setting
        // existed.
        if (!TextUtils.isEmpty(SPUtil.getString("key_store_chengjiaoliang_avg_set"))) {
            VolumeMALineData = new ArrayList<>();
            List<ItemState> textBeanlist = new Gson().fromJson(SPUtil.getString("key_store_chengjiaoliang_avg_set"), new TypeToken<List<ItemState>>() {
            }.getType());
            for (ItemState item : textBeanlist) {
                if (item.isSelected() && item.getPosition() != 0) {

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
        // Accepts any title. drawLowerRegion draws a panel only for 成交量, WD信号, MACD, KDJ and WD收益,
        // so any other text leaves the lower region empty.
        mTabTitle = title;
        postInvalidate();
    }

    /**
     * 设置绑定到大区的事件
     */
    public void setOnKlineDataListener(KlineDataCrossScreenListener mZKlineDataListener) {
        // Must be set before setOHLCData, since its setCurrentData call and every later draw use
        // the listener.
        this.mZKlineDataListener = mZKlineDataListener;
    }

    @Override

    public void onTabClick(int itemPosition) {
        // Takes the title from the superclass's tab array by position and redraws; the position is
        // not range-checked here.
        mTabTitle = getLowerChartTabTitles()[itemPosition];
        postInvalidate();
    }
}
