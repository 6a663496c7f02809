/*
 * Lays out a header, a content view and a footer as one vertical strip shifted by the drag offset,
 * turning vertical drags at the content's top or bottom edge into pull-to-refresh and pull-to-load
 * gestures. dispatchTouchEvent accumulates the offset, moves the state machine through changeState
 * and requests layout; onLayout places the children from that offset. After release, RefreshTimer
 * posts a message to handler every 5 ms until cancelled, and the listener hears when a refresh or
 * load starts. Child views are bound during the first onLayout, so changeState and the result
 * methods need one layout pass first.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Expects its first three children to be header, content and footer in that order; the content
 * must implement Pullable, and the header and footer must be ViewGroups whose first child's
 * measured height sets the release threshold.
 */
public class PullToRefreshLayoutNoBindView extends RelativeLayout {
    public static final String TAG = "PullToRefreshLayout";
    // 初始状态
    public static final int STATE_RESET = 0;
    // 下拉状态
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    // 刷新状态
    public static final int STATE_REFRESHING = 2;
    // 释放加载
    public static final int STATE_RELEASE_TO_LOAD = 3;
    // 正在加载状态
    public static final int STATE_LOADING = 4;
    // 刷新加载完成
    public static final int STATE_DONE = 5;
    // 刷新操作的结果:刷新成功
    public static final int RESULT_SUCCEED = 0;
    // 刷新操作的结果:刷新失败
    public static final int RESULT_FAIL = 1;
    // 刷新操作的结果：全部加载
    public static final int RESULT_LOAD_ALL = 2;
    // 当前状态
    public int state = STATE_RESET;
    // 按下Y坐标，上一个事件点Y坐标
    private float downY, lastY;
    // 下拉的距离
    public float pullDownDistance = 0;
    // 上拉的距离
    float pullUpDistance = 0;
    // 释放刷新的距离
    float headHeight = 150;
    // 释放加载的距离
    float footHeight = 150;
    public float maxDragOffset = 8;
    // 多点触控状态：0 正常，-1 忽略下一次移动
    private int pointerState = 0;
    // 释放刷新的监听器
    private OnRefreshListener refreshListener;
    // 回到初始位置时候的回滚计时器
    RefreshTimer timer;
    // 刷新结果图标
    private View refreshStateIcon;
    // 加载结果图标
    private View loadStateIcon;
    // 刷新加载结果文本
    private TextView refreshStateText, loadStateText;
    /**
     * Also serves as the bound-views check in showRefreshResult, since it stays null until the
     * first onLayout runs initViews.
     */
    OWLoadingView refreshingIcon;
    private TextView updateTimeText;
    /**
     * An empty string hides updateTimeText whenever getUpdatetime runs.
     */
    private String updatetime = "";
    /**
     * Both flags are set again on each ACTION_DOWN; a move that pushes one offset past zero clears
     * that direction's flag and sets the other, so a single gesture can hand over from pulling
     * down to pulling up.
     */
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    private View loadingIcon;
    View pullIcon;
    View pullUpIcon;
    private View headView;
    private View footerView;
    /**
     * Created by the field initialisers, which run before init, so RefreshTimer can take it in the
     * constructor.
     */
    Handler handler = new PullRefreshHandler(this);
    private View contentView;
    private RotateAnimation reverseAnimation;
    private RotateAnimation rotatingAnimation;
    /**
     * Guards the one-time child lookup in onLayout.
     */
    private boolean initialized = false;
    /**
     * Set to true when the user drags while the matching refresh or load is already in progress;
     * only ACTION_UP clears it.
     */
    boolean keepOffset = false;
    //---------------------下拉参数
    private float dragRatio = 2.0f;
    /**
     * Static, so switching either direction off affects every instance in the process; each is
     * checked on every move alongside canPullDown or canPullUp.
     */
    public static boolean PULL_DOWN_ENABLED = true;
    public static boolean PULL_UP_ENABLED = true;

