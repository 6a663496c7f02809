/*
 * Handles touches on the overlay above the time chart. Gesture state (down point, down and move
 * times, last tap and the long-press flag) lives in TimeChartFragment2's fields so it survives
 * from one event to the next. DOWN records the point and time. MOVE decides whether the gesture
 * has become a long press and, once it has, forwards events to chartView. UP either schedules the
 * crosshair to hide or runs the tap and double-tap logic.
 */
package com.norralix.app.stockdetail;

import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

/**
 * Consumes every event. After a long press, events are forwarded to the chart. A single tap clears
 * the crosshair, and a second tap within 500 ms near the first calls returnToPortrait on the host.
 */
class ChartTouchListener implements View.OnTouchListener {
    final TimeChartFragment2 fragment;

    ChartTouchListener(TimeChartFragment2 timeChartFragment2) {
        fragment = timeChartFragment2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.e("测试","move");
        // Masking with ACTION_MASK removes the pointer index, so a secondary finger's POINTER_UP
        // takes the same branch as ACTION_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            //第一个点松开出来
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                //滚动之后消失十字线
                if (fragment.longPressed) {
                    // After a long-press drag, the crosshair stays visible for two seconds before
                    // hideCrossTask clears it. The UP event is also forwarded so the chart sees
                    // the gesture end.
                    fragment.handler.postDelayed(fragment.hideCrossTask, 2 * 1000);
                    fragment.longPressed = false;
                    fragment.chartView.onTouchEvent(event);
                } else {
                    long thisTime = System.currentTimeMillis();
                    // 500ms 内同一位置的第二次点击视为双击
                    if (thisTime - fragment.lastClickTime < 500L && !ControlUtil.isOffset(fragment.clickX, fragment.clickY, fragment.downX, fragment.downY)) {
                        // The double-tap check compares the stored tap point with this gesture's
                        // down point, not its UP position. The null check skips the call when the
                        // fragment has no context.
                        if (fragment.getContext() != null) {
                            ((KChartsCrossActivity) fragment.getContext()).returnToPortrait();
                        }
                    } else {
                        fragment.chartView.ClostPoint();
                        // A single tap becomes the reference for the next one: its time and down
                        // point are stored. A double tap does not update them.
                        fragment.lastClickTime = thisTime;
                        fragment.clickX = fragment.downX;
                        fragment.clickY = fragment.downY;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                fragment.downX = event.getX();
                fragment.downY = event.getY();
                fragment.touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                fragment.moveTime =  System.currentTimeMillis();
                if(!fragment.longPressed) {
                    // The long-press decision uses the down point, the down time, the current
                    // point, the move time and the threshold 200. Once it is true, it stays true
                    // until the next UP.
                    fragment.longPressed =  ControlUtil.isLongPressed(fragment.downX, fragment.downY,
                            event.getX(), event.getY(),fragment. touchDownTime, fragment. moveTime, 200);
                    if(fragment.longPressed){
                        // A hide scheduled by an earlier gesture is cancelled, so it cannot clear
                        // the crosshair during this drag.
                        fragment.handler.removeCallbacks(fragment.hideCrossTask);
                    }
                }
                    if (fragment.longPressed) {
                        Logger.e("测试", "KChartsFragment长按事件");
                        // Moves reach the chart only after a long press has been detected; short
                        // drags never reach chartView.
                        fragment.chartView.onTouchEvent(event);
                    }
                break;

            case  MotionEvent.ACTION_POINTER_DOWN:
                break;

            default:
                break;
        }
        return true;
    }
}
