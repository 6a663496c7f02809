package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import com.norralix.app.R;
import com.norralix.app.data.KdjIndicator;
import com.norralix.app.data.MacdIndicator;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.data.DoubleSeries;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.util.TextUtil;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 股票K线
 */
public class KChartsView_CrossScreen extends GridChartCross implements GridChartCross.OnTabClickListener {


    //均线数据
    private List<FloatSeries> MALineData;
    /**
     * Each series is read at the same dataIndex as mOHLCData, so it needs at least as many values
     * as there are candles. A shorter list throws inside the try block and sends drawing to the
     * fallback path.
     */
    private List<DoubleSeries> VolumeMALineData;

    //股票数据
    List<StockNewEntity> mOHLCData;
    /**
     * The dif, dea and bar lists are read at dataIndex for the MACD header. They must line up
     * one-to-one with mOHLCData, and each element must be a Double for the casts below.
     */
    MacdIndicator mMACDData;
    /**
     * The K, D and J lists are read at dataIndex for the KDJ header, with the same alignment and
     * Double element rule as the MACD data.
     */
    KdjIndicator mKDJData;
    /**
     * Touch position in view pixels. It decides the candle index, the height of the horizontal
     * line, and which side the value labels go.
     */
    private float mStartX, mStartY;//手指按下的位置
    boolean showDetails = false;
    /**
     * Price range of the upper chart.
     */
    private double mMaxPrice, mMinPrice; // for pixel-price converting
    /**
     * Candle width in pixels. It is used both to map touch x to an index and to place the vertical
     * line.
     */
    private double mCandleWidth;
    private String ktype;

    //当前数据的起始位置
    private static int mDataStartIndext;
    /**
     * Compared trimmed and case-insensitively against "成交量", "MACD", "KDJ" and "WD信号" to choose
     * the lower-chart label and header. It must be non-null while details are shown, because both
     * the try path and the catch path call trim() on it.
     */
    private String mTabTitle;
    /**
     * 0 means the line was last in the upper chart and 1 means the lower. It starts at 0, so a
     * touch in the gap before either chart has been touched snaps to the upper chart.
     */
    private int last = 0;
    private Context mcontext;

    /**
     * 各种指标的参数
     */
    private int macd_one_param = 0;
    private int macd_two_param = 0;
    private int macd_three_param = 0;
    private int kdj_one_param = 0;
    private int kdj_two_param = 0;
    private int kdj_three_param = 0;


    /**
     * Value range of the upper chart, mapped to y from 0 to UPER_CHART_BOTTOM.
     */
    private double toptablemin;
    private double toptablemax;
    /**
     * Value range of the lower chart, mapped to y from LOWER_CHART_TOP to getHeight().
     */
    private double bottomtablemin;
    private double bottomtablemax;

    /**
     * Used to fill the label boxes. The stroke paint below draws each border after the fill.
     */
    Paint clickrectpaint;
    Paint clickrectstrockpaint;


    /**
     * Receives onMADataChange, onDataChange and onDrowfinish. It must be set before the view
     * draws.
     */
    KlineDataCrossScreenListener mZKlineDataListener;


    /**
     * Draws the crosshair, the date and value labels and the indicator header for the touched
     * candle, then reports that candle to the listener. When showDetails is false it only signals
     * that drawing has finished.
     */
    private void drawCandleDetails(Canvas canvas) {
        if (showDetails) {
        try {
            //十字线以及对应的值
            //文字画笔
            TypedValue type1 = new TypedValue();
            // Resolved on every draw so the text follows the current theme. The attribute must
            // resolve to a colour resource id.
            mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, type1, true);

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(type1.resourceId));
            // Text size scales with view height using integer math: 1080 px tall gives 50 px, and
            // 720 px gives 33 px.
            paint.setTextSize(getHeight() * 50 / 1080);
            float panelWidth = getWidth();  //面板宽度
            // Integer math: 1080 px tall gives 40 and 720 px gives 26.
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
            // + 2, passed through SiSeWuRu.
            if (mOHLCData.size() > 90) {
                dataIndex = (int) ((panelWidth - 2 - mStartX) / mCandleWidth + mDataStartIndext);
            } else {
                dataIndex = SiSeWuRu(mStartX / (mCandleWidth + 2));
            }

            //选择的点
            Paint lineRedPaint = new Paint();
            lineRedPaint.setColor(0x10eeeeee);
            // Scales with view height using integer math: 1080 px tall gives 3 px. Below 360 px
            // tall it becomes 0, which Paint draws as a hairline.
            lineRedPaint.setStrokeWidth(getHeight() * 3 / 1080);

            ///调整线条颜色
            TypedValue codetoree = new TypedValue();
            mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, codetoree, true);
            lineRedPaint.setColor(getResources().getColor(codetoree.resourceId));

