/*
 * Turns raw touches on the overlay into chart gestures, keeping all gesture state in the
 * fragment's fields. A move that ControlUtil.isLongPressed accepts starts a long press; its events
 * go to the chart until release, and the point is closed 2 seconds later. A release within 500 ms
 * is a tap, and a second tap within 500 ms near the first opens the full-screen chart.
 */
package com.norralix.app.stockdetail;

import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

class TimeTouchListener2 implements View.OnTouchListener {

	final TimeFragment fragment;

	TimeTouchListener2(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.e("测试", "move");
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			fragment.touchDownX = event.getX();
			fragment.touchDownY = event.getY();
			fragment.pressStartTime = System.currentTimeMillis();
			// If no move, release or cancel arrives within a second, TouchPointRunnable sets the
			// touch point at the down position.
			fragment.handler.postDelayed(fragment.touchPointRunnable, 1000);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (fragment.longPressed) {
				fragment.handler.postDelayed(fragment.closePointRunnable, 2000);
				fragment.longPressed = false;
				fragment.timesView.onTouchEvent(event);
			} else {
				fragment.handler.removeCallbacks(fragment.touchPointRunnable);
				long downTime = System.currentTimeMillis() - fragment.pressStartTime;
				// For example, down at t=0 and up at t=300 is a tap, while up at t=600 is neither
				// a tap nor a long press and does nothing.
				if (downTime < 500) {
					long now = System.currentTimeMillis();
					// a second short tap near the first one opens the full-screen chart
					if (now - fragment.lastClickTime < 500 && !ControlUtil.isOffset(fragment.lastX, fragment.lastY, fragment.touchDownX, fragment.touchDownY)) {
						fragment.openKChartActivity();
					} else {
						fragment.timesView.ClostPoint();
						// A first tap only opens the double-tap window; its position is kept to
						// compare with the next tap.
						fragment.lastClickTime = now;
						fragment.lastX = fragment.touchDownX;
						fragment.lastY = fragment.touchDownY;
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			fragment.handler.removeCallbacks(fragment.touchPointRunnable);
			fragment.lastMoveTime = System.currentTimeMillis();
			if (!fragment.longPressed) {
				fragment.longPressed = ControlUtil.isLongPressed(fragment.touchDownX, fragment.touchDownY, event.getX(), event.getY(), fragment.pressStartTime, fragment.lastMoveTime, 200);
				if (fragment.longPressed) {
					// Cancels a pending close so the point stays up while the new long press
					// draws.
					fragment.handler.removeCallbacks(fragment.closePointRunnable);
				}
			}

			if (fragment.longPressed) {
				Logger.e("测试", "KChartsFragment长按事件");
				fragment.timesView.onTouchEvent(event);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			fragment.handler.removeCallbacks(fragment.touchPointRunnable);
			if (fragment.longPressed) {
				fragment.handler.postDelayed(fragment.closePointRunnable, 2000);
				fragment.longPressed = false;
				fragment.timesView.onTouchEvent(event);
			}
			break;
		}
		// Returning true keeps the overlay receiving the rest of the gesture.
		return true;
	}
}
