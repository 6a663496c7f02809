/*
 * Draws a dashed grid background for a two-part chart: an upper area split into four rows and a
 * lower area split into two, with an optional title band, tab strip and axis-label band between
 * them. Each onDraw recomputes the layout values from the current view size and DEFAULT_TYPE and
 * stores them in fields. It then draws the top border, vertical lines, row lines, dividers and a
 * centred caption in that order. Public fields and getters such as UPER_CHART_BOTTOM expose these
 * values, so they mean something only after a draw. Touches in the band between the two areas pick
 * a tab index and report changes to an OnTabClickListener.
 */
package com.norralix.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;

public class GridChart extends View {

    private static final int DEFAULT_AXIS_COLOR = Color.RED;
    public static final int DEFAULT_BACKGROUD = R.drawable.bg_chart;

    public static final int DETAIL_TEXTSIZE = 40;

    /**
     * Number of vertical lines: the width minus 2 px is split into this count plus one equal
     * columns.
     */
    public int DEFAULT_LOGITUDE_NUM = 3;
    /**
     * The upper four and lower two row counts together divide the free height into six equal
     * latitude spacings.
     */
    public static final int DEFAULT_UPER_LATITUDE_NUM = 4;
    private static final int DEFAULT_LOWER_LATITUDE_NUM = 2;
    private static final int DEFAULT_LONGI_LAITUDE_COLOR = Color.rgb(105, 105, 105);
    public static final int DEFAULT_BORDER_COLOR = Color.GRAY;
    /**
     * Height of the axis-label band in 1080ths of the view height. The arithmetic is integer, so a
     * 1920 px view gives 1920*35/1080 = 62.
     */
    public static final int DEFAULT_AXIS_TITLE_SIZE = 35;

    private static final PathEffect DEFAULT_DASH_EFFECT = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
    private Context mcontext;
    private int mBackGround;
    // X,Y轴坐标标题颜色
    private int mAxisColor;
    // 经纬线颜色
    private int mLongiLatitudeColor;
    // 虚线样式
    private PathEffect mDashEffect;
    /**
     * Vertical gap added to every upper row. Each onDraw resets it to +5dp, or to −4dp when
     * DEFAULT_TYPE is 1.
     */
    private float differencevalue = 10;
    private int mColorRes = 4;
    // 上下表格的框线颜色
    private int mBorderColor;
    // 上表格高度
    private float mUperChartHeight;
    // 上表格底部值、下表格top值
    public float UPER_CHART_BOTTOM;
    /**
     * Written by onDraw and read by the drawing helpers, GetXTwoTop and onTouchEvent. They stay 0
     * until the first draw.
     */
    public float LOWER_CHART_TOP;
    // 下表格高度
    public float mLowerChartHeight;
    // 经度间隔
    private float longitudeSpacing;
    // 纬度间隔
    private float latitudeSpacing;
    // 纬度间隔2
    private float lowerlatitudeSpacing;
    private String[] mLowerChartTabTitles;
    // 是否绘制下表格分页标签
    private boolean showLowerChartTabs;
    // 是否显示头部标题
    private boolean showTopTitles;
    // 头部标题部分高度
    private float topTitleHeight;
    // 当前点击tab索引
    private int mTabIndex;
    // 标签监听回调对象
    private OnTabClickListener mOnTabClickListener;
    // Tab长度
    private float mTabWidth;
    // Tab高度
    public float mTabHight;
    // 文本区域高度
    private float mTextAreaHight;

    /**
     * Layout mode. 1 removes the title band, uses the negative row gap and draws vertical lines.
     * Any other value keeps the title band and adds a divider at GetXTwoTop.
     */
    public int DEFAULT_TYPE = 2;
    private Paint effectpaint;
    private static final PathEffect effects = new DashPathEffect(new float[]{3, 2}, 0);

    /**
     * Requires the view's context to be an Activity; otherwise the cast throws ClassCastException.
     */
    public int getScreenWidth() {
        return DeviceUtil.getScreenWidth((Activity) mcontext);
    }

