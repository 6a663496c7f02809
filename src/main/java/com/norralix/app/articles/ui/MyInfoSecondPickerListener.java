/*
 * Handles a choice in MyInfoActivity1's level dialog. It closes the dialog, stores the self-rating
 * level and shows the chosen label.
 */
package com.norralix.app.articles.ui;

import android.view.View;
import android.widget.AdapterView;

class MyInfoSecondPickerListener implements AdapterView.OnItemClickListener {
    final MyInfoActivity1 activity;

    MyInfoSecondPickerListener(MyInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.levelDialog.dismiss();
        // Unlike gender, the level is stored zero-based, equal to the list position; for example,
        // the third item stores 2.
        activity.selfRatingLevel = position;
        activity.levelView.setText(activity.levelOptions[position]);
    }
}
