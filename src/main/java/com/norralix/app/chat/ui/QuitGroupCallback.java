/*
 * Reacts to leaving a group from GroupProfileActivity. Once the IM SDK reports success, it toasts,
 * broadcasts "finishChat" over EventBus, closes the activity and posts EventLabels with only the
 * group id set. The error callback does nothing.
 */
package com.norralix.app.chat.ui;

import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.event.EventLabels;
import com.tencent.imsdk.TIMCallBack;

import org.greenrobot.eventbus.EventBus;

class QuitGroupCallback implements TIMCallBack {

    final GroupProfileActivity activity;

    QuitGroupCallback(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, activity.getString(R.string.chat_setting_quit_succ), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post("finishChat");
        activity.finish();
        EventLabels labels = new EventLabels();
        labels.setFirstValue(activity.groupId);
        EventBus.getDefault().post(labels);
    }
}
