/*
 * Shows a single draggable robot image in an overlay window above all screens and opens a
 * full-screen menu dialog when the robot is tapped. show creates the single instance, adds it to
 * the window manager and keeps it in a static field. hide removes it only for the activity that
 * appContext currently points to. onTouchEvent tells a drag from a tap: once
 * ControlUtil.isLongPressed accepts a move, the robot follows the finger through updatePosition. A
 * release without dragging opens the menu, or brings the app's task to the front when the app is
 * not in the foreground. The menu's click listeners share currentView, the dialog and canClick
 * with this class, and each resets canClick when its exit animation ends.
 */
package com.norralix.app.widget;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.TextUtil;

import java.util.Iterator;

public class FloatingRobotView extends ImageView {

    /**
     * The robot that was added to the window manager. It is null until show succeeds and becomes
     * null again after hide.
     */
    private static FloatingRobotView instance;
    private WindowManager windowManager;
    private float touchStartX; // 按下位置触摸点相对于view的左上角的x轴
    private float touchStartY; // 按下位置触摸点相对于view的左上角的y轴
    private float rawX; // 手势触摸点的绝对位置
    private float rawY;
    /**
     * The robot's centre in screen pixels, stored by setLoax and setLoay from the last accepted
     * drag position.
     */
    private float robotX;
    private float robotY;
    /**
     * Taken from the application object. show fills it in, and updatePosition later moves it.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * A static field shared with the menu listeners, which use it to start activities. It must
     * hold an Activity, because the constructor, the menu code and bringAppToFront all cast it.
     */
    static Context appContext;
    // 是否可以响应点击
    boolean canClick = true;
    /**
     * pressTime is the ACTION_DOWN time and lastMoveTime the time of the latest move. Both are
     * passed to ControlUtil.isLongPressed to decide when a drag starts.
     */
    long pressTime;
    long lastMoveTime;
    /**
     * longPressed stays true from the first accepted move until release. moved records that the
     * robot was dragged, which blocks the tap action.
     */
    private boolean longPressed = false;
    private boolean moved = false;
    /**
     * The view that the enter and exit animations run on: the robot itself, or the inflated menu
     * view from the moment the menu opens.
     */
    View currentView = this;
    /**
     * Screen size in pixels, read once at construction. It sets the starting position and bounds
     * dragging.
     */
    int screenWidth;
    int screenHeight;

    /**
     * 释放静态持有的Context
     */
    public void releaseContext() {
        // Clears the static field that every instance and the menu listeners share.
        appContext = null;
    }

    public FloatingRobotView(Context context) {
        super(context);

        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = ((BaseApplication) getContext().getApplicationContext()).getLayoutParams();
        appContext = context;
        // These casts require the context passed in to be an Activity.
        screenWidth = DeviceUtil.getScreenWidth((Activity) appContext);
        screenHeight = DeviceUtil.getScreenHeight((Activity) appContext);
    }

    /**
     * 在所有页面之上显示小沃机器人（只建一个，60dp × 86dp，靠右居中），可拖动，点击打开菜单。
     * 没有悬浮窗权限时不显示。
     */
    public static void show(Activity activity) {
        // The caller points appContext at the activity first, through setAppContext, so a robot
        // already shown follows the resumed activity without being added again.
        if (instance != null) {
            return;
        }
        FloatingRobotView robot = new FloatingRobotView(activity);
        robot.setImageResource(R.drawable.floating_robot);
        WindowManager.LayoutParams params = robot.layoutParams;
        // These parameters place the robot in an overlay window that does not take focus and uses
        // a translucent pixel format.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = (int) TextUtil.dpToPx(activity, 60);
        params.height = (int) TextUtil.dpToPx(activity, 86);
        // Places the robot at the right edge with its top at half the screen height. For example,
        // a 1080x1920 screen and a 180 px width give (900, 960).
        params.x = robot.screenWidth - params.width;
        params.y = robot.screenHeight / 2;
        try {
            robot.windowManager.addView(robot, params);
            // instance is set only after addView succeeds. If addView throws, instance stays null
            // and a later show tries again.
            instance = robot;
        } catch (RuntimeException e) {
            Log.i("浮动机器人", "无法显示: " + e);
        }
    }

