/*
 * Runs on the UI thread with a JsonPostTask's 200 body and routes it by the JSON status field.
 * Statuses 100, 101 and 102 go to the listener's onFinish, and every other status ends in onError.
 * Status 110 with message "failed" also clears the stored user and shows a dialog wired to
 * DialogCancelListener and DialogLoginListener. Status 301 on the login URL adds a toast.
 */
package com.norralix.app.network;

import android.app.AlertDialog;
import android.widget.Toast;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.model.UserInfo;
import com.norralix.app.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseParseRunnable implements Runnable {
    final JsonPostTask task;
    final String response;


    ResponseParseRunnable(JsonPostTask task, String response) {

        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {

        String info = null;

        // Stays 0 when the body is not JSON or lacks status, which leads to onError(null).
        int status = 0;
        String message = null;
        //返回的错误代码说明:
        /**
         *
         //status
         100、101、102：回调onFinish
         110：用户不在线，请重新登陆
         201：密钥错误
         202：代码错误
         203：提交的参数或者内容有误
         301：验证码错误
         */

        JSONObject json;
        try {
            json = new JSONObject(response);
            status = json.getInt("status");
            // Read after status, so a body {"status":203} with no message keeps 203 and leaves
            // message null.
            message = json.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (status == 100 || status == 102 || status == 101) {
            task.listener.onFinish(response);
        } else {
            // A 110 with any other message, or none, only reaches onError with null info.
            if (status == 110 && "failed".equals(message)) {
                info = "\u9A8C\u8BC1\u5931\u8D25";//验证失败
                // Null clears the saved user before the dialog offers a fresh login.
                PreferenceStore.saveUserInfo(AppEnvironment.getInstance().getContext(), (UserInfo) null);

                AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
                builder.setTitle("\u63D0\u793A");//提示
                builder.setMessage("\u60A8\u5DF2\u5728\u5176\u4ED6\u8BBE\u5907\u4E0A\u767B\u5F55\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55");//您已在其他设备上登录，请重新登录
                builder.setPositiveButton("\u53D6\u6D88", new DialogCancelListener(this));//取消
                builder.setNegativeButton("\u53BB\u767B\u5F55", new DialogLoginListener(this));//去登录

                builder.show();
            } else if (status == 201) {
                info = "\u79D8\u94A5\u9519\u8BEF";//密钥错误
            } else if (status == 202) {
                info = "\u4EE3\u7801\u9519\u8BEF";//代码错误
            } else if (status == 203) {
                info = "\u63D0\u4EA4\u7684\u53C2\u6570\u6216\u8005\u5185\u5BB9\u6709\u8BEF";//提交的参数或者内容有误
            } else if (status == 301) {
                if (task.url.equals(ApiUrls.LOGIN_URL)) {//登录验证码错误
                    Toast.makeText(task.activity, "\u9A8C\u8BC1\u7801\u9519\u8BEF", Toast.LENGTH_SHORT).show();
                }
            }

            // Runs for every non-success status. info is null for 301, 0 and unlisted codes, so
            // onError must accept null.
            task.listener.onError(info);

        }
    }
}
