package com.norralix.app.network;

import android.app.Activity;

import com.norralix.app.util.HttpCallbackListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends a GET request and reports results on the activity's UI thread. A GET carries no body, so
 * body is not sent; the URL holds the query. The activity must be non-null whenever the listener is.
 */
final class JsonGetTask implements Runnable{
    final String url;
    final Object body;
    final HttpCallbackListener listener;
    final Activity activity;

    JsonGetTask(String url, Object body, HttpCallbackListener listener, Activity activity) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {

        HttpURLConnection connection = null;
        try {

            URL url = new URL(this.url);

            if (url.getProtocol().toLowerCase().equals("https")) {
                // The platform's default socket factory and hostname verifier apply.
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }

            // 设置链接超时
            connection.setConnectTimeout(3000);

            // 设置允许输入
            connection.setDoInput(true);

            // 设置请求方式
            connection.setRequestMethod("GET");

            // 设置不用缓存
            connection.setUseCaches(false);

            // 设置传递内容的类型是表单提交的形式
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // Response codes other than 200 are reported as errors.
            if (connection.getResponseCode() == 200) {

                // 获取服务器返回的数据
                String result = HttpUtil.readStream(connection.getInputStream());

                if (listener != null) {
                    // Goes through ResponseCheckRunnable, which may show a toast instead of
                    // calling onFinish.
                    activity.runOnUiThread(new ResponseCheckRunnable(this, result));
                }
            } else {
                throw new IOException("HTTP response code " + connection.getResponseCode());
            }

        } catch (Exception e) {
            if (listener != null) {
                // Errors are also delivered on the UI thread.
                activity.runOnUiThread(new ErrorNotifyRunnable(this, e));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();

            }
        }
    }
}
