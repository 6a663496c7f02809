/*
 * Builds and caches the Retrofit service interfaces the app uses for its HTTP back ends. It also
 * holds their base addresses and helpers that judge replies. Each getter builds its service on its
 * first call through createService or createServiceAt, keeps it in a static field, and returns
 * that instance from then on. Both builders wrap a fresh OkHttpClient from createHttpClient, where
 * each request passes HeaderInterceptor first and then toBackend. isSuccessCode and isSuccess sort
 * HTTP codes and body result codes into success or failure, and on the session codes they check
 * they pass the current activity to ControlUtil.GoToLogin.
 */
package com.norralix.app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * A compile-time constant, so any code that tests it has false folded in when compiled;
     * changing it means rebuilding those callers.
     */
    public final static boolean IsTest = false;

    /**
     * Base for getUserService through apiBaseUrl; Retrofit only accepts a base URL whose path ends
     * in a slash, as this one does.
     */
    private static final String DEV_API_URL = "https://appdev.sample-app.example/stock/api/";
    private static final String DEV_STOCK_API_URL = "https://appdev.sample-app.example/stock/api/";
    public static final String URL = "https://appdev.sample-app.example";

    public static final String IM_URL = "http://appdev.sample-app.example:8001/wd/im/";
    public static final String SREDIS = "https://data.sample-app.example/";
    public static final String BOARD_URL = "https://data.sample-app.example/stock/api/";
    public static final String NEW_URL = "https://social.sample-app.example/wd/forum/";
    public static final String PAY_URL = "https://pay.sample-app.example/";

    public static final String DAXIN = "https://daxin.sample-app.example/";

    public static final String SEARCH_URL = "https://social.sample-app.example/wd/search/"; //搜索


    public static final int DEFAULT_PAGE_SIZE = 15;//默认每页的数量
    public static final int DEFAULT_PAGE = 1;//默认页数

    /**
     * Each field caches the service its getter builds on the first call, and nothing here clears
     * one, so a service lasts as long as the process.
     */
    private static UserApiService userService;
    private static UserApiService userServiceAtAlt;
    private static UserApiService userServiceAlt;
    private static UserApiService userServiceAt;
    private static UserApiService userServiceByUrl;
    private static UserApiService userServiceAtUrl;

    private static UserApiService daxinService;

    private static UserApiDataService userDataService;
    private static UserApiDataService userDataServiceAt;
    private static UserApiDataService userDataServiceAlt;

    //交流板API
    private static final String NEWS_BOARD_URL = "http://news.sample-app.example:8088/board/";
    private static final String M3_URL = "https://m3.sample-app.example/";

    //新闻接口
    public static final String NEWS_URL = "http://news.sample-app.example/";

    private static final String apiBaseUrl;

    static {
        // Running this block calls AppEnvironment.getInstance(), which happens the first time a
        // method or non-constant field of ApiClient is used; reading the string and int constants
        // alone does not run it.
        if (AppEnvironment.getInstance().isDebugMode()) {

        }

        // Every service from getUserService resolves its relative paths against this address.
        apiBaseUrl = DEV_API_URL;

    }


    private ApiClient() {
    }


    public static UserApiService getUserService() {
        if (userService == null) {
            userService = createService(UserApiService.class);
        }
        return userService;
    }

    /**
     * The url counts only on the first call: once userServiceAt is set, later calls return it
     * whatever url they pass. Example: calling with base A and then base B gives two handles that
     * both send to A.
     */
    public static UserApiService getUserServiceAt(String url) {
        if (userServiceAt == null) {
            userServiceAt = createServiceAt(UserApiService.class, url);
        }
        return userServiceAt;
    }

    /**
     * Follows the same first-call rule, with its own cache field, so it can hold a different base
     * from the other url-taking getters.
     */
    public static UserApiService getUserServiceByUrl(String url) {
        if (userServiceByUrl == null) {
            userServiceByUrl = createServiceAt(UserApiService.class, url);
        }
        return userServiceByUrl;
    }

    /**
     * Takes no argument because its base is always DAXIN.
     */
    public static UserApiService getDaxinService() {
        if (daxinService == null) {
            daxinService = createServiceAt(UserApiService.class, DAXIN);
        }
        return daxinService;
    }

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public static String getM3Url(){
        return M3_URL;
    }

    public static String getNewsBoardUrl() {
        return NEWS_BOARD_URL;
    }

    public static UserApiService getUserServiceAtUrl(String url) {
        if (userServiceAtUrl == null) {
            userServiceAtUrl = createServiceAt(UserApiService.class, url);
        }
        return userServiceAtUrl;
    }

    /**
     * Only the cloudUrl given on the first call is used; later values are ignored once
     * userDataService is set.
     */
    public static UserApiDataService getUserDataService(String cloudUrl) {

        if (userDataService == null) {
            userDataService = createServiceAt(UserApiDataService.class, cloudUrl);
        }
        return userDataService;
    }


    public static UserApiService getUserServiceAtAlt(String url) {
        if (userServiceAtAlt == null) {
            userServiceAtAlt = createServiceAt(UserApiService.class, url);
        }
        return userServiceAtAlt;
    }

    public static UserApiDataService getUserDataServiceAt(String url) {

        if (userDataServiceAt == null) {
            userDataServiceAt = createServiceAt(UserApiDataService.class, url);
        }
        return userDataServiceAt;
    }

    public static UserApiDataService getUserDataServiceAlt(String url) {

        if (userDataServiceAlt == null) {
            userDataServiceAlt = createServiceAt(UserApiDataService.class, url);
        }
        return userDataServiceAlt;
    }

    public static UserApiService getUserServiceAlt(String url) {

        if (userServiceAlt == null) {
            userServiceAlt = createServiceAt(UserApiService.class, url);
        }
        return userServiceAlt;
    }

    /**
     * Callbacks run on the main thread, as Retrofit does on a device, whatever VM runs the app.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        // Bound once to the main looper; post queues each command behind work already on the main
        // thread, so execute never runs it inline.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Builds on apiBaseUrl with a new OkHttpClient on each call. Gson converts bodies, and the
     * RxJava2 adapter from create() lets interface methods return Rx types that run the request on
     * the subscribing thread.
     */
    private static <T> T createService(Class<T> serviceClazz) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
        return retrofit.create(serviceClazz);
    }

    /**
     * 系统属性：设置后（如 http://127.0.0.1:8080）每个请求改发到这个地址，路径不变；未设置时用代码里的地址
     */
    public static final String BACKEND_PROPERTY = "norralix.backend";

    /**
     * Rewrites scheme, host and port to the address in {@link #BACKEND_PROPERTY}, read on every
     * request; the path and query stay.
     */
    static HttpUrl toBackend(HttpUrl url) {
        // Read on every request, so setting or clearing the property at runtime takes effect on
        // the next call. An empty or unparseable value leaves base null and the URL goes out
        // unchanged.
        String backend = System.getProperty(BACKEND_PROPERTY);
        HttpUrl base = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        if (base == null) {
            return url;
        }
        // Any path in the property is ignored, and base.port() is the explicit port or the
        // scheme's default. Example: an https request to port 443 for /stock/api/list?id=1, with a
        // property naming http on port 8080, goes over http to port 8080 with the same path and
        // query.
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static OkHttpClient createHttpClient() {
        // Application interceptors run in the order added: the headers go on first, then the URL
        // is rewritten, and newBuilder carries those headers over.
        Interceptor interceptor = new HeaderInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request().newBuilder().url(toBackend(chain.request().url())).build());
                    }
                })
                .sslSocketFactory(createSslSocketFactory())
                .hostnameVerifier(createHostnameVerifier())
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build();
        return okHttpClient;
    }

    /**
     * Same setup as createService but on the given base. Retrofit throws IllegalArgumentException
     * when that base does not end in a slash.
     */
    private static <T> T createServiceAt(Class<T> serviceClazz, String baseUrl) {
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(createHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .callbackExecutor(MAIN_THREAD)
                        .build();

        return retrofit.create(serviceClazz);
    }

    /**
     * 判断网络返回码
     */
    public static boolean isSuccessCode(int code) {
        // Only codes 200 to 299 return true. 602 and 603 reach the last branch because they lie
        // outside 200 to 599, and both pass the current activity to GoToLogin before returning
        // false. Example: 204 gives true, 603 calls GoToLogin and gives false, and 404 gives false
        // with no side effect.
        boolean flag = false;


        if (code >= 200 && code < 300) {
            flag = true;
        } else if (code == 401) {

        } else if (code >= 400 && code < 500) {

        } else if (code >= 500 && code < 600) {

        } else {
            if (code == 603) {
                ControlUtil.GoToLogin(BaseStatusBarActivity.getCurrentActivity(), false);
            } else if (code == 602) {
                ControlUtil.GoToLogin(BaseStatusBarActivity.getCurrentActivity(), false);
            }
        }
        return flag;
    }

    /**
     * 判断数据返回码
     */
    public static boolean isSuccess(ResponseStatus response) {
        boolean flag = false;
        if (response == null) {
            return flag;
        }
        // The timestamp is stored before the result is checked, so even a failed reply updates
        // AppEnvironment.startTime; a zero timestamp leaves it alone.
        if (response.getTimestamp() != 0) {
            AppEnvironment.startTime = response.getTimestamp();
        }
        if (response != null && !TextUtils.isEmpty(response.getResult())) {
            // The match is on the exact string: only "200" succeeds, and a null or empty result
            // returns false without logging. Example: "603" is logged, calls GoToLogin and returns
            // false, while "500" is only logged.
            if (!response.getResult().equals("200")) {

                Logger.e("status", response.getResult());
                if (response.getResult().equals("603")) {
                    ControlUtil.GoToLogin(BaseStatusBarActivity.getCurrentActivity(), false);
                }

                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    public static boolean isSessionConflict(ResponseStatus response) {
        // True only when the result is exactly "606"; a null response or result gives false.
        // isSuccess also returns false for "606" and only logs it, so this check tells that case
        // apart.
        if (response != null && response.getResult() != null && response.getResult().equals("606")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Create an {@link SSLSocketFactory} that uses the platform's default trust managers
     *
     * @return {@link SSLSocketFactory}
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLContext ctx = null;
        try {
            // Builds a new context on every call, so each OkHttpClient gets its own.
            ctx = SSLContext.getInstance("SSL");
            ctx.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ctx.getSocketFactory();
    }

    /**
     * Returns the platform's default {@link HostnameVerifier}
     *
     * @return {@link HostnameVerifier}
     */
    public static HostnameVerifier createHostnameVerifier() {
        // Reads the process-wide default at the moment a client is built, so a verifier set later
        // through setDefaultHostnameVerifier does not reach clients that already exist.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

}
