/*
 * Checks when BaseDialogActivity.checkCoinExchange shows an ExchangeCoinDialog. The backend wallet
 * is changed through private static methods and a field of MvpRoutes, reached by reflection. The
 * privilege list is changed as JSON under the user_privilege key in SPUtil. offers() clears the
 * AppSettings flag, runs the check and polls for the dialog. Each step of the test breaks one
 * condition, and the last step meets them all.
 */
package com.norralix.app.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.constant.AppSettings;
import com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsRecordActivity;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.nicedialog.ExchangeCoinDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import backend.Accounts;
import backend.Backend;
import backend.routes.MvpRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The coin-exchange offer (BaseDialogActivity.checkCoinExchange): shown once, only with 300 coins or more, when the
 * trial package (product 5) was never bought and no privilege 6 is held.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinExchangeRuleTest {
    /**
     * A fresh host per test, stopped in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
        // AppSettings is a process-wide singleton, so its flag is cleared here or the next test
        // would start with the offer already marked as shown.
        AppSettings.getInstance().setEnabled(false);
    }

    @Test
    public void theOfferNeedsTheCoinsNoTrialAndNoPrivilegeSixAndShowsOnce() throws Exception {
        ChatTestSupport.startApp(host);
        Accounts.User user = ChatTestSupport.signIn(host, "13800000073", "兑换用户");
        // CreditsRecordActivity is used only as a BaseDialogActivity on which to run the check.
        BaseDialogActivity activity = host.open(CreditsRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditsRecordActivity.class));
        Object wallet = wallet(host.backend, user.userId);
        SPUtil.putString("user_privilege", "[{\"privilegeType\":6,\"state\":0}]");

        // 299 coins is one under the 300 needed, so no dialog appears within 3 s.
        credit(wallet, 299);
        assertEquals(0, offers(activity, 3));

        credit(wallet, 1);
        // With 300 coins, one recorded purchase of product 5 is enough to block the offer.
        buyTimes(wallet).put(5, 1);
        assertEquals(0, offers(activity, 3));

        buyTimes(wallet).clear();
        SPUtil.putString("user_privilege", "[{\"privilegeType\":6,\"state\":1}]");
        assertEquals(0, offers(activity, 3));

        SPUtil.putString("user_privilege", "[{\"privilegeType\":6,\"state\":0}]");
        // All conditions are now met. The wait is longer, 15 s, because here the dialog is
        // expected to appear.
        assertEquals(1, offers(activity, 15));
        assertTrue(AppSettings.getInstance().isEnabled());
        // once shown, a later check offers nothing more
        activity.checkCoinExchange();
        AppHost.idle(Duration.ofSeconds(3));
        assertEquals(1, count(activity));
    }

    /** Runs the check with the flag cleared and waits up to the given seconds for the offer. */
    private static int offers(BaseDialogActivity activity, int seconds) {
        AppSettings.getInstance().setEnabled(false);
        activity.checkCoinExchange();
        // The loop polls seconds × 5 times at 200 ms, which adds up to the given seconds (3 → 15
        // polls). It stops early once a dialog is found.
        for (int i = 0; i < seconds * 5 && count(activity) == 0; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        return count(activity);
    }

    /**
     * Counts ExchangeCoinDialog fragments. A count of 2 would mean the offer was shown twice.
     */
    private static int count(BaseDialogActivity activity) {
        int n = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            n += fragment instanceof ExchangeCoinDialog ? 1 : 0;
        }
        return n;
    }

    private static Object wallet(Backend backend, int userId) throws Exception {
        // The method is private and static, so it is made accessible and invoked with a null
        // receiver.
        Method wallet = MvpRoutes.class.getDeclaredMethod("wallet", Backend.class, int.class);
        wallet.setAccessible(true);
        return wallet.invoke(null, backend, userId);
    }

    private static void credit(Object wallet, int coins) throws Exception {
        // The parameter type is taken from the wallet's runtime class, because that class is not
        // visible here. "充值" is the label of the credit record.
        Method credit = MvpRoutes.class.getDeclaredMethod("credit", wallet.getClass(), String.class, int.class);
        credit.setAccessible(true);
        credit.invoke(null, wallet, "充值", coins);
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> buyTimes(Object wallet) throws Exception {
        Field field = wallet.getClass().getDeclaredField("buyTimes");
        field.setAccessible(true);
        return (Map<Integer, Integer>) field.get(wallet);
    }
}
