/*
 * Draws a pie chart of PieItem values with a leader line, label and percentage for each wedge.
 * setPieItems stores the items, sums their values into total and requests a redraw; onSizeChanged
 * fixes the center and a radius of a quarter of the width. onDraw paints a scaled background
 * bitmap behind the pie, then walks the items clockwise from straight down, drawing each positive
 * share as a wedge with its text placed on the side of the center where the wedge midpoint falls.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.norralix.app.R;

import java.text.DecimalFormat;

public class OppositeCakeView extends View {

	private Paint textPaint;
	private Paint fillPaint;
	private Paint linePaint;
	private Paint borderPaint;
	Paint bitmapPaint;
	private int viewWidth;

	private int viewHeight;

	Context context;

	private int centerX;
	private int centerY;
	private float radius;
	Bitmap pieBitmap;
	private RectF bounds;
	private float lastMidAngle = 0;
	private float textPadding;
	private PieItem[] pieItems;
	private float total;

	/**
	 * Count of successive wedges whose midpoints lie within 30 degrees of the one before; reset on
	 * each draw.
	 */
	private int smallItemCount = 0;

	public OppositeCakeView(Context context) {
		super(context);
		initPaints(context);
	}

	public OppositeCakeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public OppositeCakeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;

		// A 400 px wide view gives radius 100, so the pie spans half the width.
		radius = viewWidth / 4f;
	}

	private void initPaints(Context context) {
		this.context = context;
		//线与文字间距
		textPadding = dpToPx(context, 3f);
		//文字大小
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(dpToPx(context, 13));
		textPaint.setColor(Color.parseColor("#FFFFFF"));
		//画饼
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		//饼的边框
		borderPaint = new Paint();
		borderPaint.setColor(Color.parseColor("#abacac"));
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(dpToPx(context, 2));
		borderPaint.setStyle(Paint.Style.STROKE);

		//画线
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(dpToPx(context, 1));
		linePaint.setColor(Color.parseColor("#FFFFFF"));

		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setStrokeWidth(0);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (context == null) {
			return;
		}
		// With no items nothing is drawn, not even the background.
		if (pieItems == null || pieItems.length <= 0) {
			return;
		}
		// 画布中间空心的大小
		pieBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.indexbg), ((int) (radius + dpToPx(context, 10))) * 2, ((int) (radius + dpToPx(context, 10))) * 2);
		bounds = new RectF();
		bounds.left = centerX - radius;
		bounds.top = centerY - radius;
		bounds.right = centerX + radius;
		bounds.bottom = centerY + radius;

		// The bitmap side is 2 * (int)(radius + dpToPx(10)): radius 100 at density 2 gives
		// (int)120.5 = 120, a 240 px square centered on the pie.
		canvas.drawBitmap(pieBitmap, centerX - pieBitmap.getWidth() / 2, centerY - pieBitmap.getHeight() / 2, bitmapPaint);
		// In canvas angles 90 degrees points straight down and arcs sweep clockwise.
		float startAngle = 90;
		smallItemCount = 0;
		lastMidAngle = 0f;
		for (int i = 0; i < pieItems.length; i++) {
			// Share in degrees: value 25 of total 100 gives 90. The negated test also skips NaN,
			// which 0 / 0 yields when every value is zero.
			float percent = (pieItems[i].getValue() / total * 360);
			if (!(percent > 0)) {
				continue;
			} else {
				fillPaint.setColor(pieItems[i].getColor());

				// This one label takes its text and line color from a theme attribute; every other
				// label uses its item color.
				if (pieItems[i].getLabel().equals("套牢")) {
					TypedValue tv = new TypedValue();
					context.getTheme().resolveAttribute(R.attr.home_taolao, tv, true);
					textPaint.setColor(getResources().getColor(tv.resourceId));
					linePaint.setColor(getResources().getColor(tv.resourceId));
				} else{
					textPaint.setColor(pieItems[i].getColor());
					linePaint.setColor(pieItems[i].getColor());
				}
				percent=(pieItems[i].getValue() / total * 360);
				canvas.drawArc(bounds, startAngle, percent ==0 ? dpToPx(getContext(),1) : pieItems[i].getValue() / total * 360, true, fillPaint);

				// Starting at 90 with a 90 degree sweep puts the midpoint at 135, down and to the
				// left.
				float midAngle = startAngle + percent / 2;
				float midAngleInRadian = (float) (midAngle / 180 * Math.PI);
				float startLineX = centerX + radius * 1.0f * (float) Math.cos(midAngleInRadian);
				float startLineY = centerY + radius * 1.0f * (float) Math.sin(midAngleInRadian);
				float endLineX;
				float endLineY;
				if (normalizeAngle(startAngle + (percent / 2)) > 60 || !(normalizeAngle(startAngle + (percent / 2)) > 30)) {
				}

				// lastMidAngle is reset to 0 before the loop, so the first item is compared with
				// 0.
				if (midAngle - lastMidAngle < 30) {
					smallItemCount++;
				} else {
					smallItemCount = 0;
				}

				// The leader runs from the rim to 1.2 radius along the midpoint: radius 100 at 135
				// degrees goes from about (cx-71, cy+71) to (cx-85, cy+85).
				endLineX = centerX + radius * 1.2f * (float) Math.cos(midAngleInRadian);
				endLineY = centerY + radius * 1.2f * (float) Math.sin(midAngleInRadian);
				canvas.drawLine(startLineX, startLineY, endLineX, endLineY, linePaint);
				String label = pieItems[i].getLabel();

				// Percent with one decimal, e.g. a third of the total prints 33.3.
				String value = new DecimalFormat("##0.0").format(pieItems[i].getValue() / total * 100);
				float labelWidth = textPaint.measureText(label);
				float contentWidth = textPaint.measureText(value);
				float moreTextWidth = Math.max(labelWidth, contentWidth);

				// The label baseline sits textPadding above the line end and the value one text
				// size below it, so the horizontal tail runs between the two lines.
				float textOriginY = endLineY - textPadding;
				float textOriginX;
				float contentOriginX;
				float textOriginY2 = endLineY + textPaint.getTextSize();

				// On the right, text starts textPadding past the line end; on the left it ends
				// textPadding before it. The narrower line is centered within the wider: label 40
				// px and value 30 px shift the value 5 px inward.
				if (startLineX > centerX) {
					textOriginX = endLineX + Math.abs(labelWidth - moreTextWidth) / 2f + textPadding;
					contentOriginX = endLineX + Math.abs(contentWidth - moreTextWidth) / 2f + textPadding;

				} else {
					textOriginX = endLineX - (textPadding + moreTextWidth - Math.abs(labelWidth - moreTextWidth) / 2f);
					contentOriginX = endLineX - (textPadding + moreTextWidth - Math.abs(contentWidth - moreTextWidth) / 2f);
				}

				canvas.drawText(label, textOriginX, textOriginY, textPaint);
				canvas.drawText(value, contentOriginX, textOriginY2, textPaint);
				// The tail is as long as the wider text plus two paddings, pointing the same way
				// as the text.
				float horLineX = startLineX > centerX ? endLineX + moreTextWidth + 2 * textPadding : endLineX - (moreTextWidth + 2 * textPadding);
				float horLineY = endLineY;
				canvas.drawLine(endLineX, endLineY, horLineX, horLineY, linePaint);

				lastMidAngle = midAngle;
				// Each wedge starts where the previous one ended, so shares summing to 360 close
				// the circle.
				startAngle += percent;
			}
		}
	}

	/**
	 * 图片缩放
	 *
	 * @param bitmap 对象
	 * @param w      要缩放的宽度
	 * @param h      要缩放的高度
	 * @return newBmp 新 Bitmap对象
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis gets its own factor, so aspect ratio is not kept: 100x50 scaled to 240x240
		// uses 2.4 and 4.8.
		float scaleWidht = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
				true);
		return newbmp;
	}

	/**
	 * Plain holder; its share is value divided by the sum of all values.
	 */
	public static class PieItem {
		private String label;
		private float value;
		private int color;

		public PieItem(String label, float value, int color) {
			this.label = label;
			this.value = value;
			this.color = color;
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public String getLabel() {

			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public float getValue() {
			return value;
		}

		public void setValue(float value) {
			this.value = value;
		}
	}

	public PieItem[] getPieItems() {
		return pieItems;
	}

	public void setPieItems(final PieItem[] pieItems) {

		// The array must not be null; it is kept as given, so changing an item's value later
		// leaves total stale until this is called again.
		this.pieItems = pieItems;
		this.total = 0;
		for (PieItem item : this.pieItems) {
			total += item.getValue();
		}
		invalidate();


	}

	/**
	 * For angles in [0, 360), folds the angle to its distance from the horizontal axis within its
	 * quadrant: 135 gives 45, 200 gives 20, 300 gives 60.
	 */
	private float normalizeAngle(float angle) {
		int mod = (int) (angle % 360 / 90);
		switch (mod) {
			case 0:
				break;
			case 1:
				angle = 180 - angle;
				break;
			case 2:
				angle = angle - 180;
				break;
			case 3:
				angle = 360 - angle;
		}

		return angle;
	}

	public static float dpToPx(Context context, float dp) {
		// The rounding 0.5 stays in the float result: 3 dp at density 2 gives 6.5.
		return dp * context.getResources().getDisplayMetrics().density + 0.5f;
	}

	public static int[] getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Pixel size of the default display as {width, height}.
		return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
	}

}
