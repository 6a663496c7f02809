/*
 * Runs phone login, user info, the watchlist and a stock quote through the app's Retrofit
 * services, against a local Backend started before each test and stopped after it. The test asks
 * for a code, fails a login with a wrong one, logs in with the code the backend recorded, and must
 * save the login result with SPUtil before authorized calls succeed. The quote goes through
 * enqueue and ApiCallback, while the main looper is idled until the callback has run.
 */
package com.norralix.app.network;

import android.os.Looper;

import com.norralix.app.network.mode.request.ReqFavoriteItem;
import com.norralix.app.network.mode.request.RequestFavorite;
import com.norralix.app.network.mode.request.RequestLogin;
import com.norralix.app.network.mode.request.RequestVerifyCode;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.ResponseLogin;
import com.norralix.app.network.mode.response.ResponseOptional;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.Backend;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login, the user and the watchlist through the app's own services, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRoundTripTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void phoneLoginUserAndWatchlist() throws Exception {
        String phone = "13800138000";
        UserApiService api = ApiClient.getUserService();

        RequestVerifyCode codeRequest = new RequestVerifyCode();
        codeRequest.setCellphone(phone);
        // The login verify type makes the backend issue a code for this phone, read back below
        // through accounts.lastCode.
        codeRequest.setVerifyType(RequestVerifyCode.VERIFYCODE_TYPE_LOGIN);
        assertTrue(ApiClient.isSuccessCode(api.requestVerifyCode(codeRequest).execute().code()));

        RequestLogin wrong = new RequestLogin();
        wrong.setName(phone);
        // Sends whichever of two codes differs from the issued one: "111111" if the last code is
        // "000000", otherwise "000000", so this login always gets 400.
        wrong.setCode("000000".equals(backend.accounts.lastCode(phone)) ? "111111" : "000000");
        assertEquals(400, api.mobileLogin(1080, 1920, "model", "1", wrong).execute().code());

        RequestLogin login = new RequestLogin();
        login.setName(phone);
        login.setCode(backend.accounts.lastCode(phone));
        Response<ResponseLogin> loggedIn = api.mobileLogin(1080, 1920, "model", "1", login).execute();
        LoginResult result = loggedIn.body().getItem();
        // This phone has not logged in before, so isFirstLogin is true.
        assertTrue(result.isFirstLogin());

        // without the login kept, the token is not sent
        assertEquals(401, api.getUserInfo().execute().code());
        // Once the login result is saved, the client sends its token and the same call returns the
        // user.
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, result);
        User user = api.getUserInfo().execute().body().getData();
        assertEquals(phone, user.getCellphone());
        assertEquals(result.getId(), user.getUserId());

        ReqFavoriteItem item = new ReqFavoriteItem();
        item.setStockCode("600519");
        item.setStockName("贵州茅台");
        RequestFavorite favorite = new RequestFavorite();
        favorite.setStockList(Collections.singletonList(item));
        assertEquals(200, api.addFavorStock(favorite).execute().code());
        // Page 1 of the watchlist, which holds the one stock just added.
        ResponseOptional watchlist = api.getFavorStockList(result.getId(), 1).execute().body();
        assertEquals(1, watchlist.getTotalItems());

        // a quote through ApiCallback, answered on the main thread as on a device
        final ResponseStockInfo[] quote = new ResponseStockInfo[1];
        final Thread[] thread = new Thread[1];
        ApiClient.getUserServiceAtUrl("https://data.quotes.example/").getStockInfo("600519")
                .enqueue(new ApiCallback<ResponseStockInfo>() {
                    @Override
                    public void onSuccess(Call<ResponseStockInfo> call, Response<ResponseStockInfo> response) {
                        quote[0] = response.body();
                        thread[0] = Thread.currentThread();
                    }
                });
        // Up to 100 rounds of a 50 ms sleep and a main looper idle, about 5 seconds, so the
        // callback delivered to the main looper gets to run.
        for (int i = 0; i < 100 && quote[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        // The quote's code carries an exchange prefix, and its close must match the backend
        // market's price within 0.001.
        assertEquals("sh600519", quote[0].getItem().getWd_code());
        assertEquals(backend.market.quote(backend.market.get("600519")).price, quote[0].getItem().getData_close(), 0.001);
    }
}
