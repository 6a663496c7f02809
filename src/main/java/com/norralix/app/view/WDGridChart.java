/*
 * Draws a two-part grid chart: an upper and a lower chart area with grid lines, a labelled tab
 * strip between them, and a centred watermark text in each area. Touches that land in the strip
 * select a tab. onDraw works out the layout from the view size and stores the bounds and spacing
 * in fields. The drawing helpers, drawlogo and onTouchEvent then read those fields, so they depend
 * on a draw having run. drawRegions also sets the tab width that onTouchEvent uses to map a touch
 * to a tab index. Most colours come from theme attributes that are resolved again on every draw.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.util.TextUtil;

/**
 * 需要绘制线的网格图<br>
 * 上下两部分为图表区域，中间为tab标签<br>
 */
public class WDGridChart extends View {
    /**
     * Each chart's own bounds, rewritten on each onDraw and read in logo placement and touch
     * handling.
     */
    public float LOWER_CHART_TOP;
    /**
     * Y where the upper chart ends, after any top title height. The tab strip lies between this
     * line and LOWER_CHART_TOP.
     */
    public float UPER_CHART_BOTTOM;

    private Context mcontext;
    /**
     * One title per tab in the strip. When this is null or empty, no titles are drawn and
     * mTabWidth keeps its old value, which starts at 0, so touches pick no tab.
     */
    private String[] mLowerChartTabTitles;

    private String[] mUperChartTabTitles;
    /**
     * 默认背景
     */
    public static final int DEFAULT_BACKGROUD = R.drawable.bg_chart;

    private static final int DEFAULT_LONGI_LAITUDE_COLOR = Color.WHITE;
    private int mBackGround;

    private static final int DEFAULT_AXIS_COLOR = Color.RED;
    private int mAxisColor;

    private int mLongiLatitudeColor;
    private static final PathEffect DEFAULT_DASH_EFFECT = new DashPathEffect(new float[] {
            3, 3, 3, 3 }, 1);
    private PathEffect mDashEffect;

    public static final int DEFAULT_AXIS_TITLE_SIZE = 25;
    public static final int DEFAULT_AXIS_DETAIL_SIZE = 33;

    public static final int DEFAULT_LOGITUDE_NUM = 3;
    private static final int DEFAULT_LOWER_LATITUDE_NUM = 2;
    public static final int DEFAULT_UPER_LATITUDE_NUM = 2;

    public static final int DEFAULT_BORDER_COLOR = Color.WHITE;
    private int mBorderColor;

    private float mUperChartHeight;

    private float mLowerChartHeight;
    private boolean showLowerChartTabs;

    /**
     * Last tab index passed to the listener. It starts at 0, so a first touch on tab 0 does not
     * fire the listener.
     */
    private int mTabIndex;

    private OnTabClickListener mOnTabClickListener;

    public boolean showTopTitles;
    /**
     * Height reserved above the upper chart, 0 by default. onDraw subtracts it from the grid rows,
     * and it pushes the upper chart's lines down by the same amount.
     */
    public float topTitleHeight;

    private float topTitleWidth;
    /**
     * Written by drawRegions and read by onTouchEvent to turn an x position into a tab index.
     */
    private float mTabWidth;
    private float mTabHight;

    public WDGridChart(Context context) {
        super(context);
        init(context);
    }

    public WDGridChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    public WDGridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by all three constructors. The grid line colour is resolved from the theme only here,
     * while border, divider and background colours are resolved on every draw.
     */
    private void init(Context context) {
        this.mcontext = context;
        mBackGround = DEFAULT_BACKGROUD;
        mAxisColor = DEFAULT_AXIS_COLOR;
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_zhibo_jingwei, typedValue, true);
        mLongiLatitudeColor = getResources().getColor(typedValue.resourceId);
        mDashEffect = DEFAULT_DASH_EFFECT;
        mBorderColor = DEFAULT_BORDER_COLOR;
        showLowerChartTabs = true;
        showTopTitles = true;
        topTitleHeight = 0;
        topTitleWidth = 0;
        mTabIndex = 0;
        mOnTabClickListener = null;
        mTabWidth = 0;
        mTabHight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All layout below is derived from the current size, so a resize only needs a redraw.
        int height = getHeight();
        int width = getWidth();
        if (showLowerChartTabs) {
            // Tab strip height is 1/16 of the view, e.g. 100 for a height of 1600, and 0 when
            // tabs are hidden.
            mTabHight = height / 16f;
        } else {
            mTabHight = 0;
        }

