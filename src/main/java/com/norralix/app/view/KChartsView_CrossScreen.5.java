package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import com.norralix.app.R;
import com.norralix.app.data.KdjIndicator;
import com.norralix.app.data.MacdIndicator;
import com.norralix.app.data.DoubleSeries;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws the lower indicator region of the cross-screen K-line chart. The indicator comes from
 * mTabTitle, trimmed and compared without regard to case.
 */
public class KChartsView_CrossScreen extends GridChartCross implements GridChartCross.OnTabClickListener {
    /**
     * K线图 当前显示位置
     */
    private static int mDataStartIndext;
    private List<DoubleSeries> VolumeMALineData; //成交量均线数据
    private Context mcontext;
    List<StockNewEntity> mOHLCData;
    KdjIndicator mKDJData;
    MacdIndicator mMACDData;

    private String mTabTitle;
    private String ktype;
    private double mCandleWidth; // 当前需要绘制的蜡烛宽度
    private int mShowDataNum; // 当前需要绘制的蜡烛数量
    private double bottomtablemax;
    private double bottomtablemin;
    boolean showDetails = false;
    private int macd_one_param = 0;
    private int macd_two_param = 0;
    private int macd_three_param = 0;
    private int kdj_one_param = 0;
    private int kdj_two_param = 0;
    private int kdj_three_param = 0;

