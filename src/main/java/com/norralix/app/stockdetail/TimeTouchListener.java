/*
 * Interprets touches on the portrait chart's overlay. A still press of 1000 ms shows the touch
 * point, and a move after a steady hold becomes a long press whose events go to timesView. Two
 * quick taps at one spot open full screen. The listener works through the fragment's shared press
 * and click fields, its handler and its runnables.
 */
package com.norralix.app.stockdetail;

import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

class TimeTouchListener implements View.OnTouchListener {
    final TimeChartFragment fragment;

    TimeTouchListener(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://单点触摸
                fragment.downX = event.getX();
                fragment.downY = event.getY();
                fragment.lastDownTime = System.currentTimeMillis();
                fragment.handler.postDelayed(fragment.longPressRunnable, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                // Any movement cancels the pending 1000 ms touch-point display, so that display
                // fires only for a press that stays still.
                fragment.handler.removeCallbacks(fragment.longPressRunnable);
                fragment.lastUpTime = System.currentTimeMillis();
                if (!fragment.longPressed) {//暂时不想在长按之后的滑动去除
                    fragment.longPressed = ControlUtil.isLongPressed(fragment.downX, fragment.downY, event.getX(), event.getY(), fragment.lastDownTime, fragment.lastUpTime, 200);
                    // Starting a long press removes a queued clear, so the new point is not hidden
                    // by an earlier release's 2000 ms timer.
                    if (fragment.longPressed) {
                        //取消延迟关闭
                        fragment.handler.removeCallbacks(fragment.releaseRunnable);
                    }
                }
                if (fragment.longPressed) {
                    Logger.e("测试", "KChartsFragment长按事件");
                    fragment.timesView.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL://触摸流程被取消。
                // A cancelled gesture ends a long press the way a release does, but skips the tap
                // check.
                fragment.handler.removeCallbacks(fragment.longPressRunnable);
                if (fragment.longPressed) {
                    fragment.handler.postDelayed(fragment.releaseRunnable, 2000);
                    fragment.longPressed = false;
                    fragment.timesView.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (fragment.longPressed) {
                    fragment.handler.postDelayed(fragment.releaseRunnable, 2000);
                    fragment.longPressed = false;
                    fragment.timesView.onTouchEvent(event);
                    return true;
                }
                fragment.handler.removeCallbacks(fragment.longPressRunnable);
                fragment.timesView.ClostPoint();
                long eventUpTime = System.currentTimeMillis();
                // Only releases within 500 ms of the press count as taps. For example, a press at
                // 0 released at 120 is recorded, and a second tap ending at 380 near the same spot
                // opens full screen. A 600 ms hold leaves the last click untouched.
                if (eventUpTime - fragment.lastDownTime < 500L) {//点击操作
                    long clickTime = System.currentTimeMillis();
                    if (clickTime - fragment.lastClickTime < 500L && !ControlUtil.isOffset(fragment.lastClickX, fragment.lastClickY, fragment.downX, fragment.downY)) {
                        fragment.openFullScreen();
                    } else {//记录本次点击
                        fragment.timesView.ClostPoint();
                        fragment.lastClickTime = clickTime;
                        fragment.lastClickX = fragment.downX;
                        fragment.lastClickY = fragment.downY;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