        // A width of 1080 gives 1078 / 4 = 269.5. Three longitudes at this spacing split the
        // width into four columns.
        longitudeSpacing = (width - 2) / 4f;
        // The height left after the border pixels, a band of getWidth()*25/1080 (integer math, 25
        // at width 1080), the top title and the tab strip is split into six rows, three per chart.
        // For height 1600 and width 1080 with tabs shown: (1600-4-25-0-100)/6 = 245.17.
        latitudeSpacing = (height - 2 - 2 - getWidth() * 25 / 1080 - topTitleHeight - mTabHight) / 6;

        mUperChartHeight = 3 * latitudeSpacing;

        // Measured up from the bottom border: 1599 - 735.5 = 863.5 for the example above.
        // UPER_CHART_BOTTOM is then 736.5, leaving a 127 gap that holds the 25 band, the 100 tab
        // strip and 2 pixels.
        LOWER_CHART_TOP = height - 1 - 3 * latitudeSpacing;
        UPER_CHART_BOTTOM = 1 + topTitleHeight + 3 * latitudeSpacing;
        // For the example this is 1598 - 863.5 = 734.5.
        mLowerChartHeight = height - 2 - LOWER_CHART_TOP;// 创建的波段线图表高度
        // The bounds and spacing must be set before these calls, because each helper reads them
        // from the fields.
        drawBorders(canvas, height, width);
        drawLongitudes(canvas, height, longitudeSpacing);
        drawLatitudes(canvas, height, width, latitudeSpacing);
        drawRegions(canvas, height, width);
        drawlogo(canvas);

