/*
 * Scrolls the app list to the row the adapter gives for the first character of the touched
 * side-bar letter.
 */
package com.norralix.app.paper.ui;

import android.text.TextUtils;

import com.norralix.app.optional.bigdata.SectorSideBar;

class LetterChangedListener implements SectorSideBar.OnTouchingLetterChangedListener {
    final PaperActiviy activity;

    LetterChangedListener(PaperActiviy activity
    )
    {
        this.activity=activity;
    }

    @Override
    public void onLetterChanged(String s) {
        // This does nothing until the list has loaded and an adapter exists, and it ignores empty
        // letters.
        if (activity.adapter != null && !TextUtils.isEmpty(s)) {
            int position = activity.adapter.getPositionForSection(s.charAt(0));
            // A position of -1 leaves the list where it is.
            if (position != -1) {
                activity.listView.setSelection(position);
            }
        }
    }
}
