/*
 * Handles a choice in MyInfoActivity1's sex dialog. It closes the dialog, stores the gender and
 * shows the chosen label.
 */
package com.norralix.app.articles.ui;

import android.view.View;
import android.widget.AdapterView;

class MyInfoFirstPickerListener implements AdapterView.OnItemClickListener {
    final MyInfoActivity1 activity;

    MyInfoFirstPickerListener(MyInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.sexDialog.dismiss();
        // gender is one-based while position is zero-based, so position 0 stores 1 and position 1
        // stores 2. sexOptions is read with the raw position.
        activity.gender = position + 1;
        activity.sexView.setText(activity.sexOptions[position]);
    }
}
