/*
 * Runs one tick of the banner autoplay loop and sends the handler a message either to advance a
 * page or only to reschedule.
 */
package com.norralix.app.home.circle;

class AutoScrollRunnable implements Runnable{
    final CycleViewPager pager;

    AutoScrollRunnable(CycleViewPager cycleViewPager) {
        this.pager = cycleViewPager;
    }

    @Override
    public void run() {
        // Returning without a message ends the chain, because only the handler reposts this task.
        // The same happens when autoplay is off.
        if (pager.getActivity() == null || pager.context == null || pager.getActivity().isFinishing()) {
            return;
        }
        if(pager.isAutoPlay){
            // With a 5000 ms interval, a swipe 3000 ms ago gives 3000 < 4500, so the reset message
            // postpones the advance by a full interval.
            if (System.currentTimeMillis() - pager.lastScrollTime > pager.interval-500) {
                pager.handler.sendEmptyMessage(pager.scrollMessage);
            } else {
                pager.handler.sendEmptyMessage(pager.resetMessage);
            }
        }
    }
}
