/*
 * Draws a five-day intraday price chart on the GridChart grid: a white close-price line with a
 * translucent fill beneath it in the upper panel, red volume bars in the lower panel, price and
 * percent labels on the left and right edges, and five date labels along the bottom. setTimesList
 * stores the data, takes the first entry's settle price as the baseline, builds the five dates,
 * scans for the largest price gap and the largest volume, then requests a redraw. onDraw
 * recomputes the panel geometry and scale rates, then calls drawLines, drawTitles and drawDetails
 * in that order. Touch events set touchX and showDetails, and drawDetails then overlays a
 * crosshair with the touched price and change.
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
 * 分时五日图控件
 */
public class TimesFiveDayView extends GridChart{

	/**
	 * Fixes the horizontal scale: the width is split into this many slots whatever the list size,
	 * so a shorter list fills only the left part, and entries past this count are neither drawn
	 * nor scanned.
	 */
	private final int DATA_MAX_COUNT = 1200;	// 最大数据个数
	private List<TimesNewEntity> timesList;	// 分时数据列表
	private float uperBottom;	// 上面板底（除去底边后的底边）
	private float uperHeight; 	// 上面板高度（除去底边后的高度）
	private float lowerBottom;	// 下面板底（除去底边后的底边）
	private float lowerHeight;	// 下面板高度（除去底边后的高度）
	private float dataSpacing; 	// 数据间隔宽度
	/**
	 * Baseline price, the first entry's settle price; the upper panel's middle label and the 0.00%
	 * label sit at this value.
	 */
	private float initialWeightedIndex;	// 标准高度
	/**
	 * Largest absolute gap between a scanned close and the baseline; the upper panel spans the
	 * baseline plus and minus this value.
	 */
	private float uperHalfHigh; // 上面板价格距离标准高度的高度
	private float lowerHigh; 	// 下面板成交量值高度
	/**
	 * Pixels per price unit, computed as uperHeight / (2 * uperHalfHigh).
	 */
	private float uperRate; 	// 上面板渲染比例
	private float lowerRate; 	// 下面板渲染比例
	private boolean showDetails; 	// 是否显示详细信息
	private float touchX; 		// 触摸点x坐标
	Paint textpaint;
	Paint clickrectpaint;
	private float lastpointx=0f;
	private float lastpointy=0f;
	
	
	/**
	 * Five date strings filled by setTimesList; drawTitles reads all five, which holds because
	 * onDraw only draws once setTimesList has set a non-empty list.
	 */
	List<String> fivedaydatelist = new ArrayList<>();

	public TimesFiveDayView(Context context) {
		super(context);
		init();
	}

	public TimesFiveDayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TimesFiveDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 初始化
	 */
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
		textpaint = new Paint();
		// Before layout getWidth() is 0, so this size is 0 at first; drawDetails sets it again
		// when it draws.
		textpaint.setTextSize(getWidth()*35/1080);
		textpaint.setColor(Color.WHITE);
		textpaint.setAntiAlias(true); // 设置抗锯齿
		textpaint.setDither(true); // 设置抖动
		clickrectpaint = new Paint();
		clickrectpaint.setColor(Color.rgb(168, 127, 127));
		clickrectpaint.setAntiAlias(true); // 设置抗锯齿
		clickrectpaint.setDither(true); // 设置抖动
		clickrectpaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (null != timesList && timesList.size() > 0) {
			uperBottom = UPER_CHART_BOTTOM - 2;
			uperHeight = getUperChartHeight() - 4;
			lowerBottom = getHeight() - 3;
			lowerHeight = getLowerChartHeight() - 2;
			// Divides the inner width by the slot count; the *10/10 leaves the value unchanged.
			// Example: width 1084 gives 1080 / 1200 = 0.9 px per point.
			dataSpacing = (getWidth() - 4) *10.0f / 10.f / DATA_MAX_COUNT;
			// If every close equals the baseline, uperHalfHigh stays 0 and each point lands on
			// uperBottom whatever the rate.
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
	}
	