    public GridChart(Context context) {
        super(context);
        init(context);
    }

    public GridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Unlike setShowLowerChartTabs, both of these methods also turn off the title divider drawn by
     * drawRegions.
     */
    public void setshowLowerChartTabs() {
        showTopTitles = false;
        showLowerChartTabs = true;
    }

    public void setnoshowLowerChartTabs() {
        showTopTitles = false;
        showLowerChartTabs = false;
    }

    /**
     * Shared by all three constructors. The dashed paint's colour is resolved from the theme only
     * here, so a theme change after construction does not reach it.
     */
    private void init(Context context) {
        mcontext = context;
        differencevalue = (int) TextUtil.dpToPx(context, 5);
        mBackGround = DEFAULT_BACKGROUD;
        mAxisColor = DEFAULT_AXIS_COLOR;
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_zhibo_jingwei, typedValue, true);
        mLongiLatitudeColor = getResources().getColor(typedValue.resourceId);
        mDashEffect = DEFAULT_DASH_EFFECT;
        mBorderColor = DEFAULT_BORDER_COLOR;
        // 默认不绘制下表格分页标签
        showLowerChartTabs = false;
        // 默认显示头部标题
        showTopTitles = true;
        topTitleHeight = 0;
        // 默认第一个选项卡焦点
        mTabIndex = 0;
        mOnTabClickListener = null;
        mTabWidth = 0.0f;
        mTabHight = 0.0f;
        mTextAreaHight = 0.0f;
        // 虚线画笔
        effectpaint = new Paint();
        TypedValue type = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.effect_line_bg, type, true);
        effectpaint.setColor(getResources().getColor(type.resourceId));
        effectpaint.setPathEffect(DEFAULT_DASH_EFFECT);
        effectpaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int chartHeight = getHeight();
        int chartWidth = getWidth();

        Log.i("分时", LOWER_CHART_TOP + "");
        // 上下表格的分界区定义
        // 如果有分时图例，则多绘制个顶部
        if (showLowerChartTabs) {
            // The tab strip takes a fifth of the height while tabs are shown, and none otherwise.
            mTabHight = (getHeight()) / 5.0f;
        } else {
            mTabHight = 0.0f;
        }
        if (DEFAULT_TYPE == 1) {
            topTitleHeight = 0;
        } else {
            // Integer arithmetic truncates: a 1920 px view gets 1920*40/1080 = 71 px rather than
            // 71.1.
            topTitleHeight = getHeight() * 40 / 1080;
        }
        // 上下 方块间的间隔宽度
        if (DEFAULT_TYPE == 1) {//分时线
            // The negative gap makes each upper row 4dp shorter than latitudeSpacing, which pulls
            // every row line upward.
            differencevalue = -TextUtil.dpToPx(getContext(), 4);
        } else {
            differencevalue = TextUtil.dpToPx(getContext(), 5);
        }


        // 经线间隔
        longitudeSpacing = (chartWidth - 2) / (float) (DEFAULT_LOGITUDE_NUM + 1);
        // 纬线间隔
        latitudeSpacing = (chartHeight - 4 - getHeight() * DEFAULT_AXIS_TITLE_SIZE / 1080 - topTitleHeight - mTabHight - mTextAreaHight) / (DEFAULT_UPER_LATITUDE_NUM +
                DEFAULT_LOWER_LATITUDE_NUM);


        // Each upper row is one spacing plus the gap, so in that example the four rows span 4 ×
        // (166.8 + gap).
        mUperChartHeight = (latitudeSpacing + differencevalue) * DEFAULT_UPER_LATITUDE_NUM;

        UPER_CHART_BOTTOM = 1 + topTitleHeight + ((latitudeSpacing + differencevalue) * DEFAULT_UPER_LATITUDE_NUM);
        // Worked out, LOWER_CHART_TOP equals UPER_CHART_BOTTOM − 1 + tab height + label band +
        // 2dp, so the tab strip and label band sit between the two areas.
        LOWER_CHART_TOP = mUperChartHeight + topTitleHeight + mTabHight + getHeight() * DEFAULT_TIME_AXIS_TITLE_SIZE / 1080 + TextUtil.dpToPx(getContext(), 2);

        // The lower area takes all the height below LOWER_CHART_TOP except a 2 px bottom margin,
        // and lowerlatitudeSpacing halves it.
        mLowerChartHeight = chartHeight - 2 - LOWER_CHART_TOP;
        // 分为两个纬度
        lowerlatitudeSpacing = mLowerChartHeight / DEFAULT_LOWER_LATITUDE_NUM;
        // 1.画边框
        drawBorders(canvas, chartHeight, chartWidth);
        // 2.画经线
        drawLongitudes(canvas, chartHeight, longitudeSpacing);
        // 3.画 上 和 下 的纬线
        drawLatitudes(canvas, chartHeight, chartWidth, latitudeSpacing);
        // 4.画割线
        drawRegions(canvas, chartHeight, chartWidth);
        //画logo
        drawlogo(canvas);

        TypedValue chartbackground = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.color_stockdetail_bg, chartbackground, true);
        // The background colour is resolved from the theme and applied again on every draw.
        super.setBackgroundColor(getResources().getColor(chartbackground.resourceId));

    }

    /**
     * 画logo
     *
     * @param canvas
     */
    public void drawlogo( Canvas canvas) {

        // Each call builds a new paint whose colour comes from a theme attribute looked up through
        // AppEnvironment's resources.
        Paint popupPaint = new Paint();
        popupPaint.setAntiAlias(true);
        popupPaint.setDither(true);
        TypedValue pagetext_color = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.kline_logo_text,
                pagetext_color, true);
        popupPaint
                .setColor(AppEnvironment.getInstance().getResources2().getColor(pagetext_color.resourceId));

        // Integer arithmetic: a width of 1080 gives size 60. The caption is centred horizontally,
        // with its baseline half a text size above the midpoint of 0..UPER_CHART_BOTTOM.
        popupPaint.setTextSize(getWidth()*60/1080);

        String logostr="示例行情台";
        // 水平居中
        float datex = (getWidth() - popupPaint.measureText(logostr)) / 2;

        canvas.drawText(logostr, datex,
                UPER_CHART_BOTTOM/2- popupPaint.getTextSize()/2, popupPaint);

    }

    /**
     * Consumes touches inside the tab band and returns false elsewhere, so touches outside the
     * band go on to other handlers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The y coordinate is taken relative to this view, so it compares directly with the chart
        // bounds.
        float childX = event.getRawX();
        float childY = event.getY() + 0;
        Logger.i("fatherY=" + childY);


        // 仅处理上表格下方、下表格顶部之间的点击
        if (childY <= (LOWER_CHART_TOP + 2)
                && childY >= (UPER_CHART_BOTTOM + getWidth() * 35 / 1080 * 4)) {
            // With no positive tab width the touch is still consumed, but the tab does not change.
            if (mTabWidth <= 0) {
                return true;
            }
            // X is a raw screen coordinate, so columns are counted from the screen's left edge.
            // The division truncates, so x = 250 with 100 px tabs gives tab 2.
            int tabIndex = (int) (childX / mTabWidth);
            // The listener fires only when the index changes; touching the current tab again
            // reports nothing.
            if (mTabIndex != tabIndex) {
                mTabIndex = tabIndex;
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(mTabIndex);
                }


            }

            return true;
        }
        return false;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    /**
     * 绘制外边框
     *
     * @param canvas
     * @param chartHeight
     * @param chartWidth
     */
    private void drawBorders(Canvas canvas, int chartHeight, int chartWidth) {
        // Draws one dashed line across the top edge at y = 1, from x = 1 to width − 1.
        ControlUtil.CanvesEffectLine(1, 1, chartWidth - 1, 1, effectpaint, canvas);
    }

    /**
     * 绘制经线
     *
     * @param canvas
     * @param chartHeight
     * @param spacing
     */
    private void drawLongitudes(Canvas canvas, int chartHeight, float spacing) {
        // Lines sit at x = 1 + i × spacing, for example 271, 541 and 811 with 270 px columns. They
        // run through the upper area and again through the lower area, skipping the band between
        // them.
        float lineLeftStart = 1;
        if (DEFAULT_TYPE == 1) {
            for (int i = 1; i <= DEFAULT_LOGITUDE_NUM; i++) {
                ControlUtil.CanvesEffectLine(lineLeftStart + i * spacing, 0 + 0, lineLeftStart + i * spacing, UPER_CHART_BOTTOM, effectpaint, canvas);
                // 下分表区域绘制
                ControlUtil.CanvesEffectLine(lineLeftStart + i * spacing, LOWER_CHART_TOP, lineLeftStart + i * spacing, chartHeight - 1, effectpaint, canvas);

            }
        }

    }

    /**
     * 绘制纬线
     *
     * @param canvas
     * @param chartHeight
     * @param chartWidth
     * @param spacing
     */
    private void drawLatitudes(Canvas canvas, int chartHeight, int chartWidth, float spacing) {
        // Draws four upper row lines, then one line that halves the lower area, all with the
        // dashed effectpaint.
        Paint paint = new Paint();
        paint.setColor(mLongiLatitudeColor);
        paint.setStrokeWidth(1.0f);
        // X细节的顶部
        float lineTopStart = 1 + topTitleHeight;
        // Line i sits at the bottom of upper row i, so i = 4 falls exactly on UPER_CHART_BOTTOM.
        for (int i = 1; i < DEFAULT_UPER_LATITUDE_NUM + 1; i++) {


            if ((DEFAULT_TYPE==1)&&(i==DEFAULT_UPER_LATITUDE_NUM/2)){
                ControlUtil.CanvesEffectLine( 1, lineTopStart + (differencevalue + spacing) * i, chartWidth - 1, lineTopStart + (differencevalue + spacing) * i, effectpaint, canvas);
                Log.i("画虚线", "画了");
            }else{
                // 绘制上分表区域
                ControlUtil.CanvesEffectLine(1, lineTopStart + (differencevalue + spacing) * i, chartWidth - 1, lineTopStart + (differencevalue + spacing) * i, effectpaint, canvas);
            }
        }

        // 绘制下分表区域
        ControlUtil.CanvesEffectLine( 1, LOWER_CHART_TOP + lowerlatitudeSpacing , chartWidth - 1,  LOWER_CHART_TOP + lowerlatitudeSpacing, effectpaint, canvas);

    }

    /**
     * Returns the y of the line under the second of the four upper rows, which is the upper area's
     * midpoint as laid out by the last draw.
     */
    public float GetModHight() {
        float lineTopStart = 1 + topTitleHeight;
        return lineTopStart + (differencevalue + latitudeSpacing) * 2;
    }

    /**
     * Equals LOWER_CHART_TOP + 3 − tab height, so without tabs it lies 3 px below the lower area's
     * top line.
     */
    public float GetXTwoTop() {
        return UPER_CHART_BOTTOM + getHeight() * DEFAULT_AXIS_TITLE_SIZE / 1080 + 2 + TextUtil.dpToPx(getContext(), 2);
    }

    /**
     * 绘制区域分割线
     */
    private void drawRegions(Canvas canvas, int chartHeight, int chartWidth) {
        // All the lines here use the shared dashed effectpaint.
        Paint paint = new Paint();
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);
        paint.setColor(getResources().getColor(typedValue.resourceId));
        paint.setAlpha(150);
        // 绘制头部标题区 和 上表格区的分割线
        if (showTopTitles) {
            // The title divider sits 3 px below the axis-label band height measured from the top.
            ControlUtil.CanvesEffectLine(1, getHeight() * DEFAULT_AXIS_TITLE_SIZE / 1080 + 1 + 2, chartWidth - 1, getHeight() * DEFAULT_AXIS_TITLE_SIZE / 1080 + 1 + 2, effectpaint, canvas);
        }
        // 绘制下表格区 和 上表格区的分割线
        ControlUtil.CanvesEffectLine(1, UPER_CHART_BOTTOM, chartWidth - 1, UPER_CHART_BOTTOM, effectpaint, canvas);
        // 绘制下表格顶部的分隔线线
        ControlUtil.CanvesEffectLine(1, LOWER_CHART_TOP, chartWidth - 1, LOWER_CHART_TOP, effectpaint, canvas);
        if (showLowerChartTabs) {
        }

        if (DEFAULT_TYPE != 1) {
            // Only layouts other than type 1 get this extra line just under the lower area's top.
            ControlUtil.CanvesEffectLine(1, GetXTwoTop(), chartWidth - 1, GetXTwoTop(), effectpaint, canvas);
        }
    }

    public int getBackGround() {
        return mBackGround;
    }

    public void setBackGround(int backGround) {
        mBackGround = backGround;
    }

    public int getAxisColor() {
        return mAxisColor;
    }

    public void setAxisColor(int axisColor) {
        mAxisColor = axisColor;
    }

    public int getLongiLatitudeColor() {
        return mLongiLatitudeColor;
    }

    public void setLongiLatitudeColor(int longiLatitudeColor) {
        mLongiLatitudeColor = longiLatitudeColor;
    }

    public PathEffect getDashEffect() {
        return mDashEffect;
    }

    public void setDashEffect(PathEffect dashEffect) {
        mDashEffect = dashEffect;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    public float getUperChartHeight() {
        return mUperChartHeight;
    }

    /**
     * Values set through these setters last only until the next onDraw, which recomputes them from
     * the view size.
     */
    public void setUperChartHeight(float uperChartHeight) {
        mUperChartHeight = uperChartHeight;
    }

    public boolean isShowLowerChartTabs() {
        return showLowerChartTabs;
    }

    public void setShowLowerChartTabs(boolean showLowerChartTabs) {
        this.showLowerChartTabs = showLowerChartTabs;
    }

    public float getLowerChartHeight() {
        return mLowerChartHeight;
    }

    public void setLowerChartHeight(float lowerChartHeight) {
        mLowerChartHeight = lowerChartHeight;
    }

    public String[] getLowerChartTabTitles() {
        return mLowerChartTabTitles;
    }

    public void setLowerChartTabTitles(final String[] lowerChartTabTitles, final int Color) {
        mLowerChartTabTitles = lowerChartTabTitles;
        this.mColorRes = Color;
    }

    public float getLongitudeSpacing() {
        return longitudeSpacing;
    }

    public void setLongitudeSpacing(float longitudeSpacing) {
        this.longitudeSpacing = longitudeSpacing;
    }

    public float getLatitudeSpacing() {
        return latitudeSpacing;
    }

    public void setLatitudeSpacing(float latitudeSpacing) {
        this.latitudeSpacing = latitudeSpacing;
    }

    /**
     * This flag affects only the title divider in drawRegions; the title band's height depends on
     * DEFAULT_TYPE alone.
     */
    public void setShowTopTitles(boolean showTopTitles) {
        this.showTopTitles = showTopTitles;
    }

    /**
     * Returns the value computed by the last onDraw: 0 before any draw and in type 1.
     */
    public float getTopTitleHeight() {
        return topTitleHeight;
    }

    /**
     * 分页标签点击回调
     */
    public interface OnTabClickListener {
        /**
         * Receives the new tab index computed in onTouchEvent, only when it differs from the
         * previous one.
         */
        void onTabClick(int tabIndex);
    }

    /**
     * Label-band height used when placing LOWER_CHART_TOP, in 1080ths of the view height.
     */
    public static final int DEFAULT_TIME_AXIS_TITLE_SIZE = 35;
}
