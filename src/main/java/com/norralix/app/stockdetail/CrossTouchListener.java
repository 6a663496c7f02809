/*
 * Interprets touches on the landscape chart's overlay view: a steady hold followed by a move
 * becomes a long press whose events go to timesView, and two quick releases at one spot count as a
 * double tap. All gesture state lives in the fragment's press, time and click fields.
 */
package com.norralix.app.stockdetail;

import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

/**
 * Unlike the portrait listener, there is no 1000 ms touch-point display, no hold-time limit on
 * taps and no ACTION_CANCEL handling. A double tap calls returnToPortrait instead of opening full
 * screen.
 */
class CrossTouchListener implements View.OnTouchListener {
    final TimeChartCrossFragment fragment;

    CrossTouchListener(TimeChartCrossFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.e("测试","move");
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://单点触摸
                fragment.downX = event.getX();
                fragment.downY = event.getY();
                fragment.lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                fragment.lastUpTime = System.currentTimeMillis();
                if (!fragment.longPressed) {//暂时不想在长按之后的滑动去除
                    // A long press is detected only on a move: the finger must stay within 10 px
                    // of the press on both axes after at least 200 ms. For example, pressing at
                    // (100, 200) and moving to (105, 203) after 250 ms qualifies. Once the flag is
                    // set, later moves are not re-checked.
                    fragment.longPressed = TimeChartCrossFragment.isLongPressed(fragment.downX, fragment.downY, event.getX(), event.getY(), fragment.lastDownTime, fragment.lastUpTime, 200);
                    // Dropping the queued clear keeps an earlier release from removing the point
                    // that is now being held.
                    if (fragment.longPressed) {
                        //取消延迟关闭
                        fragment.handler.removeCallbacks(fragment.longPressRunnable);
                    }
                }
                if (fragment.longPressed) {
                    Logger.e("测试", "KChartsFragment长按事件");
                    fragment.timesView.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // A long press ends with a clear scheduled 2000 ms later and returns before the
                // click check.
                if (fragment.longPressed) {
                    fragment.handler.postDelayed(fragment.longPressRunnable, 2000);
                    fragment.longPressed = false;
                    fragment.timesView.onTouchEvent(event);
                    return true;
                }
                long clickTime = System.currentTimeMillis();
                // A second release within 500 ms of the recorded click and near its position is a
                // double tap; otherwise this release becomes the recorded click.
                if (clickTime - fragment.lastClickTime < 500L && !ControlUtil.isOffset(fragment.lastClickX, fragment.lastClickY, fragment.downX, fragment.downY)) {
                    if (fragment.getContext() != null){
                        KChartsCrossActivity activity = (KChartsCrossActivity) fragment.getContext();
                        activity.returnToPortrait();
                        activity.returnToPortrait();
                    }
                } else {//记录本次点击
                    fragment.timesView.ClostPoint();
                    fragment.lastClickTime = clickTime;
                    fragment.lastClickX = fragment.downX;
                    fragment.lastClickY = fragment.downY;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
