package com.norralix.app.network;

import android.app.Activity;

import com.norralix.app.util.HttpCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Each request starts on a new thread. Listener callbacks from the GET, POST and PUT tasks run on
 * that background thread.
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";

    /**
     * The platform's default verifier, which every HttpsURLConnection already uses, so no task
     * sets it.
     */
    public static HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public static void get(String url, HttpCallbackListener listener) {

        //后台执行网络请求操作
        new Thread(new HttpGetTask(url, listener)).start();

    }

    /**
     * POST 请求.
     */
    public static void post(Map<String, String> params, String charset, String url, HttpCallbackListener listener) {
        new Thread(new HttpPostTask(url, params, charset, listener)).start();
    }

    /**
     * PUT 请求.
     */
    public static void put(Map<String, String> params, String charset, String url, HttpCallbackListener listener) {
        new Thread(new HttpPutTask(url, params, charset, listener)).start();
    }


    /**
     * 将Map里面的参数以Key=Value&Key=Value...的形式拼写在一起.
     */
    public static StringBuffer buildQuery(Map<String, String> params, String charset) {

        // Example: {a=1, b=x y} with UTF-8 gives "a=1&b=x+y". Pair order follows the map's
        // iteration order.
        StringBuffer query = new StringBuffer();

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), charset)).append("&");
            }
            // Drops the trailing "&". With an empty map the length is 0 and an empty buffer is
            // returned. A null value or an unknown charset lands in the catch, which throws.
            if (query.length() > 0) {
                query.deleteCharAt(query.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
        return query;
    }


    /**
     * 将http返回的数据转换位字符串
     */
    public static String readStream(InputStream is) {

        // Reads in 1 KB chunks until end of stream. An IOException keeps whatever was already
        // read.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte data[] = new byte[1024];
        int length = -1;
        try {
            while ((length = is.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, length);
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

        // Decodes with the platform default charset, not the charset declared by the response.
        return new String(byteArrayOutputStream.toByteArray());
    }


    /**
     * Replaces the process-wide default SSL socket factory with one on the platform's default
     * trust managers, which is what connections already get, so no task calls it. Failures are
     * only printed.
     */
    public static void trustAllSsl() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void getJson(Activity activity, String url, Object body, HttpCallbackListener listener) {
        new Thread(new JsonGetTask(url, body, listener, activity)).start();
    }

    /**
     * POST JSON请求.
     */
    public static void postJson(Activity activity, String url, Object body, HttpCallbackListener listener) {
        new Thread(new JsonPostTask(url, body, listener, activity)).start();
    }
}