    public PullToRefreshLayoutNoBindView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayoutNoBindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayoutNoBindView(Context context, AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Besides returning the text, hides updateTimeText when it is empty and shows it otherwise, so
     * it needs initViews to have run; changeState and showRefreshResult rely on this side effect.
     */
    public String getUpdatetime() {
        if (updatetime.equals("")) {
            updateTimeText.setVisibility(View.GONE);
        } else {
            updateTimeText.setVisibility(View.VISIBLE);
        }
        return updatetime;
    }

    public void setUpdatetime(String lastUpdatetime) {
        updatetime = lastUpdatetime;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * In the layout editor nothing is created, so timer and both animations stay null there; touch
     * handling and changeState need them everywhere else.
     */
    private void init(Context context) {
        if (isInEditMode()) {

        } else {
            timer = new RefreshTimer(handler);

            reverseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
            rotatingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
            // A linear interpolator gives both rotations a constant speed, replacing any
            // interpolator set in the animation resources.
            LinearInterpolator lir = new LinearInterpolator();
            reverseAnimation.setInterpolator(lir);
            rotatingAnimation.setInterpolator(lir);
        }
    }

    /**
     * Restarts the 5 ms tick; RefreshTimer.schedule cancels any pending task first, so calling
     * this twice in one release still leaves a single task running.
     */
    final void scheduleTimer() {
        timer.schedule(5);
    }

    /**
     * Does nothing while state is STATE_RESET or before views are bound. Otherwise it shows the
     * success, all-loaded or failure icon and text, with any unknown code treated as failure.
     */
    public void showRefreshResult(int result) {
        if (state == STATE_RESET || refreshingIcon == null) {
            return;
        }
        updateTimeText.setText(getUpdatetime());
        switch (result) {
            case RESULT_SUCCEED:
                refreshStateIcon.setVisibility(View.VISIBLE);
                refreshStateText.setText(R.string.refresh_succeed);
                refreshStateIcon.setBackgroundResource(R.drawable.refresh_succeed);
                break;

            case RESULT_LOAD_ALL:
                refreshStateIcon.setVisibility(View.VISIBLE);
                refreshStateText.setText(R.string.load_all);
                refreshStateIcon.setBackgroundResource(R.drawable.refresh_succeed);
                break;

            case RESULT_FAIL:
            default:
                refreshStateIcon.setVisibility(View.VISIBLE);
                refreshStateText.setText(R.string.refresh_fail);
                refreshStateIcon.setBackgroundResource(R.drawable.refresh_failed);
                break;
        }
        // Each call creates its own handler and posts its message 1000 ms later, so the result
        // stays on screen at least that long.
        new RefreshCompleteHandler(this).sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Unlike showRefreshResult there is no state or null guard, so this must run after the first
     * layout; it stops the loading spinner, shows the outcome with failure as the fallback, and
     * posts to RefreshResetHandler after 1000 ms.
     */
    public void showLoadResult(int result) {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        switch (result) {
            case RESULT_SUCCEED:
                loadStateIcon.setVisibility(View.VISIBLE);
                loadStateText.setText(R.string.load_succeed);
                loadStateIcon.setBackgroundResource(R.drawable.load_succeed);
                break;

            case RESULT_LOAD_ALL:
                loadStateIcon.setVisibility(View.VISIBLE);
                loadStateText.setText(R.string.load_all);
                loadStateIcon.setBackgroundResource(R.drawable.load_succeed);
                break;

            case RESULT_FAIL:
            default:
                loadStateIcon.setVisibility(View.VISIBLE);
                loadStateText.setText(R.string.load_fail);
                loadStateIcon.setBackgroundResource(R.drawable.load_failed);
                break;
        }
        new RefreshResetHandler(this).sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Sets state first and then touches only the widgets of the new state; STATE_RESET restores
     * both header and footer, and STATE_DONE does the same except that it hides the pull-down
     * arrow.
     */
    final void changeState(int to) {
        updateTimeText.setText(getUpdatetime());
        state = to;
        switch (state) {
            case STATE_RESET:
                refreshStateIcon.setVisibility(View.GONE);
                refreshStateText.setText(R.string.pull_to_refresh);
                pullIcon.clearAnimation();
                pullIcon.setVisibility(View.VISIBLE);

                loadStateIcon.setVisibility(View.GONE);
                loadStateText.setText(R.string.pullup_to_load);
                pullUpIcon.clearAnimation();
                pullUpIcon.setVisibility(View.VISIBLE);
                break;
            case STATE_RELEASE_TO_REFRESH:
                refreshStateText.setText(R.string.release_to_refresh);
                pullIcon.startAnimation(reverseAnimation);
                break;
            case STATE_REFRESHING:
                pullIcon.clearAnimation();
                pullIcon.setVisibility(View.GONE);

                refreshingIcon.setVisibility(View.VISIBLE);
                refreshingIcon.startLoading();
                refreshStateText.setText(R.string.refreshing);
                break;
            case STATE_RELEASE_TO_LOAD:
                loadStateText.setText(R.string.release_to_load);
                pullUpIcon.startAnimation(reverseAnimation);
                break;
            case STATE_LOADING:
                pullUpIcon.clearAnimation();
                loadingIcon.setVisibility(View.VISIBLE);
                pullUpIcon.setVisibility(View.INVISIBLE);
                loadingIcon.startAnimation(rotatingAnimation);
                loadStateText.setText(R.string.loading);
                break;
            case STATE_DONE:
                refreshStateIcon.setVisibility(View.GONE);
                refreshStateText.setText(R.string.pull_to_refresh);
                pullIcon.clearAnimation();
                pullIcon.setVisibility(View.GONE);

                loadStateIcon.setVisibility(View.GONE);
                loadStateText.setText(R.string.pullup_to_load);
                pullUpIcon.clearAnimation();
                pullUpIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetPullFlags() {
        canPullDown = true;
        canPullUp = true;
    }

    /**
     * Sees every event before the children and always returns true, so this layout holds the whole
     * gesture; the event, possibly rewritten to ACTION_CANCEL, still goes to super so the content
     * keeps scrolling and clicking while no pull is active.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean used = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                lastY = downY;
                // Cancelling the tick lets a new touch catch the strip mid-return at its current
                // offset.
                timer.cancel();
                pointerState = 0;
                // 重置flags
                resetPullFlags();
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // getY reads the first pointer, which can change when fingers are added or lifted,
                // so the next move is skipped to avoid a jump in the drag delta.
                pointerState = -1;
                break;

            case MotionEvent.ACTION_MOVE: {
                if (pointerState == 0) {
                    if (((Pullable) contentView).isAtTop() && canPullDown && state != STATE_LOADING && PULL_DOWN_ENABLED) {
                        // Finger movement is divided by dragRatio; at the resting ratio of 2, a 60
                        // px move adds 30 px.
                        pullDownDistance += (ev.getY() - lastY) / dragRatio;
                        // Pushing back above zero ends pull-down for this gesture and lets the
                        // same drag continue as a pull-up.
                        if (pullDownDistance < 0) {
                            pullDownDistance = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        // The offset never exceeds this view's own measured height.
                        if (pullDownDistance > getMeasuredHeight()) {
                            pullDownDistance = getMeasuredHeight();
                        }
                        if (state == STATE_REFRESHING) {
                            // 正在刷新的时候触摸移动
                            keepOffset = true;
                        }
                        used = true;
                    } else if (((Pullable) contentView).isAtBottom() && canPullUp && state != STATE_REFRESHING && PULL_UP_ENABLED) {
                        // Pull-up mirrors pull-down, keeping pullUpDistance between minus the view
                        // height and 0.
                        pullUpDistance += (ev.getY() - lastY) / dragRatio;
                        if (pullUpDistance > 0) {
                            pullUpDistance = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        if (pullUpDistance < -getMeasuredHeight()) {
                            pullUpDistance = -getMeasuredHeight();
                        }
                        if (state == STATE_LOADING) {
                            // 正在加载的时候触摸移动
                            keepOffset = true;
                        }
                        used = true;
                    } else {
                        used = false;
                    }
                } else {
                    // Consumes the skip set by a pointer change; lastY is still updated below, so
                    // the next delta starts from the new first pointer.
                    pointerState = 0;
                    used = false;
                }
                lastY = ev.getY();
                // 根据下拉距离改变比例
                dragRatio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (pullDownDistance + Math.abs(pullUpDistance))));
                // Only a move that changed an offset asks for a new layout; the threshold checks
                // below run either way.
                if (used) {
                    requestLayout();
                }
                // Crossing headHeight or footHeight toggles only between STATE_RESET and the
                // matching release state, so a refresh or load already running is not disturbed.
                if (pullDownDistance <= headHeight && state == STATE_RELEASE_TO_REFRESH) {
                    changeState(STATE_RESET);
                }
                if (pullDownDistance >= headHeight && state == STATE_RESET) {
                    changeState(STATE_RELEASE_TO_REFRESH);
                }
                if (-pullUpDistance <= footHeight && state == STATE_RELEASE_TO_LOAD) {
                    changeState(STATE_RESET);
                }
                if (-pullUpDistance >= footHeight && state == STATE_RESET) {
                    changeState(STATE_RELEASE_TO_LOAD);
                }
                // Once the strip has moved more than 8 px the children get ACTION_CANCEL instead
                // of the move, so the content abandons any press it started.
                if (pullDownDistance + Math.abs(pullUpDistance) > 8) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                // A partial pull short of headHeight springs back without refreshing.
                if (pullDownDistance > 0 && pullDownDistance < headHeight) {
                    keepOffset = false;
                    scheduleTimer();
                }
                if (pullDownDistance > headHeight || (-pullUpDistance) > footHeight) {
                    keepOffset = false;
                }
                // Releasing in a release state starts the refresh or load and calls the listener
                // synchronously, before the return tick is scheduled.
                if (state == STATE_RELEASE_TO_REFRESH) {
                    changeState(STATE_REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (state == STATE_RELEASE_TO_LOAD) {
                    changeState(STATE_LOADING);
                    if (refreshListener != null) {
                        refreshListener.onLoadMore(this);
                    }
                }
                // Any state other than STATE_RESET, including a running refresh, keeps the tick
                // going; in STATE_RESET it starts only if an offset within the thresholds remains.
                if (state != STATE_RESET) {
                    scheduleTimer();
                } else {
                    if (state == STATE_RESET && ((pullDownDistance <= headHeight && pullDownDistance > 0) || (-pullUpDistance <= footHeight && pullUpDistance < 0))) {
                        scheduleTimer();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never starts a refresh or load: release states fall back to
                // STATE_RESET and any leftover offset is returned.
                if (state == STATE_RELEASE_TO_REFRESH || state == STATE_RELEASE_TO_LOAD) {
                    changeState(STATE_RESET);
                }
                if (pullDownDistance > 0 || pullUpDistance < 0) {
                    scheduleTimer();
                }
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;

    }

    /**
     * Finds the widgets by id inside the header and footer; every later view access depends on it,
     * and onLayout calls it once.
     */
    private void initViews() {
        // header view 内部的控件
        pullIcon = headView.findViewById(R.id.pull_icon);
        refreshStateText = (TextView) headView.findViewById(R.id.state_tv);
        updateTimeText = (TextView) headView.findViewById(R.id.updatetime);
        refreshingIcon = (OWLoadingView) headView.findViewById(R.id.refreshing_icon);
        refreshStateIcon = headView.findViewById(R.id.state_iv);

        // footer view 内部的控件
        pullUpIcon = footerView.findViewById(R.id.pullup_icon);
        loadStateText = (TextView) footerView.findViewById(R.id.loadstate_tv);
        loadingIcon = footerView.findViewById(R.id.loading_icon);
        loadStateIcon = footerView.findViewById(R.id.loadstate_iv);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // First layout only: binds children by index, then replaces the default thresholds of 150
        // with the measured heights of the header's and footer's first child.
        if (!initialized) {
            headView = getChildAt(0);
            contentView = getChildAt(1);
            footerView = getChildAt(2);
            initialized = true;
            initViews();
            headHeight = ((ViewGroup) headView).getChildAt(0).getMeasuredHeight();
            footHeight = ((ViewGroup) footerView).getChildAt(0).getMeasuredHeight();
        }
        // All three children share the offset pullDownDistance + pullUpDistance: the header ends
        // where the content starts and the footer starts where the content ends. With an offset of
        // 100 and a header 200 high, the header spans -100 to 100 and the content starts at 100.
        headView.layout(0, (int) (pullDownDistance + pullUpDistance) - headView.getMeasuredHeight(), headView.getMeasuredWidth(), (int) (pullDownDistance + pullUpDistance));
        contentView.layout(0, (int) (pullDownDistance + pullUpDistance), contentView.getMeasuredWidth(), (int) (pullDownDistance + pullUpDistance) + contentView.getMeasuredHeight());
        footerView.layout(0, (int) (pullDownDistance + pullUpDistance) + contentView.getMeasuredHeight(), footerView.getMeasuredWidth(), (int) (pullDownDistance + pullUpDistance) + contentView.getMeasuredHeight() + footerView.getMeasuredHeight());
    }

    /**
     * Both callbacks run inside dispatchTouchEvent on ACTION_UP, right after changeState.
     */
    public interface OnRefreshListener {
        /**
         * 刷新操作
         */
        void onRefresh(PullToRefreshLayoutNoBindView pullToRefreshLayout);

        /**
         * 加载操作
         */
        void onLoadMore(PullToRefreshLayoutNoBindView pullToRefreshLayout);
    }

    /**
     * Drops every queued message on the timer's handler, including ticks already posted, and stops
     * the task; the Timer itself is kept.
     */
    public void cancelPendingTasks() {
        if (timer != null) {
            timer.handler.removeCallbacksAndMessages(null);
            timer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the return if the view was detached while still offset.
        if (timer != null && (pullDownDistance > 0 || pullUpDistance < 0)) {
            scheduleTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Timer.cancel ends its background thread and a cancelled Timer cannot schedule again, so
        // it is nulled and schedule builds a new one on next use.
        if (timer != null) {
            timer.cancel();
            if (timer.timer != null) {
                timer.timer.cancel();
                timer.timer = null;
            }
        }
    }

    /**
     * Wraps a java.util.Timer holding at most one repeating task; the task runs on the Timer's own
     * thread and only sends a message, leaving the work to handler.
     */
    class RefreshTimer {
        private Timer timer;
        private Handler handler;
        private RefreshTimerTask timerTask;

        public RefreshTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        public void schedule(long period) {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timerTask = new RefreshTimerTask(handler);
            if (timer == null) {
                timer = new Timer();
            }
            // Fixed-delay repetition with no initial delay, so the first message goes out at once.
            timer.schedule(timerTask, 0, period);
        }

        public void cancel() {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }

        class RefreshTimerTask extends TimerTask {
            private Handler handler;

            public RefreshTimerTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // obtainMessage returns an empty message targeted at handler, and sendToTarget
                // queues it there.
                handler.obtainMessage().sendToTarget();
            }
        }
    }
}
