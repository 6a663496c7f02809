/*
 * Routes taps on the person-centre popup by position, after first closing the popup. Position 0
 * either asks to confirm blacklisting or undoes it at once. Position 1 logs a click and opens the
 * report dialog. Position 2 asks to confirm deleting the friend. Other positions only close the
 * popup.
 */
package com.norralix.app.articles.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.DialogUtils;

class PersonCenterMenuItemListener implements AdapterView.OnItemClickListener {

    final PersonCenterActivity1 activity;

    PersonCenterMenuItemListener(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.popWindow.dismiss();
        if (position == 0) {
            // The first item's label sets the direction: only the exact label 拉黑 leads to the
            // confirm dialog, and any other label is taken as the undo case, which runs without
            // confirmation.
            if (activity.popItems.get(0).equals("拉黑")) {
                // Passing this lets the confirm listener reach the activity through its parent
                // field.
                DialogUtils.showMetrailDialog1(activity, "提示", "确定拉黑此用户吗？", new PersonCenterBlacklistConfirmListener(this));
            } else {
                StorageManager.getInstance().trackClickParts("gr_lh", "拉黑", "取消拉黑", "userID", String.valueOf(activity.userId));
                activity.removeFromBlacklist();
            }
        } else if (position == 1) {
            StorageManager.getInstance().trackClick("gr_jb");
            activity.reportDialog.show();
        } else if (position == 2) {
            DialogUtils.showMetrailDialog1(activity, "提示", "确定删除该好友吗？", new PersonCenterDeleteFriendListener(this));
        }
    }
}
