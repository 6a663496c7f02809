package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import com.norralix.app.R;
import com.norralix.app.data.KdjIndicator;
import com.norralix.app.data.MacdIndicator;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.data.StockEntityList;
import com.norralix.app.data.VolData;
import com.norralix.app.data.DoubleSeries;
import com.norralix.app.network.mode.response.StockNewEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KChartsView_CrossScreen extends GridChartCross implements GridChartCross.OnTabClickListener {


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

    KdjIndicator mKDJData;
    MacdIndicator mMACDData;

    StockEntityList mRSIData;
    private List<VolData> mVOLData;

    private List<FloatSeries> MALineData;
    private List<DoubleSeries> VolumeMALineData;


    private float mStartX;
    private float mStartY;
    private float mOneX, mOneY;
    private double mCandleWidth;
    private int mShowDataNum;
    private double mMinPrice;
    private double mMaxPrice;
    private String mTabTitle;
    private Runnable mLongPressRunnable;


    private int mode = 0; // 初始状态
    private static final int NONE = 0;
    private static final int DOWN = 1;
    private static final int MOVE = 2;
    private static final int ZOOM = 3;
    /**
     * This is static, so all instances share one touch mode.
     */
    private static int TOUCH_MODE;
    boolean isReleased = true;
    boolean longClick = false;
    boolean showDetails = false;
    private static final int DEFAULT_CANDLE_NUM = 90;
    private static final int MIN_CANDLE_NUM = 56;// 最小的显示数量

    private double toptablemax;
    private double toptablemin;

    private double bottomtablemax;
    private double bottomtablemin;
    private double mMaxhightPrice;
    private double mMinlowPrice;
    private float arrowhight;
    private float arrowwidth;
    private static final int MIN_MOVE_DISTANCE = 15;
    /**
     * This is static, so all instances share one start index. Each constructor runs init(), which
     * resets it to 0 for every view already on screen.
     */
    private static int mDataStartIndext = 0;
    KlineDataCrossScreenListener mZKlineDataListener;


    private Context mcontext;
    private static final int DEFAULT_AXIS_Y_TITLE_COLOR = Color.rgb(105, 105, 105);
    private static final int DEFAULT_AXIS_X_TITLE_COLOR = Color.rgb(105, 105, 105);

    private String ktype;
    private boolean isdrawmax = false;
    private boolean isdrawmin = false;
    List<String> TabTitles = new ArrayList<>();
    private boolean isshowwd = false;
    private long backKeyPressTime = 0;
    Paint maxpatint;
    Paint clickrectpaint;
    Paint clickrectstrockpaint;
    private int last = 0;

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

    public void setmTabTitle(String mTabTitle) {
        this.mTabTitle = mTabTitle;
    }

    private void init(Context context) {
        // All three constructors call this, so the view is always its own tab click listener.
        super.setOnTabClickListener(this);
        mcontext = context;
        TypedValue typeValue = new TypedValue();
        // The attribute must refer to a color resource. If the theme lacks it, resourceId is 0 and
        // getColor() throws Resources.NotFoundException.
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
        mMaxPrice = -1;
        mMinPrice = -1;

        mTabTitle = "成交量";
        mOHLCData = new ArrayList<>();

        // These are the usual MACD (12, 26, 9) and KDJ (9, 3, 3) periods, built with no data.
        mMACDData = new MacdIndicator(null, false, 12, 26, 9);
        mKDJData = new KdjIndicator(null, false, 9, 3, 3);
        mRSIData = new StockEntityList(null);
        mVOLData = new ArrayList<>();
        // 长按后显示详情
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                // Both flags are set before invalidate() so the next onDraw() draws the candle
                // details.
                longClick = true;
                showDetails = true;
                invalidate();
            }
        };
    }

    float oldDist;

    List<StockNewEntity> mOHLCData;


    public Runnable closelinerunnable = new Runnable() {
        @Override
        public void run() {
            // Only showDetails is cleared here, and longClick stays true.
            showDetails = false;
            invalidate();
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
        // The grid from super.onDraw() stays underneath. With no candles it is the only thing
        // drawn.
        drawTitles(canvas);
        drawUpperRegion(canvas);
        drawLowerRegion(canvas);
        // The details are drawn last so they sit on top of the candles and both indicator regions.
        drawCandleDetails(canvas);
    }

    // 四舍五入取整
    public int SiSeWuRu(double d) {
        // new BigDecimal(d) takes the exact binary value of d, and HALF_UP rounds ties away from
        // zero: 2.5 gives 3, -2.5 gives -3. NaN or infinity throws NumberFormatException, and
        // intValue() keeps only the low 32 bits of results outside the int range.
        return new BigDecimal(d).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

}
