package com.norralix.app.network;

import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the UI thread and checks the JSON "status" field for error codes before calling
 * onFinish.
 */
class ResponseCheckRunnable implements Runnable {
    final JsonGetTask task;
    final String response;


    ResponseCheckRunnable(JsonGetTask task, String response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {

        String info = null;
        // Stays 0 when the body is not JSON or has no "status", so such a body goes to onFinish.
        int status = 0;
        try {
            status = new JSONObject(response).getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         *
         201.密钥错误
         202.代码错误
         203.提交的内容有误
         */
        if (status == 201) {
            info = "\u79D8\u94A5\u9519\u8BEF";//密钥错误
        } else if (status == 202) {
            info = "\u4EE3\u7801\u9519\u8BEF";//代码错误
        } else if (status == 203) {
            info = "\u63D0\u4EA4\u7684\u5185\u5BB9\u6709\u8BEF";//提交的内容有误
        }

        // When a code matches, only a toast shows. The listener then gets neither onFinish nor
        // onError.
        if (!TextUtils.isEmpty(info)) {
            Toast.makeText(task.activity, info, Toast.LENGTH_SHORT).show();

        } else {
            task.listener.onFinish(response);
        }
    }
}
