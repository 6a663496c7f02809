/*
 * Sends form-encoded parameters as a PUT body on the running worker thread, mirroring the POST
 * task. Only a 200 reply is read and passed to onFinish. Any other code, and any exception,
 * reaches onError on the same thread. A Looper is prepared for the callbacks, and the connection
 * is disconnected in every outcome.
 */
package com.norralix.app.network;

import android.os.Looper;

import com.norralix.app.util.HttpCallbackListener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

final class HttpPutTask implements Runnable{

    final String url;
    /**
     * Encoded by HttpUtil.buildQuery; a null value or a bad charset throws there and ends in
     * onError.
     */
    final Map params;
    final String charset;
    final HttpCallbackListener listener;

    HttpPutTask(String url, Map params, String charset, HttpCallbackListener listener) {
        this.url = url;
        this.params = params;
        this.charset = charset;
        this.listener = listener;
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
            connection.setRequestMethod("PUT");

            // 设置不用缓存
            connection.setUseCaches(false);

            // 设置传递内容的类型是表单提交的形式
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // 获取字节数组
            byte data[] = HttpUtil.buildQuery(params, charset).toString().getBytes();

            // 设置内容长度
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));

            // 输出流
            connection.getOutputStream().write(data);

            // Prepared only when absent, because a second Looper.prepare on the same thread
            // throws.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            // A code other than exactly 200 is reported through onError.
            if (connection.getResponseCode() == 200) {
                // 获取服务器返回的数据
                String result = HttpUtil.readStream(connection.getInputStream());

                if (listener != null) {
                    // 回调onFinish()方法
                    listener.onFinish(result);

                }
            } else if (listener != null) {
                // The repeated getResponseCode returns the code already read, without sending a
                // second request.
                listener.onError("HTTP response code " + connection.getResponseCode());
            }

            // quitSafely before loop lets messages already due run, then loop returns instead of
            // blocking the thread.
            Looper.myLooper().quitSafely();
            Looper.loop();

        } catch (Exception e) {
            // Any failure before the loop calls, including a connect timeout after 3000 ms, lands
            // here.
            if (listener != null) {
                // 回调onError()方法
                listener.onError(e.toString());

            }
        } finally {
            if (connection != null) {
                connection.disconnect();

            }
        }
    }
}