            ///计算垂直线
            float Vtcal_line_x;
            // Puts the vertical line at the centre of the chosen candle. Right-anchored case:
            // width 1000, candle width 10 and index - offset = 5 give 1000 - (6 * 10 - 5) - 2 =
            // 943, inside the slot that the touch at 948 selected. Left-anchored case: candle
            // width 10 and index 3 give 4 * 11 - 5.5 = 38.5.
            if (mOHLCData.size() > 90)
                Vtcal_line_x = panelWidth - (float) ((dataIndex - mDataStartIndext + 1) * mCandleWidth - mCandleWidth / 2) - 2;
            else
                Vtcal_line_x = (float) ((dataIndex + 1) * (mCandleWidth + 1) - (mCandleWidth + 1) / 2);

            double candleHPixelPerCent = (getUperChartHeight() - getTopTitleHeight() - 2) / (mMaxPrice - mMinPrice);

            double dataHeight = mOHLCData.get(dataIndex).getData_close();

            ///垂直线
            canvas.drawLine(Vtcal_line_x, 0, Vtcal_line_x, UPER_CHART_BOTTOM, lineRedPaint);              //上图竖线
            // The lower vertical segment runs from the top of the lower chart to the bottom of the
            // view. The gap between the charts is left free for the date label.
            canvas.drawLine(Vtcal_line_x, getHeight() - getLowerChartHeight(), Vtcal_line_x, getHeight(), lineRedPaint);

            ///x轴标注
            String update_time = mOHLCData.get(dataIndex).getUpdate_time(ktype);
            // Label width is the text width plus 10 dp, so 5 dp of padding on each side, matching
            // the 5 dp text inset used below.
            float xtextwidth = paint.measureText(update_time) + TextUtil.dpToPx(getContext(), 10);

