/*
 * Supplies the drag rules for the edit list and works directly on the activity's adapter items.
 * Drags start only from the right part of a row, swaps reorder the item list, and each drag start
 * is logged with the stock code and name.
 */
package com.norralix.app.optional;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.storage.StorageManager;

class RedactDragListener extends Drag2ListView.SimpleDragListener {

    final redactActivity activity;

    RedactDragListener(redactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canSwapItems(int sourcePosition, int targetPosition) {
        activity.adapter.swapItems(targetPosition, sourcePosition);
        return true;
    }

    @Override
    public void onDragStart(int position, View itemView) {
        super.onDragStart(position, itemView);
        // Logs only for a position inside the list, so a negative or out-of-range position cannot
        // make the item lookup throw.
        if (position >= 0 && position < activity.adapter.items.size()) {
            StorageManager.getInstance().trackClickInfo("wdzx_td", activity.adapter.items.get(position).getStock_code() + "_" + activity.adapter.items.get(position).getStock_name());
        }
    }

    @Override
    public void onItemPressed(View pressedItemView) {
    }

    @Override
    public boolean canStartDrag(View v, int x, int y) {
        // A drag starts only over a real row and in the right fifth of the list, using integer
        // math: for a width of 1000 the touch needs x of at least 800.
        return activity.editDlv.pointToPosition(x, y) != AdapterView.INVALID_POSITION
                && x >= activity.editDlv.getWidth() * 4 / 5;
    }

    @Override
    public Bitmap decorateDragBitmap(View bitmapView, Bitmap draggingBitmap) {
        return null;
    }

    @Override
    public void onDragMoved(int lastCursorPosition) {
        // Flips the checked flag of the item under the cursor and redraws the list.
        if (activity.adapter.items.get(lastCursorPosition).getChecked()) {
            activity.adapter.items.get(lastCursorPosition).setChecked(false);
        } else {
            activity.adapter.items.get(lastCursorPosition).setChecked(true);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
