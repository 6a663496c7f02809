/*
 * Touch listener for a row's picture grid that copies the row position into the adapter, then lets
 * the adapter's shared gesture detector decide whether the event was a tap.
 */
package com.norralix.app.home.information.homeInfor;

import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener implements android.view.View.OnTouchListener {
    final HomeInformationAdapter adapter;

    RecyclerTouchListener(HomeInformationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tag is set at bind time as an Integer; a view without one would fail here.
        adapter.selectedPosition = ((Integer)v.getTag()).intValue();
        return adapter.gestureDetector.onTouchEvent(event);
    }
}
