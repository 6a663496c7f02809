/*
 * Checks that a dropped IM session comes back by itself. The test signs in, logs the IM SDK out,
 * writes a stale value into the stored user's IM signature, then delivers a Wi-Fi connectivity
 * broadcast to the app's receiver. Afterwards the IM login user must be the signed-in id again.
 * The order matters: the stale signature is written after the logout and before the broadcast, so
 * the relogin starts from it.
 */
package com.norralix.app.chat.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.receiver.MyReceiver;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import backend.Accounts;

/** When the network comes up the IM session is restored; a stale signature is renewed from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        ChatTestSupport.startApp(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void networkUpLogsInAgainAndRenewsAStaleSignature() {
        Accounts.User alice = ChatTestSupport.signIn(host, "13800000041", "alice");
        String id = String.valueOf(alice.userId);
        assertEquals(id, TIMManager.getInstance().getLoginUser());

        IMManager.getInstance().logout2();
        // Idling 100 ms lets any posted logout work run before the login user is checked for null.
        AppHost.idle(Duration.ofMillis(100));
        assertNull(TIMManager.getInstance().getLoginUser());
        // The stored user is read, changed and written back as a whole, and only its imSig
        // differs.
        User stored = SPUtil.getObject(SPUtil.KEY_STORE_USER_INFO, User.class);
        stored.setImSig("stale");
        SPUtil.putObject(SPUtil.KEY_STORE_USER_INFO, stored);

        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow is made to report a connected Wi-Fi network before the broadcast, so that
        // state is already in place when the receiver runs.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new MyReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The 500 ms covers the signature renewal from the backend and the IM login that follows
        // it.
        AppHost.idle(Duration.ofMillis(500));

        assertEquals(id, TIMManager.getInstance().getLoginUser());
    }
}
