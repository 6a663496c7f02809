/*
 * Draws a five-day intraday price chart with a volume chart beneath it, on top of the grid that
 * GridChartCross paints. setTimesList stores the entries and takes the first entry's settle as the
 * baseline. It then builds the five date labels and scans for the largest price deviation and the
 * largest volume before scheduling a redraw. onDraw turns those extremes into pixel scales and
 * calls drawLines, drawTitles and drawDetails in that order, so the crosshair overlay paints over
 * everything else. onTouchEvent sets touchX and showDetails, which drawDetails reads on the next
 * frame.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 分时线图
 */

public class TimesFiveDayViewCross extends GridChartCross {

    /**
     * Cap on entries scanned and drawn; onDraw also splits the width into this many slots, so the
     * full width always stands for 1200 points however many arrived.
     */
    private final int DATA_MAX_COUNT = 1200;

    private List<TimesNewEntity> timesList;          //分时数据
    private float uperBottom;               //上半部分分时图开始位置
    private float uperHeight;               //上半部分分时图高度
    private float lowerBottom;              //下半部分成交量图位置
    private float lowerHeight;              //下半部分成交量图高度
    private float dataSpacing;              //数据点间隙
    private float initialWeightedIndex;     //加权指数
    /**
     * Largest absolute distance of any close from the baseline; the price area spans from baseline
     * minus this value to baseline plus it.
     */
    private float uperHalfHigh;             //加权指数上下每一半最大值
    private float lowerHigh;                //成交量最大值
    /**
     * Pixels per price unit; lowerRate below is pixels per volume unit.
     */
    private float uperRate;                 //上半部分密度(对应的位置)
    private float lowerRate;                //下半部分密度
    private boolean showDetails;            //是否显示点击点的详细信息
    private float touchX;                   //触摸点X位置
    private float lowercharge;
    private float lastpointx=0;
    private float lastpointy=0;
    Paint textpaint;
    Paint clickrectpaint;

    public TimesFiveDayViewCross(Context context) {
        super(context);
        init();
    }

    public TimesFiveDayViewCross(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimesFiveDayViewCross(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setShowLowerChartTabs(false);
        super.setShowTopTitles(false);
        timesList = null;
        uperBottom = 0;
        uperHeight = 0;
        lowerBottom = 0;
        lowerHeight = 0;
        dataSpacing = 0;
        initialWeightedIndex = 0;
        uperHalfHigh = 0;
        lowerHigh = 0;
        uperRate = 0;
        lowerRate = 0;
        showDetails = false;
        touchX = 0;

        textpaint=new Paint();
        // getHeight() is 0 before the view is laid out, so this size is provisional; drawDetails
        // sets it again from the real height before measuring text.
        textpaint.setTextSize(getHeight() * (50) / 1080);
        textpaint.setColor(Color.WHITE);
        textpaint.setAntiAlias(true);
        textpaint.setDither(true);

        clickrectpaint=new Paint();
        clickrectpaint.setColor(Color.rgb(168, 127, 127));
        clickrectpaint.setAntiAlias(true);
        clickrectpaint.setDither(true);
        clickrectpaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == timesList || timesList.size() <= 0) {
            return;
        }
        // Small insets keep the curve and bars off the grid border; they are recomputed each
        // frame, so a size change takes effect on the next draw.
        uperBottom = UPER_CHART_BOTTOM - 2f;
        uperHeight = getUperChartHeight() - 4f;
        lowerBottom = getHeight() - 3;
        lowerHeight = getLowerChartHeight() - 2f;
        // The 10f/10f factors cancel, leaving the width minus 4 px split into 1200 slots: a
        // 1204-px-wide view gives 1.0 px per point.
        dataSpacing = (getWidth() - 4) * 10f / 10f / 1200f;

        // Halving makes uperHalfHigh fill each half of the area: height 400 and half-range 5 give
        // 40 px per unit. If every close equals the baseline the half-range is 0, the rate keeps
        // its earlier value (initially 0) and every point lands on uperBottom.
        if (uperHalfHigh > 0) {
            uperRate = uperHeight / uperHalfHigh / 2;
            Log.i("分时测试","Rate"+String.valueOf(uperRate)+"  "+String.valueOf(uperHalfHigh)+" "+uperHeight);
        }
        if (lowerHigh > 0) {
            lowerRate = lowerHeight / lowerHigh;
        }
        drawLines(canvas);
        drawTitles(canvas);
        drawDetails(canvas);
    }

