/*
 * A layout of three children (header, content, footer) lets the user drag the content down past
 * its top or up past its bottom, fires pull-down or pull-up callbacks on release, and shows load
 * state in header and footer. dispatchTouchEvent accumulates damped offsets in pullDistance and
 * pullUpDistance and moves a small state machine through setState. onLayout shifts all three
 * children by those offsets. After release, RefreshTimer sends a message every 5 ms to
 * TimeDetailScrollHandler. The content child must implement Pullable, and a touch-down listener
 * must be set before the first touch, since touches call it unconditionally.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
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

public class TimeDetailPullToRefreshLayoutView extends RelativeLayout {

	public static final String TAG = "PullToRefreshLayout";
	private RotateAnimation reverseAnim;
	private RotateAnimation rotatingAnim;
	private RotateAnimation reverseBackAnim;
	View pullIcon;
	OWLoadingView loadingView;
	private TextView stateText;

	/**
	 * One of the STATE_ constants; changed only through setState.
	 */
	int state = STATE_RESET;
	public static final int STATE_RESET = 0;
	public static final int STATE_PULL_UP = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_RELEASE = 3;
	public static final int STATE_LOADING_MORE = 4;
	public static final int STATE_ERROR = 5;

	public static final int RESULT_SUCCEED = 0;
	public static final int RESULT_FAILED = 1;
	public static final int RESULT_ALL_LOADED = 2;

	/**
	 * Downward drag offset in pixels, kept between 0 and the measured height.
	 */
	public float pullDistance = 0;
	/**
	 * Upward drag offset, kept between minus the measured height and 0.
	 */
	float pullUpDistance = 0;

	/**
	 * Thresholds for triggering a load; the 150 defaults hold until the first onLayout reads the
	 * real heights.
	 */
	float headerHeight = 150;
	float footerHeight = 150;

	public float dragLimit = 8;

	RefreshTimer timer;
	private float downY;
	private float lastY;
	private boolean initialized = false;
	boolean isScrolling = false;
	/**
	 * Divides each finger movement; starts at 2 and is recomputed on every move.
	 */
	private float dampingFactor = 1 + 1;
	/**
	 * Cleared when a drag overshoots back past zero, so the rest of the gesture may only go the
	 * other way.
	 */
	private boolean canPullDown = true;
	private boolean canPullUp = true;
	/**
	 * 0 while one pointer is down; -1 after another pointer goes down or up, so the next move is
	 * skipped instead of jumping by the distance between fingers.
	 */
	private int pointerState;
	private View contentView;
	private View headerView;
	private View footerView;
	private OnRefreshListener refreshListener;
	private OnTouchDownListener touchDownListener;
	public boolean pullDownEnabled = true;
	public boolean pullUpEnabled = true;

	public TimeDetailPullToRefreshLayoutView(Context context) {
		super(context);
		init(context);
	}

	public TimeDetailPullToRefreshLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimeDetailPullToRefreshLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnTouchDownListener(OnTouchDownListener listener) {
		this.touchDownListener = listener;
	}

	/**
	 * Field initializers run before the constructor body, so this handler already exists when init
	 * passes it to RefreshTimer.
	 */
	Handler handler = new TimeDetailScrollHandler(this);

	private void init(final Context context) {
        // In the layout editor the timer and animations stay null.
        if (!isInEditMode()) {
            timer = new RefreshTimer(handler);
            reverseAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                    R.anim.reverse_anim);
            reverseBackAnim =(RotateAnimation) AnimationUtils.loadAnimation(context,
                    R.anim.reverseback_anim);
            rotatingAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                    R.anim.rotating);

            LinearInterpolator lir = new LinearInterpolator();
            reverseAnim.setInterpolator(lir);
            reverseBackAnim.setInterpolator(lir);
            rotatingAnim.setInterpolator(lir);
        }
	}

	/**
	 * Fires at once, then every 5 ms until cancelled.
	 */
	final void startTimer() {
		timer.schedule(5);
	}

	/**
	 * status is not read; nothing happens until the first layout has found loadingView.
	 */
	public void onRefreshComplete(int status) {
		if (loadingView != null) {
			Handler h = new TimeDetailRefreshDoneHandler(this);
			h.sendEmptyMessageDelayed(0, 1000);
		}
	}

	/**
	 * Any status other than RESULT_SUCCEED or RESULT_ALL_LOADED shows the failure text; a reset
	 * message follows one second later.
	 */
	public void showLoadResult(int status) {
		if (status == RESULT_SUCCEED)
			stateText.setText(R.string.load_succeed);
		else if (status == RESULT_ALL_LOADED)
			stateText.setText(R.string.load_all);
		else
			stateText.setText(R.string.load_fail);

		Handler h = new TimeDetailResetHandler(this);
		h.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Needs the views from findViews, so it only works after the first layout. States without a
	 * case, such as STATE_ERROR, are only stored.
	 */
	final void setState(int state) {
		this.state = state;
		switch (this.state) {
		case STATE_RESET:
            loadingView.setVisibility(View.GONE);
            pullIcon.setVisibility(View.VISIBLE);
			stateText.setText(R.string.pullup_to_load);
			break;
		case STATE_PULL_UP:
            pullIcon.startAnimation(reverseAnim);
			break;
		case STATE_RELEASE:
			stateText.setText(R.string.release_to_load);
			break;
		case STATE_LOADING:
            pullIcon.clearAnimation();
            loadingView.setVisibility(View.VISIBLE);
            pullIcon.setVisibility(View.GONE);
            loadingView.startLoading();
			break;
		case STATE_LOADING_MORE:
			stateText.setText(R.string.loading);
			break;
		}
	}

	private void resetScrollFlags(){
		canPullDown = true;
		canPullUp = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Asked on every event so an enclosing scrolling parent cannot take over the drag.
		getParent().requestDisallowInterceptTouchEvent(true);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			// A new touch stops any running return animation so the offset stays under the finger.
			timer.cancel();
			pointerState = 0;
			touchDownListener.onTouchDown();
			resetScrollFlags();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			pointerState = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pointerState = -1;
			break;
		case MotionEvent.ACTION_UP:
			if(pullDistance > headerHeight || -pullUpDistance > footerHeight)
				isScrolling = false;
			// STATE_PULL_UP means the header was pulled past its height, so release starts
			// loading; STATE_RELEASE is the footer equivalent.
			if (state == STATE_PULL_UP) {
				setState(STATE_LOADING);
				if (refreshListener != null)
					refreshListener.onPullDown(this);
			} else if (state == STATE_RELEASE) {
				setState(STATE_LOADING_MORE);
				if (refreshListener != null)
					refreshListener.onPullUp(this);
			}
			touchDownListener.onTouchUp();
			// The timer runs after release when loading started, or when a partial pull (above 0
			// but not past the header or footer height) is still showing.
			if (state != STATE_RESET) {
				startTimer();
			} else if (state == STATE_RESET && ((pullDistance <= headerHeight && pullDistance > 0) || (-pullUpDistance <= footerHeight && pullUpDistance < 0))) {
				startTimer();
			}

			break;
		case MotionEvent.ACTION_MOVE:
			boolean requestLayout = false;
			if (pointerState == 0) {
				// Pull-down applies only with the content scrolled to its top, the direction not
				// blocked, no pull-up load running and pull-down enabled.
				if (((Pullable) contentView).isAtTop() && canPullDown && state != STATE_LOADING_MORE
                        && pullDownEnabled) {

					// With dampingFactor 2, a 30 px finger movement adds 15 px.
					pullDistance += (event.getY() - lastY) / dampingFactor;
					// Dragging back past zero clamps the offset and switches this gesture to
					// pull-up.
					if (pullDistance < 0) {
						pullDistance = 0;
						canPullDown = false;
						canPullUp = true;
					}
					if (pullDistance > getMeasuredHeight())
						pullDistance = getMeasuredHeight();
					if (state == STATE_LOADING)
						isScrolling = true;
					requestLayout = true;
				} else if (((Pullable) contentView).isAtBottom() && canPullUp && state != STATE_LOADING
                        && pullUpEnabled) {
					pullUpDistance += (event.getY() - lastY) / dampingFactor;
					if (pullUpDistance > 0) {
						pullUpDistance = 0;
						canPullDown = true;
						canPullUp = false;
					}
					if (pullUpDistance < -getMeasuredHeight())
						pullUpDistance = -getMeasuredHeight();
					if (state == STATE_LOADING_MORE)
						isScrolling = true;
					requestLayout = true;
				} else {
					resetScrollFlags();
				}
			}else {
				pointerState = 0;
				requestLayout = false;
			}
			// Updated even for skipped moves, so the next delta starts from the current finger
			// position.
			lastY = event.getY();
			// The further the view is pulled, the stronger the damping
			dampingFactor = (float) ( 2 + 2 * ( Math.tan( Math.PI/2 /getMeasuredHeight() * (pullDistance + Math.abs(pullUpDistance)))));
			if (requestLayout) {
				requestLayout();
			}
			// Dragging back above the header threshold plays the reverse animation and returns to
			// reset.
			if (pullDistance <= headerHeight && state == STATE_PULL_UP) {
                pullIcon.startAnimation(reverseBackAnim);
                Log.i("下拉测试","触发了");
				setState(STATE_RESET);
			}
			if (pullDistance >= headerHeight && state == STATE_RESET) {
				setState(STATE_PULL_UP);
			}
			if (-pullUpDistance <= footerHeight && state == STATE_RELEASE) {
				setState(STATE_RESET);
			}
			if (-pullUpDistance >= footerHeight && state == STATE_RESET) {
				setState(STATE_RELEASE);
			}
			// Once the total offset passes 8 px, children get a cancel instead of the move, so a
			// drag does not also act as a tap on the content.
			if(pullDistance + Math.abs(pullUpDistance) > 8)
				event.setAction(MotionEvent.ACTION_CANCEL);
			break;
		}

		// Returns true for every event, so this view consumes the whole gesture whatever the
		// children do.
		super.dispatchTouchEvent(event);
		return true;
	}

	/**
	 * The pull icon and loading view come from the header and the state text from the footer;
	 * these ids must exist there.
	 */
	private void findViews() {
        pullIcon = headerView.findViewById(R.id.pull_icon);
        loadingView = (OWLoadingView) headerView.findViewById(R.id.refreshing_icon);
		stateText = (TextView) footerView.findViewById(R.id.loadstate_tv);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// On the first layout only, children are taken by index 0, 1 and 2, and the thresholds
		// come from the first child of header and footer, which must be ViewGroups.
		if (!initialized) {
			headerView = getChildAt(0);
			contentView = getChildAt(1);
			footerView = getChildAt(2);
			initialized = true;
			findViews();
			headerHeight = ((ViewGroup) headerView).getChildAt(0).getMeasuredHeight();
			footerHeight = ((ViewGroup) footerView).getChildAt(0).getMeasuredHeight();
		}
		// All three children move by pullDistance + pullUpDistance. With a pull of 120 and a
		// header 150 tall, the header spans -30 to 120 and the content starts at 120.
		headerView.layout(0
				, (int) (pullDistance + pullUpDistance) - headerView.getMeasuredHeight()
				, headerView.getMeasuredWidth()
				,(int) (pullDistance + pullUpDistance));
		contentView.layout(0
				, (int) (pullDistance + pullUpDistance)
				, contentView.getMeasuredWidth()
				, (int) (pullDistance + pullUpDistance) + contentView.getMeasuredHeight());
		footerView.layout(0
				, (int) (pullDistance + pullUpDistance) + contentView.getMeasuredHeight()
				,footerView.getMeasuredWidth()
				,(int) (pullDistance + pullUpDistance) + contentView.getMeasuredHeight() + footerView.getMeasuredHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A pull left showing when the view was detached resumes its return animation on reattach.
		if (timer != null && (pullDistance > 0 || pullUpDistance < 0)) {
			startTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the task and the Timer thread; schedule builds a new Timer if the view is used
		// again.
		if (timer != null) {
			timer.cancel();
			if (timer.timer != null) {
				timer.timer.cancel();
				timer.timer = null;
			}
		}
	}

	public interface OnRefreshListener {
		void onPullDown(TimeDetailPullToRefreshLayoutView view);
		void onPullUp(TimeDetailPullToRefreshLayoutView view);
	}

	public interface OnTouchDownListener {
		void onTouchUp();
		void onTouchDown();
	}

	/**
	 * Wraps a java.util.Timer; each schedule call replaces the previous task, so at most one task
	 * runs.
	 */
	class RefreshTimer {
		private Timer timer;
		private RefreshTask task;
		private Handler handler;

		public RefreshTimer(Handler handler) {
			this.handler = handler;
			timer = new Timer();
		}

		class RefreshTask extends TimerTask {
			private Handler handler;

			public RefreshTask(Handler handler) {
				this.handler = handler;
			}

			/**
			 * Runs on the Timer's background thread and only sends an empty message to the
			 * handler.
			 */
			public void run() {
				handler.obtainMessage().sendToTarget();

			}
		}

		public void schedule(long period) {
			if (task != null) {
				task.cancel();
				task = null;
			}
			task = new RefreshTask(handler);
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(task, 0, period);
		}

		/**
		 * Cancels only the task; the Timer is kept for the next schedule.
		 */
		public void cancel() {
			if (task != null) {
				task.cancel();
				task = null;
			}
		}
	}
}
