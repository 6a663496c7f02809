/*
 * Draws the dashed background grid of a two-pane stock chart. The upper pane has four row lines
 * and the lower pane is split by one middle line; column lines appear only when DEFAULT_TYPE is 1.
 * onDraw recomputes every spacing from the view's size and the DEFAULT_TYPE mode, stores the pane
 * edges in UPER_CHART_BOTTOM and LOWER_CHART_TOP, and then calls the draw helpers, which read
 * those values, so the layout step must come first. onTouchEvent uses the same two edges to accept
 * touches only in the band between the panes and reports tab changes to a listener.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;

public class GridChartCross extends View {
    // default parameters
    public static final int DEFAULT_BACKGROUD = R.drawable.bg_chart;
    private static final int DEFAULT_AXIS_COLOR = Color.RED;
    private static final int DEFAULT_LONGI_LAITUDE_COLOR = Color.rgb(105, 105, 105);
    /**
     * Dashes of 5px on and 5px off, starting 1px into the pattern; effectpaint uses it for every
     * grid line drawn here.
     */
    private static final PathEffect DEFAULT_DASH_EFFECT = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);

    public static final int DEFAULT_BORDER_COLOR = Color.GRAY;
    public int DEFAULT_LOGITUDE_NUM = 3;
    public static final int DEFAULT_UPER_LATITUDE_NUM = 4;
    private static final int DEFAULT_LOWER_LATITUDE_NUM = 2;
    public static final int DEFAULT_AXIS_TITLE_SIZE = 50;
    public static final int DEFAULT_TIME_AXIS_TITLE_SIZE = 50;

    /**
     * Static, so all instances share these edges and each onDraw overwrites them; drawing and
     * touch handling read whatever the last layout pass stored.
     */
    public static float UPER_CHART_BOTTOM;
    public static float LOWER_CHART_TOP;

    public static final int DETAIL_TEXTSIZE = 40;

    // grid chart
    private int mBackGround;
    private PathEffect mDashEffect;
    private int mAxisColor;
    private int mLongiLatitudeColor;
    private int mBorderColor;
    private float mUperChartHeight;
    private boolean showLowerChartTabs;
    private boolean showTopTitles;
    private float topTitleHeight;

    // long latitudes grid, support uniform longitude and latitude now
    private float longitudeSpacing;//经度间距
    private float lowerlatitudeSpacing;//k线的纬度间距
    /**
     * Height of one row before differencevalue is added; each of the four upper rows is
     * latitudeSpacing + differencevalue tall.
     */
    private float latitudeSpacing;//加上空格后的纬度间距
    private float mLowerChartHeight;

    // tab of lower chart
    private String[] mLowerChartTabTitles;
    private int mTabIndex;
    private OnTabClickListener mOnTabClickListener;
    private float mTabWidth;
    private float mTabHight;
    private float mTextAreaHight;
    /**
     * Extra gap added to every upper-pane row: zero in mode 1, otherwise 0.2dp converted to
     * pixels.
     */
    private float differencevalue = 0;//差值
    private int mColorRes = 4;
    //K线类型
    public int DEFAULT_TYPE = 2;
    //1--分时图  2--非分时k线

    private Context mcontext;
    private Paint effectpaint;

    /**
     * Returns the y of the second upper row line, the same value drawLatitudes uses at i = 2, and
     * is meaningful only after onDraw has set the spacings.
     */
    public float GetModHight() {
        return topTitleHeight + 1 + (latitudeSpacing + differencevalue) * 2;
    }

    /**
     * Y of the line drawn one tab height above LOWER_CHART_TOP in modes other than 1; with tabs
     * off it equals LOWER_CHART_TOP.
     */
    public float GetXTwoTop() {
        float bottom = LOWER_CHART_TOP - mTabHight;
        return bottom;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public GridChartCross(Context context) {
        super(context);
        init(context);

    }

    public GridChartCross(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridChartCross(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Resolves theme attributes to color resources, so the context's theme must define
     * home_zhibo_jingwei and effect_line_bg; effectpaint becomes the dashed stroke paint for all
     * grid lines.
     */
    private void init(Context context) {
        this.mcontext = context;
        mBackGround = R.drawable.bg_chart;

        mAxisColor = DEFAULT_AXIS_COLOR;

        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_zhibo_jingwei, typedValue, true);
        mLongiLatitudeColor = getResources().getColor(typedValue.resourceId);

        mDashEffect = DEFAULT_DASH_EFFECT;
        mBorderColor = DEFAULT_BORDER_COLOR;
        showLowerChartTabs = true;
        showTopTitles = false;
        topTitleHeight = 0;
        // tab of lower chart
        mTabIndex = 0;
        mOnTabClickListener = null;
        mTabWidth = 0.0f;
        mTabHight = 0.0f;
        mTextAreaHight = 0.0f;

        effectpaint = new Paint();
        TypedValue mstypetypedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.effect_line_bg, mstypetypedValue, true);
        effectpaint.setColor(getResources().getColor(mstypetypedValue.resourceId));
        effectpaint.setPathEffect(DEFAULT_DASH_EFFECT);
        effectpaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // chartWidth holds the view's height and chartHeight its width, and the draw helpers
        // receive them in that order.
        int chartWidth = getHeight();
        int chartHeight = getWidth();

        if (showLowerChartTabs) { // tab heigh of lower chart
            // The tab strip is 1/23 of the height, for example 690px gives 30px, and none when
            // tabs are off.
            mTabHight = chartWidth / 23.0f;
        } else {
            mTabHight = 0.0f;
        }

        if (DEFAULT_TYPE == 1) {
            topTitleHeight = 0;
        } else {
            // Integer math gives 50px per 1080px of height, e.g. 690px gives 34500 / 1080 = 31px.
            topTitleHeight = getHeight() * DEFAULT_TIME_AXIS_TITLE_SIZE / 1080;
        }

        if (DEFAULT_TYPE == 1) {
            differencevalue = 0;
        } else {
            differencevalue = TextUtil.dpToPx(getContext(), 0.2f);
        }

        // 经度间距 = (总长度-最左一条横线和最右一条横线)/(经度条数+1) --->DEFAULT_LOGITUDE_NUM+1=4
        longitudeSpacing = (chartHeight - 2) / (float) (DEFAULT_LOGITUDE_NUM + 1);

        // 上面图4条，下面2条横间距
        latitudeSpacing = (chartWidth - 4 - getHeight() * DEFAULT_AXIS_TITLE_SIZE / 1080 - topTitleHeight - mTabHight
                - mTextAreaHight) / 6;

        // upper chart height(上部K线图长度)
        mUperChartHeight = (differencevalue + latitudeSpacing) * DEFAULT_UPER_LATITUDE_NUM;
        // The divisor 6 covers four upper rows and two lower ones, e.g. height 690 in mode 2 gives
        // (690 - 4 - 31 - 31 - 30) / 6 = 99. The upper pane's bottom is then its four rows plus
        // the title strip and 1px.
        UPER_CHART_BOTTOM = mUperChartHeight + topTitleHeight + 1;
        // Below the upper pane come the tab strip, the axis-title strip and a 2dp gap. The lower
        // pane takes the remaining height minus 2px and is halved by one middle line.
        LOWER_CHART_TOP = mUperChartHeight + topTitleHeight + mTabHight + getHeight() * DEFAULT_AXIS_TITLE_SIZE / 1080 + TextUtil.dpToPx(getContext(), 2);
        // lower chart height
        mLowerChartHeight = chartWidth - 2 - LOWER_CHART_TOP;

        // lower latitude spacing(下面K线的横间距，中间的横线)
        lowerlatitudeSpacing = mLowerChartHeight / DEFAULT_LOWER_LATITUDE_NUM;

        // draw borders
        drawBorders(canvas, chartWidth, chartHeight);

        // draw longitudes
        drawLongitudes(canvas, chartWidth, longitudeSpacing);

        // draw latitudes
        drawLatitudes(canvas, chartWidth, chartHeight, latitudeSpacing);

        // draw upper and lower chart
        drawRegions(canvas, chartWidth, chartHeight);

        //中间logo背景
        drawlogo(canvas);

        // The background color is read from the theme on every draw, after the grid has been
        // painted.
        TypedValue background = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.color_stockdetail_bg, background, true);
        int backcolor = getResources().getColor(background.resourceId);
        super.setBackgroundColor(backcolor);
    }

    //中间logo背景
    public void drawlogo(Canvas canvas) {
        // Centers the text horizontally, with a size of 60px per 1080px of width. Its baseline
        // sits half a text size above half of UPER_CHART_BOTTOM, so it follows the last stored
        // layout.
        Paint textPaint1 = new Paint();
        textPaint1.setAntiAlias(true);//去锯齿
        textPaint1.setDither(true);//设置防抖动
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.kline_logo_text, typedValue, true);
        textPaint1.setColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
        textPaint1.setAlpha(255);
        textPaint1.setTextSize(getWidth() * 60 / 1080);
        float tv_textWidth = textPaint1.measureText("示例应用");
        canvas.drawText("示例应用", (getWidth() - tv_textWidth) / 2, UPER_CHART_BOTTOM / 2 - textPaint1.getTextSize() / 2, textPaint1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are compared against the view's on-screen top, which shifts the
        // pane edges from view space to screen space.
        Rect outRect = new Rect();
        getGlobalVisibleRect(outRect);
        float mothertx = event.getRawX();
        float mothertY = event.getRawY();
        Logger.i("fatherY=" + mothertY);
        // Touches are accepted only between the upper chart bottom and the lower chart top plus
        // 2px. Returning false elsewhere lets parents handle the event.
        if (mothertY > outRect.top + LOWER_CHART_TOP + 2 || mothertY < outRect.top + UPER_CHART_BOTTOM)
            return false;
        // While mTabWidth is not positive, touches inside the band are consumed without choosing a
        // tab.
        if (mTabWidth <= 0.0f) {
            return true;
        }
        // The tab index is the raw screen x divided by the tab width, e.g. x 500 with width 360
        // gives tab 1. The listener fires only when the index changes.
        final int index = (int) (mothertx / mTabWidth);
        if (mTabIndex != index) {
            mTabIndex = index;
            if (mOnTabClickListener != null) {
                mOnTabClickListener.onTabClick(mTabIndex);
            }
        }
        return true;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }

    private void drawBorders(Canvas canvas, int H, int W) { // draw  axis lines

        // H and W arrive as the view's height and width. Only the line at y = 1 is drawn, inset
        // 1px at both ends.
        ControlUtil.CanvesEffectLine(1, 1, W - 1, 1, effectpaint, canvas);//最上面一条横线画虚线
    }

    // draw longitudes
    private void drawLongitudes(Canvas canvas, int H, float hs) {
        // longitudes are drawn only when DEFAULT_TYPE == 1
        if (DEFAULT_TYPE == 1) {
            // hs is (width - 2) / (DEFAULT_LOGITUDE_NUM + 1), so a width of 1082 with 3 lines
            // gives 270 and lines at x = 271, 541 and 811. Each line is split into an upper part
            // and a lower part, leaving the band between the panes clear.
            for (int i = 1; i <= DEFAULT_LOGITUDE_NUM; i++) {
                // longitudes of upper chart
                ControlUtil.CanvesEffectLine(i * hs + 1, 0, i * hs + 1, UPER_CHART_BOTTOM, effectpaint, canvas);
                // longitudes of lower chart
                ControlUtil.CanvesEffectLine(i * hs + 1, LOWER_CHART_TOP, i * hs + 1, H - 1, effectpaint, canvas);
            }
        }
    }

    // draw latitudes
    private void drawLatitudes(Canvas canvas, int H, int W, float vs) { // includes uper and lower chart
        Paint paint = new Paint();
        paint.setColor(mLongiLatitudeColor);
        paint.setStrokeWidth(1);
        // Upper rows sit at topTitleHeight + 1 + i × (vs + differencevalue), so i = 4 lands
        // exactly on UPER_CHART_BOTTOM.
        for (int i = 1; i <= DEFAULT_UPER_LATITUDE_NUM; i++) {// uper
            if (DEFAULT_TYPE == 1 && i == 2) {
                //代表是画k线的中间那条，画虚线
                ControlUtil.CanvesEffectLine(1, topTitleHeight + 1 + (differencevalue + vs) * i, W - 1, topTitleHeight + 1 + (differencevalue + vs) * i, effectpaint, canvas);
                Log.i("画虚线", "画了");
            } else {
                ControlUtil.CanvesEffectLine(1, topTitleHeight + 1 + (differencevalue + vs) * i, W - 1, topTitleHeight + 1 + (differencevalue + vs) * i, effectpaint, canvas);
            }
        }

        // The lower pane gets a single middle line, half of mLowerChartHeight below
        // LOWER_CHART_TOP.
        ControlUtil.CanvesEffectLine(1, LOWER_CHART_TOP + lowerlatitudeSpacing, W - 1, LOWER_CHART_TOP + lowerlatitudeSpacing, effectpaint, canvas);

    }

    private void drawRegions(Canvas canvas, int H, int W) {
        Paint paint = new Paint();
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);
        paint.setColor(getResources().getColor(typedValue.resourceId));
        paint.setAlpha(150);

        if (showTopTitles) {
            // When top titles are shown, this line sits 3px below the axis-title strip, which is
            // 50px per 1080px of view height.
            ControlUtil.CanvesEffectLine(1, getHeight() * DEFAULT_AXIS_TITLE_SIZE / 1080 + 1 + 2, W - 1, getHeight() * DEFAULT_AXIS_TITLE_SIZE / 1080 + 1 + 2, effectpaint, canvas);
        }
        // up pane
        ControlUtil.CanvesEffectLine(1, UPER_CHART_BOTTOM, W - 1, UPER_CHART_BOTTOM, effectpaint, canvas);
        // lower pane
        if (DEFAULT_TYPE != 1) {
            // In modes other than 1, the tab strip is bounded by this line above and
            // LOWER_CHART_TOP below.
            ControlUtil.CanvesEffectLine(1, GetXTwoTop(), W - 1, GetXTwoTop(), effectpaint, canvas);
        }
        // top of lower chart

        ControlUtil.CanvesEffectLine(1, LOWER_CHART_TOP, W - 1, LOWER_CHART_TOP, effectpaint, canvas);
    }


    public int getBackGround() {
        return mBackGround;
    }

    public void setBackGround(int background) {
        this.mBackGround = background;
    }


    public int getAxisColor() {
        return mAxisColor;
    }

    public void setAxisColor(int axisColor) {
        this.mAxisColor = axisColor;
    }


    public int getLongiLatitudeColor() {
        return mLongiLatitudeColor;
    }

    public void setLongiLatitudeColor(int longiLongitudeColor) {
        this.mLongiLatitudeColor = longiLongitudeColor;
    }

    public PathEffect getDashEffect() {
        return mDashEffect;
    }

    public void setDashEffect(PathEffect dashEffect) {
        this.mDashEffect = dashEffect;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
    }

    public float getUperChartHeight() {
        return mUperChartHeight;
    }

    /**
     * The next onDraw recomputes this value from the view size and overwrites anything set here.
     */
    public void setUperChartHeight(float uperChartHeight) {
        this.mUperChartHeight = uperChartHeight;
    }

    public boolean isShowLowerChartTabs() {
        return showLowerChartTabs;
    }

    public void setShowLowerChartTabs(boolean showLowerChartTabs) {
        // Read on the next onDraw, which sets the tab strip to height / 23 or to zero.
        this.showLowerChartTabs = showLowerChartTabs;
    }

    public float getLowerChartHeight() {
        return mLowerChartHeight;
    }

    public void setLowerChartHeight(float height) {
        this.mLowerChartHeight = height;
    }

    public String[] getLowerChartTabTitles() {
        return mLowerChartTabTitles;
    }

    public void setLowerChartTabTitles(String[] lowerChartTabTitles, int colorres) {
        this.mLowerChartTabTitles = lowerChartTabTitles;
        this.mColorRes = colorres;
    }

    public float getLongitudeSpacing() {
        return longitudeSpacing;
    }

    public void setLongitudeSpacing(float longSpacing) {
        this.longitudeSpacing = longSpacing;
    }

    public float getLatitudeSpacing() {
        return latitudeSpacing;
    }

    public void setLatitudeSpacing(float latSpacing) {
        this.latitudeSpacing = latSpacing;
    }

    /**
     * Read by drawRegions on the next draw.
     */
    public void setShowTopTitles(boolean showTopTitles) {
        this.showTopTitles = showTopTitles;
    }

    public float getTopTitleHeight() {
        return topTitleHeight;
    }
}
