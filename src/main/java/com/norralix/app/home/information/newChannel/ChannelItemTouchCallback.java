/*
 * ItemTouchHelper callback that allows drag reordering only, with long-press drag and swipe both
 * turned off, so drags must begin through startDrag. Grid and staggered-grid layouts allow four
 * drag directions and other layouts only vertical ones. Each move between holders of the same view
 * type goes to the adapter when it implements IOnItemMoveListener. Holders that implement
 * IOnDragVHListener are told when a drag starts and when their view is cleared.
 */
package com.norralix.app.home.information.newChannel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.norralix.app.home.information.newChannel.interfaces.IOnDragVHListener;
import com.norralix.app.home.information.newChannel.interfaces.IOnItemMoveListener;

public class ChannelItemTouchCallback extends ItemTouchHelper.Callback{

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags=0;
        if (         (recyclerView.getLayoutManager() instanceof GridLayoutManager)
                || (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)
                                ){                  //网格布局可上下左右滑动，
            dragFlags=ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT|ItemTouchHelper.UP|ItemTouchHelper.DOWN;
        }else{                                      //线性布局只能上下滑
            dragFlags=ItemTouchHelper.UP|ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so only the drag directions above apply.
        return makeMovementFlags(dragFlags,0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Items swap only with holders of the same view type; returning false leaves the list
        // unchanged for this step.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if(recyclerView.getAdapter() instanceof IOnItemMoveListener){
            ((IOnItemMoveListener)recyclerView.getAdapter())
                    .onItemMove(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper that the move happened, even when the adapter does
        // not implement IOnItemMoveListener.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle counts as a drag start; with swipe disabled that state is
        // dragging.
        if (actionState!=ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof IOnDragVHListener) {
            ((IOnDragVHListener) viewHolder).onDragStart();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once the interaction and its settle animation finish, so the released
        // holder gets onDragEnd.
        if (viewHolder instanceof IOnDragVHListener) {
            ((IOnDragVHListener) viewHolder).onDragEnd();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only through startDrag, which the touch and long-click listeners call.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

}
