/*
 * Filter for NotificationHelper.traverseViews that copies the text color of any TextView whose
 * text is "DUMMY_TITLE" into the static NotificationHelper.titleColor; with several matches, the
 * last one visited wins.
 */
package com.norralix.app.receiver;

import android.view.View;
import android.widget.TextView;

final class TitleColorFilter implements NotificationHelper.Filter {
    @Override
    public void visit(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if ("DUMMY_TITLE".equals(tv.getText().toString())) {
                NotificationHelper.titleColor = tv.getCurrentTextColor();
            }
        }
    }
}
