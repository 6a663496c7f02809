/*
 * Steps through the activity's pictures on each click: picIndex is incremented and picIds at the
 * new index is shown, and once the index passes the last id the activity finishes.
 */
package com.norralix.app.activity;

import android.view.View;

class NextPageClickListener2 implements View.OnClickListener {
    final NewFunctionShowActivity activity;

    NextPageClickListener2(NewFunctionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.picIndex++;
        if (activity.picIndex < activity.picIds.size()) {
            activity.showImage.setImageResource(activity.picIds.get(activity.picIndex));
        } else {
            activity.finish();
        }
    }
}