	/**
	 * 描画详细信息
	 */
	private void drawDetails(Canvas canvas) {
		if (showDetails) {
			try {
				// Maps the touch x back to a list index, the inverse of x = 3 + dataSpacing * i in
				// drawLines; a touch right of the last point gives an index past the list, get
				// throws, and the catch leaves nothing drawn.
				int index = (int)((touchX-2) / dataSpacing);
				TimesNewEntity entity = timesList.get(index);
				float x=touchX;
				float width = getWidth();
				Paint paint = new Paint();
				paint.setColor(Color.WHITE);
				paint.setAlpha(150);
				canvas.drawLine(x, 2, x, UPER_CHART_BOTTOM, paint);
				canvas.drawLine(x, lowerBottom - lowerHeight, x, lowerBottom,paint);
				// Uses the same price-to-y mapping as drawLines, so the horizontal line crosses
				// the plotted point.
				float y = uperBottom - ((entity.getData_close() + uperHalfHigh - initialWeightedIndex) * uperRate);
				canvas.drawLine(2, y, width, y, paint);
				float price = entity.getData_close();
				DecimalFormat decimalFormat = new DecimalFormat("#.##");
				String priceString = decimalFormat.format(price);
				// Relative change from the baseline, e.g. close 103 on baseline 100 gives 0.03,
				// formatted as 3%.
				float change = (entity.getData_close() - initialWeightedIndex)/initialWeightedIndex;
				Log.i("分时测试","波动"+change);
				DecimalFormat decimalFormat1 = new DecimalFormat("#.##%");
				String changeString = decimalFormat1.format(change);
				textpaint.setTextSize(getWidth()*35/1080);
				float textwidth = textpaint.measureText(priceString);
				float linerightwidth = textpaint.measureText(changeString);
				canvas.drawCircle(x, y, dip2px(getContext(), 4),paint);
				// Price box on the left edge and change box on the right edge, each one text size
				// high and centred on y.
				canvas.drawRect(2, y-textpaint.getTextSize()/2, textwidth, y+textpaint.getTextSize()/2, clickrectpaint);
				canvas.drawText(priceString, 2, y+textpaint.getTextSize()/2, textpaint);
				canvas.drawRect(width-linerightwidth, y-textpaint.getTextSize()/2, width, y+textpaint.getTextSize()/2, clickrectpaint);
				canvas.drawText(changeString, width-linerightwidth, y+textpaint.getTextSize()/2, textpaint);
			} catch (Exception e) {
			}
		}
	}
	
	/** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */  
    public static float dip2px(Context context, float dpValue) {  
        // Multiplies by the display density, e.g. 4 dp at density 3 gives 12 + 0.5 = 12.5.
        final float scale = context.getResources().getDisplayMetrics().density;  
        return dpValue * scale + 0.5f;  
    }
    
