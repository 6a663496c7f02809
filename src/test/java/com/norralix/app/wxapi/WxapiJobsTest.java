/*
 * Robolectric tests that drive the app through an AppHost, which is started fresh before each test
 * and stopped after it. The share test signs in, opens the hot board, taps share, and picks QQ in
 * the share dialog. It then polls the user service's coin balance. The pay test feeds synthetic
 * WeChat answers to WXPayEntryActivity and reads the pay result stored in SPUtil.
 */
package com.norralix.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norralix.app.R;
import com.norralix.app.activity.HotBoardActivity;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.network.ApiClient;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A share done through Umeng earns the share task's coins; WeChat's answer to a payment becomes the pay
 * result the purchase screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class WxapiJobsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // The app is started on the host only after AppHost.start has returned it.
        ChatTestSupport.startApp(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aDoneShareEarnsTheShareTask() throws Exception {
        ChatTestSupport.signIn(host, "13800000071", "alice");
        HotBoardActivity board = host.open(HotBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotBoardActivity.class));
        board.findViewById(R.id.share).performClick();
        // Lets the click's work run before the fragment list is searched for the ShareDialog.
        AppHost.idle(Duration.ofMillis(300));
        for (Fragment fragment : board.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareDialog) {
                fragment.getView().findViewById(R.id.share_qq).performClick();
            }
        }
        int balance = 0;
        // Polls at most 50 times, 100 ms apart (about 5 s), and stops at the first nonzero
        // balance. For example, if the coins arrive by the third call, the loop ends with i at 2.
        for (int i = 0; i < 50 && balance == 0; i++) {
            AppHost.idle(Duration.ofMillis(100));
            balance = ApiClient.getUserServiceAt("http://news.service.example/").getCoinBalanceCall().execute()
                    .body().getData().getBalance();
        }
        assertEquals(10, balance);
    }

    /** An answer as WeChat hands it back; the test alone makes one that says paid. */
    private static BaseResp answer(final int type, int errCode) {
        // getType is overridden to return the given type; errCode is a field and is set directly
        // below.
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return type;
            }
        };
        resp.errCode = errCode;
        return resp;
    }

    private String resultOf(BaseResp resp) {
        WXPayEntryActivity screen = host.open(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        screen.onResp(resp);
        // onResp must finish the screen whatever the answer.
        assertTrue(screen.isFinishing());
        // Reads the text that onResp stored under "pay_result".
        return SPUtil.getString("pay_result");
    }

    @Test
    public void aPayAnswerMapsToSuccessOrFailure() {
        String success = RuntimeEnvironment.getApplication().getString(R.string.purchase_pay_success);
        String fail = RuntimeEnvironment.getApplication().getString(R.string.purchase_pay_fail);
        // All three answers use type 5. Only ERR_OK yields the success text; a user cancel and a
        // communication error both yield the failure text.
        assertEquals(success, resultOf(answer(5, BaseResp.ErrCode.ERR_OK)));
        assertEquals(fail, resultOf(answer(5, BaseResp.ErrCode.ERR_USER_CANCEL)));
        assertEquals(fail, resultOf(answer(5, BaseResp.ErrCode.ERR_COMM)));
    }
}
