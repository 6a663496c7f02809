/*
 * Callback pair for item taps and long presses, each given the position and the view.
 */
package com.norralix.app.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View v);

    boolean onItemLongClick(int position, View v);
}
