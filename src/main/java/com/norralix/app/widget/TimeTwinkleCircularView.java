/*
 * Draws a blinking dot at a point given to show, alternating on each redraw between a 3 dp dot
 * with a translucent 6 dp halo and the bare 3 dp dot. show makes it visible, stores position and
 * color and requests a redraw; hide turns it off. onDraw flips flashOn each time but schedules no
 * further frame, so the blink advances only when something else redraws the view.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class TimeTwinkleCircularView extends View {

    private Paint paint;
    /**
     * Defaults to rgb(130,160,232), set after init in every constructor; show replaces it.
     */
    private int color;
    /**
     * Toggled on each drawn frame; false draws the halo.
     */
    private boolean flashOn = false;
    private float centerX;
    private float centerY;
    private boolean visible = false;

    public TimeTwinkleCircularView(Context context) {
        super(context);
        init(context);
        color = Color.rgb(130,160,232);
    }

    public TimeTwinkleCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        color = Color.rgb(130,160,232);
    }

    public TimeTwinkleCircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        color = Color.rgb(130,160,232);
    }

    private void init(Context ctx) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("分时测试","闪烁 " + visible + " " + centerX);
        if (!visible)
        	return;
        // A center at x 0 or less draws nothing and leaves flashOn unchanged.
        if (centerX > 0) {
            Log.i("分时测试","闪烁了");
            if (!flashOn) {
                paint.setColor(color);
                // setColor resets alpha to the color's own, so the halo alpha must be set after
                // it; 100 of 255 gives a faint ring.
                paint.setAlpha(100);
                canvas.drawCircle(centerX, centerY, dpToPixel(getContext(), 6), paint);
                paint.setAlpha(255);
                canvas.drawCircle(centerX, centerY, dpToPixel(getContext(), 3), paint);
            } else {
                // Here setColor comes after setAlpha, so the color's own alpha is the one used.
                paint.setAlpha(255);
                paint.setColor(color);
                canvas.drawCircle(centerX, centerY, dpToPixel(getContext(), 3), paint);
            }
            if (flashOn)
                flashOn = false;
            else
                flashOn = true;
        }
    }
    
    public void show( float centerX
    			    , float centerY
    			    , int color){
    	visible = true;
    	this.centerX = centerX;
    	this.centerY = centerY;
    	this.color = color;
    	postInvalidate();
    }
    
    public void hide(){
    	// Redraws only when the dot was showing.
    	if(visible){
    		visible = false;
    		postInvalidate();
    	}
    }

    public static float dpToPixel(Context context, float dp) {
        // At density 2, 6 dp gives 12.5.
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
