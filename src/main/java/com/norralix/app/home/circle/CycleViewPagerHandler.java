/*
 * Main-thread driver of banner autoplay. On a scroll message it advances one page unless the user
 * is dragging, and on either message it reposts the single shared task for another interval. Both
 * branches do nothing when there are no pages, which ends the chain.
 */
package com.norralix.app.home.circle;

import android.content.Context;
import android.os.Message;

class CycleViewPagerHandler extends CycleHandler{
    final CycleViewPager pager;
    CycleViewPagerHandler(CycleViewPager pager, Context context) {
        super(context);
        this.pager =pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == pager.scrollMessage&&pager.imageViews.size()!=0){
            if (!pager.isScrolling) {
                int max = pager.imageViews.size()+1;
                // With 3 banners (5 pages), from page 3 (3+1)%5 gives 4, the trailing copy.
                // onPageSelected remaps it to 1, and the idle state snaps to it.
                int position =(pager.currentPosition+1)%pager.imageViews.size();
                pager.viewPager.setCurrentItem(position,true);
                if(position==max){
                    pager.viewPager.setCurrentItem(1, false);
                }
            }
            pager.lastScrollTime = System.currentTimeMillis();
            // Removing first keeps at most one task pending.
            pager.handler.removeCallbacks(pager.autoScrollTask);
            pager.handler.postDelayed(pager.autoScrollTask, pager.interval);
        }else if(msg.what == pager.resetMessage&&pager.imageViews.size()!=0){
            pager.handler.removeCallbacks(pager.autoScrollTask);
            pager.handler.postDelayed(pager.autoScrollTask, pager.interval);
        }
    }
}
