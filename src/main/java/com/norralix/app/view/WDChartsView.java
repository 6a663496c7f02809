/*
 * Draws two stacked line charts from a window of ProfitRecord entries: the upper one plots the
 * daily long rate and the market change, and the lower one plots the cumulative long, margin and
 * total rates. Both charts also carry value scales, dates, a legend and a long-press crosshair
 * readout. onDraw runs the upper region, lower region, titles and crosshair details in that order,
 * because each earlier step stores values that the later ones read: the upper range, the candle
 * width, the lower high/low and the legend width strings. Touch input moves the window one record
 * per pan step and shows the crosshair after a held press. setCurrentData keeps the window size
 * and start index inside the data whenever the data or the start index changes.
 */
package com.norralix.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.norralix.app.R;
import com.norralix.app.data.ProfitRecord;
import com.norralix.app.data.StockQuote;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * WD图表
 */
public class WDChartsView extends WDGridChart implements WDGridChart.OnTabClickListener {

	/**
	 * Window size used until setCurrentData shrinks it to the data size.
	 */
	private static final int DEFAULT_CANDLE_NUM = 50;

	// 坐标文字颜色
	private static final int DEFAULT_AXIS_Y_TITLE_COLOR = 0xffffffff;
	private static final int DEFAULT_AXIS_X_TITLE_COLOR = 0xffffffff;


	/**
	 * Number of records in the window; it can exceed the data size (see setCurrentData), so every
	 * drawing loop also stops at the end of the list.
	 */
	private int mShowDataNum; // 显示数据条数
	/**
	 * Index of the first record in the window; that record is drawn at the right edge and later
	 * indices step leftwards.
	 */
	private int mDataStartIndext; // 当前开始位置
	/**
	 * When true, onDraw adds the crosshair, the date box, the value box and the values next to the
	 * legends.
	 */
	private boolean showDetails;// 是否显示明细
	/**
	 * Plotted range of the upper chart, rewritten by every drawUpperRegion call; it stays -1 until
	 * the first draw with data.
	 */
	private double mMaxPrice; // 价格最高值
	private double mMinPrice; // 价格最低值
	/**
	 * Horizontal step in pixels between neighbouring records, set in drawUpperRegion and reused by
	 * the lower chart and by the crosshair index lookup.
	 */
	private double mCandleWidth;

	/**
	 * Pixel threshold, in raw screen coordinates, for choosing a touch mode and for each single
	 * pan step.
	 */
	private static final int MIN_MOVE_DISTANCE = 15; // 触摸移动判断距离
	/**
	 * Lower bound on the window size when zooming, and the size forced when there are fewer
	 * records than this.
	 */
	private static final int MIN_CANDLE_NUM = 10; // 最小显示蜡烛数


	private static final int NONE = 0; // 无状态
	private static final int DOWN = 1; // 按下状态
	private static final int MOVE = 2; // 移动状态
	private static final int ZOOM = 3; // 变焦状态
	/**
	 * Static, so every instance of this view shares one touch mode.
	 */
	private static int TOUCH_MODE = NONE; // 默认无状态
	private String mTabTitle; // 选中标签
	private List<ProfitRecord> mWDData; // 收益数据


	/**
	 * Raw screen x of the touch; panning resets it after each step, and the crosshair uses it to
	 * pick the record index.
	 */
	float mStartX;
	/**
	 * View-local touch point where the crosshair lines and value boxes are drawn.
	 */
	float mLStartX;// 记录长按弹出十字的点
	float mLStartY;
	private float mStartY;

	/**
	 * Press time and latest move time, passed to ControlUtil.isLongPressed.
	 */
	private long lastDownTime;
	private long eventTime;

	private Paint textPaint;

	Activity activity;
	/**
	 * Text form of the widened maxima; their lengths shift the legends to the right, and
	 * drawCandleDetails1 reads both to place its values next to those legends.
	 */
	private String top_num_value;
	private String bottom_num_value;
	/**
	 * Gap in dp, converted with TextUtil.dpToPx, between the two upper legend entries and their
	 * values.
	 */
	private int spaceTxt = 70;

	/**
	 * The context must be an Activity; the cast throws otherwise. The Handler binds to the looper
	 * of the thread that builds the view.
	 */
	public WDChartsView(Context context) {
		super(context);
		activity = (Activity) context;
		handler = new Handler();
		init();
	}

