/*
 * Paired with PopupDismissListener: hides the FloatingRobotView with GONE while the dialog is
 * showing.
 */
package com.norralix.app.widget;

import android.content.DialogInterface;
import android.view.View;

class PopupShowListener implements android.content.DialogInterface.OnShowListener {
    private final FloatingRobotView target;

    PopupShowListener(FloatingRobotView target) {
        this.target = target;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        target.setVisibility(View.GONE);
    }
}
