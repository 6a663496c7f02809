/*
 * Draws an intraday chart from a list of entries: a price line with a running-average line and a
 * filled area in the upper chart, volume bars in the lower chart, and a touch-driven crosshair
 * with price, volume and time labels. setTimesList must come first; it stores the list, takes the
 * first entry's settle price as the reference, and derives the half price range and the largest
 * volume. It also rewrites each entry's average and color. onDraw turns those values into pixel
 * scales and then calls drawLines, drawTitles and drawDetails in that order, because drawTitles
 * writes the axis bounds that drawDetails reads. Touch events or setTouchpoint set the crosshair
 * position and the listener receives the entry under it; ClostPoint hides the crosshair, and
 * shanshuo places the blinking view at the last point drawLines recorded.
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
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.TimeTwinkleCircularView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 分时图动态图表
 */
public class TimesView extends GridChart {

	/**
	 * Plot-area geometry, recomputed at the start of every onDraw from GridChart's layout values;
	 * it stays 0 until the first draw with data.
	 */
	private float uperBottom;
	private float uperHeight;
	private float lowerBottom;
	private float lowerHeight;

	/**
	 * Set by setTimesList to the first entry's settle price; the upper chart is centred vertically
	 * on this value.
	 */
	private float initialWeightedIndex;// 参照值

	/**
	 * Set to 1.1 times the largest |close - reference| over the first 240 entries, or to 1% of the
	 * reference when every close equals it. Example: reference 10.00 with closes between 9.80 and
	 * 10.30 gives 0.30 * 1.1 = 0.33, so the axis runs from 9.67 to 10.33.
	 */
	private float uperHalfHigh;// 一半价格变化范围
	/**
	 * Starts at the first entry's volume and is raised to the largest volume among the first 240
	 * entries, so the tallest bar fills the lower chart.
	 */
	private float lowerHigh;// 最大成交量
	private float lowercharge;// 总涨跌幅范围,暂时保留,未使用

	/**
	 * Pixels per price unit, uperHeight / (2 * uperHalfHigh), so the full range of twice the half
	 * range spans the upper plot height.
	 */
	private float uperRate;// 价格比例
	/**
	 * Pixels per volume unit, lowerHeight / lowerHigh.
	 */
	private float lowerRate;// 成交量比例

	/**
	 * Horizontal pixel step between consecutive entries. It is always the usable width divided by
	 * 240, so a partial session fills only part of the width.
	 */
	private float dataSpacing;// 相邻数据点的x间距
	/**
	 * Called by drawDetails and ClostPoint without a null check, so it must be set before the
	 * first draw with data.
	 */
	private TimeDataListener mTimeDataListener;

	// 有效交易时间为240分钟
	private final int DATA_MAX_COUNT = 240;

	/**
	 * Held by reference, not copied; setTimesList rewrites the average and color of these entries
	 * in place, and only the first DATA_MAX_COUNT are drawn.
	 */
	private List<TimesNewEntity> timesList;
	/**
	 * Crosshair position in view coordinates, written by onTouchEvent or setTouchpoint and read by
	 * drawDetails.
	 */
	private float touchX;
	private Context mcontext;

	Paint textpaint;// 文本
	Paint clickrectpaint;// 点击矩形
	Paint clickrectstrockpaint;// 点击矩形边框
	Paint painpath;// 填充区域画笔
	/**
	 * Supplied by setTimesList; shanshuo and bushanshuo do nothing while it is null.
	 */
	private TimeTwinkleCircularView ttcview;// 闪灯
	/**
	 * When true, drawDetails draws the crosshair and reports the entry under it; when false, it
	 * reports only the last entry's average.
	 */
	private boolean showDetails = false;
	private float touchY;
	/**
	 * Pixel position of the last drawn price point, written by drawLines; it stays 0 while the
	 * list holds a single entry, because only points after the first are recorded.
	 */
	private float lastpointx = 0;
	private float lastpointy = 0;
	/**
	 * Prices at the bottom and top of the upper chart, written by drawTitles on each draw and read
	 * by drawDetails to turn a touch Y into a price.
	 */
	private double toptablemin;
	private double toptablemax;
	/**
	 * The lower axis always starts at 0; bottomtablemax is copied from lowerHigh by drawTitles.
	 */
	private double bottomtablemin = 0;
	private double bottomtablemax;
	/**
	 * Persists across draws, so when the finger sits in the strip between the two charts the label
	 * snaps to the edge of the chart it was last inside.
	 */
	private int last = 0;// 0 上图 1 下图
	/**
	 * Set by setTimesList: false when every close equals the reference, true otherwise.
	 */
	private boolean drawavg = true;// 价格无变化时不画均价线

	/**
	 * Each constructor finishes with init, so the paints and reset state exist whichever inflation
	 * path creates the view.
	 */
	public TimesView(Context context) {
		super(context);
		init(context);
	}