            ///左侧溢出
            if ((mStartX - xtextwidth / 2) <= 2) {
                // The date label is pinned to the left edge when centring it on the touch would
                // push it within 2 px of the left border. Each box is drawn twice, fill paint
                // first and stroke paint second, so the border stays on top of the fill. Swapping
                // the order hides the border.
                canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM, xtextwidth + 2, GetXTwoTop()), 2, 2, clickrectpaint);
                canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM, xtextwidth + 2, GetXTwoTop()), 2, 2, clickrectstrockpaint);
                // The baseline sits one text size below the top of the date strip, because both
                // are getHeight() * 50 / 1080.
                canvas.drawText(update_time, TextUtil.dpToPx(getContext(), 5) + 1, UPER_CHART_BOTTOM + getHeight() * 50 / 1080, paint);
            }///RIGHT
            else if ((mStartX + xtextwidth / 2) >= panelWidth) {
                // Pinned to the right edge when centring would cross the panel width. These
                // overflow tests use the touch x, while the centred box below uses the snapped
                // line x.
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
                // last records which chart the horizontal line was in on this draw: 0 for upper, 1
                // for lower. It is a field, so it carries over to later draws, where it decides
                // which edge a touch in the gap between the charts snaps to.
                last = 0;
                canvas.drawLine(0, mStartY, getWidth(), mStartY, lineRedPaint);
                canvas.drawCircle(Vtcal_line_x, mStartY, TextUtil.dpToPx(getContext(), 2.0F), lineRedPaint);
                // Linear map from touch y to a value in the upper chart: y = 0 gives toptablemax
                // and y = UPER_CHART_BOTTOM gives toptablemin. With max 12, min 10, bottom 400 and
                // y 100 the label reads 2 * 300 / 400 + 10 = 11.5. mStartY is a float, so the
                // ratio is not cut to an integer.
                double hight = (toptablemax - toptablemin) * ((UPER_CHART_BOTTOM - mStartY) / UPER_CHART_BOTTOM) + toptablemin;
                // "##0.00" always gives two decimals and at least one integer digit, so 0.5 shows
                // as "0.50".
                DecimalFormat df = new DecimalFormat("##0.00");
                String ytxt = df.format(hight);
                // 10 dp of padding, 5 dp on each side, since the text is drawn 5 dp inside the
                // box.
                float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);

                //靠右显示
            if (Vtcal_line_x <= panelWidth / 2) {
                    /// 表格
                    if ((mStartY - getTopTitleHeight() / 2) <= 0) {
                        // A crosshair in the left half puts the value label at the right edge so
                        // it does not cover the point. Vertically there are three cases. Within
                        // half a title height of the top, the box is clamped to y = 0. Within half
                        // a title height of the chart bottom, it is clamped to the bottom.
                        // Otherwise it is centred on the touch.
                        canvas.drawRect(panelWidth - ytextwidth, 0, panelWidth, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                        canvas.drawRoundRect(new RectF(panelWidth - ytextwidth, 0, panelWidth, paint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                        // The baseline is the text size minus 2 px plus 1 dp, which keeps the
                        // glyphs inside a box that is the text size plus 2 dp tall.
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
                        // A crosshair in the right half puts the label at the left edge, with the
                        // same three vertical cases as the right-edge label.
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
                    // The WD信号 tab is excluded here, so a touch in its lower chart never sets last
                    // to 1. The line is pinned to the bottom of the upper chart instead.
                    last = 1;
                    ///横线位置
                    canvas.drawLine(0, mStartY, getWidth(), mStartY, lineRedPaint);
                    canvas.drawCircle(Vtcal_line_x, mStartY, TextUtil.dpToPx(getContext(), 2.0F), lineRedPaint);
                    ///底部Y值
                    double hight = (bottomtablemax - bottomtablemin) * ((getHeight() - mStartY) / (getHeight() - LOWER_CHART_TOP - 1)) + bottomtablemin;
                    String ytxt;
                    // The volume tab formats through TextUtil.NumberTran. Every other tab uses two
                    // fixed decimals.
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
                            // Same three-way clamp as the upper chart, with LOWER_CHART_TOP and
                            // getHeight() as the limits.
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
                    // In the WD信号 tab a touch in the lower chart draws the line at
                    // UPER_CHART_BOTTOM and labels it with toptablemin, not with a lower-chart
                    // value.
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
                // The finger is in the gap between the two charts. The line snaps to the edge of
                // the chart it was last in. After the upper chart it sits at UPER_CHART_BOTTOM and
                // shows toptablemin. After the lower chart it sits at LOWER_CHART_TOP and shows
                // bottomtablemax. The two checks are separate ifs, but the shown code only ever
                // sets last to 0 or 1, so at most one of them draws.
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
                    Paint dataPaint = new Paint();
                    TypedValue type = new TypedValue();
                    mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, type, true);
                    dataPaint.setColor(getResources().getColor(type.resourceId));
                    dataPaint.setTextSize(TextUtil.dpToPx(getContext(), 10));
                    dataPaint.setAntiAlias(true);
                    dataPaint.setDither(true);

                    // The volume goes through String.valueOf and then Double.valueOf, so it works
                    // for any numeric getter type whose string form parses. A value that does not
                    // parse throws NumberFormatException, which the catch block handles.
                    String tablestr="成交量 "+TextUtil.NumberTran(Double.valueOf(String.valueOf(mOHLCData.get(dataIndex).getData_volume())));
                    canvas.drawText(tablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);

                    // The moving-average entries start to the right of the volume text: its width,
                    // plus 1 px, the 5 dp left inset and a 10 dp gap. Each entry then moves the
                    // start right by its own width plus 10 dp.
                    float topR=dataPaint.measureText(tablestr)+1+TextUtil.dpToPx(getContext(), 5)+TextUtil.dpToPx(getContext(),10);

                    for (DoubleSeries item : VolumeMALineData) {
                        dataPaint.setColor(item.getColor());
                        // The cast requires a Double at dataIndex. Any other type, or a list
                        // shorter than the candles, throws and is handled by the catch block.
                        String itemtable = item.getTitle() + ":" + TextUtil.NumberTran((Double) item.getValues().get(dataIndex));
                        canvas.drawText(itemtable,topR,LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                        topR=topR+dataPaint.measureText(itemtable)+TextUtil.dpToPx(getContext(), 10);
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

                    // The header shows the three MACD parameters, which read 0 until they are set.
                    String mTablestr = "MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")";
                    canvas.drawText(mTablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                    // All widths are measured with dataPaint, while the entries are drawn with
                    // blue, yellow and the default paint. This layout only holds while every paint
                    // keeps the same 10 dp text size.
                    float measureText = dataPaint.measureText("MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")");
                    float textstart = TextUtil.dpToPx(getContext(), 10) + measureText;

                    {
                        value = (Double) mMACDData.getDifValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "DIFF:" + df.format(value);
                        // DIFF is drawn in yellow, DEA in blue and the bar value in the default
                        // colour. Each entry's start moves right by the width of the previous
                        // entry plus 10 dp.
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), yellow);
                        measureText = dataPaint.measureText(mTablestr);
                        textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                    }
                    {
                        value = (Double) mMACDData.getDeaValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "DEA:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), blue);
                        measureText = dataPaint.measureText(mTablestr);
                        textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                    }
                    {
                        value = (Double) mMACDData.getBarValues().get(dataIndex);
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
                    // J is drawn in purple, after K in yellow and D in blue.
                    purple.setColor(Color.rgb(139, 0, 139));

                    String mTablestr = "KDJ(" + kdj_one_param + "," + kdj_two_param + "," + kdj_three_param + ")";
                    canvas.drawText(mTablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);
                    float measureText = dataPaint.measureText("KDJ(" + kdj_one_param + "," + kdj_two_param + "," + kdj_three_param + ")");
                    float textstart = TextUtil.dpToPx(getContext(), 10) + measureText;

                    {

                        value = (Double) mKDJData.getKValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "K:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), yellow);
                        measureText = dataPaint.measureText(mTablestr);
                        textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                    }
                    {
                        value = (Double) mKDJData.getDValues().get(dataIndex);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        mTablestr = "D:" + df.format(value);
                        canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), blue);
                        measureText = dataPaint.measureText(mTablestr);
                        textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                    }
                    {
                        value = (Double) mKDJData.getJValues().get(dataIndex);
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
                // The listener calls come last, so they run only when nothing above has thrown. If
                // anything earlier fails, the catch block redraws the crosshair and notifies for
                // the last candle instead. The boolean passed to onMADataChange uses the same
                // 90-candle threshold as the index mapping.
                mZKlineDataListener.onDataChange(mOHLCData.get(dataIndex));

            } catch (Exception e) {
                // Fallback for any exception in the try block, such as a touch past the data that
                // makes dataIndex out of range. It redraws the crosshair on the last candle, which
                // needs a non-null, non-empty mOHLCData; otherwise nothing is drawn. An exception
                // thrown in this block leaves the method.
                if (mOHLCData != null && mOHLCData.size() > 0) {
                    int PANELWIDTH = getWidth();
                    // The fallback always targets the newest candle, whatever the touch x was.
                    int dataIndex = mOHLCData.size() - 1;


                    ///计算垂直线
            float Vtcal_line_x;
            // This branch leaves out mDataStartIndext, unlike the try path, so the line position
            // here depends only on the last index and the candle width.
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
                // Unlike the try path, the overflow tests here use the snapped line x, not the
                // touch x.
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
                        // Same upper-chart handling as the try path, and it also updates last for
                        // later gap touches.
                        last = 0;
                        canvas.drawLine(0, mStartY, getWidth(), mStartY, linepaint);
                        canvas.drawCircle(Vtcal_line_x, mStartY, TextUtil.dpToPx(getContext(), 2.0F), linepaint);
                        double hight = (toptablemax - toptablemin) * ((UPER_CHART_BOTTOM - mStartY) / UPER_CHART_BOTTOM) + toptablemin;
                        DecimalFormat df = new DecimalFormat("##0.00");
                        String ytxt = df.format(hight);
                        float ytextwidth = paint.measureText(ytxt) + TextUtil.dpToPx(getContext(), 10);

                        //靠右显示
                    if (mStartX <= PANELWIDTH / 2) {
                            // Here the left or right label side is chosen by the touch x. In the
                            // try path it is chosen by the line x.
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
                           // Same lower-chart handling, and it sets last to 1 unless the tab is
                           // WD信号.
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
                        // The WD信号 tab pins the line to the bottom of the upper chart, as in the
                        // try path.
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
                        // Gap handling uses whatever last holds at this point, including the value
                        // set earlier in this same draw.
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

                        // The volume text is parsed through its string form here as well, but an
                        // exception thrown in this block is not caught.
                        String tablestr = "成交量 " + TextUtil.NumberTran(Double.valueOf(String.valueOf(mOHLCData.get(dataIndex).getData_volume())));
                        canvas.drawText(tablestr, TextUtil.dpToPx(getContext(), 5) + 1, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), dataPaint);

                        float topR = dataPaint.measureText(tablestr) + 1 + TextUtil.dpToPx(getContext(), 5) + TextUtil.dpToPx(getContext(), 10);

                        // Reads VolumeMALineData at the last index, so every series must be as
                        // long as mOHLCData.
                        for (DoubleSeries item : VolumeMALineData) {
                            dataPaint.setColor(item.getColor());
                            String itemtable = item.getTitle() + ":" + TextUtil.NumberTran((Double) item.getValues().get(dataIndex));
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
                        // Widths are measured with dataPaint, which keeps the same 10 dp text size
                        // as the coloured paints.
                        float measureText = dataPaint.measureText("MACD(" + macd_one_param + "," + macd_two_param + "," + macd_three_param + ")");
                        float textstart = TextUtil.dpToPx(getContext(), 10) + measureText;

                        {
                            value = (Double) mMACDData.getDifValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "DIFF:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), yellow);
                            measureText = dataPaint.measureText(mTablestr);
                            textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                        }
                        {
                            value = (Double) mMACDData.getDeaValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "DEA:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), blue);
                            measureText = dataPaint.measureText(mTablestr);
                            textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                        }
                        {
                            value = (Double) mMACDData.getBarValues().get(dataIndex);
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
                        // Width is measured with dataPaint, so the spacing stays the same whatever
                        // colour the entry is drawn in.
                        float measureText = dataPaint.measureText("KDJ(" + kdj_one_param + "," + kdj_two_param + "," + kdj_three_param + ")");
                        float textstart = TextUtil.dpToPx(getContext(), 10) + measureText;

                        {

                            value = (Double) mKDJData.getKValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "K:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), yellow);
                            measureText = dataPaint.measureText(mTablestr);
                            textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                        }
                        {
                            value = (Double) mKDJData.getDValues().get(dataIndex);
                            DecimalFormat df = new DecimalFormat("##0.00");
                            mTablestr = "D:" + df.format(value);
                            canvas.drawText(mTablestr, textstart, LOWER_CHART_TOP - TextUtil.dpToPx(getContext(), 1), blue);
                            measureText = dataPaint.measureText(mTablestr);
                            textstart = textstart + measureText + TextUtil.dpToPx(getContext(), 10);
                        }
                        {
                            value = (Double) mKDJData.getJValues().get(dataIndex);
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
                    // In the fallback the listeners receive the last candle, not the touched one.
                    mZKlineDataListener.onDataChange(mOHLCData.get(dataIndex));


                }
            }
        }
    else

    {
        // With details off nothing is drawn, and the listener only gets the finish signal.
        mZKlineDataListener.onDrowfinish();
    }

}
}