        // The background colour is taken from the theme on each draw and applied after the grid is
        // drawn.
        TypedValue typedValue2 = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.main_bg, typedValue2, true);
        super.setBackgroundColor(getResources().getColor(typedValue2.resourceId));
    }

    /**
     * Draws the same text once in each chart area, centred horizontally. It reads
     * UPER_CHART_BOTTOM and LOWER_CHART_TOP, so it relies on onDraw having set them.
     */
    public void drawlogo(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.kline_logo_text, typedValue, true);
        mPaint.setColor(AppEnvironment.getInstance().getResources2()
                .getColor(typedValue.resourceId));
        // Scales with width: 60 at width 1080, using integer math.
        mPaint.setTextSize(getWidth() * 60 / 1080);

        String logoText = "示例财经图表";
        float logoWidth = mPaint.measureText(logoText);
        // 文字基线在y轴方向的位置，参数y为基线的y轴坐标值。
        canvas.drawText(logoText, (getWidth() - logoWidth) / 2, UPER_CHART_BOTTOM / 2 - mPaint.getTextSize()
                / 2, mPaint);
        // For the lower chart with height 1600 and LOWER_CHART_TOP 863.5, the baseline is
        // (1600+863.5)/2 - 30 = 1201.75.
        canvas.drawText(logoText, (getWidth() - logoWidth) / 2,
                (getHeight() + LOWER_CHART_TOP) / 2 - mPaint.getTextSize() / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect rect = new Rect();
        // The view's global top is added to the chart bounds so they can be compared with the raw
        // screen y of the touch.
        this.getGlobalVisibleRect(rect);
        float mx = event.getX();
        float my = event.getRawY();

        // A touch counts only between the top of the tab strip (UPER_CHART_BOTTOM plus the band)
        // and 2 pixels below LOWER_CHART_TOP. Returning false elsewhere lets the touch pass to
        // other handlers.
        if (my > rect.top + LOWER_CHART_TOP + 2
                || my < rect.top + (UPER_CHART_BOTTOM + getWidth() * 25 / 1080)) {
            return false;
        } else {
            if (mTabWidth > 0) {
                // Truncating division picks the column: with mTabWidth 269.5, x = 600 gives index
                // 2.
                int index = (int) (mx / mTabWidth);
                // The listener fires only when the index changes, so repeated touches on the same
                // tab are consumed silently.
                if (mTabIndex != index) {
                    mTabIndex = index;
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onTabClick(mTabIndex);
                    }
                }

            }

            // Every event inside the strip is consumed, including while mTabWidth is still 0.
            return true;
        }

    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    /**
     * Receives the tab index computed from the touch x position.
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    /*
     * 画上下边框
     */
    private void drawBorders(Canvas canvas, int height, int width) {
        Paint borderPaint = new Paint();

        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);
        borderPaint.setColor(getResources().getColor(typedValue.resourceId));
        borderPaint.setStrokeWidth(1);
        if (!showTopTitles) {
            canvas.drawLine(1, 1, width - 1, 1, borderPaint);
        }
        // Top border along y = 1.
        canvas.drawLine(1, 1, width - 1, 1, borderPaint);
        // Bottom border along height - 1. The side edges are not drawn.
        canvas.drawLine(width - 1, height - 1, 1, height - 1, borderPaint);
    }

    /*
     * 画经线
     */
    private float longitudeSpacing;

    /**
     * The parameter hides the field of the same name, so the value passed in from onDraw is the
     * one used.
     */
    private void drawLongitudes(Canvas canvas, int height, float longitudeSpacing) {
        Paint longiPaint = new Paint();
        longiPaint.setColor(mLongiLatitudeColor);
        longiPaint.setStrokeWidth(1);
        // Three vertical lines, each drawn in both charts and split into the four columns set by
        // onDraw. The band and tab strip between the charts are left without lines.
        for (int i = 1; i <= WDGridChart.DEFAULT_LOGITUDE_NUM; i++) {
            canvas.drawLine(1 + i * longitudeSpacing, 2 + topTitleHeight, 1 + i * longitudeSpacing,
                    UPER_CHART_BOTTOM, longiPaint);
            canvas.drawLine(1 + i * longitudeSpacing, LOWER_CHART_TOP, 1 + i * longitudeSpacing,
                    height - 1, longiPaint);
        }

    }

    /*
     * 画纬线
     */
    private float latitudeSpacing;

    private void drawLatitudes(Canvas canvas, int height, int width, float latitudeSpacing) {

        Paint latiPaint = new Paint();

        latiPaint.setColor(mLongiLatitudeColor);
        latiPaint.setStrokeWidth(1);

        // The upper lines are measured down from the top and the lower lines up from the bottom.
        // With three rows per chart, the third boundary of each is the divider drawn by
        // drawRegions.
        for (int i = 1; i <= WDGridChart.DEFAULT_UPER_LATITUDE_NUM; i++) {
            canvas.drawLine(1, 1 + topTitleHeight + i * latitudeSpacing, width - 1, 1
                    + topTitleHeight + i * latitudeSpacing, latiPaint);
        }
        for (int i = 1; i <= WDGridChart.DEFAULT_LOWER_LATITUDE_NUM; i++) {
            canvas.drawLine(1, height - 1 - i * latitudeSpacing, width - 1, height - 1 - i
                    * latitudeSpacing, latiPaint);
        }
    }

    /*
     * 两部分分界线
     */
    private void drawRegions(Canvas canvas, int height, int width) {
        // Draws the two chart dividers and, when tabs are shown, the strip's top line and its
        // titles. It also sets mTabWidth as a side effect.
        Paint regionPaint = new Paint();
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_tab_selected, typedValue, true);
        regionPaint.setColor(mcontext.getResources().getColor(typedValue.resourceId));
        canvas.drawLine(1, UPER_CHART_BOTTOM, width - 1, UPER_CHART_BOTTOM, regionPaint);
        canvas.drawLine(1, LOWER_CHART_TOP, width - 1, LOWER_CHART_TOP, regionPaint);

        if (showLowerChartTabs) {
            // Top edge of the tab strip, at UPER_CHART_BOTTOM + band + 2.
            canvas.drawLine(1, UPER_CHART_BOTTOM + getWidth() * 25 / 1080 + 2, width - 1,
                    UPER_CHART_BOTTOM + getWidth() * 25 / 1080 + 2, regionPaint);
            if (mLowerChartTabTitles != null && mLowerChartTabTitles.length > 0) {
                // This equals (width-2) divided by the number of titles: 269.5 each for width 1080
                // and 4 titles.
                mTabWidth = ((width - 2) / 10f * 10) / mLowerChartTabTitles.length;

                // Minimum tab width is band*2.5+2, which is 64.5 at width 1080.
                if (mTabWidth < getWidth() * 25 / 1080 * 2.5f + 2) {

                    mTabWidth = getWidth() * 25 / 1080 * 2.5f + 2;

                }
                Paint textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setTextSize(TextUtil.sp2px(15f));
                for (int i = 0; i < mLowerChartTabTitles.length; i++) {
                    // Titles whose tab would end past width-2 are skipped, along with every title
                    // after them. This can happen once the minimum width applies.
                    if (mTabWidth * (i + 1) > (width - 2)) {
                        break;
                    }
                    // The first title uses the divider's themed colour and starts a third of the
                    // way into its tab. Later titles are red and start from their tab's middle.
                    if (i == 0) {
                        textPaint.setColor(mcontext.getResources().getColor(typedValue.resourceId));
                        // X moves left by length/1.5*25*width/1080, which is about 66.7 for four
                        // characters at width 1080. Y is LOWER_CHART_TOP - mTabHight/2 + band/2,
                        // which is 826 for the example layout.
                        canvas.drawText(
                                mLowerChartTabTitles[i],
                                mTabWidth * i + (mTabWidth / 3)
                                        - (mLowerChartTabTitles[i].length() / 1.5f) * 25
                                        * getWidth() / 1080,// 起始x坐标
                                LOWER_CHART_TOP - mTabHight / 2 + getWidth() * 25 / 1080 / 2f,
                                textPaint);
                    } else {
                        textPaint.setColor(AppEnvironment.getInstance().getResources2()
                                .getColor(R.color.public_red));
                        canvas.drawText(
                                mLowerChartTabTitles[i],
                                mTabWidth * i + mTabWidth / 2
                                        - (mLowerChartTabTitles[i].length() / 1.5f) * 25
                                        * getWidth() / 1080,
                                LOWER_CHART_TOP - mTabHight / 2 + getWidth() * 25 / 1080 / 2f,
                                textPaint);
                    }
                }
            }
        }
    }

    public int getBackGround() {
        return mBackGround;
    }

    public void setBackGround(int mBackGround) {
        this.mBackGround = mBackGround;
    }

    public int getAxisColor() {
        return mAxisColor;
    }

    public void setAxisColor(int mAxisColor) {
        this.mAxisColor = mAxisColor;
    }

    public int getLongiLatitudeColor() {
        return mLongiLatitudeColor;
    }

    public void setLongiLatitudeColor(int mLongiLatitudeColor) {
        this.mLongiLatitudeColor = mLongiLatitudeColor;
    }

    public PathEffect getDashEffect() {
        return mDashEffect;
    }

    public void setDashEffect(PathEffect mDashEffect) {
        this.mDashEffect = mDashEffect;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int mBorderColor) {
        this.mBorderColor = mBorderColor;
    }

    public float getUperChartHeight() {
        return mUperChartHeight;
    }

    /**
     * onDraw overwrites this on every pass, so a value set here lasts only until the next draw.
     */
    public void setUperChartHeight(float mUperChartHeight) {
        this.mUperChartHeight = mUperChartHeight;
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

    /**
     * onDraw overwrites this on every pass.
     */
    public void setLowerChartHeight(float mLowerChartHeight) {
        this.mLowerChartHeight = mLowerChartHeight;
    }

    public String[] getLowerChartTabTitles() {
        return mLowerChartTabTitles;
    }

    /**
     * Does not invalidate, so new titles appear on the next draw.
     */
    public void setLowerChartTabTitles(String[] mLowerChartTabTitles) {
        this.mLowerChartTabTitles = mLowerChartTabTitles;
    }

    public String[] getmUperChartTabTitles() {
        return mUperChartTabTitles;
    }

    public void setmUperChartTabTitles(String[] mUperChartTabTitles) {
        this.mUperChartTabTitles = mUperChartTabTitles;
    }

    public float getLongitudeSpacing() {
        return longitudeSpacing;
    }

    /**
     * onDraw recomputes this on every pass.
     */
    public void setLongitudeSpacing(float longitudeSpacing) {
        this.longitudeSpacing = longitudeSpacing;
    }

    public float getLatitudeSpacing() {
        return latitudeSpacing;
    }

    /**
     * onDraw recomputes this on every pass.
     */
    public void setLatitudeSpacing(float latitudeSpacing) {
        this.latitudeSpacing = latitudeSpacing;
    }

}