    /**
     * Removes the robot when the activity that it points to is destroyed, so that it holds no
     * finished activity and the next screen's show adds it again.
     */
    public static void hide(Activity activity) {
        // Compares by identity with appContext. After setAppContext has pointed at a newer
        // activity, destroying an older activity leaves the robot in place.
        if (instance != null && activity == appContext) {
            instance.windowManager.removeView(instance);
            instance.releaseContext();
            instance = null;
        }
    }

    public static void setAppContext(Context appContext) {
        FloatingRobotView.appContext = appContext;
    }

    private void updatePosition() {

        // The new top-left corner is the raw pointer position minus the press point inside the
        // view, so the robot moves without jumping under the finger.
        int x = (int) (rawX - touchStartX);
        int y = (int) (rawY - touchStartY);


        // A move is applied only while the whole robot stays strictly inside the screen, with 0 <
        // x < width - 60 dp and 0 < y < height - 86 dp. A move past an edge is ignored, so the
        // robot stays at the last accepted position.
        if (x > 0 && y > 0 && x < (screenWidth - (int) TextUtil.dpToPx(appContext, 60)) &&
                y < (screenHeight - (int) TextUtil.dpToPx(appContext, 86))) {

            setLoax(x);
            setLoay(y);
            layoutParams.x = x;
            layoutParams.y = y;
            windowManager.updateViewLayout(this, layoutParams);
            currentView = this;
            Log.i("浮动机器人", "x:" + String.valueOf(layoutParams.x) + " y:" + String.valueOf(layoutParams.y));
        }
    }

    public float getLoax() {
        return robotX;
    }

    public void setLoax(float loax) {
        // Stores the horizontal centre as half the 60 dp width in pixels (truncated to int before
        // halving) plus the left edge. For example, a 180 px width and x = 300 give 390.
        this.robotX = (int) TextUtil.dpToPx(appContext, 60) / 2 + loax;
    }

    public float getLoay() {
        return robotY;
    }

