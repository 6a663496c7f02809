/*
 * Handles a pick in the detail screen's long-press menu: it closes menuDialog, copies the current
 * text of contentView through KeyboardManager.setCopy and confirms with a toast. The chosen
 * position is ignored, so every menu item performs the copy.
 */
package com.norralix.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.R;
import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.ToastUtil;

class FeedBackDetailCopyClickListener implements AdapterView.OnItemClickListener {

    final FeedBackDetailActivity activity;

    FeedBackDetailCopyClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.menuDialog.dismiss();
        KeyboardManager.setCopy(activity.contentView.getText().toString());
        ToastUtil.showShort(activity.getString(R.string.copy_end));
    }
}
