/*
 * A RelativeLayout that paints a fixed watermark text, centred horizontally, over its background
 * in a colour taken from the theme's list_watermark attribute. Only the two-argument constructor
 * creates the paint, and onDraw draws nothing when the paint is null.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.view.TimesFiveDayViewCross;

public class MyRelativeLayout extends RelativeLayout {

    private Paint textPaint;
    private float textWidth;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so this is needed for the watermark to appear.
        setWillNotDraw(false);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.list_watermark, typedValue, true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(TimesFiveDayViewCross.dip2px(context, 24.0f));
        textPaint.setColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
        textWidth = textPaint.measureText("示例行情台");
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textPaint != null) {
            // The baseline sits one text size above the vertical centre: with a height of 400 and
            // a size of 72 px it is drawn at y = 128.
            canvas.drawText("示例行情台", (getMeasuredWidth() - textWidth) / 2.0f, getHeight() / 2 - textPaint.getTextSize(), textPaint);
        }
    }
}
