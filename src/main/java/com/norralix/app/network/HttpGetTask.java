/*
 * Runs one GET request on whichever thread executes it and reports the body or the error to the
 * listener on that same thread. The URL opens as HTTPS or plain HTTP by its scheme, with 8-second
 * connect and read limits. The body is read line by line, and the connection is closed in every
 * outcome.
 */
package com.norralix.app.network;

import com.norralix.app.util.HttpCallbackListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

final class HttpGetTask implements Runnable{

    final String url;
    final HttpCallbackListener listener;

    HttpGetTask(String url, HttpCallbackListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {

        // Null until opened, so finally skips disconnect when the URL is malformed.
        HttpURLConnection connection = null;

        try {

            URL url = new URL(this.url);

            // Installs no socket factory or hostname verifier; the platform defaults apply.
            if(url.getProtocol().toLowerCase().equals("https")){
                connection = (HttpsURLConnection)url.openConnection();
            }else{
                connection = (HttpURLConnection) url.openConnection();
            }

            connection.setRequestMethod("GET"); // 提交模式

            connection.setConnectTimeout(8000);

            connection.setReadTimeout(8000);

            // For a status of 400 or above this throws an IOException, so error replies reach
            // onError through the catch rather than onFinish.
            InputStream in = connection.getInputStream();

            // 下面对获取到的输入流进行读取
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            StringBuilder response = new StringBuilder();

            String line = null;

            // readLine strips line terminators, so a body "a\nb" arrives as "ab".
            while ((line = reader.readLine()) != null) {
                response.append(line);

            }


            // With a null listener the request still runs and its result is discarded.
            if (listener != null) {
                // 回调onFinish()方法
                listener.onFinish(response.toString());

            }
        } catch (Exception e) {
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
