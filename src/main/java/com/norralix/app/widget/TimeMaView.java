/*
 * Draws a single line of text, the average-price label followed by the value given to setData, in
 * yellow at 10 dp. setData stores the price and requests a redraw; onDraw formats it with at most
 * two decimals, or shows dashes when it is zero or below. The static helpers convert dp to pixels
 * and read the screen size.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.norralix.app.R;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.util.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:分时均线视图
 */
public class TimeMaView extends View {

    Paint paint;
    private Context context;
    private float averagePrice = 0;
    private List<FloatSeries> points = new ArrayList<FloatSeries>();
    private boolean dataReady;

    public TimeMaView(Context context) {
        super(context);
        init(context);
    }

    public TimeMaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeMaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setTextSize(dpToPixel(getContext(), 10));
        paint.setColor(getResources().getColor(R.color.public_yellow));
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Trailing zeros are dropped: 12.50 prints as 12.5 and 3.0 as 3.
        DecimalFormat df = new DecimalFormat("#.##");
        canvas.drawText(
                "均价:"
                        + (averagePrice > 0 ? df.format(averagePrice) : "--")
                , 1 + TextUtil.dpToPx(getContext(), 5)
                , dpToPixel(context, 10.5f)
                , paint);
    }

    public void setData(float aprice) {
        points.clear();
        averagePrice = aprice;
        // postInvalidate lets setData be called from a thread other than the UI thread.
        postInvalidate();
    }

    public static float dpToPixel(Context context, float dp) {
        // The result stays a float, so the 0.5 is added as is: at density 3, 10 dp gives 30.5.
        return context.getResources().getDisplayMetrics().density * dp + 0.5f;
    }

    /**
     * Get width and height of the screen
     *
     * @param context activity context
     * @return an integer array which contains the screen width and height.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
