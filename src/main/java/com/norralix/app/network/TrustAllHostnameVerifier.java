/*
 * Hostname check that returns the verdict of whatever default verifier HttpsURLConnection holds at
 * call time.
 */
package com.norralix.app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier{

    // 主机名校验交给系统默认的校验器
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Fetched per call, so a later setDefaultHostnameVerifier takes effect.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