    private void drawTitles(Canvas canvas) {
    	float width = getWidth();
    	Paint paint = new Paint();
  	    paint.setTextSize(getWidth()*35/1080);
  	    paint.setColor(Color.rgb(0, 100, 0));
	    // Left labels run bottom to top, one getLatitudeSpacing apart: baseline minus
	    // uperHalfHigh, minus half of it, the baseline, plus half, plus full. Example: baseline
	    // 100 and gap 5 give 95, 97.5, 100, 102.5, 105 with -5%, -2.5%, 0.00%, 2.5%, 5%; labels
	    // below the baseline are green, above it red.
	    canvas.drawText(new DecimalFormat("#.##").format(initialWeightedIndex - uperHalfHigh),2, uperBottom, paint);
	    String title = new DecimalFormat("#.##%").format(-uperHalfHigh / initialWeightedIndex);
  	    // Shifts left by title length times half the text size to roughly right-align the percent
  	    // text.
  	    canvas.drawText(title,width - 5 - title.length()*(getWidth()*35/1080)/2f, uperBottom, paint);
  	    canvas.drawText(new DecimalFormat("#.##").format(initialWeightedIndex - 0.5f * uperHalfHigh),2, uperBottom - getLatitudeSpacing(), paint);
  	    title = new DecimalFormat("#.##%").format(-0.5f * uperHalfHigh / initialWeightedIndex);
  	    canvas.drawText(title,width - 5 - title.length()*(getWidth()*35/1080)/2f, uperBottom - getLatitudeSpacing(), paint);
  	    paint.setColor(Color.WHITE);
  	    canvas.drawText(new DecimalFormat("#.##").format(initialWeightedIndex),2, uperBottom - 2 * getLatitudeSpacing(), paint);
  	    canvas.drawText("0.00%",width - 6 - "0.00%".length()*(getWidth()*35/1080)/2f, uperBottom - 2 * getLatitudeSpacing(), paint);
  	    paint.setColor(Color.RED);
  	    canvas.drawText(new DecimalFormat("#.##").format(0.5f * uperHalfHigh + initialWeightedIndex),2, uperBottom - 3 * getLatitudeSpacing(), paint);
  	    title = new DecimalFormat("#.##%").format(0.5f * uperHalfHigh / initialWeightedIndex);
  	    canvas.drawText(title,width - 6 - title.length()*(getWidth()*35/1080)/2f, uperBottom - 3 * getLatitudeSpacing(), paint);
  	    // The top label's y equals the text size, so its text sits just inside the top edge.
  	    canvas.drawText(new DecimalFormat("#.##").format(uperHalfHigh + initialWeightedIndex),2, getWidth()*35/1080f, paint);
  	    title = new DecimalFormat("#.##%").format(uperHalfHigh / initialWeightedIndex);
  	    canvas.drawText(title,width - 6 - title.length()*((getWidth()*35/1080f))/2, getWidth()*35/1080f, paint);
	    paint.setColor(Color.WHITE);
	    // Each date becomes substring(4,6) and substring(6,8) joined by a dash, so every string
	    // needs at least 8 characters; labels are centred in their fifth of the width, index 4
	    // rightmost, with a 43.75 px offset at 1080 width.
	    canvas.drawText(fivedaydatelist.get(4).substring(4,6)+"-"+fivedaydatelist.get(4).substring(6,8),getWidth()*4/5+getWidth()/5f/2f-(43.75f*getWidth()/1080f),UPER_CHART_BOTTOM+getWidth()*35/1080, paint);
	    canvas.drawText(fivedaydatelist.get(3).substring(4,6)+"-"+fivedaydatelist.get(3).substring(6,8),getWidth()*3/5+getWidth()/5f/2f-(43.75f*getWidth()/1080f),UPER_CHART_BOTTOM+getWidth()*35/1080, paint);
	    canvas.drawText(fivedaydatelist.get(2).substring(4,6)+"-"+fivedaydatelist.get(2).substring(6,8),getWidth()/2-(43.75f*getWidth()/1080f),UPER_CHART_BOTTOM+getWidth()*35/1080, paint);
	    canvas.drawText(fivedaydatelist.get(1).substring(4,6)+"-"+fivedaydatelist.get(1).substring(6,8),getWidth()/5+getWidth()/5f/2f-(43.75f*getWidth()/1080f),UPER_CHART_BOTTOM+getWidth()*35/1080, paint);
	    canvas.drawText(fivedaydatelist.get(0).substring(4,6)+"-"+fivedaydatelist.get(0).substring(6,8),getWidth()/5f/2f-(43.75f*getWidth()/1080f),UPER_CHART_BOTTOM+getWidth()*35/1080, paint);
    }
    
