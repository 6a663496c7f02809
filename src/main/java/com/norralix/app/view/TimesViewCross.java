/*
 * Draws an intraday price chart over a volume chart, with a touch-driven crosshair and value
 * labels. setTimesList stores the data and computes the price half-range around the first entry's
 * settle value and the peak volume. It also writes each entry's running volume-weighted average
 * and bar color, then requests a redraw. onDraw turns those ranges into pixel scales for the
 * current size, then draws lines and bars, then the axis labels (which also store the label range
 * read by the crosshair), then the crosshair when showDetails is set. onTouchEvent records the
 * touch and turns the crosshair on; ClostPoint turns it off. setOnTimeDataListener must be called
 * before data is drawn, because drawDetails and ClostPoint call the listener directly.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.TimeTwinkleCircularView;

import java.text.DecimalFormat;
import java.util.List;

public class TimesViewCross extends GridChartCross {
    /**
     * Number of horizontal slots across the chart width; drawLines and the range scan in
     * setTimesList stop after this many entries, and dataSpacing divides the width by it.
     */
    private static final int DATA_MAX_COUNT = 240;
    /**
     * The caller's own list, stored by reference rather than copied; setTimesList writes averages
     * and colors into its entries.
     */
    private List<TimesNewEntity> timesList;

    /**
     * Largest absolute distance of any of the first 240 closes from initialWeightedIndex, enlarged
     * by 10%; the upper chart spans initialWeightedIndex minus this to initialWeightedIndex plus
     * this.
     */
    private float uperHalfHigh;
    /**
     * Largest volume among the first 240 entries, seeded with the first entry's volume; it maps to
     * the full height of the lower chart.
     */
    private float lowerHigh;

    /**
     * Upper and lower chart bottoms and heights in pixels, recomputed from the base class geometry
     * on every onDraw so they follow size changes.
     */
    private float uperBottom;
    private float uperHeight;

    private float lowerBottom;
    private float lowerHeight;

    /**
     * First entry's settle value, the center and 0.00% reference of the upper chart.
     */
    private float initialWeightedIndex;

    /**
     * Horizontal pixels per entry slot, set in onDraw; drawDetails divides touchX by it to find
     * the touched entry.
     */
    private float dataSpacing;
    /**
     * Last touch position in view coordinates, written by onTouchEvent and read by drawDetails.
     */
    private float touchX;
    private float touchY;
    /**
     * True while the crosshair is shown; set by onTouchEvent, cleared by ClostPoint.
     */
    private boolean showDetails = false;
    /**
     * Pixels per price unit in the upper chart, uperHeight divided by the full span of twice
     * uperHalfHigh.
     */
    private float uperRate;
    /**
     * Pixels per volume unit in the lower chart, so a bar of lowerHigh reaches lowerHeight.
     */
    private float lowerRate;

    private TimeDataListener mTimeDataListener;
    private float lowercharge;

    /**
     * Value at the top edge of the upper chart, written by drawTitles and read by drawDetails to
     * turn a touch y back into a price.
     */
    private double toptablemax;
    /**
     * Value at the bottom edge of the upper chart, written by drawTitles; also used as the label
     * when the crosshair snaps to that edge.
     */
    private double toptablemin;
    /**
     * Volume at the top of the lower chart, copied from lowerHigh in drawTitles.
     */
    private double bottomtablemax;
    /**
     * Only read, never assigned here, so it keeps its default of 0 and the volume scale runs from
     * 0 to bottomtablemax.
     */
    private double bottomtablemin;
    /**
     * Pixel position of the final drawn point of the price line, recorded in drawLines and handed
     * to ttcview by shanshuo.
     */
    private float lastpointx = 0;
    private float lastpointy = 0;

    /**
     * Paints for the crosshair label text, the label box fill and the label box outline; their
     * colors come from theme attributes in init.
     */
    Paint textpaint;
    Paint clickrectpaint;
    Paint clickrectstrockpaint;
    private Context mcontext;

    /**
     * Indicator view positioned by shanshuo and hidden by bushanshuo; may be null until
     * setTimesList supplies it.
     */
    private TimeTwinkleCircularView ttcview;
    /**
     * Which chart the touch was last inside, 0 for upper and 1 for lower; when the touch lands in
     * the gap between charts, drawDetails snaps the horizontal line to the matching chart edge.
     */
    private int last = 0;
    /**
     * Cleared by setTimesList when every close equals the reference, in which case drawLines skips
     * the average line.
     */
    private boolean drawavg = true;

    /**
     * Lets callers check whether the crosshair is currently showing.
     */
    public boolean isShowDetails() {
        return showDetails;
    }

    /**
     * Hides the crosshair and reports the last entry with the first entry's settle value, followed
     * by onFinish; with a null or empty list it does nothing.
     */
    public void ClostPoint() {
        if (timesList == null)
            return;
        if (timesList.size() <= 0)
            return;
        // Cleared before the redraw is posted so the next onDraw takes the no-details branch of
        // drawDetails.
        showDetails = false;
        postInvalidate();
        TimesNewEntity timesEntity = timesList.get(timesList.size() - 1);
        mTimeDataListener.onDataChange(timesEntity, timesList.get(0).getData_settle());
        mTimeDataListener.onFinish();
    }

    /**
     * Each constructor passes through to the base chart and then runs the same init.
     */
    public TimesViewCross(Context context) {
        super(context);
        init(context);
    }

    public TimesViewCross(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TimesViewCross(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Resets the chart state and builds the three crosshair paints from theme colors.
     */
    private void init(Context context) {
        setShowLowerChartTabs(false);
        setShowTopTitles(false);
        this.mcontext = context;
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


        touchX = 0;


        // resolveAttribute with resolveRefs true leaves the theme's color resource in resourceId,
        // which getColor then looks up.
        TypedValue type = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.home_broad_text, type, true);
        textpaint = new Paint();
        // Integer arithmetic scales text with view height, e.g. height 1080 gives 50 and 500 gives
        // 23; before layout the height is 0, so drawDetails sets the size again before drawing
        // text.
        textpaint.setTextSize(getHeight() * 50 / 1080);
        textpaint.setColor(getResources().getColor(type.resourceId));
        textpaint.setAntiAlias(true); // 设置画笔的锯齿效果
        textpaint.setDither(true);

        TypedValue type1 = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.color_stockdetail_tab_bg, type1, true);
        clickrectpaint = new Paint();
        clickrectpaint.setColor(getResources().getColor(type1.resourceId));
        clickrectpaint.setAntiAlias(true); // 设置画笔的锯齿效果
        clickrectpaint.setDither(true);
        clickrectpaint.setStyle(Paint.Style.FILL);

        TypedValue type2 = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.home_broad_text, type2, true);
        clickrectstrockpaint = new Paint();
        clickrectstrockpaint.setColor(getResources().getColor(type2.resourceId));
        clickrectstrockpaint.setAntiAlias(true); // 设置画笔的锯齿效果
        clickrectstrockpaint.setDither(true);
        clickrectstrockpaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * Hides the indicator view if one was supplied.
     */
    public void bushanshuo() {
        if (ttcview != null)
            ttcview.hide();
    }


    /**
     * Draws nothing beyond the base grid until setTimesList has supplied a non-empty list.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (timesList == null)
            return;
        if (timesList.size() <= 0)
            return;

        // Small pixel insets keep the plotted lines just inside the base class chart borders.
        uperBottom = UPER_CHART_BOTTOM - 2;
        uperHeight = getUperChartHeight() - 4;
        lowerBottom = getHeight() - 3;
        lowerHeight = getLowerChartHeight() - 2;

        // The 10/10 factor leaves the value unchanged, so each slot is (width - 4) / 240 pixels,
        // e.g. width 964 gives 4 pixels.
        dataSpacing = (getWidth() - 4) * 10.0f / 10.0f / DATA_MAX_COUNT;

        // Guards the division; uperRate makes the full span of twice uperHalfHigh fill uperHeight,
        // e.g. height 396 and half-range 0.22 give 900 pixels per price unit.
        if (uperHalfHigh > 0) {
            uperRate = uperHeight / uperHalfHigh / 2;
            Log.i("分时测试", "Rate" + String.valueOf(uperRate) + "  " + String.valueOf(uperHalfHigh) + " " + String.valueOf(uperHeight));
        }
        // Without data volume lowerRate stays at its previous value instead of dividing by zero.
        if (lowerHigh > 0)
            lowerRate = lowerHeight / lowerHigh;

        // Order matters: drawTitles stores toptablemax, toptablemin and bottomtablemax, which
        // drawDetails reads in the same pass.
        drawLines(canvas);
        drawTitles(canvas);
        drawDetails(canvas);
    }

    /**
     * Draws the crosshair at the touched entry with price or volume and time labels, and reports
     * the entry to the listener; without details it reports only the last entry's average.
     */
    private void drawDetails(Canvas canvas) {
        if (showDetails) {
            TypedValue type1 = new TypedValue();
            mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, type1, true);
            try {
                // Index is touchX minus the 2-pixel margin over the slot width, truncated, e.g.
                // touchX 50 and spacing 4 give entry 12; a touch past the last entry throws, and
                // the catch block redraws everything at the last entry.
                TimesNewEntity entity = timesList.get((int) ((touchX - 2) / dataSpacing));
                float left = getWidth();
                Paint paineTool = new Paint();
                // Integer division, so the stroke is 3 pixels at height 1080 and 0 (a hairline)
                // below height 360.
                paineTool.setStrokeWidth(getHeight() * 3 / 1080);
                paineTool.setColor(getResources().getColor(type1.resourceId));
                paineTool.setAlpha(150);
                // Vertical lines through both charts at the touch, leaving the gap between the
                // charts clear.
                canvas.drawLine(touchX, 2, touchX, UPER_CHART_BOTTOM, paineTool);
                canvas.drawLine(touchX, lowerBottom - lowerHeight, touchX, lowerBottom, paineTool);

                textpaint.setTextSize(getHeight() * 50 / 1080);
                final String data_time = entity.getData_time();
                // Time label box is the text width plus 10dp of padding, and box height is the
                // text size plus 2dp.
                float leftwidth = textpaint.measureText(data_time) + TextUtil.dpToPx(getContext(), 10);
                float leftheigh = textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2);

                // Touch inside the upper chart: horizontal line, dot, and the price at that
                // height.
                if (touchY >= 0 && touchY <= UPER_CHART_BOTTOM) {
                    last = 0;
                    canvas.drawLine(0, touchY, getWidth(), touchY, paineTool);
                    canvas.drawCircle(touchX, touchY, TextUtil.dpToPx(getContext(), 2), paineTool);

                    // Linear map from y to price, top edge to toptablemax and bottom edge to
                    // toptablemin, e.g. max 10.5, min 9.5, bottom 400 and touchY 100 give 1.0 ×
                    // 0.75 + 9.5 = 10.25.
                    double topdetail = (toptablemax - toptablemin) * ((UPER_CHART_BOTTOM - touchY) / UPER_CHART_BOTTOM) + toptablemin;


                    String topdatatime = new DecimalFormat("##0.00").format(topdetail);
                    float topwidth = textpaint.measureText(topdatatime) + TextUtil.dpToPx(getContext(), 10);


                    // Label goes to the side opposite the touch, the right edge for touches in the
                    // left half and the left edge otherwise, so it does not cover the touched
                    // point.
                    if (touchX <= (left / 2)) {
                        // Vertical placement: a box that would cross the top is pinned to the top,
                        // one that would cross the chart bottom is pinned there, otherwise it is
                        // centered on touchY.
                        if ((touchY - leftheigh / 2) <= 0) {

                            canvas.drawRect(left - topwidth, 0, left, textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - topwidth, 0, left, textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, left - topwidth + TextUtil.dpToPx(getContext(), 5), textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);


                        } else if ((touchY + leftheigh / 2) >= UPER_CHART_BOTTOM) {

                            canvas.drawRect(left - topwidth, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - topwidth, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, left - topwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {

                            canvas.drawRect(left - topwidth, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), left, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - topwidth, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), left, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, left - topwidth + TextUtil.dpToPx(getContext(), 5), touchY + textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    } else {
                        if ((touchY - leftheigh / 2) <= 0) {

                            canvas.drawRect(0, 0, topwidth, textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, 0, topwidth, textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, 1 + TextUtil.dpToPx(getContext(), 5), textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);


                        } else if ((touchY + leftheigh / 2) >= UPER_CHART_BOTTOM) {

                            canvas.drawRect(0, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), topwidth, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), topwidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, 1 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {

                            canvas.drawRect(0, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), topwidth, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), topwidth, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, 1 + TextUtil.dpToPx(getContext(), 5), touchY + textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    }


                }
                // Touch inside the lower chart: the same line, dot and label, showing volume with
                // the 手 suffix.
                if (touchY <= getHeight() && touchY >= LOWER_CHART_TOP) {
                    last = 1;
                    canvas.drawLine(0, touchY, getWidth(), touchY, paineTool);
                    canvas.drawCircle(touchX, touchY, TextUtil.dpToPx(getContext(), 2), paineTool);


                    // Linear map from y to volume over the lower chart, e.g. height 1000,
                    // LOWER_CHART_TOP 800, max 5000 and touchY 900 give 100/199 × 5000 ≈ 2512.6.
                    double bottomdetail = (bottomtablemax - bottomtablemin) * ((getHeight() - touchY) / (getHeight() - LOWER_CHART_TOP - 1)) + bottomtablemin;


                    String detail = TextUtil.NumberTranNew(bottomdetail) + "手";
                    float leftwidth2 = textpaint.measureText(detail) + TextUtil.dpToPx(getContext(), 10);
                    // Same side and edge rules as the price label, clamped between LOWER_CHART_TOP
                    // and the view bottom.
                    if (touchX <= left / 2) {
                        if (touchY - leftheigh / 2 <= LOWER_CHART_TOP) {

                            canvas.drawRect(left - leftwidth2, LOWER_CHART_TOP, left, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - leftwidth2, LOWER_CHART_TOP, left, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, left - leftwidth2 + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);


                        } else if (touchY + leftheigh / 2 >= getHeight()) {

                            canvas.drawRect(left - leftwidth2, getHeight() - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, getHeight(), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - leftwidth2, getHeight() - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, getHeight()), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, left - leftwidth2 + TextUtil.dpToPx(getContext(), 5), getHeight() - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {

                            canvas.drawRect(left - leftwidth2, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), left, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - leftwidth2, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), left, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, left - leftwidth2 + TextUtil.dpToPx(getContext(), 5), touchY + textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    } else {
                        if (touchY - leftheigh / 2 <= LOWER_CHART_TOP) {

                            canvas.drawRect(0, LOWER_CHART_TOP, leftwidth2, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, LOWER_CHART_TOP, leftwidth2, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, 1 + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);


                        } else if (touchY + leftheigh / 2 >= getHeight()) {

                            canvas.drawRect(0, getHeight() - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), leftwidth2, getHeight(), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, getHeight() - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), leftwidth2, getHeight()), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, 1 + TextUtil.dpToPx(getContext(), 5), getHeight() - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {

                            canvas.drawRect(0, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), leftwidth2, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), leftwidth2, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, 1 + TextUtil.dpToPx(getContext(), 5), touchY + textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    }


                }


                // Touch in the gap between the charts: the horizontal line snaps to the edge of
                // whichever chart was touched last, labelled with that edge's value.
                if ((touchY > UPER_CHART_BOTTOM) && (touchY < LOWER_CHART_TOP)) {
                    // last starts at 0, so a first touch in the gap snaps to the upper chart's
                    // bottom edge labelled with toptablemin.
                    if (last == 0) {
                        canvas.drawLine(0, UPER_CHART_BOTTOM, getWidth(), UPER_CHART_BOTTOM, paineTool);
                        canvas.drawCircle(touchX, UPER_CHART_BOTTOM, TextUtil.dpToPx(getContext(), 2), paineTool);
                        double alltopdetail = toptablemin;


                        String alltopdetail1 = new DecimalFormat("##0.00").format(alltopdetail);
                        float topwidth3 = textpaint.measureText(alltopdetail1) + TextUtil.dpToPx(getContext(), 10);

                        if (touchX <= (left / 2)) {
                            canvas.drawRect(left - topwidth3, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - topwidth3, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(alltopdetail1, left - topwidth3 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {
                            canvas.drawRect(0, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), topwidth3, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), topwidth3, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(alltopdetail1, 1 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        }

                    }
                    // Snaps to the lower chart's top edge, labelled with the peak volume
                    // bottomtablemax.
                    if (last == 1) {
                        canvas.drawLine(0, LOWER_CHART_TOP, getWidth(), LOWER_CHART_TOP, paineTool);
                        canvas.drawCircle(touchX, LOWER_CHART_TOP, TextUtil.dpToPx(getContext(), 2), paineTool);
                        String allbottomdetail = TextUtil.NumberTranNew(bottomtablemax) + "手";
                        float allbottomwidth1 = textpaint.measureText(allbottomdetail) + TextUtil.dpToPx(getContext(), 10);

                        if (touchX <= (left / 2)) {
                            canvas.drawRect(left - allbottomwidth1, LOWER_CHART_TOP, left, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - allbottomwidth1, LOWER_CHART_TOP, left, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(allbottomdetail, left - allbottomwidth1 + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);

                        } else {
                            canvas.drawRect(0, LOWER_CHART_TOP, allbottomwidth1, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, LOWER_CHART_TOP, allbottomwidth1, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(allbottomdetail, 1 + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    }
                }
                // Time label sits just below the upper chart, centered on touchX, but pinned to x
                // = 2 or to the right edge when centering would push it off the view.
                if ((touchX - leftwidth / 2) <= 2) {
                    canvas.drawRect(2, UPER_CHART_BOTTOM, leftwidth + 2, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f, clickrectpaint);
                    canvas.drawRoundRect(new RectF(2, UPER_CHART_BOTTOM, leftwidth + 2, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f), 2, 2, clickrectstrockpaint);
                    canvas.drawText(data_time, 2 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 1), textpaint);

                } else if ((touchX + leftwidth / 2) >= left) {
                    canvas.drawRect(left - leftwidth, UPER_CHART_BOTTOM, left, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f, clickrectpaint);
                    canvas.drawRoundRect(new RectF(left - leftwidth, UPER_CHART_BOTTOM, left, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f), 2, 2, clickrectstrockpaint);
                    canvas.drawText(data_time, left - leftwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 1), textpaint);


                } else {

                    canvas.drawRect(touchX - leftwidth / 2, UPER_CHART_BOTTOM, touchX + leftwidth / 2, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f, clickrectpaint);
                    canvas.drawRoundRect(new RectF(touchX - leftwidth / 2, UPER_CHART_BOTTOM, touchX + leftwidth / 2, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f), 2, 2, clickrectstrockpaint);
                    canvas.drawText(data_time, touchX - leftwidth / 2 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 1), textpaint);


                }


                // Listener gets the entity's average first, then the entity with the first entry's
                // settle value as reference.
                mTimeDataListener.onMaData(entity.getData_avg());

                mTimeDataListener.onDataChange(entity, timesList.get(0).getData_settle());
            } catch (Exception e) {
                // Reached when the touched index is beyond the list; the lookup is the first
                // statement of the try, so nothing has been drawn yet. lastX = 2 + (size - 1) ×
                // spacing maps back to the last index, e.g. 100 entries at spacing 4 give 398 and
                // index 99.
                if (timesList == null)
                    return;
                if (timesList.size() <= 0)
                    return;


                // 触摸点越界时，十字线落在最后一个数据点上
                float lastX = 2 + (timesList.size() - 1) * dataSpacing;
                TimesNewEntity entity = timesList.get((int) ((lastX - 2) / dataSpacing));
                float left = getWidth();
                Paint paineTool = new Paint();
                paineTool.setStrokeWidth(getHeight() * 3 / 1080);
                paineTool.setColor(getResources().getColor(type1.resourceId));
                paineTool.setAlpha(150);
                canvas.drawLine(lastX, 2, lastX, UPER_CHART_BOTTOM, paineTool);
                canvas.drawLine(lastX, lowerBottom - lowerHeight, lastX, lowerBottom, paineTool);
                textpaint.setTextSize(getHeight() * 50 / 1080);
                float leftheigh = textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2);
                final String data_time = entity.getData_time();
                float leftwidth = textpaint.measureText(data_time) + TextUtil.dpToPx(getContext(), 10);

                // From here the block repeats the try block with lastX in place of touchX for the
                // vertical line, dots and time label; horizontal lines and values still follow
                // touchY.
                if (touchY >= 0 && touchY <= UPER_CHART_BOTTOM) {
                    last = 0;
                    canvas.drawLine(0, touchY, getWidth(), touchY, paineTool);
                    canvas.drawCircle(lastX, touchY, TextUtil.dpToPx(getContext(), 2), paineTool);

                    double topdetail = (toptablemax - toptablemin) * ((UPER_CHART_BOTTOM - touchY) / UPER_CHART_BOTTOM) + toptablemin;


                    String topdatatime = new DecimalFormat("##0.00").format(topdetail);
                    float topwidth = textpaint.measureText(topdatatime) + TextUtil.dpToPx(getContext(), 10);


                    // Label side still follows touchX, not lastX.
                    if (touchX <= (left / 2)) {
                        if ((touchY - leftheigh / 2) <= 0) {

                            canvas.drawRect(left - topwidth, 0, left, textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - topwidth, 0, left, textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, left - topwidth + TextUtil.dpToPx(getContext(), 5), textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);


                        } else if ((touchY + leftheigh / 2) >= UPER_CHART_BOTTOM) {

                            canvas.drawRect(left - topwidth, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - topwidth, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, left - topwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {

                            canvas.drawRect(left - topwidth, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), left, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - topwidth, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), left, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, left - topwidth + TextUtil.dpToPx(getContext(), 5), touchY + textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    } else {
                        if ((touchY - leftheigh / 2) <= 0) {

                            canvas.drawRect(0, 0, topwidth, textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, 0, topwidth, textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, 1 + TextUtil.dpToPx(getContext(), 5), textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);


                        } else if ((touchY + leftheigh / 2) >= UPER_CHART_BOTTOM) {

                            canvas.drawRect(0, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), topwidth, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), topwidth, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, 1 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {

                            canvas.drawRect(0, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), topwidth, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), topwidth, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(topdatatime, 1 + TextUtil.dpToPx(getContext(), 5), touchY + textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    }


                }
                if (touchY <= getHeight() && touchY >= LOWER_CHART_TOP) {
                    last = 1;
                    canvas.drawLine(0, touchY, getWidth(), touchY, paineTool);
                    canvas.drawCircle(lastX, touchY, TextUtil.dpToPx(getContext(), 2), paineTool);


                    double bottomdetail = (bottomtablemax - bottomtablemin) * ((getHeight() - touchY) / (getHeight() - LOWER_CHART_TOP - 1)) + bottomtablemin;


                    String detail = TextUtil.NumberTranNew(bottomdetail) + "手";
                    float leftwidth2 = textpaint.measureText(detail) + TextUtil.dpToPx(getContext(), 10);
                    if (touchX <= left / 2) {
                        if (touchY - leftheigh / 2 <= LOWER_CHART_TOP) {

                            canvas.drawRect(left - leftwidth2, LOWER_CHART_TOP, left, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - leftwidth2, LOWER_CHART_TOP, left, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, left - leftwidth2 + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);


                        } else if (touchY + leftheigh / 2 >= getHeight()) {

                            canvas.drawRect(left - leftwidth2, getHeight() - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, getHeight(), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - leftwidth2, getHeight() - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, getHeight()), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, left - leftwidth2 + TextUtil.dpToPx(getContext(), 5), getHeight() - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {

                            canvas.drawRect(left - leftwidth2, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), left, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - leftwidth2, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), left, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, left - leftwidth2 + TextUtil.dpToPx(getContext(), 5), touchY + textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    } else {
                        if (touchY - leftheigh / 2 <= LOWER_CHART_TOP) {

                            canvas.drawRect(0, LOWER_CHART_TOP, leftwidth2, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, LOWER_CHART_TOP, leftwidth2, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, 1 + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);


                        } else if (touchY + leftheigh / 2 >= getHeight()) {

                            canvas.drawRect(0, getHeight() - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), leftwidth2, getHeight(), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, getHeight() - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), leftwidth2, getHeight()), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, 1 + TextUtil.dpToPx(getContext(), 5), getHeight() - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {

                            canvas.drawRect(0, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), leftwidth2, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, touchY - textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), leftwidth2, touchY + textpaint.getTextSize() / 2 + TextUtil.dpToPx(getContext(), 1)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(detail, 1 + TextUtil.dpToPx(getContext(), 5), touchY + textpaint.getTextSize() / 2 - TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    }


                }


                // Gap handling as above, with the dot drawn at lastX.
                if ((touchY > UPER_CHART_BOTTOM) && (touchY < LOWER_CHART_TOP)) {
                    if (last == 0) {
                        canvas.drawLine(0, UPER_CHART_BOTTOM, getWidth(), UPER_CHART_BOTTOM, paineTool);
                        canvas.drawCircle(lastX, UPER_CHART_BOTTOM, TextUtil.dpToPx(getContext(), 2), paineTool);
                        double alltopdetail = toptablemin;


                        String alltopdetail1 = new DecimalFormat("##0.00").format(alltopdetail);
                        float topwidth3 = textpaint.measureText(alltopdetail1) + TextUtil.dpToPx(getContext(), 10);

                        if (touchX <= (left / 2)) {
                            canvas.drawRect(left - topwidth3, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - topwidth3, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), left, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(alltopdetail1, left - topwidth3 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        } else {
                            canvas.drawRect(0, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), topwidth3, UPER_CHART_BOTTOM, clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, UPER_CHART_BOTTOM - textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 2), topwidth3, UPER_CHART_BOTTOM), 2, 2, clickrectstrockpaint);
                            canvas.drawText(alltopdetail1, 1 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 1) - 2, textpaint);

                        }

                    }
                    if (last == 1) {
                        canvas.drawLine(0, LOWER_CHART_TOP, getWidth(), LOWER_CHART_TOP, paineTool);
                        canvas.drawCircle(lastX, LOWER_CHART_TOP, TextUtil.dpToPx(getContext(), 2), paineTool);
                        String allbottomdetail = TextUtil.NumberTranNew(bottomtablemax) + "手";
                        float allbottomwidth1 = textpaint.measureText(allbottomdetail) + TextUtil.dpToPx(getContext(), 10);

                        if (touchX <= (left / 2)) {
                            canvas.drawRect(left - allbottomwidth1, LOWER_CHART_TOP, left, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(left - allbottomwidth1, LOWER_CHART_TOP, left, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(allbottomdetail, left - allbottomwidth1 + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);

                        } else {
                            canvas.drawRect(0, LOWER_CHART_TOP, allbottomwidth1, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2), clickrectpaint);
                            canvas.drawRoundRect(new RectF(0, LOWER_CHART_TOP, allbottomwidth1, LOWER_CHART_TOP + textpaint.getTextSize() + TextUtil.dpToPx(getContext(), 2)), 2, 2, clickrectstrockpaint);
                            canvas.drawText(allbottomdetail, 1 + TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + textpaint.getTextSize() - 2 + TextUtil.dpToPx(getContext(), 1), textpaint);

                        }
                    }
                }

                // Time label is centered and clamped on lastX instead of touchX.
                if ((lastX - leftwidth / 2) <= 2) {
                    canvas.drawRect(2, UPER_CHART_BOTTOM, leftwidth + 2, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f, clickrectpaint);
                    canvas.drawRoundRect(new RectF(2, UPER_CHART_BOTTOM, leftwidth + 2, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f), 2, 2, clickrectstrockpaint);
                    canvas.drawText(data_time, 2 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 1), textpaint);

                } else if ((leftwidth / 2 + lastX) >= left) {
                    canvas.drawRect(left - leftwidth, UPER_CHART_BOTTOM, left, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f, clickrectpaint);
                    canvas.drawRoundRect(new RectF(left - leftwidth, UPER_CHART_BOTTOM, left, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f), 2, 2, clickrectstrockpaint);
                    canvas.drawText(data_time, left - leftwidth + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 1), textpaint);


                } else {

                    canvas.drawRect(lastX - leftwidth / 2, UPER_CHART_BOTTOM, lastX + leftwidth / 2, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f, clickrectpaint);
                    canvas.drawRoundRect(new RectF(lastX - leftwidth / 2, UPER_CHART_BOTTOM, leftwidth / 2 + lastX, UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f), 2, 2, clickrectstrockpaint);
                    canvas.drawText(data_time, lastX - leftwidth / 2 + TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + textpaint.getTextSize() - TextUtil.dpToPx(getContext(), 1), textpaint);


                }

                // Reports the last entry, since the crosshair snapped to it.
                mTimeDataListener.onMaData(entity.getData_avg());

                mTimeDataListener.onDataChange(entity, timesList.get(0).getData_settle());
            }
        } else {
            // No crosshair: the listener gets the last entry's average.
            mTimeDataListener.onMaData(timesList.get(timesList.size() - 1).getData_avg());
        }

    }


    /**
     * Converts dp to pixels and adds 0.5, which rounds when a caller truncates; as a float the 0.5
     * stays, e.g. density 3 turns 0.5dp into 2.0 and 1dp into 3.5.
     */
    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }


    /**
     * Draws the axis labels: bottom, middle and top prices with their percent change on the left
     * and right, session times below the upper chart, and peak volume at the top of the lower
     * chart. Stores the edge values that drawDetails reads.
     */
    private void drawTitles(Canvas canvas) {
        float left = getWidth();
        Paint paint = new Paint();
        paint.setTextSize(getHeight() * 50 / 1080);
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setDither(true);
        TypedValue type3 = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.stockdetail_green, type3, true);
        paint.setColor(getResources().getColor(type3.resourceId));


        // Bottom edge value, drawn in the theme's green just above uperBottom.
        toptablemin = initialWeightedIndex - uperHalfHigh;
        canvas.drawText(new DecimalFormat("##0.00").format((initialWeightedIndex - uperHalfHigh)), TextUtil.dpToPx(getContext(), 5) + 2, uperBottom - TextUtil.dpToPx(getContext(), 2), paint);


        // Percent change at the bottom edge; the % pattern multiplies by 100, e.g. reference 10
        // and half-range 0.22 give -2.20%.
        String bottomstr = new DecimalFormat("##0.00%").format(-uperHalfHigh / initialWeightedIndex);
        // Right alignment estimates text width as characters times half the integer text size
        // rather than measuring, e.g. 6 characters at size 50 give 150 pixels.
        canvas.drawText(bottomstr, left - 5 - bottomstr.length() * (getHeight() * 50 / 1080) / 2.0f - TextUtil.dpToPx(getContext(), 5), uperBottom - TextUtil.dpToPx(getContext(), 2), paint);

        TypedValue type4 = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.stock_title_bg, type4, true);
        TypedValue type5 = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.home_broad_text, type5, true);
        paint.setColor(getResources().getColor(type4.resourceId));
        // Reference price and 0.00% sit two grid spacings above the chart bottom, as given by
        // getLatitudeSpacing.
        canvas.drawText(new DecimalFormat("##0.00").format(initialWeightedIndex), TextUtil.dpToPx(getContext(), 5) + 2, uperBottom - getLatitudeSpacing() * 2, paint);


        String bottomstr3 = "0.00%";
        // Offset from the right is 6 here and 5 for the bottom label, so the right-hand labels do
        // not line up exactly.
        canvas.drawText(bottomstr3, left - 6 - bottomstr3.length() * (getHeight() * 50 / 1080) / 2.0f - TextUtil.dpToPx(getContext(), 5), uperBottom - getLatitudeSpacing() * 2, paint);


        paint.setColor(getResources().getColor(R.color.public_red));

        toptablemax = initialWeightedIndex + uperHalfHigh;
        // Top edge value in red; a baseline of one text size places it just inside the top of the
        // view.
        canvas.drawText(new DecimalFormat("##0.00").format((initialWeightedIndex + uperHalfHigh)), TextUtil.dpToPx(getContext(), 5) + 2, getHeight() * 50 / 1080.0f, paint);

        String topstr = new DecimalFormat("##0.00%").format((uperHalfHigh / initialWeightedIndex));
        canvas.drawText(topstr, left - 6 - topstr.length() * (getHeight() * 50 / 1080.0f) / 2 - TextUtil.dpToPx(getContext(), 5), getHeight() * 50 / 1080.0f, paint);


        paint.setColor(getResources().getColor(type5.resourceId));

        String time3 = "15:00";
        // 15:00 is right-aligned by estimating its width as 125 × height / 1080, i.e. 2.5 text
        // sizes, then backing off 5dp.
        canvas.drawText(time3, getWidth() - 4 - 125.0f * getHeight() / 1080.0f - TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080 - TextUtil.dpToPx(getContext(), 1), paint);

        String time2 = "11:30";
        // 11:30 is centered by shifting left half of that 2.5-text-size estimate; the three time
        // labels share a baseline just below the upper chart.
        canvas.drawText(time2, left / 2 - getHeight() * 50 / 1080 * 1.25f, UPER_CHART_BOTTOM + getHeight() * 50 / 1080 - TextUtil.dpToPx(getContext(), 1), paint);

        String time = "09:30";
        canvas.drawText(time, TextUtil.dpToPx(getContext(), 5) + 2, UPER_CHART_BOTTOM + getHeight() * 50 / 1080 - TextUtil.dpToPx(getContext(), 1), paint);

        // Peak volume becomes the top value of the lower chart for the crosshair and is drawn at
        // its top-left corner.
        bottomtablemax = lowerHigh;
        paint.setColor(getResources().getColor(type4.resourceId));
        canvas.drawText(TextUtil.NumberTranNew(lowerHigh) + "手", TextUtil.dpToPx(getContext(), 5), LOWER_CHART_TOP + 1 + getHeight() * 50 / 1080 - 2, paint);


    }


    /**
     * Plots up to 240 entries: the price line, the optional average line, a translucent area under
     * the price line and one volume bar per entry. Each entry sits at x = 3 + i × dataSpacing.
     */
    private void drawLines(Canvas canvas) {

        float topPointX = 0;
        float topPointY = 0;
        float lowerPointX = 0;
        float lowerPointY = 0;
        float avgPointY = 0;


        Paint paint = new Paint();
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setDither(true);
        TypedValue type3 = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.stock_timeline, type3, true);

        Paint lowerpaint = new Paint();
        lowerpaint.setStrokeWidth(dip2px(getContext(), 0.5f));
        lowerpaint.setAntiAlias(true); // 设置画笔的锯齿效果
        lowerpaint.setDither(true);

        TypedValue type4 = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.color_stockdetail_time_bg, type4, true);
        painpath = new Paint();
        painpath.setStyle(Paint.Style.FILL);
        painpath.setColor(getResources().getColor(type4.resourceId));
        painpath.setAlpha(80);

        Path path = new Path();
        // Area path starts at the left end of the chart bottom so the fill reaches down to
        // uperBottom.
        float y3 = uperBottom;
        path.moveTo(0, y3);


        // Each pass joins the previous point to the current one, so segments are drawn only from
        // the second entry onward.
        for (int i = 0; i < timesList.size(); i++) {


            if (i >= DATA_MAX_COUNT) {
                break;
            }

            TimesNewEntity entity = timesList.get(i);
            // Price to y: a value of initialWeightedIndex minus uperHalfHigh lands on uperBottom,
            // e.g. reference 10, half-range 0.22, rate 900 and close 10.11 give uperBottom - 0.33
            // × 900 = uperBottom - 297.
            float y = uperBottom - (entity.getData_close() + uperHalfHigh - initialWeightedIndex) * uperRate;
            float y2 = uperBottom - (entity.getData_avg() + uperHalfHigh - initialWeightedIndex) * uperRate;

            if (i != 0) {
                // Average line is drawn first so the price line paints over it.
                if (drawavg) {
                    paint.setStrokeWidth(dip2px(getContext(), 1));
                    paint.setColor(getResources().getColor(R.color.public_yellow));
                    canvas.drawLine(topPointX, avgPointY, 3 + dataSpacing * i, y2, paint);
                }


                paint.setStrokeWidth(dip2px(getContext(), 0.5f));
                paint.setColor(getResources().getColor(type3.resourceId));
                canvas.drawLine(topPointX, topPointY, 3 + dataSpacing * i, y, paint);

                // Records the final plotted point, either the last entry or slot 239, for
                // shanshuo.
                if (i == timesList.size() - 1 || i == DATA_MAX_COUNT - 1) {
                    lastpointx = 3 + dataSpacing * i;
                    lastpointy = y;
                }
                path.lineTo(3 + dataSpacing * i, y);
            } else {
                path.lineTo(3, y);
            }


            // Saves this point as the start of the next segments; avgPointY follows the average
            // line separately.
            topPointX = 3 + i * dataSpacing;
            topPointY = y;
            avgPointY = y2;
            lowerPointX = topPointX;
            lowerPointY = getHeight() - 3;

            float data_volume = entity.getData_volume();

            // Bar color: the first entry is always red; later entries are red when data_color is
            // positive (volume not below the previous one, as set in setTimesList) and green
            // otherwise.
            if (i <= 0) {
                lowerpaint.setColor(getResources().getColor(R.color.public_red));
            } else {

                if (entity.getData_color() > 0) {
                    lowerpaint.setColor(getResources().getColor(R.color.public_red));
                } else {
                    lowerpaint.setColor(getResources().getColor(R.color.public_green));
                }

            }
            // Bar grows upward from 3 pixels above the view bottom by volume × lowerRate.
            canvas.drawLine(lowerPointX, lowerPointY, lowerPointX, lowerPointY - data_volume * lowerRate, lowerpaint);

        }
        // Drops to the chart bottom at the last x; filling a path closes it, so the area under the
        // line is shaded.
        path.lineTo(topPointX, y3);
        canvas.drawPath(path, painpath);

    }

    /**
     * Fill paint for the shaded area, rebuilt on each drawLines call.
     */
    Paint painpath;

    /**
     * Starts or moves the crosshair on press and drag; other actions leave it as it is until
     * ClostPoint is called.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returns true without acting when there is no data, so the view still consumes the
        // gesture.
        boolean flag = true;
        if (timesList == null)
            return flag;
        if (timesList.size() <= 0)
            return flag;
        getParent().requestDisallowInterceptTouchEvent(true); // 阻止父容器拦截触摸事件

        switch (event.getAction()) {

            // Move and down are handled the same way, so dragging moves the crosshair
            // continuously.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // touchX and touchY are both relative to this view.
                touchX = event.getX();
                touchY = event.getY();
                // touchX and touchY are already overwritten before this check. Returning false on
                // a down event means Android sends no further events of that gesture to this view.
                if (touchX < 2 || touchX > getWidth() - 2) {
                    return false;
                }
                // Set before the redraw is posted so the next onDraw draws the crosshair.
                showDetails = true;

                postInvalidate();
                break;
        }
        return flag;
    }

    /**
     * Must be set before data is drawn, as drawDetails and ClostPoint call the listener without
     * checking.
     */
    public void setOnTimeDataListener(
            TimeDataListener onTimeDataListener) {
        mTimeDataListener = onTimeDataListener;
    }

    /**
     * Shows the indicator view at the last plotted point in the given color; before the first
     * drawLines the point is (0, 0).
     */
    public void shanshuo(int color) {
        if (ttcview != null) {
            ttcview.show(lastpointx, lastpointy, color);
        }
    }

    /**
     * Replaces the data and recomputes ranges, averages and bar colors, then requests a redraw. A
     * null or empty list is ignored and the previous data stays.
     */
    public void setTimesList(List<TimesNewEntity> timesList, TimeTwinkleCircularView ttcview) {
        if (timesList == null)
            return;
        if (timesList.size() <= 0)
            return;
        this.timesList = timesList;
        this.ttcview = ttcview;
        // First entry's settle is the reference price, and its average starts at that value.
        TimesNewEntity timesNewEntity = timesList.get(0);
        timesNewEntity.setData_avg(timesNewEntity.getData_settle());
        initialWeightedIndex = timesNewEntity.getData_settle();
        // Half-range restarts at 0 and grows to the largest deviation; lowerHigh starts at the
        // first volume.
        uperHalfHigh = 0;
        lowerHigh = timesNewEntity.getData_volume();
        // Only the first 240 entries, the ones drawLines plots, set the ranges.
        for (int i = 0; i < timesList.size(); i++) {

            if (i >= DATA_MAX_COUNT) {
                break;
            }

            TimesNewEntity entity = timesList.get(i);
            float volume = entity.getData_volume();
            // Keeps the larger of the current half-range and this close's absolute distance from
            // the reference.
            uperHalfHigh = uperHalfHigh > Math.abs(entity.getData_close() - initialWeightedIndex) ? uperHalfHigh : Math.abs(entity.getData_close() - initialWeightedIndex);
            uperHalfHigh = uperHalfHigh > Math.abs(entity.getData_close() - initialWeightedIndex) ? uperHalfHigh : Math.abs(entity.getData_close() - initialWeightedIndex);
            lowerHigh = lowerHigh > volume ? lowerHigh : volume;
        }

        // Adds 10% of margin, e.g. closes between 9.9 and 10.2 around 10 give 0.2 × 1.1 = 0.22.
        uperHalfHigh *= 1.1f;
        // Every close equals the reference: a span of 1% of the reference (0.1 for 10) is used
        // instead, and the average line and the average and color pass below are skipped.
        if (uperHalfHigh == 0) {
            drawavg = false;
            uperHalfHigh = initialWeightedIndex * (1 / 100f);
        } else {
            // Running volume-weighted average over the whole list, not just 240 entries: sum of
            // close × volume over sum of volume so far.
            drawavg = true;
            float cju = 0;
            float chenjiaoe = 0;
            // e.g. closes 10 and 10.2 with volumes 100 and 300 give (1000 + 3060) / 400 = 10.15 at
            // the second entry.
            for (int i = 0; i < timesList.size(); i++) {
                TimesNewEntity timesNewEntity1 = timesList.get(i);
                chenjiaoe += timesNewEntity1.getData_close() * timesNewEntity1.getData_volume();
                cju += timesNewEntity1.getData_volume();
                // With no volume yet the average falls back to the close; color is 1 when volume
                // is not below the previous entry's, else 0.
                if (i > 0) {
                    timesNewEntity1.setData_avg(cju == 0 ? timesNewEntity1.getData_close() : chenjiaoe / cju);
                    if (timesNewEntity1.getData_volume() >= timesList.get(i - 1).getData_volume()) {
                        timesNewEntity1.setData_color(1);
                    } else {
                        timesNewEntity1.setData_color(0);
                    }
                } else {
                    // First entry's color is 1 and its average becomes its own close, replacing
                    // the settle value set above.
                    timesNewEntity1.setData_color(1);
                    timesNewEntity1.setData_avg(timesNewEntity1.getData_close());
                }
            }

        }
        // Requests a redraw so onDraw picks up the new ranges and scales.
        postInvalidate();
    }
}
