/*
 * A view that draws one string, "0" by default, horizontally centred in a font from the app's
 * assets, sized from the view's height. setText and setTextColor change drawing state and schedule
 * a redraw with postInvalidate.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class ScoreBoardTextView extends View {

	private Paint paint;
	private Context context;

	private int width = 200;
	private int height = 200;
	private int textSize = 0;
	private String text = "0";

	public ScoreBoardTextView(Context context) {
		this(context, null);
	}

	public ScoreBoardTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be stored before initPaint, which reads its assets.
		this.context = context;
		initPaint();
	}

	public void initPaint() {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf");
		paint = new Paint();
		paint.setTypeface(typeface);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#000000"));
	}

	public void setTextColor(int color) {
		paint.setColor(color);
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The resolved size is written back, so the next measure pass requests the previous result
		// instead of 200.
		width = resolveSize(width, widthMeasureSpec);
		height = resolveSize(height, heightMeasureSpec);
		setMeasuredDimension(width, height);
		
		// onDraw overwrites this value before it is used.
		this.textSize = height;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Text size scales with the view height; draw horizontally centred
		textSize =getHeight()*1000/1080;
		paint.setTextSize(textSize);
		float measureText=paint.measureText(text);
		// Example: height 1080 gives text size 1000 and baseline 540 + 500 - 150 = 890.
		canvas.drawText(text, width / 2 -measureText/2, height / 2 + paint.getTextSize() / 2-getHeight()*150/1080,paint);
	}

	public void setText(String text) {
		this.text = text;
		postInvalidate();
	}

}