	public WDChartsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		handler = new Handler();
		init();
	}

	public WDChartsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
		handler = new Handler();
		init();
	}

	/**
	 * Shared set-up for every constructor; it registers this view as its own tab listener and
	 * starts with an empty list, so onDraw skips drawing until data arrives.
	 */
	private void init() {
		super.setOnTabClickListener(this);
		mShowDataNum = DEFAULT_CANDLE_NUM;
		mDataStartIndext = 0;
		showDetails = false;
		mMaxPrice = -1;
		mMinPrice = -1;
		mTabTitle = "WD收益（倍数）";
		mWDData = new ArrayList<>();
		textPaint = new Paint();

	}

	/**
	 * Order matters: drawUpperRegion sets mCandleWidth, mMinPrice/mMaxPrice and top_num_value, and
	 * drawLowerRegion sets high, low and bottom_num_value, all of which drawTitles and
	 * drawCandleDetails1 read.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mWDData != null && mWDData.size() > 0) {
			drawUpperRegion(canvas);// 上半部分
			drawLowerRegion(canvas);// 下半部分
			drawTitles(canvas);

			drawCandleDetails1(canvas);
		}
	}
	/**
	 * 明细信息
	 */
	private void drawCandleDetails1(Canvas canvas) {
		if (showDetails) {
			float top = LOWER_CHART_TOP + 1;
			// Maps the raw x back to a record, mirroring the right-to-left layout; with width
			// 1084, mCandleWidth 21.6, mStartX 542 and start 0, the result is (1082-542)/21.6 =
			// 25.
			int currentIndex = (int) (((float) getWidth() - 2 - mStartX) / mCandleWidth + mDataStartIndext);
			// Only the upper end is clamped, to the last record.
			currentIndex = Math.min(currentIndex, mWDData.size() - 1);

			Paint paintD = new Paint();
			// Integer arithmetic: the stroke is 2 px at width 1080 and drops to 0, a hairline,
			// below width 540.
			paintD.setStrokeWidth(getWidth() * 2 / 1080);

			// 十字线指示线
			TypedValue typedValue = new TypedValue();
			activity.getTheme().resolveAttribute(R.attr.main_textcolor, typedValue, true);
			paintD.setColor(getResources().getColor(typedValue.resourceId));

			// One vertical line goes through each chart, leaving the band between
			// UPER_CHART_BOTTOM and LOWER_CHART_TOP empty.
			canvas.drawLine(mLStartX, (getWidth() * 33 / 1080 + 2), mLStartX, UPER_CHART_BOTTOM, paintD);
			canvas.drawLine(mLStartX, (float) getHeight() - 2, mLStartX, LOWER_CHART_TOP, paintD);


			// The horizontal line is drawn only when the touch is above the upper chart's bottom
			// or below the lower chart's top, not in the band between them.
			if (mLStartY < UPER_CHART_BOTTOM || mLStartY> LOWER_CHART_TOP){
				canvas.drawLine(0, mLStartY, getWidth(), mLStartY, paintD);
			}



			// 横坐标显示日期
			paintD.setTextSize(3 + getWidth() * 33 / 1080);
			String sDate = mWDData.get(currentIndex).getDate();



			/**日期选择框**/
			paintD.setStyle(Paint.Style.FILL);
			paintD.setColor(Color.rgb(42, 42, 42));

			Paint.FontMetrics fm = paintD.getFontMetrics();
			int height = (int) Math.ceil(fm.descent - fm.ascent);
			// A dark rounded box is centred on the crosshair x at the bottom edge, 3 px wider than
			// the date on each side; the date's baseline sits 15 px above the bottom.
			canvas.drawRoundRect(new RectF(mLStartX - 3 - paintD.measureText(sDate) / 2, (float) getHeight() - 15 - height,
							mLStartX + paintD.measureText(sDate) / 2 + 3, (float) getHeight() - 2), 5, 5, paintD);
				paintD.setColor(Color.rgb(255, 255, 255));
				paintD.setAntiAlias(true);
				paintD.setStrokeWidth(1);
				canvas.drawText(sDate, mLStartX - paintD.measureText(sDate) / 2, (float) getHeight() - 15, paintD);


			 /**纵坐标 ： 负数分开法**/
			 if (mLStartY < UPER_CHART_BOTTOM && mLStartY > 2 + (getWidth() * 33 / 1080) ) {// 上半部分

				// This inverts the upper-chart mapping y = (max - v) * scale + 1, so y = 1 gives
				// mMaxPrice and y = UPER_CHART_BOTTOM gives mMinPrice. The range is the plotted
				// range stored by drawUpperRegion.
				double anisy4 = (UPER_CHART_BOTTOM - 1 - mLStartY)*(mMaxPrice - mMinPrice) / (UPER_CHART_BOTTOM - 1) + mMinPrice; // 图表对应Y坐标值

				 Paint.FontMetrics fm1 = paintD.getFontMetrics();
				paintD.setColor(Color.rgb(42, 42, 42));
				// The box spans roughly one text height above and below the touch y, starting at x
				// 0, and the label is drawn over it.
				canvas.drawRoundRect(new RectF(0 ,  mLStartY - (float) Math.ceil(fm1.descent - fm1.ascent) + 3,
						3 + paintD.measureText(getContent(anisy4)), mLStartY + (float) Math.ceil(fm1.descent - fm1.ascent) - 3), 5, 5, paintD);
				 paintD.setColor(Color.rgb(255, 255, 255));
				 paintD.setAntiAlias(true);
				 paintD.setStrokeWidth(1);
				canvas.drawText(getContent(anisy4), 0, mLStartY + (float) Math.ceil(fm1.descent - fm1.ascent) / 2, paintD);

			}else if (mLStartY > LOWER_CHART_TOP && mLStartY < (float) getHeight() - 2){
				// Inverts the lower chart's mapping using the stored high and low; with top1 601,
				// height 1000, high 30 and low -10, chartH2 is 395 and a touch at y 800 gives
				// movey 195, so the value is 205*40/395 - 10 ≈ 10.76.
				double top1 = LOWER_CHART_TOP + 1;
				double chartH2 = (float) getHeight() - top1 - 2 * 2;// 点击控件的高度
				double movey = mLStartY - top1 - 2 * 2; // 鼠标位置
				double anisy4 = (chartH2 - movey) * (high - low) / chartH2 + low; // 图表对应Y坐标值

				Paint.FontMetrics fm1 = paintD.getFontMetrics();
				paintD.setColor(Color.rgb(42, 42, 42));
				canvas.drawRoundRect(new RectF(0 ,  mLStartY - (float) Math.ceil(fm1.descent - fm1.ascent) ,
						3 + paintD.measureText(getContent(anisy4)), mLStartY + (float) Math.ceil(fm1.descent - fm1.ascent)), 5, 5, paintD);

				paintD.setColor(Color.rgb(255, 255, 255));
				paintD.setAntiAlias(true);
				paintD.setStrokeWidth(1);
				canvas.drawText(getContent(anisy4), 0, mLStartY + (float) Math.ceil(fm1.descent - fm1.ascent) / 2, paintD);

			}



			 /**数据展示*******/

			double mValue1 = mWDData.get(currentIndex).getDailyLongRate();//当日多头收益
			double mValue2 = mWDData.get(currentIndex).getMarketChange();//当日大盘涨跌幅度
			double mValue3 = mWDData.get(currentIndex).getCumulativeLongRate();//累计多头
			double mValue4 = mWDData.get(currentIndex).getCumulativeMarginRate() ;//累计融券
			double mValue5 = mWDData.get(currentIndex).getCumulativeTotalRate();//累计综合
			double mValue6 = mWDData.get(currentIndex).getCumulativeMarketChange();//累计大盘涨跌幅度


			// This text size is 3 px larger than the legend text, so the values line up after the
			// legend labels only approximately.
			textPaint.setTextSize(3 + getWidth() * 33 / 1080);//字体大小
			textPaint.setStrokeWidth(2);

			textPaint.setColor(Color.rgb(242, 44, 63));//当日多头收益
			// The x offset repeats the legend offset from drawUpperRegion (top_num_value length)
			// plus the label width, so each value follows its legend entry.
			canvas.drawText(getContent(mValue1), (top_num_value.length() * 25 / 4) * getWidth() / 1080 + 5
							+ textPaint.measureText("当日多头收益"),
					1 + getWidth() * 75 / 1080, textPaint);

			 textPaint.setColor(Color.rgb(0, 104, 183));//当日大盘涨跌幅度
			 canvas.drawText(getContent(mValue2), (top_num_value.length() * 25 / 4) * getWidth() / 1080 + 15
							 + textPaint.measureText("当日多头收益") * 2 + TextUtil.dpToPx(spaceTxt),
					1 + getWidth() * 75 / 1080, textPaint);

			textPaint.setColor(Color.rgb(242, 44, 63));//累计多头收益
			// The cumulative values reuse the offset built from bottom_num_value, which
			// drawLowerRegion sets, at the same height as the lower legend.
			canvas.drawText(getContent(mValue3), (bottom_num_value.length() * 25 / 4) * getWidth() / 1080
							+ textPaint.measureText("累计多头"),
					getWidth() * 50 / 1080 + top, textPaint);

			textPaint.setColor(Color.rgb(45, 176, 82)); //累计融券收益
			canvas.drawText(getContent(mValue4), (bottom_num_value.length() * 25 / 4) * getWidth() / 1080
							+ textPaint.measureText("● 累计融券") + getWidth() * 200 / 1080 + textPaint.measureText("多 头"),
					getWidth() * 50 / 1080 + top, textPaint);



			textPaint.setColor(Color.rgb(248, 170, 0));//累计综合收益
			canvas.drawText(getContent(mValue5), (bottom_num_value.length() * 25 / 4) * getWidth() / 1080
							+ textPaint.measureText("累计多头") * 2 + getWidth() * 400 / 1080 + textPaint.measureText("计融券"),
					getWidth() * 50 / 1080 + top, textPaint);
		}
	}

	/**
	 * Formats a percentage with at most two decimals and adds "+" for zero and positive values;
	 * for example 3.456 gives "+3.46%" and -1.2 gives "-1.2%".
	 */
	private String getContent(double value){
		if (value >= 0){
			return  "+"+new DecimalFormat("#.##").format(value) + "%";
		}else{
			return  new DecimalFormat("#.##").format(value) + "%";
		}
	}


	/**
	 * 明细信息
	 */
	private void drawCandleDetails(Canvas canvas) {
		// Draws a framed table with the date and eight daily and cumulative rates for the record
		// under mStartX, in rows spaced by one text height.
		if (showDetails) {

			float width = getWidth();
			final float left;
			float right;
			float top = (float) (1 + getWidth() * 33 / 1080); // 框顶部位置
			float bottom = 1 + getWidth() * 363 / 1080;// 框底部位置
			// The box goes to the side opposite the touch, so when the touch is in the left half
			// the table is placed at the right edge.
			if (mStartX < width / 2) {
				left = width - 4 - (getWidth() * 396 / 1080); // 如果起始位置小于容器宽度一半，位置调整到容器右边
				right = width - 4;
			} else {
				left = 3;
				right = 3 + getWidth() * 396 / 1080;
			}

			int currentIndex = (int) (((float) getWidth() - 2 - mStartX) / mCandleWidth + mDataStartIndext);

			Paint paint = new Paint();
			paint.setColor(0x10EEEEEE);
			paint.setStrokeWidth(3);
			paint.setAlpha(178);

			TypedValue typedValue = new TypedValue();
			activity.getTheme().resolveAttribute(R.attr.main_textcolor, typedValue, true);
			paint.setColor(getResources().getColor(typedValue.resourceId));

			canvas.drawLine(mStartX, (getWidth() * 33 / 1080 + 2), mStartX, UPER_CHART_BOTTOM, paint);
			canvas.drawLine(mStartX, (float) getHeight() - 2, mStartX, LOWER_CHART_TOP, paint);
			canvas.drawRect(left, top, right, bottom, paint);


			Paint borderPaint = new Paint();
			borderPaint.setColor(Color.BLACK);
			borderPaint.setStrokeWidth(2);
			canvas.drawLine(left, top, left, bottom, borderPaint);
			canvas.drawLine(left, top, right, top, borderPaint);
			canvas.drawLine(right, bottom, right, top, borderPaint);
			canvas.drawLine(right, bottom, left, bottom, borderPaint);

			Paint paint1 = new Paint();
			paint1.setTextSize(getWidth() * 33 / 1080);
			paint1.setColor(Color.BLACK);
			paint1.setFakeBoldText(true);

			Paint paint2 = new Paint();
			paint2.setTextSize(getWidth() * 33 / 1080);
			paint2.setColor(Color.BLACK);
			paint2.setFakeBoldText(true);

			// Row n sits at n*(getWidth()*33/1080) below the box top, computed with integer
			// division.
			canvas.drawText("日期: ", 1 + left,
					getWidth() * 33 / 1080 + top, paint2);
			canvas.drawText(mWDData.get(currentIndex).getDate(), 1 + left + 82.5F * getWidth() / 1080,
					getWidth() * 33 / 1080 + top, paint1);


			//当日多头收益率
			paint1.setColor(Color.rgb(255, 0, 0));
			double mValue1 = mWDData.get(currentIndex).getDailyLongRate();
			String value1;
			if (mValue1 >= 0){
				value1 =  "+"+new DecimalFormat("#.##").format(mValue1) + "%";
			}else{
				value1 =  new DecimalFormat("#.##").format(mValue1) + "%";
			}

			canvas.drawText("当日多头收益率:", 1 + left,
					getWidth() * 33 / 1080 * 2 + top, paint2);
			// Values start at a fixed column; the two longer market-change labels use a wider
			// offset of 264 instead of 231.
			canvas.drawText(value1, 1 + left + 231 * (float) getWidth() / 1080,
					getWidth() * 33 / 1080 * 2 + top, paint1);


			//当日融券收益率
			paint1.setColor(Color.rgb(0, 100, 0));
			double mValue2 = mWDData.get(currentIndex).getDailyMarginRate() ;
			String value2;
			if (mValue2 >= 0){
				value2 =  "+"+new DecimalFormat("#.##").format(mValue2) + "%";
			}else{
				value2 =  new DecimalFormat("#.##").format(mValue2) + "%";
			}
			canvas.drawText("当日融券收益率:", 1 + left,
					getWidth() * 33 / 1080 * 3 + top, paint2);
			canvas.drawText(value2, 1 + left + 231 * (float) getWidth() / 1080,
					getWidth() * 33 / 1080 * 3 + top, paint1);


			//当日综合收益率
			paint1.setColor(Color.rgb(205, 133, 0));
			double mValue3 = mWDData.get(currentIndex).getDailyTotalRate() ;
			String value3;
			if (mValue3 >= 0){
				value3 =  "+"+new DecimalFormat("#.##").format(mValue3) + "%";
			}else{
				value3 =  new DecimalFormat("#.##").format(mValue3) + "%";
			}
			canvas.drawText("当日综合收益率:", 1 + left,
					getWidth() * 33 / 1080 * 4 + top, paint2);
			canvas.drawText(value3, 1 + left + 231 * (float) getWidth() / 1080,
					getWidth() * 33 / 1080 * 4 + top, paint1);



			//当日大盘涨跌幅度
			paint1.setColor(Color.rgb(0, 0, 139));
			double mValue4 = mWDData.get(currentIndex).getMarketChange();
			String value4;
			if (mValue4 >= 0){
				value4 =  "+"+new DecimalFormat("#.##").format(mValue4) + "%";
			}else{
				value4 =  new DecimalFormat("#.##").format(mValue4) + "%";
			}
			canvas.drawText("当日大盘涨跌幅度:", 1 + left,
					getWidth() * 33 / 1080 * 5 + top, paint2);
			canvas.drawText(value4, 1 + left + 264 * (float) getWidth() / 1080,
					getWidth() * 33 / 1080 * 5+ top, paint1);



			// ----------------分界线 看累计-----------------

			paint1.setColor(Color.rgb(255, 0, 0));
			double mValue5 = mWDData.get(currentIndex).getCumulativeLongRate();
			String value5;
			if (mValue5 >= 0){
				value5 =  "+"+new DecimalFormat("#.##").format(mValue5) + "%";
			}else{
				value5 =  new DecimalFormat("#.##").format(mValue5) + "%";
			}
			canvas.drawText("累计多头收益率:", 1 + left,
					getWidth() * 33 / 1080 * 6 + top, paint2);
			canvas.drawText(value5, 1 + left + 231 * (float) getWidth() / 1080,
					getWidth() * 33 / 1080 * 6 + top, paint1);




			//累计融券收益率
			paint1.setColor(Color.rgb(0, 100, 0));
			double mValue6 = mWDData.get(currentIndex).getCumulativeMarginRate() ;
			String value6;
			if (mValue6 >= 0){
				value6 =  "+"+new DecimalFormat("#.##").format(mValue6) + "%";
			}else{
				value6 =  new DecimalFormat("#.##").format(mValue6) + "%";
			}
			canvas.drawText("累计融券收益率:", 1 + left,
					getWidth() * 33 / 1080 * 7 + top, paint2);
			canvas.drawText(value6, 1 + left + 231 * (float) getWidth() / 1080,
					getWidth() * 33 / 1080 * 7 + top, paint1);



			paint1.setColor(Color.rgb(205, 133, 0));
			double mValue7 = mWDData.get(currentIndex).getCumulativeTotalRate() ;
			String value7;
			if (mValue7 >= 0){
				value7 =  "+"+new DecimalFormat("#.##").format(mValue7) + "%";
			}else{
				value7 =  new DecimalFormat("#.##").format(mValue7) + "%";
			}
			canvas.drawText("累计综合收益率:", 1 + left,
					getWidth() * 33 / 1080 * 8 + top, paint2);
			canvas.drawText(value7, 1 + left + 231 * (float) getWidth() / 1080,
					getWidth() * 33 / 1080 * 8 + top, paint1);



			paint1.setColor(Color.rgb(0, 0, 139));
			double mValue8 = mWDData.get(currentIndex).getCumulativeMarketChange();
			String value8;
			if (mValue8 >= 0){
				value8 =  "+"+new DecimalFormat("#.##").format(mValue8) + "%";
			}else{
				value8 =  new DecimalFormat("#.##").format(mValue8) + "%";
			}
			canvas.drawText("累计大盘涨跌幅度:", 1 + left,
					getWidth() * 33 / 1080 * 9 + top, paint2);
			canvas.drawText(value8, 1 + left + 264 * (float) getWidth() / 1080,
					getWidth() * 33 / 1080 * 9 + top, paint1);
		}
	}

	/**
	 * 坐标尺
	 */
	private void drawTitles(Canvas canvas) {
		// Labels the upper chart with four values and the window with three dates; mMinPrice and
		// mMaxPrice must already hold this frame's range.
		Paint paint = new Paint();

		TypedValue typedValue = new TypedValue();
		activity.getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);


		paint.setColor(activity.getResources().getColor(typedValue.resourceId));
		paint.setTextSize(getWidth() * 25 / 1080);
		// 最小值
		canvas.drawText(getContent(mMinPrice) , 1, UPER_CHART_BOTTOM - 1, paint);
		// 最小值以上
		double anty = mMinPrice + (mMaxPrice - mMinPrice) / 3;
		// The 1/3 and 2/3 labels are placed one and two getLatitudeSpacing() steps above the chart
		// bottom.
		canvas.drawText(getContent(anty), 1,
				UPER_CHART_BOTTOM - getLatitudeSpacing() - 1, paint);
		// 最大值以下
		anty = mMinPrice + (mMaxPrice - mMinPrice) / 3 * 2;
		canvas.drawText(getContent(anty), 1,
				UPER_CHART_BOTTOM - getLatitudeSpacing() * 2 - 1, paint);
		// 最大值
		canvas.drawText(getContent(mMaxPrice),
				1, (getWidth() * 25 / 1080 * 2), paint);



		paint.setColor(activity.getResources().getColor(typedValue.resourceId));

		// 开始日期/最新日期
		canvas.drawText(mWDData.get(mDataStartIndext).getDate(), getWidth()
						- 4 - 112.5F * getWidth() / 1080,
				UPER_CHART_BOTTOM + (getWidth() * 25 / 1080), paint);
		// 中间日期与最早日期
		try {
			// The middle date and the left-edge date index past the window start; if the list is
			// shorter than the window, the exception skips whichever of the two is still undrawn.
			canvas.drawText(String.valueOf(mWDData
							.get(mDataStartIndext + mShowDataNum / 2).getDate()),
					(getWidth() / 2 - 56.25F * getWidth() / 1080),
					UPER_CHART_BOTTOM + (getWidth() * 25 / 1080), paint);
			canvas.drawText(
					String.valueOf(mWDData.get(
							mDataStartIndext + mShowDataNum - 1).getDate()),
					2, UPER_CHART_BOTTOM + (getWidth() * 25 / 1080),
					paint);
		} catch (Exception e) {
			// 数据条数不足时不绘制
		}
	}

	/**
	 * 上半部分
	 */
	private void drawUpperRegion(Canvas canvas) {


		// The plot runs from y 1 down to UPER_CHART_BOTTOM.
		float chartH = UPER_CHART_BOTTOM - 1; // 图表区域的高度
		// mCandleWidth reduces to (width - 4) / mShowDataNum, for example 1080/50 = 21.6 for width
		// 1084.
		float width = getWidth();

		// 计算烛线宽度
		mCandleWidth = (width - 4) / (double) MIN_CANDLE_NUM *MIN_CANDLE_NUM / mShowDataNum;


		Paint mBorderPaint = new Paint();
		// 当日多头收益
		mBorderPaint.setColor(Color.rgb(139, 0, 139));

		// 当日大盘涨跌幅度
		mBorderPaint = new Paint();
		mBorderPaint.setColor(Color.rgb(0, 104, 139));


		Paint detailsPaint = new Paint();
		detailsPaint.setTextSize(getWidth() * 25 / 1080);

		TypedValue typedValue = new TypedValue();
		activity.getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);
		detailsPaint.setColor(activity.getResources().getColor(typedValue.resourceId));


		// 计算Y坐标的最大值与最小值
		double maxValue = 0, minValue = 0;
		// Both ranges start at 0, so the plotted range always includes zero and covers both series
		// in the window.
		for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum
				&& i < mWDData.size(); i++) {
			// 多头
			minValue = minValue < mWDData.get(i).getDailyLongRate() ? minValue
					: mWDData.get(i).getDailyLongRate();

			// 大盘
			minValue = minValue < mWDData.get(i).getMarketChange() ? minValue
					: mWDData.get(i).getMarketChange();


			// 多头
			maxValue = maxValue > mWDData.get(i).getDailyLongRate() ? maxValue
					: mWDData.get(i).getDailyLongRate();

			// 大盘
			maxValue = maxValue > mWDData.get(i).getMarketChange() ? maxValue
					: mWDData.get(i).getMarketChange();

		}

		// Because the scan starts at 0, minValue is at most 0 here, so the lower bound moves 10%
		// further down while the upper bound moves 10% up.
		maxValue = maxValue * 1.1; // 放大最大值，使得显示更加美观
		if (minValue > 0) {
			minValue = minValue * 0.9;
		} else {
			minValue = minValue * 1.1;
		}
		// Stored for drawTitles and for the crosshair value inversion.
		mMinPrice = minValue;
		mMaxPrice = maxValue;

		// 当日多头收益
		double sc_l1 = chartH / (maxValue - minValue);


		// Each pass keeps the previous record's y values so the next pass can join the two records
		// with a segment.
		float lastY = 0;
		float lastMarketY = 0;

		// 收盘价
		Paint p1 = new Paint();
		p1.setColor(Color.rgb(242, 44, 63));
		p1.setStrokeWidth(getWidth() * 3 / 1080);

		Paint p2 = new Paint();
		p2.setColor(Color.rgb(45, 176, 82));
		p2.setStrokeWidth(getWidth() * 3 / 1080);


		Paint p3 = new Paint();
		p3.setColor(Color.rgb(248, 170, 0));
		p3.setStrokeWidth(getWidth() * 3 / 1080);
		p3.setAntiAlias(true);


		Paint p4 = new Paint();
		p4.setColor(Color.rgb(0, 104, 183));

		p4.setStrokeWidth(getWidth() * 3 / 1080);
		// Record i sits at x = width - 1 - w*(i+1-start) + w/2 and y = (max - v)*scale + 1; with
		// max 11, min -5.5 and chartH 400, v = 0 maps to y ≈ 267.7.
		for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum
				&& i < mWDData.size(); i++) {


			// The first record in the window only seeds lastY and lastMarketY; segments start from
			// the second record.
			if (i != mDataStartIndext) {
				// 当日多头收益率
				canvas.drawLine(
						(float) (width - 1 - mCandleWidth * (i + 1 - mDataStartIndext))
								+ (float) mCandleWidth / 2,
						// 上点的结束位置Y坐标
						(float) ((maxValue - mWDData.get(i).getDailyLongRate()) * sc_l1)
								+ 1,
						// 下点的起始位置X坐标
						(float) (width - 2 - mCandleWidth
								* (i - mDataStartIndext))
								+ (float) mCandleWidth / 2,
						// 下点的起始位置Y坐标
						lastY, p1);


				canvas.drawLine(

						// 上点的结束位置X坐标
						(float) (width - 1 - mCandleWidth * (i + 1 - mDataStartIndext))
								+ (float) mCandleWidth / 2,

						// 当日大盘涨跌幅度
						(float) ((maxValue - mWDData.get(i).getMarketChange()) * sc_l1)
								+ 1,
						// 下点的起始位置X坐标
						(float) (width - 2 - mCandleWidth
								* (i - mDataStartIndext))
								+ (float) mCandleWidth / 2,
						// 下点的起始位置Y坐标
						lastMarketY, p4);



			}


			/**初始化结束位置 --- （坐标）**/
			lastY = (float) ((maxValue - mWDData.get(i)
					.getDailyLongRate()) * sc_l1) + 1;// 当日多头收益率

			lastMarketY = (float) ((maxValue - mWDData.get(i)
					.getMarketChange()) * sc_l1) + 1;// 当日大盘涨跌幅度

		}

		// Its length sets the legend offset: "11.55" has 5 characters, so 5*25/4 = 31 in integer
		// division, then scaled by width/1080.
		top_num_value = new DecimalFormat("#.##").format(maxValue);

		detailsPaint.setColor(Color.rgb(242, 44, 63));
		canvas.drawText("● 当日多头收益率",
				(top_num_value.length() * 25 / 4) * getWidth() / 1080 + 5,//字段长度转换
				1 + getWidth() * 75 / 1080 - 2, detailsPaint);


		detailsPaint.setColor(Color.rgb(0, 104, 183));
		// The second legend follows the first label's measured width plus the spaceTxt gap.
		canvas.drawText("● 当日大盘涨跌幅度",
				(top_num_value.length() * 25 / 4) * getWidth() / 1080 + 5 + detailsPaint.measureText("● 当日多头收益率") + TextUtil.dpToPx(spaceTxt),
				1 + getWidth() * 75 / 1080 - 2, detailsPaint);

	}

	/**
	 * Plotted range of the lower chart, kept for the crosshair value inversion.
	 */
	private double high;
	private double low;

	/**
	 * 下半部分
	 */
	private void drawLowerRegion(Canvas canvas) {
		float top = LOWER_CHART_TOP + 1;


		// The lower plot runs from LOWER_CHART_TOP + 1 to 4 px above the view bottom.
		float chartH2 = (float) getHeight() - top - 2 * 2; // 图表区域的高度
		float width = getWidth();

		Paint detailsPaint = new Paint();
		detailsPaint.setTextSize(getWidth() * 25 / 1080);

		TypedValue typedValue = new TypedValue();
		activity.getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);
		detailsPaint.setColor(activity.getResources().getColor(typedValue.resourceId));

		// Plotting, labels, high/low and bottom_num_value are all updated only when the tab title
		// matches this text.
		if (mTabTitle.trim().equalsIgnoreCase("WD收益（倍数）")) { // 当日收益

			low = 0;
			high = 0;

			// The cumulative market change takes part in the range, so its values widen the scale.
			for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum && i < mWDData.size(); i++) {
				low = low < mWDData.get(i).getCumulativeLongRate() ? low : mWDData.get(i).getCumulativeLongRate();
				low = low < mWDData.get(i).getCumulativeMarginRate() ? low : mWDData.get(i).getCumulativeMarginRate();
				low = low < mWDData.get(i).getCumulativeTotalRate() ? low : mWDData.get(i).getCumulativeTotalRate();
				low = low < mWDData.get(i).getCumulativeMarketChange() ? low : mWDData.get(i).getCumulativeMarketChange();

				high = high > mWDData.get(i).getCumulativeLongRate() ? high : mWDData.get(i).getCumulativeLongRate();
				high = high > mWDData.get(i).getCumulativeMarginRate() ? high : mWDData.get(i).getCumulativeMarginRate();
				high = high > mWDData.get(i).getCumulativeTotalRate() ? high : mWDData.get(i).getCumulativeTotalRate();
				high = high > mWDData.get(i).getCumulativeMarketChange() ? high : mWDData.get(i).getCumulativeMarketChange();

			}

			// The same 10% widening as in the upper chart, with low at most 0.
			high = high * 1.1; // 放大最大值，使得显示更加美观
			if (low > 0) {
				low = low * 0.9;
			} else {
				low = low * 1.1;
			}

			// 当日多头收益
			double sc_l1 = chartH2 / (high - low);


			float lastY = 0, lastY2 = 0, lastY3 = 0;

			// 收盘价


			Paint p1 = new Paint();
			p1.setColor(Color.rgb(242, 44, 63));
			p1.setStrokeWidth(getWidth() * 3 / 1080);
			p1.setAntiAlias(true);




		Paint p2 = new Paint();
		p2.setColor(Color.rgb(45, 176, 82));
		p2.setStrokeWidth(getWidth() * 3 / 1080);
			p2.setAntiAlias(true);


		Paint p3 = new Paint();
		p3.setColor(Color.rgb(248, 170, 0));

		p3.setStrokeWidth(getWidth() * 3 / 1080);


		Paint p4 = new Paint();
		p4.setColor(Color.rgb(0, 104, 183));
		p4.setStrokeWidth(getWidth() * 3 / 1080);


			// Uses the same x layout as the upper chart; y = (high - v)*scale + top.
			for (int i = mDataStartIndext; i < mDataStartIndext + mShowDataNum
					&& i < mWDData.size(); i++) {
				if (i != mDataStartIndext) {
					// 累计多头收益率
					canvas.drawLine(
							(float) (width - 1 - mCandleWidth * (i + 1 - mDataStartIndext))
									+ (float) mCandleWidth / 2,
							// 上点的结束位置Y坐标
							(float) ((high - mWDData.get(i).getCumulativeLongRate()) * sc_l1)
									+ top,
							// 下点的起始位置X坐标
							(float) (width - 2 - mCandleWidth
									* (i - mDataStartIndext))
									+ (float) mCandleWidth / 2,
							// 下点的起始位置Y坐标
							lastY, p1);


					// 累计融券收益率
					canvas.drawLine(
							(float) (width - 1 - mCandleWidth * (i + 1 - mDataStartIndext))
									+ (float) mCandleWidth / 2,
							// 上点的结束位置Y坐标
							(float) ((high - mWDData.get(i).getCumulativeMarginRate()) * sc_l1)
									+ top,
							// 下点的起始位置X坐标
							(float) (width - 2 - mCandleWidth
									* (i - mDataStartIndext))
									+ (float) mCandleWidth / 2,
							// 下点的起始位置Y坐标
							lastY2, p2);


					//累计综合收益率
					canvas.drawLine(
							(float) (width - 1 - mCandleWidth * (i + 1 - mDataStartIndext))
									+ (float) mCandleWidth / 2,
							// 上点的结束位置Y坐标
							(float) ((high - mWDData.get(i).getCumulativeTotalRate()) * sc_l1)
									+ top,
							// 下点的起始位置X坐标
							(float) (width - 2 - mCandleWidth
									* (i - mDataStartIndext))
									+ (float) mCandleWidth / 2,
							// 下点的起始位置Y坐标
							lastY3, p3);

				}

				/**初始化结束位置 --- （坐标）**/
				lastY = (float) ((high - mWDData.get(i)
						.getCumulativeLongRate()) * sc_l1)
						+ top; // 累计多头收益率
				lastY2 = (float) ((high - mWDData.get(i)
						.getCumulativeMarginRate()) * sc_l1)
						+ top; // 累计融券收益率

				lastY3 = (float) ((high - mWDData.get(i)
						.getCumulativeTotalRate()) * sc_l1)
						+ top; // 累计综合收益率

				float marketY = (float) ((high - mWDData.get(i)
						.getCumulativeMarketChange()) * sc_l1)
						+ top; // 累计大盘涨跌幅度

			}

			// Four scale labels, at high, 2/3, 1/3 and low, are spaced chartH2/3 apart from the
			// chart top.
			canvas.drawText(getContent(high),
					1 + 1,
					getWidth() * 25 / 1080 + top - 2, detailsPaint);
			canvas.drawText(getContent(low + (high - low) * 2 / 3),
					1 + 1,
					chartH2 / 3 + top + getWidth() * 25 / 1080,
					detailsPaint);
			canvas.drawText(getContent(low + (high - low) / 3),
					1 + 1,
					chartH2 * 2 / 3 + top + getWidth() * 25 / 1080,
					detailsPaint);
			canvas.drawText(getContent(low), 1 + 1,
					chartH2 + top, detailsPaint);

			// Width source for the lower legend and for the cumulative readout values.
			bottom_num_value = new DecimalFormat("#.##").format(high);

			detailsPaint.setColor(Color.rgb(242, 44, 63));
			// The legend entries are 200 px apart at width 1080, plus the measured label widths.
			canvas.drawText("● 累计多头",
					(bottom_num_value.length() * 25 / 4) * getWidth() / 1080,
					getWidth() * 50 / 1080 + top - 2, detailsPaint);

			detailsPaint.setColor(Color.rgb(45, 176, 82));
			canvas.drawText("● 累计融券",
					(bottom_num_value.length() * 25 / 4) * getWidth() / 1080 + detailsPaint.measureText("● 累计多头") + getWidth() * 200 / 1080,
					getWidth() * 50 / 1080 + top - 2, detailsPaint);


			detailsPaint.setColor(Color.rgb(248, 170, 0));
			canvas.drawText("● 累计综合",
					(bottom_num_value.length() * 25 / 4) * getWidth() / 1080 + detailsPaint.measureText("● 累计多头") * 2 + getWidth() * 400 / 1080,
					getWidth() * 50 / 1080 + top - 2, detailsPaint);

		}

	}

	/**
	 * 设置滑动股票，缩放，长按与十字准线选点
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The view must sit at least three parents deep, because three getParent() calls run on
		// every event.
		getParent().getParent().getParent()
				.requestDisallowInterceptTouchEvent(true); // 不允许父控件拦截事件

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// DOWN mode waits for enough movement before setTouchMode picks pan or zoom.
				TOUCH_MODE = DOWN;

				// Raw coordinates drive panning and the index lookup; local ones place the
				// crosshair.
				mStartX = event.getRawX();
				mStartY = event.getRawY();

				mLStartX = event.getX();
				mLStartY = event.getY();

				// 当前按下触屏的时间（按下的时刻）
				lastDownTime = System.currentTimeMillis();

				// The crosshair appears if the finger stays down for 1000 ms with no move event.
				handler.postDelayed(runnable, 1000l);

				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				break;

			case MotionEvent.ACTION_MOVE:
				// Any move event, however small, cancels the pending 1 s crosshair.
				handler.removeCallbacks(runnable);

				// 当前移动的时间（移动中的时刻）
				eventTime = System.currentTimeMillis();

				// Once set, longClick stays true until an up, pointer-up or cancel event, so every
				// later move only drags the crosshair.
				if (!longClick) {
					longClick = ControlUtil.isLongPressed(mLStartX, mLStartY,
							event.getX(), event.getY(), lastDownTime,
							eventTime, 500l);
				}

				if (longClick) {// 判断是否长按
					// The raw x goes into mStartX, so the readout follows the finger.
					setTouchpoint(event.getX(), event.getY(), event.getRawX());
					return true;
				}

				if (mWDData != null && mWDData.size() > 0) {
					// A non-long move hides the crosshair.
					showDetails = false;
					/**
					 * 滑动股票
					 */
					if (TOUCH_MODE == MOVE) {
						// Each step moves the window by one record, and only after 15 raw px since
						// the last step; the reference point then resets.
						float changeX = event.getRawX() - mStartX;
						if (Math.abs(changeX) < MIN_MOVE_DISTANCE)
							break;

						mStartX = event.getRawX();
						mStartY = event.getRawY();

						// Dragging left lowers the start index, with a floor of 0; dragging right
						// raises it, and setCurrentData caps it so the window fits.
						if (changeX < 0) {
							mDataStartIndext--;
							if (mDataStartIndext < 0) {
								mDataStartIndext = 0;
							}
						} else if (changeX > 0) {
							mDataStartIndext++;
						}

						setCurrentData();
						postInvalidate();
					} else if (TOUCH_MODE == ZOOM) {
						/**
						 * 缩放
						 */
						float changeY = event.getRawY() - mStartY;
						// Past 15 px vertically, the third parent may intercept again and the
						// fourth parent is asked not to intercept.
						if (Math.abs(changeY) < MIN_MOVE_DISTANCE)
							break;
						getParent().getParent().getParent()
								.requestDisallowInterceptTouchEvent(false);
						getParent().getParent().getParent().getParent()
								.requestDisallowInterceptTouchEvent(true);
					} else if (TOUCH_MODE == DOWN) {
						// Pan or zoom is decided on the first move that has travelled far enough.
						setTouchMode(event);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				/**
				 * 十字准线消失或者重置
				 */
				if (longClick) {
					longClick = false;
				}

				// Lifting the finger cancels the pending crosshair and hides a visible one.
				handler.removeCallbacks(runnable);
				closePoint();
				TOUCH_MODE = NONE;
				break;
			// Same reset as up, so an interrupted gesture leaves no crosshair or mode behind.
			case MotionEvent.ACTION_CANCEL:
				TOUCH_MODE = NONE;
				handler.removeCallbacks(runnable);
				closePoint();
				break;
			// Lifting a second finger ends the gesture the same way as ACTION_UP.
			case MotionEvent.ACTION_POINTER_UP:
				/**
				 * 十字准线消失或者重置
				 */
				if (longClick) {
					longClick = false;
				}

				handler.removeCallbacks(runnable);
				closePoint();
				TOUCH_MODE = NONE;
				break;
		}
		return true;
	}

	/**
	 * Set by a move that ControlUtil reports as a long press, or reset to false.
	 */
	private boolean longClick = false;

	private Handler handler;

	/**
	 * Posted on the handler at press time; it runs on the UI thread and shows the crosshair at the
	 * press point.
	 */
	public Runnable runnable = new Runnable() {
		@Override
		public void run() {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/**
					 * 长按弹出十字叉
					 */
					setTouchpoint(mLStartX, mLStartY, mStartX);
				}
			});
		}
	};

	/**
	 * 设置十字准线点
	 */
	public void setTouchpoint(float x1, float x2, float x3) {
		// x1 and x2 are view-local and place the crosshair; x3 is the raw x used to pick the
		// record.
		showDetails = true;
		mLStartX = x1;
		mLStartY = x2;
		mStartX = x3;
		postInvalidate();
	}

	/**
	 * 取消十字准线 恢复
	 */
	public void closePoint() {
		// Also clears longClick, so the next press starts fresh.
		longClick = false;
		showDetails = false;
		postInvalidate();
	}

	/**
	 * 设置当前数据显示数据
	 */
	public void setCurrentData() {
		// Called after new data and after each pan step; it does not redraw on its own.
		if (mShowDataNum > mWDData.size()) {
			mShowDataNum = mWDData.size();
		}

		// With fewer than 10 records the window is forced to 10, more than the data, and the start
		// index then becomes 0; for 6 records the window is 10 and starts at 0.
		if (MIN_CANDLE_NUM > mWDData.size()) {
			mShowDataNum = MIN_CANDLE_NUM;
		}

		// Otherwise the window is shifted back to end at the last record; for 100 records, window
		// 50 and start 60, the start becomes 50.
		if (mShowDataNum > mWDData.size()) {
			mDataStartIndext = 0;
		} else if (mShowDataNum + mDataStartIndext > mWDData.size()) {
			mDataStartIndext = mWDData.size() - mShowDataNum;
		}
	}

	/**
	 * 缩小
	 */
	public void zoomIn() {
		// Shows one more record per call; past the data size it settles at the larger of 10 and
		// the size. Neither zoom method reclamps the start index or redraws.
		mShowDataNum++;
		if (mShowDataNum > mWDData.size()) {
			mShowDataNum = MIN_CANDLE_NUM > mWDData.size() ? MIN_CANDLE_NUM
					: mWDData.size();
		}
	}

	/**
	 * 放大
	 */
	public void zoomOut() {
		// Shows one fewer record per call, down to 10.
		mShowDataNum--;
		if (mShowDataNum < MIN_CANDLE_NUM) {
			mShowDataNum = MIN_CANDLE_NUM;
		}
	}

	/**
	 * 设置触摸类型 滑动/缩放
	 */
	private void setTouchMode(MotionEvent event) {
		// Distances are measured in raw screen pixels from the press point.
		float diffX = Math.abs(event.getRawX() - mStartX); // 距离起始点移动距离
		float diffY = Math.abs(event.getRawY() - mStartY); // 距离起始点移动距离

		double diff = Math.sqrt(diffX * diffX + diffY * diffY); // 移动距离
		// Straight-line distance must exceed 15 px; at dx 12 and dy 9 it is exactly 15 and nothing
		// changes, at dx 12 and dy 10 it is about 15.6. A mostly vertical move selects ZOOM; a tie
		// or a mostly horizontal move selects MOVE.
		if (diff > MIN_MOVE_DISTANCE) { // 移动了足够大的距离
			if (diffX < diffY) {
				TOUCH_MODE = ZOOM;
			} else {
				TOUCH_MODE = MOVE;
			}
			// 重新设置原点
			mStartX = event.getRawX();
			mStartY = event.getRawY();
		}
	}

	/**
	 * Moving average of closing prices for each index, averaging that entry and the following days
	 * - 1 entries; returns null for days under 2 or for null or empty input.
	 */
	private List<Float> initMA(List<StockQuote> stockData, int days) {
		if (days < 2 || stockData == null || stockData.size() <= 0)
			return null;

		List<Float> templist = new ArrayList<Float>();
		// Walks from the last entry down to the first, collecting averages in reverse.
		int i = stockData.size() - 1;
		float total = 0;
		while (i >= 0) {
			float value = (float) stockData.get(i).getClose();
			float average;
			// The last days - 1 entries lack a full window, so each averages from i to the end,
			// reusing the running sum in total; closes [1,2,3,4] with days 3 give 4 and then 3.5
			// here.
			if (i > stockData.size() - days) {
				value += total;
				average = value / (stockData.size() - i);
			} else {
				// Full windows sum entries i to i + days - 1; continuing that example gives 9/3 =
				// 3 at i = 1 and 6/3 = 2 at i = 0.
				for (int j = 1; j < days; j++) {
					value += (float) stockData.get(i + j).getClose();
				}
				average = value / days;
			}
			templist.add(average);
			i--;
			// 保存累计和供下一次计算
			total = value;
		}

		// Reversing aligns the result with the input indices, so the example yields [2, 3, 3.5,
		// 4].
		List<Float> list = new ArrayList<Float>();
		for (int j = templist.size() - 1; j >= 0; j--) {
			list.add(templist.get(j));
		}
		return list;
	}

	/**
	 * 返回 OHLC 数据
	 *
	 * @return OHLC data set
	 */
	public List<ProfitRecord> getOHLCData() {
		// Returns the list this view draws from, not a copy.
		return mWDData;
	}

	/**
	 * 设置当日收益数据
	 *
	 * @param data List containing records to populate charts
	 */
	public void setWDData(List<ProfitRecord> data) {
		// Null or empty input is ignored and the current data stays; otherwise the list is kept by
		// reference, the window is refitted and a redraw is requested.
		if (data != null && data.size() > 0) {
			this.mWDData = data;
			setCurrentData();
			postInvalidate();
		}
	}

	/**
	 * Tab clicks are received but change nothing.
	 */
	@Override
	public void onTabClick(int index) {
	}
}
