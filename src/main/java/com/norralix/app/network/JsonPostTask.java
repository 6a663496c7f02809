/*
 * Serializes a body object to JSON with Gson, POSTs it as UTF-8 bytes, and hands the outcome to
 * the activity's UI thread. A 200 body goes to ResponseParseRunnable for status routing. Any other
 * code or exception goes to ErrorLogRunnable. No listener callback runs on the worker thread
 * itself.
 */
package com.norralix.app.network;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.norralix.app.util.HttpCallbackListener;
import com.norralix.app.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

final class JsonPostTask implements Runnable{
    final String url;
    final Object body;
    final HttpCallbackListener listener;
    /**
     * Must be non-null whenever listener is, because the success path posts to it after checking
     * only the listener.
     */
    final Activity activity;

    JsonPostTask(String url, Object body, HttpCallbackListener listener, Activity activity) {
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

            // 设置允许输出
            connection.setDoOutput(true);

            // 设置请求方式
            connection.setRequestMethod("POST");

            // 设置不用缓存
            connection.setUseCaches(false);

            // 设置传递内容的类型是表单提交的形式
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            Gson gson = new Gson();

            // Gson writes a null body as the text "null", so the request still carries a body.
            String json = gson.toJson(body);
            Log.i("无敌",json);

            // Content-Length counts UTF-8 bytes, not characters; "é" counts as 2.
            byte data[] = json.getBytes("UTF-8");

            // 设置内容长度
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));

            // 输出流
            connection.getOutputStream().write(data);

            // Response codes other than 200 are reported as errors.
            if (connection.getResponseCode() == 200) {
                // 获取服务器返回的数据
                String result = HttpUtil.readStream(connection.getInputStream());
                Logger.i("HttpUtil", result);
                if (listener != null) {
                    activity.runOnUiThread(new ResponseParseRunnable(this, result));
                }
            } else {
                // Throwing sends a non-200 code down the same path as network failures, so onError
                // receives "java.io.IOException: HTTP response code 500".
                throw new IOException("HTTP response code " + connection.getResponseCode());
            }
        } catch (Exception e) {
            // With a null activity the error is dropped without any callback.
            if (listener != null && activity != null) {
                activity.runOnUiThread(new ErrorLogRunnable(this, e));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
