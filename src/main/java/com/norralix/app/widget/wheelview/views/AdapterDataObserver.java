/*
 * Forwards adapter data-set notifications to its WheelView, calling invalidateWheel with false on
 * a change and with true on invalidation.
 */
package com.norralix.app.widget.wheelview.views;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final WheelView view;

    AdapterDataObserver(WheelView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        view.invalidateWheel(true);
    }
}
