/*
 * Moves a tapped other-channel item into the my list. It works out the grid point where the item
 * will land after the last my channel, picks an immediate or a scheduled adapter update, and
 * starts the adapter's fly animation from the tapped view to that point. When the last my-channel
 * view is not attached, it only updates the adapter.
 */
package com.norralix.app.home.information.newChannel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述：其他频道条目的点击监听
 */
class ChannelMoveToEndListener implements View.OnClickListener {
    final NewsChannelAdapter adapter;
    final ViewGroup parentGroup;
    final NewsChannelAdapter.OtherItemViewHolder holder;

    ChannelMoveToEndListener(NewsChannelAdapter adapter, ViewGroup parentGroup, NewsChannelAdapter.OtherItemViewHolder holder) {
        this.adapter = adapter;
        this.parentGroup = parentGroup;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RecyclerView parent = (RecyclerView) parentGroup;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int position = holder.getAdapterPosition();
        View currentView = lm.findViewByPosition(position);
        // With one leading row, position myChannels.size() holds the last my-channel item.
        View lastView = lm.findViewByPosition(adapter.myChannels.size() - 1+1);
        if (parent.indexOfChild(lastView) >= 0) {
            int lastVisière_end_num;
            int targetX, targetY;
            int targetSize = adapter.myChannels.size() - 1;
            int nextTargetSize = targetSize + 1;
            targetX = lastView.getLeft();
            targetY = lastView.getTop();
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            // nextTargetSize equals myChannels.size(). Example with spanCount 4 and 8 channels: 8
            // % 4 is 0, so the target becomes the view at position 9.
            if (nextTargetSize % spanCount == 0) {
                lastVisière_end_num = 1;
                View nextLastView = lm.findViewByPosition(nextTargetSize + lastVisière_end_num);
                targetX = nextLastView.getLeft();
                targetY = nextLastView.getTop();
            } else {

                // Otherwise the item lands one cell width to the right of the last my-channel
                // item.
                targetX += lastView.getWidth();
                if (((GridLayoutManager) lm).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {    //如果最后一项已显示
                    lastVisière_end_num = 2;
                    // Example: itemCount 20 and 8 my channels give num = 20 - 1 - 8 - 2 = 9; with
                    // spanCount 4, 9 % 4 is 1, so targetY stays unchanged.
                    int num = adapter.getItemCount() - 1 - adapter.myChannels.size() - lastVisière_end_num;
                    if (num % spanCount == 0) {
                        if (((GridLayoutManager) lm).findFirstVisibleItemPosition() == 0) {
                            if (((GridLayoutManager) lm).findFirstCompletelyVisibleItemPosition() != 0) {
                                // When the first row is only partly visible, targetY is shifted by
                                // how far child 0 sits above the padded top.
                                targetY += -parent.getChildAt(0).getTop() - parent.getPaddingTop();
                            }
                        } else {
                            // Otherwise targetY moves down by one item height.
                            targetY += lastView.getHeight();
                        }
                    }

                } else {
                    System.out.println("current--No");
                }
            }
            // The update is scheduled instead of applied at once when three things hold: the
            // tapped item is the last visible one, it is not first in its row of other items, and
            // nextTargetSize is not a multiple of spanCount.
            if (position == ((GridLayoutManager) lm).findLastVisibleItemPosition()
                    && (position - adapter.myChannels.size() - 2) % spanCount != 0
                    && nextTargetSize % spanCount != 0) {
                adapter.scheduleOtherToMy(holder);
            } else {
                adapter.notifyOtherToMy(holder);
            }

            adapter.startDragAnimation(parent, currentView, targetX, targetY);
        } else {
            // Target not on screen: the adapter is updated without animation.
            adapter.notifyOtherToMy(holder);
        }
    }
}