	public TimesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Turns off GridChart's lower tabs and top titles, zeroes the scale state and builds the three
	 * paints used by the crosshair labels.
	 */
	private void init(Context c) {
		super.setShowLowerChartTabs(false);
		super.setShowTopTitles(false);
		this.mcontext = c;

		uperBottom = 0;
		uperHeight = 0;
		lowerBottom = 0;
		lowerHeight = 0;
		dataSpacing = 0;
		timesList = null;

		initialWeightedIndex = 0;

		uperHalfHigh = 0;
		lowerHigh = 0;
		uperRate = 0;
		lowerRate = 0;

		touchX = 0;

		// The theme attribute is resolved to a resource id and the color is then loaded by that
		// id, so the attribute must point to a color resource.
		TypedValue typetext = new TypedValue();
		this.mcontext.getTheme()
				.resolveAttribute(R.attr.home_broad_text, typetext, true);
		// drawDetails sets this paint's text size again on every draw, using the laid-out height.
		textpaint = new Paint();
		// 设置字体大小
		textpaint.setTextSize(getHeight() * 35 / 1080);

		int colortext = getResources().getColor(typetext.resourceId);
		textpaint.setColor(colortext);
		textpaint.setAntiAlias(true);
		textpaint.setDither(true);
		TypedValue typetab = new TypedValue();
		this.mcontext
				.getTheme()
				.resolveAttribute(R.attr.color_stockdetail_tab_bg, typetab,
						true);
		// Fill paint for the label boxes, colored from the tab-background theme attribute.
		clickrectpaint = new Paint();
		int colorclick = getResources().getColor(typetab.resourceId);
		clickrectpaint.setColor(colorclick);
		clickrectpaint.setAntiAlias(true);
		clickrectpaint.setDither(true);
		clickrectpaint.setStyle(Paint.Style.FILL);

		TypedValue typetextsh = new TypedValue();
		this.mcontext
				.getTheme()
				.resolveAttribute(R.attr.home_broad_text, typetextsh, true);

		// Stroke paint for the rounded outline drawn over each label box, using the same text
		// color attribute.
		clickrectstrockpaint = new Paint();
		int strockcolorclick = getResources().getColor(typetextsh.resourceId);
		clickrectstrockpaint.setColor(strockcolorclick);
		clickrectstrockpaint.setAntiAlias(true);
		clickrectstrockpaint.setDither(true);
		clickrectstrockpaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Drives the crosshair from outside the view. It is ignored until a non-empty list has been
	 * set, and postInvalidate lets the call come from any thread.
	 */
	public void setTouchpoint(float x, float y) {
		if (timesList != null && timesList.size() > 0) {

			showDetails = true;

			touchX = x;
			touchY = y;

			postInvalidate();
		}
	}

	/**
	 * Hides the crosshair, then passes the listener the last entry with the first entry's settle
	 * price, followed by onFinish; it does nothing while there is no data.
	 */
	public void ClostPoint() {
		if (timesList != null && timesList.size() > 0) {
			showDetails = false;

			postInvalidate();
			mTimeDataListener.onDataChange(timesList.get(timesList.size() - 1),
					timesList.get(0).getData_settle());
			mTimeDataListener.onFinish();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (timesList != null && timesList.size() > 0) {
			// The upper plot is inset 2 px above UPER_CHART_BOTTOM and made 4 px shorter than the
			// GridChart height; the lower plot ends 3 px above the view bottom.
			uperBottom = UPER_CHART_BOTTOM - 2;
			uperHeight = getUperChartHeight() - 4;
			lowerBottom = getHeight() - 3;
			lowerHeight = mLowerChartHeight - 2;
			// Example: a width of 484 gives (484 - 4) / 240 = 2.0 px per entry; the multiply and
			// divide by 10 leave the value unchanged.
			dataSpacing = (getWidth() - 4) * 10.0f / 10.0f / DATA_MAX_COUNT;
			// The guard avoids a division by zero; when the half range is 0, uperRate keeps its
			// previous value. Example: height 400 with half range 0.33 gives about 606 px per
			// price unit.
			if (uperHalfHigh > 0) {
				uperRate = uperHeight / uperHalfHigh / 2;
				Log.i("分时测试", "Rate" + String.valueOf(uperRate) + "  "
						+ String.valueOf(uperHalfHigh) + " "
						+ String.valueOf(uperHeight));
			}
			// Example: lowerHeight 150 with lowerHigh 30000 gives 0.005 px per unit, so the
			// largest bar is exactly 150 px tall.
			if (lowerHigh > 0) {
				lowerRate = lowerHeight / lowerHigh;
				Log.i("分时测试2", String.valueOf(lowerHeight) + "  "
						+ String.valueOf(lowerHigh));
			}
			// The order matters: drawTitles sets toptablemin, toptablemax and bottomtablemax
			// before drawDetails reads them.
			drawLines(canvas);
			drawTitles(canvas);
			drawDetails(canvas);
		}
	}

	/**
	 * With the crosshair shown, this draws vertical and horizontal lines, a dot at the touch, a
	 * value label at the opposite side from the finger and a time label under the upper chart,
	 * then reports the entry. Otherwise it reports the last entry's average and a text size to the
	 * listener.
	 */
	private void drawDetails(Canvas canvas) {
		if (isShowDetails()) {
			TypedValue typetext = new TypedValue();
			this.mcontext.getTheme().resolveAttribute(R.attr.home_broad_text,
					typetext, true);
			try {
				// The entry index is (touchX - 2) / dataSpacing, truncated; touchX 100 with
				// spacing 2 gives index 49. A touch past the last received entry makes get throw,
				// and the catch block redraws everything pinned to the last entry.
				TimesNewEntity mTimesNewEntity = timesList
						.get((int) ((touchX - 2) / dataSpacing));
				float right = getWidth();
				Paint labelPaint = new Paint();
				// Integer arithmetic: a view height of 720 gives 3 * 720 / 1080 = 2 px of stroke
				// width.
				labelPaint.setStrokeWidth(3 * getHeight() / 1080);

				labelPaint.setColor(getResources().getColor(
						typetext.resourceId));
				// Alpha 150 keeps the crosshair semi-transparent over the price and volume lines.
				labelPaint.setAlpha(150);
				// 绘制纵向实线
				canvas.drawLine(touchX, 2, touchX, UPER_CHART_BOTTOM,
						labelPaint);
				// The vertical line is drawn in two pieces, one per chart, leaving the time strip
				// between them free for the time label.
				canvas.drawLine(touchX, lowerBottom - lowerHeight, touchX,
						lowerBottom, labelPaint);
				String dataTime = mTimesNewEntity.getData_time();
				textpaint.setTextSize(getHeight() * 35 / 1080);
				// Holds the width of the time label box: the measured text width plus 10 dp of
				// padding, 5 dp on each side.
				float datatimeheight = textpaint.measureText(dataTime)
						+ TextUtil.dpToPx(getContext(), 10);

				// Height of a value label box, used to decide whether a box centred on touchY
				// would cross a chart edge.
				float rectheight = textpaint.getTextSize()
						+ TextUtil.dpToPx(getContext(), 2);
				// Upper chart: last becomes 0 and the label shows the price at the finger's
				// height.
				if (touchY >= 0 && touchY <= UPER_CHART_BOTTOM) {
					last = 0;
					canvas.drawLine(0, touchY, getWidth(), touchY, labelPaint);
					canvas.drawCircle(touchX, touchY,
							TextUtil.dpToPx(getContext(), 2), labelPaint);
					DecimalFormat df4 = new DecimalFormat("##0.00");
					// Linear map from the top of the chart (toptablemax) down to UPER_CHART_BOTTOM
					// (toptablemin). Example: min 9.67, max 10.33, UPER_CHART_BOTTOM 400 and
					// touchY 200 give 0.66 * 0.5 + 9.67 = 10.00.
					double price = (toptablemax - toptablemin)
							* ((UPER_CHART_BOTTOM - touchY) / UPER_CHART_BOTTOM)
							+ toptablemin;
					String vollable = df4.format(price);
					float vollablelenth = textpaint.measureText(vollable)
							+ TextUtil.dpToPx(getContext(), 10);
					// A finger on the left half puts the label against the right edge; otherwise
					// the label is drawn from x = 0 on the left.
					if (touchX <= getWidth() / 2.0f) {
						// Three placements: pinned to the chart top when half a box would rise
						// above 0, pinned to UPER_CHART_BOTTOM when it would fall below that, and
						// otherwise centred on touchY.
						if ((touchY - rectheight / 2.0f) <= 0) {
							// Every label is drawn as a filled box, then a rounded 2 px-radius
							// outline over the same bounds, then the text inset by 5 dp.
							canvas.drawRect(
									right - vollablelenth,
									0,
									right,
									textpaint.getTextSize()
											+ TextUtil.dpToPx(getContext(), 2),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											right - vollablelenth,
											0,
											right,
											textpaint.getTextSize()
													+ TextUtil.dpToPx(
															getContext(), 2)),
									2, 2, clickrectstrockpaint);
							// The baseline at textSize - 2 + 1 dp keeps the glyphs inside a box
							// that is textSize + 2 dp tall.
							canvas.drawText(
									vollable,
									right
											- vollablelenth
											+ TextUtil.dpToPx(getContext(), 5),
									textpaint.getTextSize() - 2
											+ TextUtil.dpToPx(getContext(), 1),
									textpaint);
						} else if ((touchY + rectheight / 2.0f) >= UPER_CHART_BOTTOM) {
							// Bottom-pinned case: the box ends exactly at UPER_CHART_BOTTOM and
							// the baseline sits 1 dp + 2 px above it.
							canvas.drawRect(
									right - vollablelenth,
									UPER_CHART_BOTTOM
											- textpaint.getTextSize()
											- TextUtil.dpToPx(getContext(), 2),
									right, UPER_CHART_BOTTOM, clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											right - vollablelenth,
											UPER_CHART_BOTTOM
													- textpaint.getTextSize()
													- TextUtil.dpToPx(
															getContext(), 2),
											right, UPER_CHART_BOTTOM), 2, 2,
									clickrectstrockpaint);
							canvas.drawText(
									vollable,
									right
											- vollablelenth
											+ TextUtil.dpToPx(getContext(), 5),
									UPER_CHART_BOTTOM
											- TextUtil.dpToPx(getContext(), 1)
											- 2, textpaint);
						} else {
							// Centred case: the box spans textSize / 2 + 1 dp above and below
							// touchY, and the baseline sits 1 dp short of the box's lower edge.
							canvas.drawRect(
									right - vollablelenth,
									touchY - textpaint.getTextSize() / 2
											- TextUtil.dpToPx(getContext(), 1),
									right,
									touchY + textpaint.getTextSize() / 2
											+ TextUtil.dpToPx(getContext(), 1),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											right - vollablelenth,
											touchY - textpaint.getTextSize() / 2
													- TextUtil.dpToPx(
															getContext(), 1),
											right,
											touchY + textpaint.getTextSize()
													/ 2
													+ TextUtil.dpToPx(
															getContext(), 1)),
									2, 2, clickrectstrockpaint);
							canvas.drawText(
									vollable,
									right
											- vollablelenth
											+ TextUtil.dpToPx(getContext(), 5),
									touchY + textpaint.getTextSize() / 2
											- TextUtil.dpToPx(getContext(), 1),
									textpaint);
						}
					} else {
						// Mirror of the right-edge placements, with the box starting at x = 0 and
						// the text at 1 + 5 dp.
						if ((touchY - rectheight / 2.0f) <= 0) {
							canvas.drawRect(
									0,
									0,
									vollablelenth,
									textpaint.getTextSize()
											+ TextUtil.dpToPx(getContext(), 2),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											0,
											0,
											vollablelenth,
											textpaint.getTextSize()
													+ TextUtil.dpToPx(
															getContext(), 2)),
									2, 2, clickrectstrockpaint);

							canvas.drawText(
									vollable,
									1 + TextUtil.dpToPx(getContext(), 5),
									textpaint.getTextSize() - 2
											+ TextUtil.dpToPx(getContext(), 1),
									textpaint);
						} else if ((touchY + rectheight / 2.0f) >= UPER_CHART_BOTTOM) {
							canvas.drawRect(0, UPER_CHART_BOTTOM
									- textpaint.getTextSize()
									- TextUtil.dpToPx(getContext(), 2),
									vollablelenth, UPER_CHART_BOTTOM,
									clickrectpaint);
							canvas.drawRoundRect(new RectF(0,
									UPER_CHART_BOTTOM - textpaint.getTextSize()
											- TextUtil.dpToPx(getContext(), 2),
									vollablelenth, UPER_CHART_BOTTOM), 2, 2,
									clickrectstrockpaint);

							canvas.drawText(
									vollable,
									1 + TextUtil.dpToPx(getContext(), 5),
									UPER_CHART_BOTTOM
											- TextUtil.dpToPx(getContext(), 1)
											- 2, textpaint);
						} else {
							canvas.drawRect(
									0,
									touchY - textpaint.getTextSize() / 2
											- TextUtil.dpToPx(getContext(), 1),
									vollablelenth,
									touchY + textpaint.getTextSize() / 2
											+ TextUtil.dpToPx(getContext(), 1),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											0,
											touchY - textpaint.getTextSize() / 2
													- TextUtil.dpToPx(
															getContext(), 1),
											vollablelenth,
											touchY + textpaint.getTextSize()
													/ 2
													+ TextUtil.dpToPx(
															getContext(), 1)),
									2, 2, clickrectstrockpaint);

							canvas.drawText(
									vollable,
									1 + TextUtil.dpToPx(getContext(), 5),
									touchY + textpaint.getTextSize() / 2
											- TextUtil.dpToPx(getContext(), 1),
									textpaint);
						}
					}
				}
				// Lower chart: last becomes 1 and the label shows the volume at the finger's
				// height, formatted by TextUtil.NumberTranNew with the 手 suffix.
				if (touchY <= getHeight() && touchY >= LOWER_CHART_TOP) {
					last = 1;
					canvas.drawLine(0, touchY, getWidth(), touchY, labelPaint);
					canvas.drawCircle(touchX, touchY,
							TextUtil.dpToPx(getContext(), 2), labelPaint);
					// Linear map from getHeight() (bottomtablemin, which is 0) upward. Example:
					// height 600 and LOWER_CHART_TOP 449 give a denominator of 150, so touchY 525
					// yields half of bottomtablemax.
					double price = (bottomtablemax - bottomtablemin)
							* ((getHeight() - touchY) / (getHeight()
									- LOWER_CHART_TOP - 1.0f))
							+ bottomtablemin;
					String vol = TextUtil.NumberTranNew(price) + "手";
					float vollablelenth = textpaint.measureText(vol)
							+ TextUtil.dpToPx(getContext(), 10);
					if (touchX <= getWidth() / 2.0f) {
						// Same three placements as the upper chart, with LOWER_CHART_TOP as the
						// top edge and getHeight() as the bottom edge.
						if ((touchY - rectheight / 2.0f) <= LOWER_CHART_TOP) {
							canvas.drawRect(
									right - vollablelenth,
									LOWER_CHART_TOP,
									right,
									LOWER_CHART_TOP
											+ textpaint.getTextSize()
											+ TextUtil.dpToPx(getContext(), 2),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											right - vollablelenth,
											LOWER_CHART_TOP,
											right,
											LOWER_CHART_TOP
													+ textpaint.getTextSize()
													+ TextUtil.dpToPx(
															getContext(), 2)),
									2, 2, clickrectstrockpaint);
							canvas.drawText(
									vol,
									right
											- vollablelenth
											+ TextUtil.dpToPx(getContext(), 5),
									LOWER_CHART_TOP
											+ textpaint.getTextSize()
											- 2
											+ TextUtil.dpToPx(getContext(), 1),
									textpaint);
						} else if ((touchY + rectheight / 2.0f) >= getHeight()) {
							canvas.drawRect(
									right - vollablelenth,
									getHeight()
											- textpaint.getTextSize()
											- TextUtil.dpToPx(getContext(), 2),
									right, getHeight(), clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											right - vollablelenth,
											getHeight()
													- textpaint.getTextSize()
													- TextUtil.dpToPx(
															getContext(), 2),
											right, getHeight()), 2, 2,
									clickrectstrockpaint);
							canvas.drawText(
									vol,
									right
											- vollablelenth
											+ TextUtil.dpToPx(getContext(), 5),
									getHeight()
											- TextUtil.dpToPx(getContext(), 1)
											- 2, textpaint);
						} else {
							canvas.drawRect(
									right - vollablelenth,
									touchY - textpaint.getTextSize() / 2
											- TextUtil.dpToPx(getContext(), 1),
									right,
									touchY + textpaint.getTextSize() / 2
											+ TextUtil.dpToPx(getContext(), 1),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											right - vollablelenth,
											touchY - textpaint.getTextSize() / 2
													- TextUtil.dpToPx(
															getContext(), 1),
											right,
											touchY + textpaint.getTextSize()
													/ 2
													+ TextUtil.dpToPx(
															getContext(), 1)),
									2, 2, clickrectstrockpaint);
							canvas.drawText(
									vol,
									right
											- vollablelenth
											+ TextUtil.dpToPx(getContext(), 5),
									touchY + textpaint.getTextSize() / 2
											- TextUtil.dpToPx(getContext(), 1),
									textpaint);
						}
					} else {
						if ((touchY - rectheight / 2.0f) <= LOWER_CHART_TOP) {
							canvas.drawRect(0, LOWER_CHART_TOP,
									vollablelenth,
									LOWER_CHART_TOP + textpaint.getTextSize()
											+ TextUtil.dpToPx(getContext(), 2),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											0,
											LOWER_CHART_TOP,
											vollablelenth,
											LOWER_CHART_TOP
													+ textpaint.getTextSize()
													+ TextUtil.dpToPx(
															getContext(), 2)),
									2, 2, clickrectstrockpaint);
							canvas.drawText(
									vol,
									1 + TextUtil.dpToPx(getContext(), 5),
									LOWER_CHART_TOP + textpaint.getTextSize()
											- 2
											+ TextUtil.dpToPx(getContext(), 1),
									textpaint);
						} else if ((touchY + rectheight / 2.0f) >= getHeight()) {
							canvas.drawRect(0,
									getHeight() - textpaint.getTextSize()
											- TextUtil.dpToPx(getContext(), 2),
									vollablelenth, getHeight(), clickrectpaint);
							canvas.drawRoundRect(new RectF(0, getHeight()
									- textpaint.getTextSize()
									- TextUtil.dpToPx(getContext(), 2),
									vollablelenth, getHeight()), 2, 2,
									clickrectstrockpaint);
							canvas.drawText(
									vol,
									1 + TextUtil.dpToPx(getContext(), 5),
									getHeight() - TextUtil.dpToPx(getContext(), 1)
											- 2, textpaint);
						} else {
							canvas.drawRect(
									0,
									touchY - textpaint.getTextSize() / 2
											- TextUtil.dpToPx(getContext(), 1),
									vollablelenth,
									touchY + textpaint.getTextSize() / 2
											+ TextUtil.dpToPx(getContext(), 1),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											0,
											touchY - textpaint.getTextSize() / 2
													- TextUtil.dpToPx(
															getContext(), 1),
											vollablelenth,
											touchY + textpaint.getTextSize()
													/ 2
													+ TextUtil.dpToPx(
															getContext(), 1)),
									2, 2, clickrectstrockpaint);
							canvas.drawText(
									vol,
									1 + TextUtil.dpToPx(getContext(), 5),
									touchY + textpaint.getTextSize() / 2
											- TextUtil.dpToPx(getContext(), 1),
									textpaint);
						}
					}
				}

				// In the strip between the charts, the horizontal line snaps to the edge of the
				// chart last touched: UPER_CHART_BOTTOM labelled with toptablemin, or
				// LOWER_CHART_TOP labelled with bottomtablemax.
				if (touchY > UPER_CHART_BOTTOM && touchY < LOWER_CHART_TOP) {
					if (last == 0) {
						canvas.drawLine(0, UPER_CHART_BOTTOM, getWidth(),
								UPER_CHART_BOTTOM, labelPaint);
						canvas.drawCircle(touchX, UPER_CHART_BOTTOM,
								TextUtil.dpToPx(getContext(), 2), labelPaint);
						DecimalFormat df4 = new DecimalFormat("##0.00");

						// The line sits on the upper chart's bottom edge, so the label shows that
						// edge's price, toptablemin.
						String vollable = df4.format(toptablemin);
						float vollablelenth = textpaint.measureText(vollable)
								+ TextUtil.dpToPx(getContext(), 10);
						if (touchX <= getWidth() / 2.0f) {
							canvas.drawRect(
									right - vollablelenth,
									UPER_CHART_BOTTOM
											- textpaint.getTextSize()
											- TextUtil.dpToPx(getContext(), 2),
									right, UPER_CHART_BOTTOM, clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											right - vollablelenth,
											UPER_CHART_BOTTOM
													- textpaint.getTextSize()
													- TextUtil.dpToPx(
															getContext(), 2),
											right, UPER_CHART_BOTTOM), 2, 2,
									clickrectstrockpaint);
							canvas.drawText(
									vollable,
									right
											- vollablelenth
											+ TextUtil.dpToPx(getContext(), 5),
									UPER_CHART_BOTTOM
											- TextUtil.dpToPx(getContext(), 1)
											- 2, textpaint);
						} else {
							canvas.drawRect(
									0,
									UPER_CHART_BOTTOM
											- textpaint.getTextSize()
											- TextUtil.dpToPx(getContext(), 2),
									vollablelenth, UPER_CHART_BOTTOM,
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											0,
											UPER_CHART_BOTTOM
													- textpaint.getTextSize()
													- TextUtil.dpToPx(
															getContext(), 2),
											vollablelenth, UPER_CHART_BOTTOM),
									2, 2, clickrectstrockpaint);
							canvas.drawText(
									vollable,
									1 + TextUtil.dpToPx(getContext(), 5),
									UPER_CHART_BOTTOM
											- TextUtil.dpToPx(getContext(), 1)
											- 2, textpaint);
						}
					}
					if (last == 1) {
						canvas.drawLine(0, LOWER_CHART_TOP, getWidth(),
								LOWER_CHART_TOP, labelPaint);
						canvas.drawCircle(touchX, LOWER_CHART_TOP,
								TextUtil.dpToPx(getContext(), 2), labelPaint);

						// The line sits on the lower chart's top edge, so the label shows the
						// largest volume.
						String vol = TextUtil.NumberTranNew(bottomtablemax)
								+ "手";

						float vollablelenth = textpaint.measureText(vol)
								+ TextUtil.dpToPx(getContext(), 10);
						if (touchX <= getWidth() / 2.0f) {
							canvas.drawRect(
									right - vollablelenth,
									LOWER_CHART_TOP,
									right,
									LOWER_CHART_TOP
											+ textpaint.getTextSize()
											+ TextUtil.dpToPx(getContext(), 2),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											right - vollablelenth,
											LOWER_CHART_TOP,
											right,
											LOWER_CHART_TOP
													+ textpaint.getTextSize()
													+ TextUtil.dpToPx(
															getContext(), 2)),
									2, 2, clickrectstrockpaint);
							canvas.drawText(
									vol,
									right
											- vollablelenth
											+ TextUtil.dpToPx(getContext(), 5),
									LOWER_CHART_TOP
											+ textpaint.getTextSize()
											- 2
											+ TextUtil.dpToPx(getContext(), 1),
									textpaint);
						} else {
							canvas.drawRect(
									0,
									LOWER_CHART_TOP,
									vollablelenth,
									LOWER_CHART_TOP
											+ textpaint.getTextSize()
											+ TextUtil.dpToPx(getContext(), 2),
									clickrectpaint);
							canvas.drawRoundRect(
									new RectF(
											0,
											LOWER_CHART_TOP,
											vollablelenth,
											LOWER_CHART_TOP
													+ textpaint.getTextSize()
													+ TextUtil.dpToPx(
															getContext(), 2)),
									2, 2, clickrectstrockpaint);
							canvas.drawText(
									vol,
									1 + TextUtil.dpToPx(getContext(), 5),
									LOWER_CHART_TOP + textpaint.getTextSize()
											- 2
											+ TextUtil.dpToPx(getContext(), 1),
									textpaint);
						}
					}
				}
				// The time label is centred on touchX but clamped: it starts at x = 2 when it
				// would cross the left edge and ends at the view's right edge when it would pass
				// it. Example: a label 40 px wide at touchX 10 gives 10 - 20 = -10 <= 2, so it is
				// pinned left.
				if ((touchX - datatimeheight / 2.0f) <= 2) {
					canvas.drawRect(2, UPER_CHART_BOTTOM, datatimeheight + 2,
							UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f,
							clickrectpaint);
					canvas.drawRoundRect(
							new RectF(2, UPER_CHART_BOTTOM, datatimeheight + 2,
									UPER_CHART_BOTTOM + textpaint.getTextSize()
											+ 1.5f), 2, 2, clickrectstrockpaint);
					canvas.drawText(
							dataTime,
							2 + TextUtil.dpToPx(getContext(), 5),
							UPER_CHART_BOTTOM + textpaint.getTextSize()
									- TextUtil.dpToPx(getContext(), 1),
							textpaint);
				} else if ((touchX + datatimeheight / 2.0f) >= right) {

					canvas.drawRect(right - datatimeheight,
							UPER_CHART_BOTTOM, right, UPER_CHART_BOTTOM
									+ textpaint.getTextSize() + 1.5f,
							clickrectpaint);
					canvas.drawRoundRect(
							new RectF(right - datatimeheight,
									UPER_CHART_BOTTOM, right,
									UPER_CHART_BOTTOM + textpaint.getTextSize()
											+ 1.5f), 2, 2, clickrectstrockpaint);
					canvas.drawText(
							dataTime,
							right - datatimeheight
									+ TextUtil.dpToPx(getContext(), 5),
							UPER_CHART_BOTTOM + textpaint.getTextSize()
									- TextUtil.dpToPx(getContext(), 1),
							textpaint);
				} else {

					canvas.drawRect(
							touchX - datatimeheight / 2.0f,
							UPER_CHART_BOTTOM,
							datatimeheight / 2.0f + touchX,
							UPER_CHART_BOTTOM + textpaint.getTextSize() + 1.5f,
							clickrectpaint);
					canvas.drawRoundRect(
							new RectF(touchX - datatimeheight / 2.0f,
									UPER_CHART_BOTTOM, touchX + datatimeheight
											/ 2.0f, UPER_CHART_BOTTOM
											+ textpaint.getTextSize() + 1.5f),
							2, 2, clickrectstrockpaint);
					canvas.drawText(dataTime,
							touchX - datatimeheight / 2.0f
									+ TextUtil.dpToPx(getContext(), 5),
							UPER_CHART_BOTTOM + textpaint.getTextSize()
									- TextUtil.dpToPx(getContext(), 1),
							textpaint);
				}

				// The listener gets the average and the entry under the crosshair, together with
				// the first entry's settle price, which is the same reference the chart is centred
				// on.
				mTimeDataListener.onMaData(mTimesNewEntity.getData_avg());
				mTimeDataListener.onDataChange(mTimesNewEntity,
						timesList.get(0).getData_settle());

			} catch (Exception e) {
				if (timesList != null && timesList.size() > 0) {
					// 触摸点超出数据范围时，十字线落在最后一个数据点上
					float lastDataX = 2 + (timesList.size() - 1) * dataSpacing;
					TimesNewEntity mTimesNewEntity = timesList
							.get((int) ((lastDataX - 2) / dataSpacing));

					float right = getWidth();
					Paint labelPaint = new Paint();
					// Same stroke width, color and alpha as the main path, so the pinned crosshair
					// looks the same as a normal one.
					labelPaint.setStrokeWidth(3 * getHeight() / 1080);
					labelPaint.setColor(getResources().getColor(
							typetext.resourceId));
					labelPaint.setAlpha(150);
					// 绘制纵向实线
					canvas.drawLine(lastDataX, 2, lastDataX, UPER_CHART_BOTTOM,
							labelPaint);
					canvas.drawLine(lastDataX, lowerBottom - lowerHeight, lastDataX,
							lowerBottom, labelPaint);

					textpaint.setTextSize(getHeight() * 35 / 1080);
					float rectheight = textpaint.getTextSize()
							+ TextUtil.dpToPx(getContext(), 2);
					String dataTime = mTimesNewEntity.getData_time();
					float datatimeheight = textpaint.measureText(dataTime)
							+ TextUtil.dpToPx(getContext(), 10);

					// The horizontal line and price still follow touchY; only the vertical line,
					// dot and time label move to lastDataX.
					if (touchY >= 0 && touchY <= UPER_CHART_BOTTOM) {
						last = 0;
						canvas.drawLine(0, touchY, getWidth(), touchY,
								labelPaint);
						canvas.drawCircle(lastDataX, touchY,
								TextUtil.dpToPx(getContext(), 2), labelPaint);
						DecimalFormat df4 = new DecimalFormat("##0.00");
						double price = (toptablemax - toptablemin)
								* ((UPER_CHART_BOTTOM - touchY) / UPER_CHART_BOTTOM)
								+ toptablemin;
						String vollable = df4.format(price);
						float vollablelenth = textpaint.measureText(vollable)
								+ TextUtil.dpToPx(getContext(), 10);
						// The side for the value label is still chosen from touchX, not from
						// lastDataX.
						if (touchX <= getWidth() / 2.0f) {
							if ((touchY - rectheight / 2.0f) <= 0) {
								canvas.drawRect(
										right - vollablelenth,
										0,
										right,
										textpaint.getTextSize()
												+ TextUtil.dpToPx(getContext(),
														2), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												right - vollablelenth,
												0,
												right,
												textpaint.getTextSize()
														+ TextUtil.dpToPx(
																getContext(),
																2)), 2, 2,
										clickrectstrockpaint);
								canvas.drawText(
										vollable,
										right
												- vollablelenth
												+ TextUtil.dpToPx(getContext(),
														5),
										textpaint.getTextSize()
												- 2
												+ TextUtil.dpToPx(
														getContext(), 1),
										textpaint);
							} else if ((touchY + rectheight / 2.0f) >= UPER_CHART_BOTTOM) {
								canvas.drawRect(
										right - vollablelenth,
										UPER_CHART_BOTTOM
												- textpaint.getTextSize()
												- TextUtil.dpToPx(getContext(),
														2), right,
										UPER_CHART_BOTTOM, clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												right - vollablelenth,
												UPER_CHART_BOTTOM
														- textpaint
																.getTextSize()
														- TextUtil.dpToPx(
																getContext(), 2),
												right, UPER_CHART_BOTTOM), 2,
										2, clickrectstrockpaint);
								canvas.drawText(
										vollable,
										right
												- vollablelenth
												+ TextUtil.dpToPx(getContext(),
														5),
										UPER_CHART_BOTTOM
												- TextUtil.dpToPx(getContext(),
														1) - 2, textpaint);
							} else {
								canvas.drawRect(
										right - vollablelenth,
										touchY - textpaint.getTextSize() / 2
												- TextUtil.dpToPx(getContext(),
														1),
										right,
										touchY + textpaint.getTextSize() / 2
												+ TextUtil.dpToPx(getContext(),
														1), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												right - vollablelenth,
												touchY - textpaint.getTextSize()
														/ 2
														- TextUtil.dpToPx(
																getContext(), 1),
												right,
												touchY + textpaint.getTextSize()
														/ 2
														+ TextUtil.dpToPx(
																getContext(), 1)),
										2, 2, clickrectstrockpaint);
								canvas.drawText(
										vollable,
										right
												- vollablelenth
												+ TextUtil.dpToPx(getContext(),
														5),
										touchY + textpaint.getTextSize() / 2
												- TextUtil.dpToPx(getContext(),
														1), textpaint);
							}
						} else {
							if ((touchY - rectheight / 2.0f) <= 0) {
								canvas.drawRect(
										0,
										0,
										vollablelenth,
										textpaint.getTextSize()
												+ TextUtil.dpToPx(getContext(),
														2), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												0,
												0,
												vollablelenth,
												textpaint.getTextSize()
														+ TextUtil.dpToPx(
																getContext(),
																2)), 2, 2,
										clickrectstrockpaint);

								canvas.drawText(
										vollable,
										1 + TextUtil.dpToPx(getContext(), 5),
										textpaint.getTextSize()
												- 2
												+ TextUtil.dpToPx(
														getContext(), 1),
										textpaint);
							} else if ((touchY + rectheight / 2.0f) >= UPER_CHART_BOTTOM) {
								canvas.drawRect(0, UPER_CHART_BOTTOM
										- textpaint.getTextSize()
										- TextUtil.dpToPx(getContext(), 2),
										vollablelenth, UPER_CHART_BOTTOM,
										clickrectpaint);
								canvas.drawRoundRect(
										new RectF(0, UPER_CHART_BOTTOM
												- textpaint.getTextSize()
												- TextUtil.dpToPx(getContext(),
														2), vollablelenth,
												UPER_CHART_BOTTOM), 2, 2,
										clickrectstrockpaint);

								canvas.drawText(
										vollable,
										1 + TextUtil.dpToPx(getContext(), 5),
										UPER_CHART_BOTTOM
												- TextUtil.dpToPx(getContext(),
														1) - 2, textpaint);
							} else {
								canvas.drawRect(
										0,
										touchY - textpaint.getTextSize() / 2
												- TextUtil.dpToPx(getContext(),
														1),
										vollablelenth,
										touchY + textpaint.getTextSize() / 2
												+ TextUtil.dpToPx(getContext(),
														1), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												0,
												touchY - textpaint.getTextSize()
														/ 2
														- TextUtil.dpToPx(
																getContext(), 1),
												vollablelenth,
												touchY + textpaint.getTextSize()
														/ 2
														+ TextUtil.dpToPx(
																getContext(), 1)),
										2, 2, clickrectstrockpaint);
								canvas.drawText(
										vollable,
										1 + TextUtil.dpToPx(getContext(), 5),
										touchY + textpaint.getTextSize() / 2
												- TextUtil.dpToPx(getContext(),
														1), textpaint);
							}
						}
					}
					// Lower-chart branch with the same volume mapping and placements as the main
					// path, with the dot at lastDataX.
					if (touchY <= getHeight() && touchY >= LOWER_CHART_TOP) {

						last = 1;
						canvas.drawLine(0, touchY, getWidth(), touchY,
								labelPaint);
						canvas.drawCircle(lastDataX, touchY,
								TextUtil.dpToPx(getContext(), 2), labelPaint);
						double price = (bottomtablemax - bottomtablemin)
								* ((getHeight() - touchY) / (getHeight()
										- LOWER_CHART_TOP - 1.0f))
								+ bottomtablemin;
						String vol = TextUtil.NumberTranNew(price) + "手";
						float vollablelenth = textpaint.measureText(vol)
								+ TextUtil.dpToPx(getContext(), 10);
						if (touchX <= getWidth() / 2.0f) {
							if ((touchY - rectheight / 2.0f) <= LOWER_CHART_TOP) {
								canvas.drawRect(
										right - vollablelenth,
										LOWER_CHART_TOP,
										right,
										LOWER_CHART_TOP
												+ textpaint.getTextSize()
												+ TextUtil.dpToPx(getContext(),
														2), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												right - vollablelenth,
												LOWER_CHART_TOP,
												right,
												LOWER_CHART_TOP
														+ textpaint
																.getTextSize()
														+ TextUtil.dpToPx(
																getContext(), 2)),
										2, 2, clickrectstrockpaint);
								canvas.drawText(
										vol,
										right
												- vollablelenth
												+ TextUtil.dpToPx(getContext(),
														5),
										LOWER_CHART_TOP
												+ textpaint.getTextSize()
												- 2
												+ TextUtil.dpToPx(
														getContext(), 1),
										textpaint);
							} else if ((rectheight / 2.0f + touchY) >= getHeight()) {
								canvas.drawRect(
										right - vollablelenth,
										getHeight()
												- textpaint.getTextSize()
												- TextUtil.dpToPx(getContext(),
														2), right, getHeight(),
										clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												right - vollablelenth,
												getHeight()
														- textpaint
																.getTextSize()
														- TextUtil.dpToPx(
																getContext(), 2),
												right, getHeight()), 2, 2,
										clickrectstrockpaint);
								canvas.drawText(
										vol,
										right
												- vollablelenth
												+ TextUtil.dpToPx(getContext(),
														5),
										getHeight()
												- TextUtil.dpToPx(getContext(),
														1) - 2, textpaint);
							} else {
								canvas.drawRect(
										right - vollablelenth,
										touchY - textpaint.getTextSize() / 2
												- TextUtil.dpToPx(getContext(),
														1),
										right,
										touchY + textpaint.getTextSize() / 2
												+ TextUtil.dpToPx(getContext(),
														1), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												right - vollablelenth,
												touchY - textpaint.getTextSize()
														/ 2
														- TextUtil.dpToPx(
																getContext(), 1),
												right,
												touchY + textpaint.getTextSize()
														/ 2
														+ TextUtil.dpToPx(
																getContext(), 1)),
										2, 2, clickrectstrockpaint);
								canvas.drawText(
										vol,
										right
												- vollablelenth
												+ TextUtil.dpToPx(getContext(),
														5),
										touchY + textpaint.getTextSize() / 2
												- TextUtil.dpToPx(getContext(),
														1), textpaint);
							}
						} else {
							if ((touchY - rectheight / 2.0f) <= LOWER_CHART_TOP) {
								canvas.drawRect(
										0,
										LOWER_CHART_TOP,
										vollablelenth,
										LOWER_CHART_TOP
												+ textpaint.getTextSize()
												+ TextUtil.dpToPx(getContext(),
														2), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												0,
												LOWER_CHART_TOP,
												vollablelenth,
												LOWER_CHART_TOP
														+ textpaint
																.getTextSize()
														+ TextUtil.dpToPx(
																getContext(), 2)),
										2, 2, clickrectstrockpaint);
								canvas.drawText(
										vol,
										1 + TextUtil.dpToPx(getContext(), 5),
										LOWER_CHART_TOP
												+ textpaint.getTextSize()
												- 2
												+ TextUtil.dpToPx(
														getContext(), 1),
										textpaint);
							} else if ((rectheight / 2.0f + touchY) >= getHeight()) {
								canvas.drawRect(
										0,
										getHeight()
												- textpaint.getTextSize()
												- TextUtil.dpToPx(getContext(),
														2), vollablelenth,
										getHeight(), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												0,
												getHeight()
														- textpaint
																.getTextSize()
														- TextUtil.dpToPx(
																getContext(), 2),
												vollablelenth, getHeight()), 2,
										2, clickrectstrockpaint);
								canvas.drawText(
										vol,
										1 + TextUtil.dpToPx(getContext(), 5),
										getHeight()
												- TextUtil.dpToPx(getContext(),
														1) - 2, textpaint);
							} else {
								canvas.drawRect(
										0,
										touchY - textpaint.getTextSize() / 2
												- TextUtil.dpToPx(getContext(),
														1),
										vollablelenth,
										touchY + textpaint.getTextSize() / 2
												+ TextUtil.dpToPx(getContext(),
														1), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												0,
												touchY - textpaint.getTextSize()
														/ 2
														- TextUtil.dpToPx(
																getContext(), 1),
												vollablelenth,
												touchY + textpaint.getTextSize()
														/ 2
														+ TextUtil.dpToPx(
																getContext(), 1)),
										2, 2, clickrectstrockpaint);
								canvas.drawText(
										vol,
										1 + TextUtil.dpToPx(getContext(), 5),
										touchY + textpaint.getTextSize() / 2
												- TextUtil.dpToPx(getContext(),
														1), textpaint);
							}
						}

					}
					// Same snapping rule for the strip between the charts, driven by the last
					// value.
					if (touchY > UPER_CHART_BOTTOM
							&& touchY < LOWER_CHART_TOP) {

						if (last == 0) {
							canvas.drawLine(0, UPER_CHART_BOTTOM, getWidth(),
									UPER_CHART_BOTTOM, labelPaint);
							canvas.drawCircle(lastDataX, UPER_CHART_BOTTOM,
									TextUtil.dpToPx(getContext(), 2),
									labelPaint);
							DecimalFormat df4 = new DecimalFormat("##0.00");
							String vollable = df4.format(toptablemin);
							float vollablelenth = textpaint
									.measureText(vollable)
									+ TextUtil.dpToPx(getContext(), 10);
							if (touchX <= getWidth() / 2.0f) {
								canvas.drawRect(
										right - vollablelenth,
										UPER_CHART_BOTTOM
												- textpaint.getTextSize()
												- TextUtil.dpToPx(getContext(),
														2), right,
										UPER_CHART_BOTTOM, clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												right - vollablelenth,
												UPER_CHART_BOTTOM
														- textpaint
																.getTextSize()
														- TextUtil.dpToPx(
																getContext(), 2),
												right, UPER_CHART_BOTTOM), 2,
										2, clickrectstrockpaint);
								canvas.drawText(
										vollable,
										right
												- vollablelenth
												+ TextUtil.dpToPx(getContext(),
														5),
										UPER_CHART_BOTTOM
												- TextUtil.dpToPx(getContext(),
														1) - 2, textpaint);
							} else {
								canvas.drawRect(
										0,
										UPER_CHART_BOTTOM
												- textpaint.getTextSize()
												- TextUtil.dpToPx(getContext(),
														2), vollablelenth,
										UPER_CHART_BOTTOM, clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												0,
												UPER_CHART_BOTTOM
														- textpaint
																.getTextSize()
														- TextUtil.dpToPx(
																getContext(), 2),
												vollablelenth,
												UPER_CHART_BOTTOM), 2, 2,
										clickrectstrockpaint);
								canvas.drawText(
										vollable,
										1 + TextUtil.dpToPx(getContext(), 5),
										UPER_CHART_BOTTOM
												- TextUtil.dpToPx(getContext(),
														1) - 2, textpaint);
							}
						}
						if (last == 1) {
							canvas.drawLine(0, LOWER_CHART_TOP, getWidth(),
									LOWER_CHART_TOP, labelPaint);
							canvas.drawCircle(lastDataX, LOWER_CHART_TOP,
									TextUtil.dpToPx(getContext(), 2),
									labelPaint);
							String vol = TextUtil.NumberTranNew(bottomtablemax)
									+ "手";
							float vollablelenth = textpaint.measureText(vol)
									+ TextUtil.dpToPx(getContext(), 10);
							if (touchX <= getWidth() / 2.0f) {
								canvas.drawRect(
										right - vollablelenth,
										LOWER_CHART_TOP,
										right,
										LOWER_CHART_TOP
												+ textpaint.getTextSize()
												+ TextUtil.dpToPx(getContext(),
														2), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												right - vollablelenth,
												LOWER_CHART_TOP,
												right,
												LOWER_CHART_TOP
														+ textpaint
																.getTextSize()
														+ TextUtil.dpToPx(
																getContext(), 2)),
										2, 2, clickrectstrockpaint);
								canvas.drawText(
										vol,
										right
												- vollablelenth
												+ TextUtil.dpToPx(getContext(),
														5),
										LOWER_CHART_TOP
												+ textpaint.getTextSize()
												- 2
												+ TextUtil.dpToPx(
														getContext(), 1),
										textpaint);
							} else {
								canvas.drawRect(
										0,
										LOWER_CHART_TOP,
										vollablelenth,
										LOWER_CHART_TOP
												+ textpaint.getTextSize()
												+ TextUtil.dpToPx(getContext(),
														2), clickrectpaint);
								canvas.drawRoundRect(
										new RectF(
												0,
												LOWER_CHART_TOP,
												vollablelenth,
												LOWER_CHART_TOP
														+ textpaint
																.getTextSize()
														+ TextUtil.dpToPx(
																getContext(), 2)),
										2, 2, clickrectstrockpaint);
								canvas.drawText(
										vol,
										1 + TextUtil.dpToPx(getContext(), 5),
										LOWER_CHART_TOP
												+ textpaint.getTextSize()
												- 2
												+ TextUtil.dpToPx(
														getContext(), 1),
										textpaint);
							}
						}
					}

					// Same clamping of the time label as the main path, applied around lastDataX.
					if ((lastDataX - datatimeheight / 2.0f) <= 2) {

						canvas.drawRect(2, UPER_CHART_BOTTOM,
								datatimeheight + 2, UPER_CHART_BOTTOM
										+ textpaint.getTextSize() + 1.5f,
								clickrectpaint);
						canvas.drawRoundRect(
								new RectF(2, UPER_CHART_BOTTOM,
										datatimeheight + 2, UPER_CHART_BOTTOM
												+ textpaint.getTextSize() + 1.5f),
								2, 2, clickrectstrockpaint);
						canvas.drawText(
								dataTime,
								2 + TextUtil.dpToPx(getContext(), 5),
								UPER_CHART_BOTTOM + textpaint.getTextSize()
										- TextUtil.dpToPx(getContext(), 1),
								textpaint);
					} else if ((datatimeheight / 2.0f + lastDataX) >= right) {
						canvas.drawRect(right - datatimeheight,
								UPER_CHART_BOTTOM, right, UPER_CHART_BOTTOM
										+ textpaint.getTextSize() + 1.5f,
								clickrectpaint);
						canvas.drawRoundRect(
								new RectF(right - datatimeheight,
										UPER_CHART_BOTTOM, right,
										UPER_CHART_BOTTOM
												+ textpaint.getTextSize() + 1.5f),
								2, 2, clickrectstrockpaint);
						canvas.drawText(
								dataTime,
								right - datatimeheight
										+ TextUtil.dpToPx(getContext(), 5),
								UPER_CHART_BOTTOM + textpaint.getTextSize()
										- TextUtil.dpToPx(getContext(), 1),
								textpaint);
					} else {
						canvas.drawRect(
								lastDataX - datatimeheight / 2.0f,
								UPER_CHART_BOTTOM,
								lastDataX + datatimeheight / 2.0f,
								UPER_CHART_BOTTOM + textpaint.getTextSize()
										+ 1.5f, clickrectpaint);
						canvas.drawRoundRect(
								new RectF(lastDataX - datatimeheight / 2.0f,
										UPER_CHART_BOTTOM, datatimeheight / 2.0f
												+ lastDataX, UPER_CHART_BOTTOM
												+ textpaint.getTextSize() + 1.5f),
								2, 2, clickrectstrockpaint);
						canvas.drawText(dataTime, lastDataX - datatimeheight / 2.0f
								+ TextUtil.dpToPx(getContext(), 5),
								UPER_CHART_BOTTOM + textpaint.getTextSize()
										- TextUtil.dpToPx(getContext(), 1),
								textpaint);

					}

					// Reports the last entry, since the crosshair is pinned to it.
					mTimeDataListener.onMaData(mTimesNewEntity.getData_avg());
					mTimeDataListener.onDataChange(mTimesNewEntity,
							timesList.get(0).getData_settle());
				}
			}
		} else {
			// Not showing details: the listener receives the last entry's average, then
			// onDrowfinish with screen width * 35 / 1080 in integer arithmetic. The list is
			// non-empty here because onDraw calls this method only when data exists.
			Logger.i("均价", String.valueOf(timesList
					.get(timesList.size() - 1).getData_avg()));
			mTimeDataListener.onMaData(timesList.get(timesList.size() - 1)
					.getData_avg());
			mTimeDataListener.onDrowfinish(getScreenWidth() * 35 / 1080);
		}
	}

	/**
	 * Returns dip * density + 0.5 as a float, with no truncation; 0.5 dp at density 3.0 gives 2.0.
	 */
	public static float dip2px(Context context, float dip) {
		// 获取当前手机的像素密度（1个dp对应几个px）
		float scale = context.getResources().getDisplayMetrics().density;
		return (dip * scale + 0.5f);
	}

	public boolean isShowDetails() {
		return showDetails;
	}

	/**
	 * 画上下两个图表的各种参数提示信息 例如最高/最低价格、成交量、涨跌幅等等
	 * 
	 * @param canvas
	 */
	private void drawTitles(Canvas canvas) {
		// Besides drawing the axis labels, this sets toptablemin, toptablemax and bottomtablemax,
		// which drawDetails reads later in the same onDraw.
		float right = getWidth();
		Paint paint = new Paint();
		// 设置字体大小
		paint.setTextSize(getHeight() * 35 / 1080);
		paint.setAntiAlias(true);
		paint.setDither(true);

		// The bottom-of-range labels use the green theme color and the top-of-range labels use
		// public_red.
		TypedValue typegreen = new TypedValue();
		this.mcontext
				.getTheme()
				.resolveAttribute(R.attr.stockdetail_green, typegreen, true);
		int color = getResources().getColor(typegreen.resourceId);
		paint.setColor(color);
		// 最低价
		toptablemin = initialWeightedIndex - uperHalfHigh;
		// The pattern prints two decimals and at least one integer digit, for example 0.33 becomes
		// "0.33".
		java.text.DecimalFormat df4 = new java.text.DecimalFormat("##0.00");
		// The lowest price is drawn at the left, with its baseline 2 dp above uperBottom.
		canvas.drawText(
				df4.format(initialWeightedIndex - uperHalfHigh),
				TextUtil.dpToPx(getContext(), 5) + 2,
				uperBottom - TextUtil.dpToPx(getContext(), 2),
				paint);

		// The pattern multiplies by 100 and appends %: a half range of 0.33 on a reference of 10
		// gives -0.033, printed as "-3.30%".
		DecimalFormat df = new DecimalFormat("##0.00%");
		String font = df.format(-uperHalfHigh / initialWeightedIndex);
		// The text width is estimated as characters times half the text size, not measured; 6
		// characters at size 35 place the text 105 px to the left of right - 5 - 5 dp.
		canvas.drawText(font,
				right - 5 - (font.length() * (getHeight() * 35 / 1080)) / 2.0f
						- TextUtil.dpToPx(getContext(), 5),
				uperBottom - TextUtil.dpToPx(getContext(), 2),
				paint);
		TypedValue typeuper = new TypedValue();
		this.mcontext
				.getTheme()
				.resolveAttribute(R.attr.stock_title_bg, typeuper, true);
		TypedValue typetextdaohang = new TypedValue();
		this.mcontext
				.getTheme()
				.resolveAttribute(R.attr.home_broad_text, typetextdaohang, true);
		// The reference price and 0.00% are drawn in the stock_title_bg color, two latitude
		// spacings above uperBottom less 4 dp per spacing.
		paint.setColor(getResources().getColor(typeuper.resourceId));
		// 参照价
		canvas.drawText(df4.format(initialWeightedIndex),
				TextUtil.dpToPx(getContext(), 5) + 2, uperBottom
						- (getLatitudeSpacing() - TextUtil.dpToPx(getContext(), 4))
						* 2, paint);

		// The reference line always reads 0.00% by definition.
		String font2 = "0.00%";
		canvas.drawText(
				font2,
				right - 6 - (font2.length() * (getHeight() * 35 / 1080)) / 2.0f
						- TextUtil.dpToPx(getContext(), 5),
				uperBottom
						- (getLatitudeSpacing() - TextUtil.dpToPx(getContext(), 4))
						* 2, paint);

		// Highest price and its percentage in red, with the baseline at the text size so they sit
		// against the top edge.
		paint.setColor(getResources().getColor(R.color.public_red));
		// 最高价
		toptablemax = (uperHalfHigh + initialWeightedIndex);

		canvas.drawText(
				df4.format(uperHalfHigh + initialWeightedIndex),
				TextUtil.dpToPx(getContext(), 5) + 2,
				getHeight() * 35 / 1080.0f, paint);

		// Positive counterpart of the lower percentage: 0.33 / 10 prints "3.30%".
		String font3 = df.format(uperHalfHigh / initialWeightedIndex);
		canvas.drawText(
				font3,
				right - 6 - (font3.length() * (getHeight() * 35 / 1080.0f)) / 2.0f
						- TextUtil.dpToPx(getContext(), 5),
				getHeight() * 35 / 1080.0f, paint);

		// The time axis labels use home_broad_text and are fixed strings that do not depend on the
		// data.
		paint.setColor(getResources().getColor(typetextdaohang.resourceId));

		// 87.5 * h / 1080 equals 2.5 text sizes, about the width of five characters at half a text
		// size each, so "15:00" ends near the right edge.
		canvas.drawText(
				"15:00",
				getWidth() - 4 - 87.5f * getHeight() / 1080
						- TextUtil.dpToPx(getContext(), 5),
				UPER_CHART_BOTTOM + (getHeight() * 35 / 1080)
						- TextUtil.dpToPx(getContext(), 1),
				paint);
		// 1.25 text sizes is half the estimated width of "11:30", which centres it on the middle
		// of the view.
		canvas.drawText(
				"11:30",
				(getWidth() / 2.0f) - (getHeight() * 35 / 1080) * 1.25f,
				UPER_CHART_BOTTOM + (getHeight() * 35 / 1080)
						- TextUtil.dpToPx(getContext(), 1),
				paint);
		canvas.drawText(
				"09:30", TextUtil.dpToPx(getContext(), 5) + 2,
				UPER_CHART_BOTTOM + (getHeight() * 35 / 1080)
						- TextUtil.dpToPx(getContext(), 1),
				paint);
		// Copied here so drawDetails can map lower-chart touches, since bottomtablemin is always
		// 0.
		bottomtablemax = lowerHigh;
		// The largest-volume label is drawn at the lower chart's top-left, with its baseline one
		// text size below LOWER_CHART_TOP + 1.
		float flow = LOWER_CHART_TOP + 1;

		paint.setColor(getResources().getColor(typeuper.resourceId));
		canvas.drawText(TextUtil.NumberTranNew(lowerHigh) + "手",
				TextUtil.dpToPx(getContext(), 5), flow + (getHeight() * 35 / 1080)
						- 2,
				paint);
	}

	/**
	 * 绘制曲线
	 * 
	 * @param canvas
	 */
	private void drawLines(Canvas canvas) {
		// x, y and avgy carry the previous point, so each iteration draws segments from that point
		// to the current one; after the loop, x is the last point's x and closes the fill path.
		float x = 0f;
		float y = 0f;
		float avgy = 0f;
		Paint avgPaint = new Paint();
		avgPaint.setAntiAlias(true);
		avgPaint.setDither(true);
		Paint volumePaint = new Paint();
		volumePaint.setStrokeWidth(dip2px(getContext(), (float)0.5));// 线宽
		volumePaint.setAntiAlias(true);
		volumePaint.setDither(true);

		TypedValue typeline = new TypedValue();
		this.mcontext
				.getTheme()
				.resolveAttribute(R.attr.stock_timeline, typeline, true);
		TypedValue typefillarea = new TypedValue();
		this.mcontext
				.getTheme()
				.resolveAttribute(R.attr.color_stockdetail_time_bg, typefillarea, true);
		painpath = new Paint();

		painpath.setStyle(Paint.Style.FILL);
		painpath.setColor(getResources().getColor(typefillarea.resourceId));
		painpath.setAlpha(80);
		// The fill path starts at the chart bottom, follows the price points and drops back to the
		// bottom at the last x, so the area under the price line is filled.
		Path path = new Path();
		path.moveTo(0, uperBottom);

		for (int i = 0; i < timesList.size(); i++) {

			if (i >= DATA_MAX_COUNT) {
				break;
			}
			TimesNewEntity td = timesList.get(i);
			// Maps a close to a pixel: close = reference - half range lands on uperBottom, and
			// reference + half range lands at the top. Example: reference 10, half range 0.33,
			// rate 606 and close 10 give uperBottom - 200.
			float cy = uperBottom
					- (td.getData_close() + uperHalfHigh - initialWeightedIndex)
					* uperRate;
			float av = uperBottom
					- (td.getData_avg() + uperHalfHigh - initialWeightedIndex)
					* uperRate;

			// The first entry has no previous point, so it only adds a point to the path; line
			// segments start at i = 1.
			if (i == 0) {
				// 绘制开始点
				path.lineTo(3, cy);
			} else {
				// The yellow average line is 1 dp wide and is skipped when prices never moved.
				if (drawavg) {
					avgPaint.setStrokeWidth(dip2px(getContext(), (float)1));// 线宽
					avgPaint.setColor(getResources().getColor(R.color.public_yellow));
					canvas.drawLine(x, avgy, dataSpacing * i + 3.0f, av, avgPaint);
				}
				// avgPaint is reused for the price line, so its width and color are reset on every
				// iteration after the average segment changes them.
				avgPaint.setStrokeWidth(dip2px(getContext(), (float) 0.5));// 线宽
				avgPaint.setColor(getResources().getColor(typeline.resourceId));
				// 画价格线
				canvas.drawLine(x, y, 3.0f + dataSpacing * i, cy, avgPaint);

				// 239 is the last drawable index; the recorded point is where shanshuo places the
				// blinking view.
				if (i == timesList.size() - 1 || i == 239) {
					lastpointx = 3.0f + dataSpacing * i;
					lastpointy = cy;
				}

				path.lineTo(3.0f + dataSpacing * i, cy);
			}
			x = dataSpacing * i + 3;
			y = cy;
			avgy = av;

			// Bars rise from getHeight() - 3 by volume * lowerRate. The first bar is always red;
			// later bars are red when data_color > 0, which setTimesList sets when volume is not
			// below the previous entry's volume.
			float volume = td.getData_volume();
			if (i <= 0) {
				volumePaint.setColor(getResources().getColor(R.color.public_red));
			} else {
				if (td.getData_color() > 0) {
					volumePaint.setColor(getResources().getColor(R.color.public_red));
				} else {
					volumePaint.setColor(getResources().getColor(R.color.public_green));
				}
			}
			canvas.drawLine(x, getHeight() - 3, x, getHeight() - 3
					- (volume * lowerRate), volumePaint);
		}

		// Closes the path down to the chart bottom at the last x and fills it with the theme color
		// at alpha 80.
		path.lineTo(x, uperBottom);
		canvas.drawPath(path, painpath);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no data, events are not handled, but the method still returns true below, so the
		// view consumes them.
		if (timesList != null && timesList.size() > 0) {
			boolean blocked = true;

			// Stops the parent from intercepting the gesture, so horizontal drags stay with the
			// crosshair instead of scrolling a container.
			getParent().requestDisallowInterceptTouchEvent(true);

			switch (event.getAction()) {
			// ACTION_DOWN falls through to ACTION_MOVE, so both update the touch point; UP and
			// CANCEL leave the crosshair showing until ClostPoint.
			case MotionEvent.ACTION_DOWN: {
			}
			case MotionEvent.ACTION_MOVE:
				// Both x and y are view-relative (getX, getY).
				touchX = event.getX();
				touchY = event.getY();
				// Touches within 2 px of either edge return false without setting showDetails,
				// though touchX and touchY have already been updated.
				if (touchX < 2 || touchX > getWidth() - 2) {
					blocked = false;
				}

				if (blocked) {
					showDetails = true;
					postInvalidate();// 重绘界面
					return true;
				} else {
					return false;
				}

			}
		}

		return true;
	}

	/**
	 * Shows the blinking view at the last price point drawLines recorded, with the caller's type
	 * value.
	 */
	public void shanshuo(int type) {
		if (ttcview != null) {
			ttcview.show(lastpointx, lastpointy, type);
		}
	}

	public void bushanshuo() {
		if (ttcview != null) {
			ttcview.hide();
		}
	}

	/**
	 * Set this before supplying data, because drawDetails reports to it on every draw.
	 */
	public void setOnTimeDataListener(TimeDataListener t) {
		this.mTimeDataListener = t;
	}

	public void setTimesList(List<TimesNewEntity> timesNewEntities,
			TimeTwinkleCircularView ttView) {
		// A null or empty list is ignored, and the previous data and scales stay in place.
		if (timesNewEntities != null && timesNewEntities.size() > 0) {
			this.timesList = timesNewEntities;
			this.ttcview = ttView;
			TimesNewEntity entity = timesNewEntities.get(0);
			// The first entry's average starts as the settle price; the non-flat branch below
			// overwrites it with the entry's close.
			entity.setData_avg(entity.getData_settle());
			initialWeightedIndex = entity.getData_settle();
			uperHalfHigh = 0;
			lowerHigh = entity.getData_volume();

			for (int i = 0; i < timesNewEntities.size(); i++) {
				if (i >= DATA_MAX_COUNT) {
					break;
				}
				TimesNewEntity td = timesNewEntities.get(i);
				float vol = td.getData_volume();

				// Keeps the larger of the running value and this entry's absolute deviation from
				// the reference.
				uperHalfHigh = uperHalfHigh > (Math.abs(td.getData_close()
						- initialWeightedIndex)) ? uperHalfHigh
						: (Math.abs(td.getData_close() - initialWeightedIndex));
				uperHalfHigh = uperHalfHigh > (Math.abs(td.getData_close()
						- initialWeightedIndex)) ? uperHalfHigh
						: (Math.abs(td.getData_close() - initialWeightedIndex));

				// Keeps the larger of the running maximum and this entry's volume.
				lowerHigh = lowerHigh > vol ? lowerHigh : vol;
			}

			// A 10% margin keeps the most extreme close inside the chart rather than on its edge:
			// 0.30 becomes 0.33.
			uperHalfHigh = uperHalfHigh * 1.1f;

			// Flat case: no average line, and the half range becomes 1% of the reference, so 10.00
			// gives an axis from 9.90 to 10.10.
			if (uperHalfHigh == 0) {
				drawavg = false;
				uperHalfHigh = initialWeightedIndex * 0.01f;
			} else {
				drawavg = true;
				float volumeall = 0;
				float moneyall = 0;
				// This running volume-weighted average covers every entry, not only the first 240.
				// Example: (10.0, 100) then (10.2, 300) gives (1000 + 3060) / 400 = 10.15 for the
				// second entry. A zero volume total falls back to the close.
				for (int i = 0; i < timesNewEntities.size(); i++) {
					TimesNewEntity entity1 = timesNewEntities.get(i);
					moneyall = moneyall + entity1.getData_close()
							* entity1.getData_volume();
					volumeall = entity1.getData_volume() + volumeall;

					if (i > 0) {
						entity1.setData_avg(volumeall == 0 ? entity1
								.getData_close() : moneyall / volumeall);
						// The color flag is 1 when this volume is at least the previous entry's
						// and 0 otherwise; the first entry always gets 1.
						entity1.setData_color(entity1.getData_volume() >= timesNewEntities.get(i - 1).getData_volume() ? 1
								: 0);
					} else {
						entity1.setData_color(1);
						entity1.setData_avg(entity1.getData_close());
					}
				}
			}
			Log.i("分时测试", String.valueOf(uperHalfHigh));
			// Schedules a redraw so onDraw recomputes the scales from the new values.
			postInvalidate();
		}
	}
}
