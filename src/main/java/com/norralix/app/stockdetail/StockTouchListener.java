/*
 * Interprets touches on the K-line chart and keeps gesture state in fields on KChartsFragment.
 * selectedTab counts the fingers down. A single finger can become a long press, which is forwarded
 * to the chart. Two fingers turn off the parent's pull-to-refresh and forward the moves to the
 * chart. A quick tap in the upper chart hides the point, two taps within 500 ms at the same spot
 * open the cross view, and a tap below it switches the indicator. Every release or cancel ends in
 * endGesture.
 */
package com.norralix.app.stockdetail;

import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

class StockTouchListener implements View.OnTouchListener {

    KChartsFragment fragment;

    StockTouchListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.e("测试", event.toString());
        // Masking strips the pointer index from the action, so second-finger down and up events
        // reach the POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The first finger sets the pointer count to 1. The pointer cases below then raise
                // and lower it.
                fragment.selectedTab = 1;
                fragment.lastX = event.getX();
                fragment.lastY = event.getY();
                // The press position and time are the starting point for the long-press test
                // during the moves that follow.
                fragment.lastLoadTime = System.currentTimeMillis();
                // The task is scheduled 1000 ms after the press. The first move event removes it,
                // so it runs only if no move arrives in that time.
                fragment.handler.postDelayed(fragment.autoRefreshTask, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                fragment.handler.removeCallbacks(fragment.autoRefreshTask);
                // Two fingers down: refresh is switched off, loaded is set, and the move goes to
                // the chart. loaded later makes the release skip tap handling.
                if (fragment.selectedTab == 2) {
                    if (fragment.getParentFragment() instanceof StockNewFragment)
                        ((StockNewFragment) fragment.getParentFragment()).disablePullRefresh();
                    else
                        ((MarketFragment) fragment.getParentFragment()).disableRefresh();
                    fragment.loaded = true;
                    fragment.chartsView.onTouchEvent(event);
                } else {
                    fragment.lastDrawTime = System.currentTimeMillis();
                    // Once pending is true it stays true until the gesture ends.
                    // ControlUtil.isLongPressed gets the press point, the current point, the press
                    // and current times, and 500.
                    if (!fragment.pending) {
                        fragment.pending = ControlUtil.isLongPressed(fragment.lastX,
                                fragment.lastY, event.getX(), event.getY(), fragment.lastLoadTime, fragment.lastDrawTime, 500);
                        if (fragment.pending) {
                            // While a long press is active the delayed redraw is removed, so it
                            // cannot run in the middle of the gesture. endGesture schedules it
                            // again.
                            fragment.handler.removeCallbacks(fragment.drawRunnable);
                        }
                    }
                    if (fragment.pending)
                        fragment.chartsView.onTouchEvent(event);
                }
                break;
            // A finger lifting while others stay down lowers the count, so a two-finger gesture
            // falls back to the single-finger branch.
            case MotionEvent.ACTION_POINTER_UP:
                --fragment.selectedTab;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ++fragment.selectedTab;
                break;
            case MotionEvent.ACTION_UP:
                // Tap handling runs only for a single pointer that never started a two-finger
                // gesture. Any other release goes to the else branch and re-enables refresh.
                if (event.getPointerCount() == 1 && !fragment.loaded) {
                    if (fragment.pending) {
                        // The release is forwarded so the chart can end its long-press display.
                        fragment.pending = false;
                        fragment.chartsView.onTouchEvent(event);
                    } else {
                        // Taps above the upper chart's bottom edge act on the price chart, and
                        // taps below it switch the indicator.
                        float maxY = fragment.chartsView.GetUPER_CHART_BOTTOM();
                        if (event.getY() < maxY) {
                            long time = System.currentTimeMillis();
                            // downX and downY hold the previous tap's point. A second tap within
                            // 500 ms that ControlUtil.isOffset does not report as moved from it
                            // opens the cross view.
                            if ((time - fragment.lastClickTime < 500) && !ControlUtil.isOffset(fragment.downX, fragment.downY, fragment.lastX, fragment.lastY)) {
                                fragment.openCrossActivity();
                            } else {
                                fragment.chartsView.ClostPoint();
                                // Any other tap hides the point and becomes the reference, with
                                // its time and position, for the next double-tap check.
                                fragment.lastClickTime = time;
                                fragment.downX = fragment.lastX;
                                fragment.downY = fragment.lastY;
                            }
                        } else {
                            // The returned indicator name sets the tab highlight: 成交量 selects 0,
                            // WD信号（买卖） 2, MACD 3 and KDJ 4. Any other name leaves the tabs as they
                            // are.
                            String result = fragment.chartsView.SwitchIndex();
                            if (result.equals("WD信号（买卖）")) {
                                fragment.setSelectedTab(2, fragment.tabItems);
                            }
                            if (result.equals("成交量")) {
                                fragment.setSelectedTab(0, fragment.tabItems);
                            }
                            if (result.equals("MACD")) {
                                fragment.setSelectedTab(3, fragment.tabItems);
                            }
                            if (result.equals("KDJ")) {
                                fragment.setSelectedTab(4, fragment.tabItems);
                            }
                        }
                    }
                } else {
                    // This path mirrors KlineDataListener2.onFinish, turning refresh back on after
                    // a gesture that turned it off.
                    if (fragment.getParentFragment() instanceof StockNewFragment) {
                        StockNewFragment fragment = (StockNewFragment) this.fragment.getParentFragment();
                        fragment.onRefreshFinished();
                        fragment.enablePullRefresh();
                    } else {
                        MarketFragment fragment = (MarketFragment) this.fragment.getParentFragment();
                        fragment.applyStockInfo();
                        fragment.enableRefresh();
                    }
                }
                endGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled long press is still forwarded, so the chart can clear its long-press
                // state.
                if (fragment.pending) {
                    fragment.pending = false;
                    fragment.chartsView.onTouchEvent(event);
                }
                // Refresh is turned back on only when a two-finger gesture turned it off.
                if (fragment.loaded) {
                    if (fragment.getParentFragment() instanceof StockNewFragment)
                        ((StockNewFragment) fragment.getParentFragment()).enablePullRefresh();
                    else
                        ((MarketFragment) fragment.getParentFragment()).enableRefresh();
                }
                endGesture();
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the chart receives only the events this method
        // forwards to it explicitly.
        return true;
    }

    /**
     * Ends the gesture on release or cancel: resets the per-gesture state and redraws 2000 ms
     * later.
     */
    private void endGesture() {
        fragment.selectedTab = 0;
        fragment.loaded = false;
        fragment.pending = false;
        fragment.handler.removeCallbacks(fragment.autoRefreshTask);
        fragment.handler.postDelayed(fragment.drawRunnable, 2000);
    }
}
