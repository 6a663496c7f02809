/*
 * Filter for NotificationHelper.traverseViews that appends every TextView it visits to the list
 * passed in, so the caller reads the results from its own list.
 */
package com.norralix.app.receiver;

import android.view.View;
import android.widget.TextView;

import java.util.List;

final class TextViewCollector implements NotificationHelper.Filter {

    final List views;

    TextViewCollector(List list) {
        super();
        views = list;
    }

    @Override
    public void visit(View view) {
        if (view instanceof TextView) {
            views.add((TextView) view);
        }
    }
}
