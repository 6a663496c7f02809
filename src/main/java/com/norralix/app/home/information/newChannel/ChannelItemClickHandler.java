/*
 * Handles a tap on a my-channel grid item. In edit mode a channel whose isDelete flag is 0 is
 * moved to the other list, with an animation toward the first other slot when that slot is on
 * screen. Outside edit mode the tap goes to the adapter's item click listener.
 */
package com.norralix.app.home.information.newChannel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class ChannelItemClickHandler implements View.OnClickListener {
    final NewsChannelAdapter adapter;
    final NewsChannelAdapter.MyItemViewHolder holder;
    final ViewGroup parentGroup;

    ChannelItemClickHandler(NewsChannelAdapter adapter, NewsChannelAdapter.MyItemViewHolder holder, ViewGroup parentGroup) {
        this.adapter = adapter;
        this.holder = holder;
        this.parentGroup = parentGroup;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Adapter positions have one leading row, so position - 1 indexes myChannels.
        if (adapter.editMode && adapter.myChannels.get(position - 1).getIsDelete() == 0) {
            RecyclerView parent = (RecyclerView) parentGroup;
            View lastView = parent.getLayoutManager().findViewByPosition(adapter.myChannels.size() + 2);
            View currentView = parent.getLayoutManager().findViewByPosition(position);
            // indexOfChild gives -1 when the target view is not attached, for example when it is
            // scrolled off screen.
            if (parent.indexOfChild(lastView) >= 0) {
                int targetX, targetY;
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Example with spanCount 4 and 5 my channels: (5 - 1) % 4 is 0, so the view at
                // position 6 is used instead of position 7.
                if ((adapter.myChannels.size() - 1) % spanCount == 0) {
                    View preLastView = parent.getLayoutManager().findViewByPosition(adapter.myChannels.size() + 2 - 1);
                    targetX = preLastView.getLeft();
                    targetY = preLastView.getTop();

                } else {
                    targetX = lastView.getLeft();
                    targetY = lastView.getTop();
                }
                // The model moves before the animation starts; the animation uses only the view
                // and coordinates captured above.
                adapter.moveMyToOther(holder);
                adapter.startDragAnimation(parent, currentView, targetX, targetY);
            } else {
                // Target not on screen: the item is moved without animation.
                adapter.moveMyToOther(holder);
            }
        } else {//点击事件
            adapter.onItemClickListener.onItemClick(v, position - 1);
        }
    }
}
