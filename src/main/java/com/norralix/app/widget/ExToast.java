/*
 * Shows a toast whose view stays on screen for a chosen number of seconds and can be dragged by
 * touch. On each show, initToastWindow uses reflection to read the toast's internal handler object
 * and its window parameters. show then calls that handler's show method directly and posts an
 * ExToastHideTask that calls hide after duration seconds. hide cancels the pending task and calls
 * the handler's hide method. Touches on the view move the window by rewriting x and y in those
 * same window parameters and pushing them to the window manager.
 */
package com.norralix.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.norralix.app.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Deprecated
public class ExToast implements View.OnTouchListener {
    private static final String TAG = "ExToast";

    /**
     * Durations are whole seconds. show multiplies them by 1000 for the delayed hide, and zero
     * posts no hide, so the toast stays until hide is called.
     */
    public static final int DURATION_SHORT = 0;
    public static final int DURATION_MEDIUM = 2;  // Default
    public static final int DURATION_LONG = 4;

    private int duration = DURATION_MEDIUM;
    private Context context;
    private Toast toast;
    /**
     * The toast's internal handler object, read by reflection. showMethod and hideMethod are its
     * no-argument show and hide methods, and showMethod is null when that lookup failed.
     */
    private Object tnHandler;
    private Method showMethod, hideMethod;
    private WindowManager winManager;
    /**
     * Window parameters shared with the toast's handler. updatePosition edits them in place while
     * the toast is dragged.
     */
    private WindowManager.LayoutParams params;
    /**
     * The value -1 means the toast keeps its default window animation.
     */
    private int animationStyle = -1;
    /**
     * Keeps show from showing the view twice and keeps hide from hiding a view that is not shown.
     */
    private boolean showing = false;

    private View view;

    private Handler handler = new Handler();
    private Runnable hideRunnable = new ExToastHideTask(this);

    /**
     * startX and startY hold the touch point inside the view at press time, and currX and currY
     * the current raw screen point. The difference between them is the window's new top-left
     * corner.
     */
    private float startX;
    private float startY;
    private float currX;
    private float currY;

    public ExToast(Context context) {
        this.context = context;
        if (toast == null)
            toast = new Toast(this.context);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The default content, which show installs only when the toast has no view of its own.
        view = inflater.inflate(R.layout.trilogy, null);

        view.setOnTouchListener(this);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void show() {
        if (!showing) {
            if (toast.getView() == null) {
                toast.setView(view);
            }
            // Runs again on every show, so a view or animation style set since the last show is
            // picked up.
            initToastWindow();
            // Reflection failed, so the method returns without marking the toast as showing and
            // without posting a hide.
            if (showMethod == null) {
                return;
            }
            try {
                showMethod.invoke(tnHandler);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            showing = true;
            // For example, DURATION_MEDIUM is 2, so hide runs 2000 ms later.
            if (duration > 0) {
                handler.postDelayed(hideRunnable, duration * 1000);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void hide() {
        // The pending hide is cancelled first, so an early manual hide does not leave a timed hide
        // waiting to act on a later show.
        handler.removeCallbacks(hideRunnable);
        if (showing) {
            try {
                hideMethod.invoke(tnHandler);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            showing = false;
        }
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public View getView() {
        return toast.getView();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }

    public float getHorizontalMargin() {
        return toast.getHorizontalMargin();
    }

    public float getVerticalMargin() {
        return toast.getVerticalMargin();
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public int getGravity() {
        return toast.getGravity();
    }

    public int getXOffset() {
        return toast.getXOffset();
    }

    public int getYOffset() {
        return toast.getYOffset();
    }

    public static ExToast
    makeText(Context context, CharSequence text, int duration) {
        // Toast.makeText supplies its own text view, which replaces the layout inflated by the
        // constructor, because show installs that layout only when the toast has no view. The
        // duration is kept in seconds and timed by this class.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        ExToast exToast = new ExToast(context);
        exToast.toast = toast;
        exToast.duration = duration;
        return exToast;
    }

    public static ExToast
    makeText(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        return makeText(context, context.getResources().getText(resId),
                duration);
    }

    public void setTextResource(int resId) {
        setText(context.getText(resId));
    }

    public void
    setText(CharSequence s) {
        toast.setText(s);
    }

    public int getAnimationStyle() {
        return animationStyle;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    private void initToastWindow() {
        try {
            // Reads the toast's private mTN field, then looks up that object's public show and
            // hide methods by name.
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            tnHandler = tnField.get(toast);
            showMethod = tnHandler.getClass().getMethod("show");
            hideMethod = tnHandler.getClass().getMethod("hide");

            // Reflection to get the params field then get the params object to modify x, y, gravity
            Field paramsField = tnHandler.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            params = (WindowManager.LayoutParams) paramsField.get(tnHandler);
            // Assigning here replaces every flag the toast had set. FLAG_NOT_TOUCH_MODAL lets the
            // window take touches on itself, so it can be dragged, while touches outside it pass
            // to the windows below.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            // Custom window animation, if one was set
            if (animationStyle != -1) {
                params.windowAnimations = animationStyle;
            }

            Field nextViewField = tnHandler.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);
            // Points the handler's mNextView field at the toast's current view before show is
            // invoked.
            nextViewField.set(tnHandler, toast.getView());

            winManager =
                    (WindowManager) context.getApplicationContext()
                            .getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
            showMethod = null;
        }

        // Runs even when reflection failed. It sets the toast's gravity to top left with a 100 px
        // vertical offset.
        setGravity(Gravity.TOP | Gravity.LEFT, 0, 100);
    }

    private void updatePosition() {
        // The grabbed spot stays under the finger. For example, a press at (30, 20) inside the
        // view with the pointer at raw (300, 500) moves the window to (270, 480).
        params.x = (int) (currX - startX);
        params.y = (int) (currY - startY);

        // Depends on initToastWindow having run, because winManager and params are set there.
        winManager.updateViewLayout(toast.getView(), params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        currX = event.getRawX();
        currY = event.getRawY();

        Log.i("currP", "currX" + currX + "====currY" + currY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                Log.i("startP", "startX" + startX + "====startY" + startY);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                updatePosition();
                break;
        }

        return true;
    }
}