	/**
	 * 描画
	 */
	private void drawLines(Canvas canvas) {
		int i;
		float startX = 0;
		float startY = 0;
		Paint paint = new Paint();
		Paint shadowPaint = new Paint();
		shadowPaint.setStyle(Paint.Style.FILL);
		shadowPaint.setColor(Color.WHITE);
		shadowPaint.setAlpha(50);
		Path path = new Path();
		// The fill path rises at x 0 to the first point, follows every point, and drops back to
		// uperBottom at the last x, so the area under the line is filled with 50-alpha white.
		path.moveTo(0, uperBottom);
		for (i = 0; i < timesList.size() && i < DATA_MAX_COUNT; i++) {
			TimesNewEntity entity = timesList.get(i);
			// Example: baseline 100, uperHalfHigh 5 and uperHeight 400 give uperRate 40; close 103
			// gives y = uperBottom - 8 * 40 = uperBottom - 320, close 95 lands on uperBottom and
			// close 105 at the top.
			float y = uperBottom - ((entity.getData_close() + uperHalfHigh - initialWeightedIndex) * uperRate);
			if (0 != i) {
				paint.setColor(Color.WHITE);
				float preX = startX;
				startX = 3+(dataSpacing * i);
				float preY = startY;
				startY = y;
				canvas.drawLine(preX, preY, startX, y, paint);
				Log.i("分时测试", "i:"+i+"  size:"+timesList.size());
				// On the last drawn entry, either the list end or the 1200th, it stores the
				// previous point's x with the current y.
				if(i==timesList.size()-1||i==1199){
					lastpointx = preX;
					lastpointy = y;
					Log.i("分时测试", "lastX"+lastpointx + "  Y:"+lastpointy);
				}
				path.lineTo(startX, startY);
			} else {
				// The first point has no segment to draw yet; it only starts the line at x 3.
				path.lineTo(0, y);
				startX = 3+(dataSpacing * i);
				startY = y;
			}
			float volume = entity.getData_volume();
			paint.setColor(Color.RED);
			// Scales the bar so the largest scanned volume reaches lowerBottom - lowerHeight.
			canvas.drawLine(startX, lowerBottom, startX, lowerBottom - (volume * lowerRate), paint);
		}
		path.lineTo(startX, uperBottom);
		canvas.drawPath(path, shadowPaint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stops the parent from intercepting, so a scrolling container does not take the drag
		// away.
		getParent().requestDisallowInterceptTouchEvent(true);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			touchX = event.getX();
			// Touches within 2 px of either edge return false and leave showDetails as it was.
			if(touchX < 2 || touchX >  getWidth()-2){
				return false;
			}
			showDetails = true;
			postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		// Action code 4 is MotionEvent.ACTION_OUTSIDE; like up and cancel, it hides the crosshair.
		case 4:
			showDetails = false;
			postInvalidate();
			break;
		default:
			return true;
		}
		return true;
	}

	/**
	 * 设置数据
	 */
	public void setTimesList(List<TimesNewEntity> timesList) {
		// Null or empty input is ignored, and the old data and scales stay.
		if (null != timesList && timesList.size() > 0) {
			fivedaydatelist.clear();
			this.timesList = timesList;
			TimesNewEntity entity = timesList.get(0);
			
			initialWeightedIndex = entity.getData_settle();
			// Reset so the scan measures only the new list.
			uperHalfHigh = 0;
			String data_date = entity.getData_date();
			fivedaydatelist.add(data_date);
			// Adds four more dates, each from TimeUtil.getSpecifiedDayAfter applied to the
			// previous one, giving five in all.
			for(int i=0;i<4;i++){
				data_date = TimeUtil.getSpecifiedDayAfter(data_date);
				Log.i("分时",data_date);
				fivedaydatelist.add(data_date);
			}
			lowerHigh = entity.getData_volume();
			// The scan starts at 0, so the first close also widens the band, and its volume
			// seeds lowerHigh. It stops at DATA_MAX_COUNT, matching what is drawn.
			for (int i = 0; i < timesList.size() && i < DATA_MAX_COUNT; i++) {
				TimesNewEntity tnentity = timesList.get(i);
				float volume = tnentity.getData_volume();
				uperHalfHigh = uperHalfHigh > Math.abs(
						tnentity.getData_close() - initialWeightedIndex) ? uperHalfHigh
						: (Math.abs(tnentity.getData_close() - initialWeightedIndex));
				uperHalfHigh = uperHalfHigh > Math.abs(tnentity
						.getData_close() - initialWeightedIndex) ? uperHalfHigh
						: (Math.abs(tnentity.getData_close() - initialWeightedIndex));
				lowerHigh = lowerHigh > volume ? lowerHigh : volume;
			}
			Log.i("分时测试", String.valueOf(uperHalfHigh));
			postInvalidate();
		}
	}
}
