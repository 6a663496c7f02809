/*
 * Paired with PopupShowListener: when the dialog closes, shows the FloatingRobotView again and
 * lets it take clicks.
 */
package com.norralix.app.widget;

import android.content.DialogInterface;
import android.view.View;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    private final FloatingRobotView target;

    PopupDismissListener(FloatingRobotView target) {
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        target.setVisibility(View.VISIBLE);
        target.canClick = true;
    }
}