    public void setLoay(float loay) {
        // Works the same way with the 86 dp height. For example, 258 px and y = 400 give 529.
        this.robotY = (int) TextUtil.dpToPx(appContext, 86) / 2 + loay;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        rawX = event.getRawX();
        rawY = event.getRawY() - 25;

        Log.i("currP", "currX" + rawX + "====currY" + rawY);

        // DOWN records the touch point and time. MOVE starts or continues a drag. UP ends a drag
        // or, for a tap, opens the menu.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                pressTime = System.currentTimeMillis();
                Log.i("startP", "startX" + touchStartX + "====startY" + touchStartY);
                break;

            case MotionEvent.ACTION_MOVE:
                lastMoveTime = System.currentTimeMillis();
                // Once a move has been accepted as a long press, the check is skipped for the rest
                // of the gesture.
                if (!longPressed) {
                    longPressed = ControlUtil.isLongPressed(touchStartX, touchStartY, event.getX(), event.getY(), pressTime, lastMoveTime, 100, appContext);
                }
                if (longPressed) {
                    updatePosition();
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release after dragging only resets the flags and never opens the menu.
                if (longPressed) {
                    longPressed = false;
                    longPressed = false;
                    moved = false;
                } else {
                    Log.i("Tri", "mTouchStartX:" + touchStartX + " x:" + event.getX() + "mTouchStartY:" + touchStartY + " x:" + event.getY());
                    if (!moved && canClick) {
                        Log.i("Tri", "Up2");
                        if (isAppInForeground(this.appContext.getPackageName())) {
                            // Cleared before the dialog is built so another tap cannot open a
                            // second menu. Each menu listener sets it back after its exit
                            // animation.
                            canClick = false;
                            final Dialog dialog = new Dialog(this.appContext, R.style.BlackFullHeightDialog);
                            currentView = View.inflate(this.appContext, R.layout.view_dialog_xiaowo, null);
                            TextView tvResume = (TextView) currentView.findViewById(R.id.tv_qinniusanbuqu);
                            TextView tvSetting = (TextView) currentView.findViewById(R.id.tv_zhibiaoshezhi);
                            TextView tvFunctionTips = (TextView) currentView.findViewById(R.id.tv_gongnengtishi);
                            final ImageView tvProduceExperience = (ImageView) currentView.findViewById(R.id.tv_guanggao);
                            tvProduceExperience.setOnClickListener(new ProductExperienceClickListener(this,dialog));

                            tvFunctionTips.setOnClickListener(new FunctionTipsClickListener(this,dialog));
                            tvResume.setOnClickListener(new ThreeStepsClickListener(this,dialog));
                            tvSetting.setOnClickListener(new SettingClickListener(this,dialog));
                            // Taps on the menu view that miss all four items close the menu.
                            currentView.setOnClickListener(new DismissClickListener(this,dialog));

                            dialog.setOnDismissListener(new PopupDismissListener(this));
                            dialog.setOnShowListener(new PopupShowListener(this));
                            dialog.show();
                            dialog.setContentView(currentView);
                            // The window is sized after show and setContentView, to the full
                            // screen size in pixels.
                            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
                            p.width = DeviceUtil.getScreenWidth((Activity) this.appContext);
                            p.height = DeviceUtil.getScreenHeight((Activity) this.appContext);
                            dialog.getWindow().setAttributes(p);
                            AnimationSet animationSet = new AnimationSet(true);
                            // Slides the menu view in over 500 ms, and fill-after keeps it at the
                            // animation's final position.
                            Animation animation = getEnterAnimation();
                            animation.setDuration(500);
                            animation.setAnimationListener(new AnimationEndListener(this));
                            animationSet.setFillAfter(true);
                            animationSet.addAnimation(animation);
                            currentView.startAnimation(animationSet);
                        } else {
                            // When the app's process is not in the foreground, a tap brings the
                            // activity's task to the front instead of opening the menu.
                            bringAppToFront();
                        }

                    }
                    // Resets the press point after every release that was not a drag.
                    touchStartX = touchStartY = 0;
                }
                break;

        }

        return true;
    }

    /**
     * Walks the running processes and returns the first whose process name equals the package
     * name, or null when none matches.
     */
    private ActivityManager.RunningAppProcessInfo findProcessInfo(String packageName) {
        ActivityManager activityM = (ActivityManager) this.appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> it = activityM.getRunningAppProcesses().iterator();

        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = it.next();
            if (processInfo.processName.equals(packageName)) {
                return processInfo;
            }
        }
        return null;
    }

    private boolean isAppInForeground(String packageName) {
        ActivityManager.RunningAppProcessInfo processInfo = findProcessInfo(packageName);
        // Counts as foreground only when the process is found and its importance is
        // IMPORTANCE_FOREGROUND.
        return processInfo != null && ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == processInfo.importance;
    }

    private void bringAppToFront() {
        ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(((Activity) appContext).getTaskId(), 0);
    }

    public Animation getExitAnimation() {
        // Each call loads a new animation with a 500 ms duration. The menu listeners set 500 ms
        // again and attach their own end listeners.
        Animation hiddenAction = AnimationUtils.loadAnimation(appContext, R.anim.translate_exit);
        hiddenAction.setDuration(500);

        return hiddenAction;
    }


    public Animation getEnterAnimation() {
        Animation showAction = AnimationUtils.loadAnimation(appContext, R.anim.translate_in);
        showAction.setDuration(500);
        return showAction;
    }

    /**
     * Returns the robot at first and after each drag move, and the menu view once the menu has
     * been opened.
     */
    public View getView() {
        return currentView;
    }

}