    private void drawDetails(Canvas canvas) {
        //显示点击点的详细信息
        if (showDetails) {
                try{
            float y;
            // Touch X maps to a data index through dataSpacing. An index past the data makes
            // get throw, and the catch below then skips the whole overlay for this frame.
            TimesNewEntity data = timesList.get((int) ((touchX - 2f) / dataSpacing));
            float width = getWidth();
            Paint crossPaint = new Paint();
            crossPaint.setColor(Color.WHITE);
            crossPaint.setAlpha(150);
            canvas.drawLine(touchX, 2f, touchX, UPER_CHART_BOTTOM, crossPaint);
            canvas.drawLine(touchX, lowerBottom - lowerHeight, touchX, lowerBottom, crossPaint);
            // Same price-to-y mapping as drawLines: baseline 100, half-range 5, rate 40 and close
            // 102 give uperBottom minus 280.
            y = uperBottom - (data.getData_close() + uperHalfHigh - initialWeightedIndex ) * uperRate;
            canvas.drawLine(2f, y, width, y, crossPaint);

            String value = new DecimalFormat("#.##").format(data.getData_close());
            // Change against the settle as a fraction; the "#.##%" pattern multiplies by 100, so
            // 0.0123 prints as 1.23%.
            float newindex=(data.getData_close()-initialWeightedIndex)/initialWeightedIndex;
            Log.i("分时测试","波动"+newindex);
            String percent =new DecimalFormat("#.##%").format(newindex);
            textpaint.setTextSize(getHeight() * (50) / 1080);
            float ValueWidth=textpaint.measureText(value);
            float PercentWidth=textpaint.measureText(percent);
            canvas.drawCircle(touchX,y,dip2px(getContext(),4),crossPaint);
            // The price box sits at the left edge and the percent box at the right, both centred
            // vertically on the horizontal crosshair line.
            canvas.drawRect(2, y - textpaint.getTextSize() / 2, ValueWidth, y + textpaint.getTextSize() / 2, clickrectpaint);
            canvas.drawText(value, 2, textpaint.getTextSize() / 2 + y, textpaint);

            canvas.drawRect(width - PercentWidth, y - textpaint.getTextSize() / 2, width, y + textpaint.getTextSize() / 2, clickrectpaint);
            canvas.drawText(percent, width - PercentWidth, y + textpaint.getTextSize() / 2, textpaint);
                }catch (Exception e){}
        }
    }
    /**
     * Converts dp to px with the display density; the 0.5 rounding term is added but never
     * truncated, so 4 dp at density 3 returns 12.5.
     */
    public static float dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f);
    }

    /**
     * Left labels are prices at five evenly spaced levels, from baseline minus half-range up to
     * baseline plus half-range, one getLatitudeSpacing() step apart; the right side shows the same
     * levels as percentages of the baseline. Green marks levels below the baseline, white the
     * baseline, red those above.
     */
    private void drawTitles(Canvas canvas) {
        float width = getWidth();
        Paint textPaint = new Paint();
        textPaint.setTextSize(getHeight() * (50) / 1080);
        textPaint.setColor(Color.rgb(0, 100, 0));
        //画最小值
        canvas.drawText(new DecimalFormat("#.##").format(initialWeightedIndex - uperHalfHigh), 2,
                uperBottom, textPaint);
        String value1= new DecimalFormat("#.##%").format(-uperHalfHigh /initialWeightedIndex);
        // Right-aligns by estimating text width as half the text size per character instead of
        // measuring it.
        canvas.drawText(value1,width-5-value1.length()*(getHeight()*(50)/1080)/2f, uperBottom, textPaint);
        //画中间值
        canvas.drawText(new DecimalFormat("#.##").format(initialWeightedIndex - uperHalfHigh * 0.5f), 2,
                uperBottom - getLatitudeSpacing(), textPaint);

        String value2= new DecimalFormat("#.##%").format(-uperHalfHigh *0.5f /initialWeightedIndex);
        canvas.drawText(value2,width-5-value2.length()*(getHeight()*(50)/1080)/2f, uperBottom - getLatitudeSpacing(), textPaint);
        textPaint.setColor(Color.WHITE);
        //画加权指数
        canvas.drawText(new DecimalFormat("#.##").format(initialWeightedIndex), 2,
                uperBottom - getLatitudeSpacing() * 2, textPaint);
        String value3= "0.00%";
        canvas.drawText(value3,width-6-value3.length()*(getHeight()*(50)/1080)/2f, uperBottom - getLatitudeSpacing() * 2, textPaint);
        //画中间值
        textPaint.setColor(Color.RED);
        canvas.drawText(new DecimalFormat("#.##").format(uperHalfHigh*0.5f+initialWeightedIndex), 2,
                uperBottom - getLatitudeSpacing() * 3, textPaint);

        String value4=new DecimalFormat("#.##%").format(uperHalfHigh*0.5f/initialWeightedIndex);
        canvas.drawText(value4,width-6-value4.length()*(getHeight()*(50)/1080)/2f, uperBottom - getLatitudeSpacing() * 3, textPaint);

        //画最大值
        canvas.drawText(new DecimalFormat("#.##").format(uperHalfHigh+initialWeightedIndex), 2,
                getHeight() * (50) / 1080f, textPaint);
        String value5=new DecimalFormat("#.##%").format(uperHalfHigh/initialWeightedIndex);

        canvas.drawText(value5,width-6-value5.length()*(getHeight()*(50.0f)/1080)/2, getHeight() * (50) / 1080f, textPaint);


        textPaint.setColor(Color.WHITE);
        // Each label joins characters 4-5 and 6-7 of a day's date string with a hyphen and is
        // centred in its fifth of the width by a fixed offset scaled to the height; onDraw only
        // gets here after setTimesList has filled all five entries.
        canvas.drawText(fivedaydatelist.get(4).substring(4,6)+"-"+fivedaydatelist.get(4).substring(6,8), (getWidth() * 4 / 5 + getWidth() / 5f / 2f) - 62.5f * getHeight() / 1080f, UPER_CHART_BOTTOM + getHeight() * (50) / 1080, textPaint);
        canvas.drawText(fivedaydatelist.get(3).substring(4,6)+"-"+fivedaydatelist.get(3).substring(6,8), (getWidth() * 3 / 5 + getWidth() / 5f / 2f) - 62.5f * getHeight() / 1080f, UPER_CHART_BOTTOM + getHeight() * (50) / 1080, textPaint);
        canvas.drawText(fivedaydatelist.get(2).substring(4,6)+"-"+fivedaydatelist.get(2).substring(6,8), (getWidth() / 2) - 62.5f * getHeight() / 1080f, UPER_CHART_BOTTOM + getHeight() * (50) / 1080, textPaint);
        canvas.drawText(fivedaydatelist.get(1).substring(4,6)+"-"+fivedaydatelist.get(1).substring(6,8), (getWidth() / 5 + getWidth() / 5f / 2f) - 62.5f * getHeight() / 1080f, UPER_CHART_BOTTOM + getHeight() * (50) / 1080, textPaint);
        canvas.drawText(fivedaydatelist.get(0).substring(4,6)+"-"+fivedaydatelist.get(0).substring(6,8),(getWidth() / 5f / 2f) - 62.5f * getHeight() / 1080f, UPER_CHART_BOTTOM + getHeight() * (50) / 1080, textPaint);
    }

    /**
     * Draws the white price polyline, a translucent fill under it and a red volume bar per point.
     * The path starts at (0, uperBottom), follows each price and drops back to uperBottom at the
     * last x, so drawPath fills a closed region down to the chart floor.
     */
    private void drawLines(Canvas canvas) {
        float stopX = 0;
        float stopVolumeY = 0;
        Paint lowerRedPaint = new Paint();

        Paint mShadowPaint = new Paint();
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(Color.WHITE);
        mShadowPaint.setAlpha(50);//设置阴影部分透明度

        Path mShadowPath = new Path();// 封闭区域

        float start = 0;
        mShadowPath.moveTo(start, uperBottom);
        for (int i = 0; i < timesList.size() && i < DATA_MAX_COUNT; i++) {
            TimesNewEntity data = timesList.get(i);
            float stopPriceY = uperBottom - (data.getData_close() + uperHalfHigh - initialWeightedIndex) * uperRate;
            if (i != 0) {
                lowerRedPaint.setColor(Color.WHITE);
                // stopX and stopVolumeY still hold the previous point here, so each segment joins
                // point i-1 to point i; stopVolumeY carries a price y despite its name.
                canvas.drawLine(stopX, stopVolumeY, 3f + dataSpacing * i, stopPriceY, lowerRedPaint);
                Log.i("分时测试","i:"+i+"  size:"+timesList.size());
                // Reached on the last drawn entry, whether that is the end of the list or the
                // 1200th entry.
                if(i==timesList.size()-1||i==1199){
                    lastpointx=stopX;
                    lastpointy=stopPriceY;
                    Log.i("分时测试","lastX"+ lastpointx+"  Y:"+ lastpointy);
                }
                mShadowPath.lineTo(3f + dataSpacing * i, stopPriceY);//把当前的点和上一个点频闭
            } else {
                // The first point uses x 0 instead of 3 so the fill starts flush with the left
                // edge.
                mShadowPath.lineTo(0, stopPriceY);
            }
            stopX = 3f + dataSpacing * i;
            stopVolumeY = stopPriceY;
            float volume = data.getData_volume();
            lowerRedPaint.setColor(Color.RED);

            // The largest volume gives a bar reaching the full lower chart height, because
            // lowerRate was derived from it.
            canvas.drawLine(stopX, lowerBottom, stopX, lowerBottom - volume * lowerRate, lowerRedPaint);
        }
        //给图表填充颜色
        mShadowPath.lineTo(stopX, uperBottom);
        canvas.drawPath(mShadowPath, mShadowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps parent containers from taking over the gesture, so drags keep moving the
        // crosshair.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                // Touches within 2 px of either edge are refused; returning false on ACTION_DOWN
                // means the view gets no further events of that gesture.
                if (touchX < 2f || touchX > getWidth() - 2) {
                    return false;
                }
                //getX取到的是本视图坐标系的X
                showDetails = true;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                showDetails = false;
                postInvalidate();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
    List<String> fivedaydatelist=new ArrayList<>();

    /**
     * A null or empty list is ignored, so the previous data and scales stay in place.
     */
    public void setTimesList(List<TimesNewEntity> timesList) {
        if (null == timesList || timesList.size() <= 0) {
            return;
        }
        fivedaydatelist.clear();
        this.timesList = timesList;
        TimesNewEntity firstData = timesList.get(0);
        initialWeightedIndex = firstData.getData_settle();
        uperHalfHigh = 0;
        String date=firstData.getData_date();
        fivedaydatelist.add(date);
        // Four successive calls add the following days, giving five labels ordered left to right.
        for(int day=0;day<4;day++){
            date= TimeUtil.getSpecifiedDayAfter(date);
            Log.i("分时",date);
            fivedaydatelist.add(date);
        }
        lowerHigh = firstData.getData_volume();
        // The loop starts at 0, so the first close also widens uperHalfHigh, and the first
        // volume seeds lowerHigh. Only the first DATA_MAX_COUNT entries count, matching what
        // drawLines draws.
        for (int i = 0; i < timesList.size() && i < DATA_MAX_COUNT; i++) {
            TimesNewEntity data = timesList.get(i);
            float volume = data.getData_volume();
            // Baseline 100 with closes 98 and 103 gives a half-range of 3, so the price area spans
            // 97 to 103.
            uperHalfHigh = uperHalfHigh  > Math.abs(data.getData_close() - initialWeightedIndex ) ? uperHalfHigh :Math.abs(data.getData_close() - initialWeightedIndex );
            uperHalfHigh = uperHalfHigh > Math.abs(data.getData_close() - initialWeightedIndex )? uperHalfHigh : Math.abs(data.getData_close() - initialWeightedIndex);
            lowerHigh = lowerHigh > volume ? lowerHigh : volume;
        }
        Log.i("分时测试",String.valueOf(uperHalfHigh));
        postInvalidate();
    }
}