    // 绘制下方指标区域；数据超过90条时从右向左绘制
    private void drawLowerRegion(Canvas canvas) {

        // The region runs from one pixel below LOWER_CHART_TOP to the bottom of the view. In the
        // branches below, a value v maps to top + (max - v) * baseY, so larger values sit higher.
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
        // Integer arithmetic scales the text with the view height. A 500 px high view gives 500 *
        // 50 / 1080 = 23 px, truncated.
        mPaint_value.setTextSize((this.getHeight() * 50) / 1080);

        if (mTabTitle.trim().equalsIgnoreCase("WD信号")){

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
                // Bars start from the vertical middle of the region. Areas 3 and 4 extend up to
                // top and areas 1 and 2 down to the bottom, so every bar is half the region high
                // whatever the WD value.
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
                        // A bar less than 0.55 px tall is drawn as a horizontal line instead of a
                        // rectangle.
                        if (lineY - top < 0.55F) {
                            if (mOHLCData.size() > 90) {
                                canvas.drawLine(w - 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext), lineY, w - 2 - (float) mCandleWidth * (i - mDataStartIndext), lineY, mPaint_zx);
                            } else
                                canvas.drawLine(i + (float) mCandleWidth * (i - mDataStartIndext), lineY, i + (float) mCandleWidth * (i + 1 - mDataStartIndext), lineY, mPaint_zx);
                        } else {
                            if (mOHLCData.size() > 90) {
                                // Right-to-left slot for k = i - mDataStartIndext, so the start
                                // index sits at the right edge. With w = 1080, mCandleWidth = 10
                                // and k = 2, left = 1080 - 30 = 1050 and right = 1077 - 20 = 1057.
                                float left = w - 1 + 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                                float right = w - 3 - (float) mCandleWidth * (i - mDataStartIndext);
                                // Keeps each bar at least 1 px wide when candles are narrow.
                                if (!(right - left > 1)) {
                                    right = left + 1;
                                }
                                canvas.drawRect(left, top, right, lineY, mPaint_zx);
                            } else {
                                // Left-to-right layout for 90 entries or fewer. On top of the slot
                                // offset mCandleWidth * (i - mDataStartIndext), each bar is
                                // shifted right by i pixels. With i = 7, start 5 and width 10,
                                // left = 8 + 20 = 28 and right = 7 + 30 - 2 = 35.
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
                Paint mPaint_select = new Paint();
                mPaint_select.setColor(getResources().getColor(colorTv.resourceId));
                mPaint_select.setTextSize((this.getWidth() * 50) / 1080);
                // The text is centred horizontally, and its baseline sits half a text height below
                // the region's middle so it looks vertically centred. Here the text size scales
                // with the view width, not the height.
                canvas.drawText("小沃信号指标只适用于日k线", (w - mPaint_select.measureText("小沃信号指标只适用于日k线")) / 2, this.getHeight() - (this.getHeight() - top) / 2 + mPaint_select.getTextSize() / 2, mPaint_select);
            }


        } else if (mTabTitle.trim().equalsIgnoreCase("MACD")) {

            List<Double> macdHistogram = mMACDData.getBarValues();
            List<Double> macdDEA = mMACDData.getDeaValues();
            List<Double> macdDIF = mMACDData.getDifValues();
            // Bounds are seeded from DEA at the start index, so mDataStartIndext must be a valid
            // DEA index before the loop's size check applies. DEA and DIF must be at least as long
            // as the histogram over the window.
            double max = macdDEA.get(mDataStartIndext);
            double min = macdDEA.get(mDataStartIndext);

            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < macdHistogram.size(); i++) {
                // !(min < x) also updates on ties. The bounds span all three series, so the bars
                // and both lines share one scale.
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
            // Example: max 2, min -2 and a 200 px region give baseY 50. Zero then lies 100 px
            // below top, and a value of 1 lies 50 px below top.
            final double baseY = lowerRegionH / (ymaxmax - ymaxmin);
            Paint mPaint = new Paint();
            mPaint.setStrokeWidth(3);

            // 零轴位置
            float y = (float) (baseY * ymaxmax) + top;
            // When every value is negative the zero axis would fall above the region, so it is
            // held at top.
            if (y < top) {
                y = top;
            }
            float y1 = 0;
            float y2 = 0;
            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < macdHistogram.size(); i++) {
                // Non-negative bars are red. Negative bars take the theme's stockdetail_green
                // colour, resolved again for each such bar. Each bar is a vertical line through
                // the candle centre, from the zero axis to the value.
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
                // Each DEA and DIF segment joins this point to the previous one, whose y values
                // are held in y1 and y2. The first visible index has no predecessor and draws no
                // segment.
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


                // Must stay after the drawing above, so that y1 and y2 hold the previous point
                // during the next iteration.
                y1 = (float) ((ymaxmax - macdDEA.get(i)) * baseY) + top;
                y2 = (float) ((ymaxmax - macdDIF.get(i)) * baseY) + top;

            }
            // The range is kept in bottomtablemax and bottomtablemin. Only the midpoint is
            // labelled, at the region's vertical middle.
            bottomtablemax = ymaxmax;
            double centerMax = (ymaxmax + ymaxmin) / 2;
            DecimalFormat df1 = new DecimalFormat("##0.00");
            canvas.drawText(df1.format(centerMax), TextUtil.dpToPx(getContext(), 5.0F), lowerRegionH / 2 + top + this.getHeight() * 50 / 1080, mPaint_value);
            bottomtablemin = ymaxmin;


            if (!showDetails) {

                Paint mPaint_message = new Paint();
                TypedValue colortv1 = new TypedValue();
                mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, colortv1, true);
                mPaint_message.setColor(getResources().getColor(colortv1.resourceId));
                mPaint_message.setTextSize(TextUtil.dpToPx(getContext(), 10.0F));
                mPaint_message.setAntiAlias(true);
                mPaint_message.setDither(true);
                // The parameter caption is drawn just above LOWER_CHART_TOP, and only while
                // details are hidden.
                canvas.drawText("MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")", 1 + TextUtil.dpToPx(getContext(), 5.0F), LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1.0F), mPaint_message);
            }


        } else if (mTabTitle.trim().equalsIgnoreCase("WD收益")) {

            if (ktype.equals("day")) {
                // Only max is searched and min stays 0, so bars always rise from zero at the
                // region's bottom.
                Double max = 0.0;
                Double min = 0.0;
                for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                    Double mDouble = mOHLCData.get(i).getRTstock();
                    if (!(max > mDouble)) {
                        max = mDouble;
                    }
                }


                double ymaxmin = min;
                // The top of the scale is 1.1 * max, which leaves headroom. Example: max 5 and a
                // 200 px region give a scale top of 5.5 and baseY of about 36.4, so a value of 5
                // starts 18.2 px below top.
                double baseY = lowerRegionH / (max * 1.1 - min);
                Paint mPaint = new Paint();
                mPaint.setColor(ColorConstants.PUBLIC_RED);
                for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                    float y3 = (float) (((max * 1.1) - Double.valueOf(mOHLCData.get(i).getRTstock())) * baseY);
                    if (mOHLCData.size() > 90) {
                        float left = w - 1 + 1 - (float) mCandleWidth * (i + 1 - mDataStartIndext);
                        float right = w - 3 - (float) mCandleWidth * (i - mDataStartIndext);

                        // In right-to-left layout the bar is compared with index i + 1, the bar
                        // drawn to its left, and turns green when it is lower. The last index
                        // keeps the colour of the bar drawn before it.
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

                        // Here the comparison is with index i - 1. Index 0 keeps the red set
                        // before the loop.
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
                DecimalFormat df1 = new DecimalFormat("##0.00");
                // Three labels are drawn: the scale top 1.1 * max, its midpoint, and the bottom
                // value 0.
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

            List<Double> K = mKDJData.getKValues();
            List<Double> D = mKDJData.getDValues();
            List<Double> J = mKDJData.getJValues();
            // Seeded from K at the start index, so mDataStartIndext must be a valid K index. D and
            // J must be at least as long as K over the window.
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
                // K is drawn yellow, D blue and J purple. Each segment joins to the previous point
                // held in y, y1 and y2, which are updated only after drawing.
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
            // The upper bound is stored as a fixed 100, while the lower bound is the computed
            // minimum.
            bottomtablemax = 100;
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
            // min stays 0, so all volume bars share a zero baseline at the bottom of the region.
            double baseY = lowerRegionH / (max - min);
            Paint mPaint = new Paint();
            for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mOHLCData.size(); i++) {
                // Non-day charts colour by price change: positive is red, zero or negative is
                // green. Day charts colour by area. An entry whose area is outside 1 to 4 keeps
                // the previous bar's colour, or the Paint default of black for the first bar.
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
                float y3 = (float) (((max) - mDouble) * baseY);
                // This holds for every bar whose top is not below the region, and raises that top
                // by 2 px. A zero volume (y3 = lowerRegionH) therefore still shows a 2 px bar.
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
            bottomtablemax = max;
            bottomtablemin = min;
            // The label shows the midpoint of the range, which is max / 2 because min is 0,
            // formatted by TextUtil.NumberTran.
            canvas.drawText(TextUtil.NumberTran((max + min)/2), TextUtil.dpToPx(getContext(), 5.0F), top + lowerRegionH / 2, mPaint_value);
            // Draws one line per volume moving average, over the same window and scale as the
            // bars.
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
                    Logger.i("ma", String.valueOf(mData_ma.getValues().get(m)));
                        if (mOHLCData.size() > 90) {
                        // In right-to-left layout a segment is drawn only while m <= size -
                        // getIndex(). In left-to-right layout it is drawn only from m >=
                        // getIndex(). Either way, getValues() must hold an entry for every visible
                        // m.
                        if (m != mDataStartIndext && m <= mOHLCData.size() - mData_ma.getIndex()) {
                            float leftX = w - 1 - (float) mCandleWidth * (m + 1 - mDataStartIndext);
                            float maY = (float) ((max - (Double) mData_ma.getValues().get(m)) * baseY);
                            float rigntX = w - 2 - (float) mCandleWidth * (m - mDataStartIndext);
                            canvas.drawLine(leftX + (float) (mCandleWidth / 2f), top + maY, rigntX + (float) (mCandleWidth / 2f), y1, mPaint_ma);
                            Logger.i("均线值1", String.valueOf((float) (max - (Double) mData_ma.getValues().get(m)) * baseY) + top);
                        }
                        // Updated even when the segment is skipped, so the next drawn segment
                        // still starts from the adjacent point.
                        y1 = (float) ((max - (Double) mData_ma.getValues().get(m)) * baseY) + top;
                    } else {
                        if (m != mDataStartIndext && m >= mData_ma.getIndex()) {

                            float lastDeax = m + (float) mCandleWidth * (m - mDataStartIndext) + (float) (mCandleWidth / 2f);
                            float deaY = (float) ((max - (Double) mData_ma.getValues().get(m)) * baseY);
                            float lastDeaX = m - 1 + (float) mCandleWidth * (m - 1 - mDataStartIndext) + (float) (mCandleWidth / 2f);
                            canvas.drawLine(lastDeax, top + deaY, lastDeaX, y1, mPaint_ma);

                        }

                        y1 = (float) ((max - (Double) mData_ma.getValues().get(m)) * baseY) + top;


                    }
                }
            }
        }


    }

}
