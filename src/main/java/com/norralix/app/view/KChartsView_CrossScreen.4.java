package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import com.norralix.app.R;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.util.Logger;
import java.text.DecimalFormat;
import java.util.List;

/**
 * k线图表
 */

public class KChartsView_CrossScreen extends GridChartCross implements GridChartCross.OnTabClickListener {

    private float arrowhight;
    private float arrowwidth;

    private int mShowDataNum; // 显示数据的个数
    /**
     * Static, so every instance of this view shares one start index.
     */
    private static int mDataStartIndext = 0; // 显示数据的起始点
    private double mMaxPrice,mMinPrice; // 最高价格和最低价格
    private double mMaxhightPrice,mMinlowPrice;
    private double mCandleWidth; // 蜡烛宽度
    /** 原始数据 */

    List<StockNewEntity> mOHLCData;
    /** NMA线数据 */

    private List<FloatSeries> MALineData;
    Paint maxpatint;
    boolean showDetails = false;
    private Context mcontext;
    private String ktype;
    private boolean isdrawmax = false;
    private boolean isdrawmin = false;
    private boolean isshowwd =false;

    KlineDataCrossScreenListener mZKlineDataListener;
    /**
     * Draws the price area: candles and wicks, then the kwd band line with its dots, then the
     * highest and lowest markers, then the MA lines. There are two layouts. With more than 90
     * records, index mDataStartIndext sits at the right edge and later indices move left.
     * Otherwise index 0 sits at the left edge in 90 fixed slots.
     */
    private void drawUpperRegion(Canvas canvas) {
        //标识重新加载K线时 防止以便画了最高点 移动之后在左划又画
        isdrawmax = false;
        isdrawmin = false;
        // This is integer division, so mShowDataNum must not be 0 when this runs or it throws
        // ArithmeticException.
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
        Paint gray =  new Paint(); //开盘等于收盘时的线的颜色
        gray.setColor(ColorConstants.PUBLIC_GREEN);
        gray.setAntiAlias(true);
        gray.setDither(true);
        gray.setStrokeWidth(getHeight() * 5 / 1080);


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
        // More than 90 records selects the right-anchored layout; every position calculation below
        // branches on this same test.
        if (mOHLCData.size()>90){
            // The divide by 10 and multiply by 10 happen in double and change nothing. Example:
            // width 1084 with 90 shown gives 1080 / 90 = 12 px per candle.
            mCandleWidth = ((double) (width - 4) / 10 * 10) / mShowDataNum;
        }else{
            // Always 90 slots whatever the record count. Example: width 1084 gives 994 / 90, about
            // 11.04 px.
            mCandleWidth = ((double) (width - 4 - 86) / 10 * 10) / 90;
        }
        float xpos=1;
        float cheight = (float) mCandleWidth;
        // 计算y轴上高度和最小高度之间的差值占最低值和最高值差的比例系数 防止除以0
        if (mMaxPrice - mMinPrice == 0) {
             yRatio = 0;
        }else {
             // Pixels per price unit: mMaxPrice maps to getTopTitleHeight() and mMinPrice to
             // getUperChartHeight(). Example: title 20, chart height 500, prices 10 to 12 give a
             // ratio of 240, so 11 lands at y 260.
             yRatio = (getUperChartHeight() - getTopTitleHeight()) / (mMaxPrice - mMinPrice);
        }
        //画K线柱子和波段指示线
        for (int i = mDataStartIndext; (i < (mDataStartIndext + mShowDataNum)) && (i < mOHLCData.size()); i++) {
            StockNewEntity stockEntity = mOHLCData.get(i);
            float open;
            if (yRatio == 0) {
                open = (float)GetModHight();
            }else {
                open = (float) ((mMaxPrice - stockEntity.getData_open()) * yRatio) + getTopTitleHeight();
            }
            float close;
            if (yRatio == 0) {
                close = (float)GetModHight();
            }else {
                close = (float) ((mMaxPrice-stockEntity.getData_close())*yRatio)+getTopTitleHeight();
            }
            float high;
            if (yRatio == 0) {
                high = (float)GetModHight();
            }else {
                high = (float) ((mMaxPrice - stockEntity.getData_high()) * yRatio) + getTopTitleHeight();
            }
            float low;
            if (yRatio == 0) {
                low = (float)GetModHight();
            }else {
                low = (float) ((mMaxPrice - stockEntity.getData_low()) * yRatio) + getTopTitleHeight();
            }
            float kwd;
            if (yRatio == 0) {
                kwd = (float)GetModHight();
            }else {
                kwd = (float) ((mMaxPrice - stockEntity.getData_kwd()) * yRatio) + getTopTitleHeight();
            }
            float dataKwdX;
            if (mOHLCData.size()>90){
                // Slot n = i - mDataStartIndext is counted from the right edge. Example: width
                // 1084 and candle 12 give slot 0 the span 1072 to 1081, with the wick at 1081 -
                // 5.5 = 1075.5.
                dataLeft = width - cheight*(i+1-mDataStartIndext);
                dataRight = (width-3) - cheight*(i-mDataStartIndext);
                int k  = width-3;
                int l = i-mDataStartIndext;
                dataKwdX =(float) (k-mCandleWidth*l-(mCandleWidth-1)/2);
            }else{
                // The added i leaves one extra pixel per index between candles. Example: candle
                // 11, i 2, start 0 gives a body from 25 to 33; the wick x is 24, plus the
                // half-width added when it is drawn.
                dataLeft = 1+(i+(float)cheight*(i-mDataStartIndext));
                dataRight = (i+((float)cheight*(i+1-mDataStartIndext)))-2;
                dataKwdX =(float) i+(float) (mCandleWidth*(i-mDataStartIndext));
            }
            if (stockEntity.getData_open() < stockEntity.getData_close()) { //收盘价格大于开盘价格是‘涨’标红
                // Bodies narrower than 2 px are skipped, so only the wick shows.
                if (cheight >= 2) {
                    // A body of 1 px or less would vanish, so a 1 px bar at the close is drawn
                    // instead.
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

            // ktype is read only when the kwd value is nonzero and isshowwd is on, so it must be
            // non-null then. Zero kwd values are never drawn.
            if (stockEntity.getData_kwd() != 0 && isshowwd && ktype.equals("day")) {
                Paint kwdPaint = new Paint();
                kwdPaint.setColor(Color.rgb(139,0,139));
                kwdPaint.setStrokeWidth(getHeight() * 9 / 1080);
                // Area 3 is yellow and area 1 is blue; any other area keeps the purple default.
                if (stockEntity.getData_area() == 3) {
                    kwdPaint.setColor(ColorConstants.PUBLIC_YELLOW);
                } else if (stockEntity.getData_area() == 1) {
                    kwdPaint.setColor(ColorConstants.PUBLIC_BLUE);
                } else{
                    // For other areas in the right-anchored layout, only index 0 goes on to be
                    // drawn. Every other index, the last one included, leaves the iteration here.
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
                        // In the left-anchored layout, only the last index goes on to be drawn.
                        // All others, index 0 included, leave the iteration here.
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
                // A point at (0,0) means there is no previous point, so the first qualifying
                // candle draws no segment.
                if (preKwdX != 0 || preKwdY != 0) {
                    // In both layouts the segment takes the color of its left end. Here the
                    // current point lies left of the previous one; in the other branch the
                    // previous point is the left one.
                    if (mOHLCData.size()>90){
                        canvas.drawLine(dataKwdX, kwd, preKwdX, preKwdY,kwdPaint);
                    }else{
                        Paint paint = new Paint();
                        paint.setColor(preLineColor);
                        paint.setStrokeWidth(getHeight() * 9 / 1080);
                        canvas.drawLine(dataKwdX, kwd, preKwdX, preKwdY,paint);
                    }

                }
                if (mOHLCData.size()>90){

                    // The last index gets no dot in this layout, and index 0 gets none in the
                    // other.
                    if(i !=mOHLCData.size()-1){
                        canvas.drawCircle(dataKwdX,kwd,cheight/3,kwdPaint); // 画点
                        canvas.drawCircle(preKwdX,preKwdY,cheight/3,preColor);
                    }
                }else{
                    // Moves the point to the candle centre so the stored point matches the wick x.
                    dataKwdX = dataKwdX + cheight/2;
                    if(i !=0){
                        canvas.drawCircle(dataKwdX,kwd,cheight/3,kwdPaint); // 画点
                        if (preKwdX != 0 && preKwdY != 0) {
                            canvas.drawCircle(preKwdX,preKwdY,cheight/3,preColor);
                        }
                    }
                }
                // Only this layout records indext_left, so the tail segment after the loop exists
                // only here.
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
            if (mOHLCData.size()>90){
                if (indext_left <= mOHLCData.size()-1 && ktype.equals("day")){
                    for (int i=indext_left+1;i<mOHLCData.size();i++){
                        StockNewEntity stockEntity = mOHLCData.get(i);
                        float kwd;
                        // This uses yRatio directly; when it is 0, kwd lands at
                        // getTopTitleHeight().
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
                                    // Both ends are clamped to UPER_CHART_BOTTOM, so the segment
                                    // never crosses into the lower region.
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
                            break;

                        }
                    }
                }
            }
        }

        // A second pass, so the markers are drawn over the candles and the band line.
        for (int i = mDataStartIndext; (i < (mDataStartIndext + mShowDataNum)) && (i < mOHLCData.size()); i++) {
            StockNewEntity stockEntity = mOHLCData.get(i);
            float high;
            if (yRatio == 0) {
                high = (float)GetModHight();
            }else {
                high = (float) ((mMaxPrice - stockEntity.getData_high()) * yRatio) + getTopTitleHeight();
            }
            float low;
            if (yRatio == 0) {
                low = (float)GetModHight();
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
                // At a view height of 1080 px, the arrow is 40 tall and 25 wide, the shaft is 37.5
                // long, and the text size is 50.
                arrowhight = getHeight()*40 / 1080;
                arrowwidth = getHeight()*25 / 1080;
                TypedValue typedValue = new TypedValue();
                // This must resolve to a color resource id for the getColor calls below.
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

                float pathJ;
                if (mOHLCData.size() > 90) {
                    pathJ = dataKwdX;
                } else {
                    pathJ = dataKwdX + cheight/2;
                }
                // The label opens toward the middle so it stays on screen: right of the point in
                // the left half, left of it otherwise. This label sits above the high.
                if (dataKwdX < width /2) {
                    float kuan = upText.measureText(String.valueOf(stockEntity.getData_high())); //text的宽度
                    canvas.drawRect(pathJ, high-arrowhight, pathJ+arrowwidth*1.5f+getHeight()*5/1080+kuan, high, maxpatint);
                    canvas.drawLine(pathJ,high-arrowhight/2,pathJ + arrowwidth * 1.5f, high-arrowhight/2, upContent); //中心位置画箭头
                    canvas.drawLine(pathJ, high-arrowhight/2, pathJ + arrowwidth-getHeight()*5/1080, high-arrowhight+getHeight()*8/1080, upContent);
                    canvas.drawLine(pathJ, high-arrowhight/2, pathJ + arrowwidth-getHeight()*5/1080, high-getHeight()*8/1080, upContent);
                    float a =  upText.getTextSize();
                    String price = String.valueOf(stockEntity.getData_high());
                    // Always shows two decimals; for example 12.5 becomes "12.50".
                    DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    price = decimalFormat.format(stockEntity.getData_high()); //格式化之后的。
                    canvas.drawText(price, pathJ+arrowwidth*1.5f+getHeight()*5/1080, high-arrowhight/2+a/2-getHeight()*5/1080, upText);
                } else {
                    float kuan = upText.measureText(String.valueOf(stockEntity.getData_high())); //text的宽度
                    canvas.drawLine(pathJ,high-arrowhight/2,pathJ - arrowwidth * 1.5f, high-arrowhight/2, upContent); //中心位置画箭头
                    canvas.drawLine(pathJ, high-arrowhight/2, pathJ - arrowwidth+getHeight()*5/1080, high-arrowhight+getHeight()*8/1080, upContent);
                    canvas.drawLine(pathJ, high-arrowhight/2, pathJ - arrowwidth+getHeight()*5/1080, high-getHeight()*8/1080, upContent);
                    float a =  upText.getTextSize();
                    String price = String.valueOf(stockEntity.getData_high());
                    DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    price = decimalFormat.format(stockEntity.getData_high()); //格式化之后的。
                    canvas.drawText(price, pathJ-arrowwidth*1.5f-getHeight()*5/1080-kuan, high-arrowhight/2+a/2-getHeight()*5/1080, upText);

                }
                isdrawmax = true;
            }

            // Same rule as the maximum marker: exact match, first candle only. This label sits
            // below the low.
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
                    float a =  upText.getTextSize();
                    String price = String.valueOf(stockEntity.getData_low());
                    DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    price = decimalFormat.format(stockEntity.getData_low()); //格式化之后的。
                    canvas.drawText(price, pathJ+arrowwidth*1.5f+getHeight()*5/1080, low+arrowhight/2+a/2-getHeight()*5/1080, upText);
                } else {
                    float kuan = upText.measureText(String.valueOf(stockEntity.getData_low())); //text的宽度

                    canvas.drawLine(pathJ,low+arrowhight/2,pathJ - arrowwidth * 1.5f, low+arrowhight/2, upContent); //中心位置画箭头

                    canvas.drawLine(pathJ, low+arrowhight/2, pathJ - arrowwidth+getHeight()*5/1080, low+arrowhight-getHeight()*8/1080, upContent);

                    canvas.drawLine(pathJ, low+arrowhight/2, pathJ - arrowwidth+getHeight()*5/1080, low+getHeight()*8/1080, upContent);
                    float a =  upText.getTextSize();
                    String price = String.valueOf(stockEntity.getData_low());
                    DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    price = decimalFormat.format(stockEntity.getData_low()); //格式化之后的。
                    canvas.drawText(price, pathJ-arrowwidth*1.5f-getHeight()*5/1080-kuan, low+arrowhight/2+a/2-getHeight()*5/1080, upText);
                }
                isdrawmin = true;

            }
        }


        // 画MA均线
        if(MALineData.size() == 0){

            // With no MA series, the listener still gets one call with index 0 and the layout
            // flag.
            if (mOHLCData.size()>90){
                mZKlineDataListener.onMADataChange(MALineData,0,true);

            }else{
                mZKlineDataListener.onMADataChange(MALineData,0,false);

            }
        }
        // Each series is drawn from its own values; the inner loop ends at ma.getValues().size(),
        // not at the record count.
        for (int k = 0; k < MALineData.size(); k++) {
            FloatSeries ma = MALineData.get(k);

		/* 临时变量，上一个MA点的坐标 */
            float preMA_X = 0, preMA_Y = 0;
            Paint maPaint = new Paint();
            // getSize() is used as the ARGB color. The 3 px width is fixed and not scaled to the
            // view height.
            maPaint.setColor(ma.getSize());
            maPaint.setStrokeWidth(3);
            maPaint.setTextSize(getHeight()*50/1080f);  //设置画笔文本的大小
            // While details are hidden, the listener is called once per series: with index 0 in
            // the right-anchored layout, and with the last value index otherwise.
            if (!showDetails) {
                if (mOHLCData.size()>90){
                    mZKlineDataListener.onMADataChange(MALineData,0,true);

                }else{
                    mZKlineDataListener.onMADataChange(MALineData,ma.getValues().size()-1,false);

                }
            }
            for (int i = mDataStartIndext; i < (mDataStartIndext + mShowDataNum) && i < ma.getValues().size(); i++) {

                if (mOHLCData.size()>90){
                    // Skips the first visible point, which has no predecessor, and indices past
                    // size - getIndex(). The previous point is still stored on every pass, so the
                    // first drawn segment starts at the slot before.
                    if (i != mDataStartIndext && i <= mOHLCData.size()-ma.getIndex()) {
                        float xmino = (float) (width-3 - mCandleWidth*(i-mDataStartIndext)-(mCandleWidth-1)/2);
                        // 画线 上个点到下个点
                        float y_ma = (float) ((mMaxPrice - ma.getValues().get(i)) * yRatio);
                        canvas.drawLine(preMA_X, preMA_Y,xmino , getTopTitleHeight()+y_ma,maPaint );
                    }
                    preMA_X = (float) (width-3 - mCandleWidth*(i-mDataStartIndext)-(mCandleWidth-1)/2);
                    float y_ma = (float) ((mMaxPrice - ma.getValues().get(i)) * yRatio);
                    preMA_Y = getTopTitleHeight()+y_ma;
                }else{
                    // In the left-anchored layout, only indices from getIndex() onward are joined.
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

}
