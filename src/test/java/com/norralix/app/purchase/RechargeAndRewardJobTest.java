/*
 * Drives coin top-up and tipping through to an unpaid answer. The coin test picks the 500-coin
 * option, checks the amount, contrast and balance label, confirms the order, moves the pay mark
 * from WeChat to Alipay and pays; the result must be the failure page and the coin balance must
 * stay 0. A second test enters a 12-digit amount and expects it refused with the order panel kept
 * hidden. The tip test picks the 88.88 amount, moves the pay mark the same way and pays, expecting
 * the failure page to carry that amount. assertMarked and assertFailurePage hold the checks the
 * tests share.
 */
package com.norralix.app.purchase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.network.ApiClient;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying coins and tipping go to the Alipay stand-in, which answers unpaid: the failure page opens and no
 * coins are credited.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeAndRewardJobTest {
    /**
     * Started anew in setUp for each test and stopped in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void unpaidCoinPurchaseCreditsNothing() throws Exception {
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000101", "充值用户");
        Application app = RuntimeEnvironment.getApplication();
        RechargeWoBiActivity recharge = host.open(RechargeWoBiActivity.class, new Intent(app, RechargeWoBiActivity.class));
        // Choosing the 500-coin option must show 50 in the amount field; after submit the coin
        // count must read 500.
        recharge.findViewById(R.id.tv_500).performClick();
        assertEquals("50", ((TextView) recharge.findViewById(R.id.tv_zhifujine)).getText().toString());
        // the chosen amount reads on its background, and the balance has its label
        TextView chosen = recharge.findViewById(R.id.tv_500);
        // The background must be a GradientDrawable or the cast throws; text and fill colours must
        // reach a contrast ratio of at least 4.5:1.
        assertTrue(ColorUtils.calculateContrast(chosen.getCurrentTextColor(),
                ((GradientDrawable) chosen.getBackground()).getColor().getDefaultColor()) >= 4.5);
        TextView balance = recharge.findViewById(R.id.tv_score_balance);
        assertEquals("沃币余额：", ((TextView) ((ViewGroup) balance.getParent()).getChildAt(0)).getText().toString());
        recharge.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("500", ((TextView) recharge.findViewById(R.id.tv_wobicount)).getText().toString());
        // the pay methods start with WeChat marked, as the screen starts on it; a tap moves the mark
        assertMarked(recharge, R.id.iv_pay_weixin, R.id.iv_pay_ali);
        // Lets queued main-thread work run before the tap on the Alipay row.
        AppHost.idle(Duration.ofMillis(200));
        AppHost.tap(recharge.findViewById(R.id.ll_pay_ali));
        assertMarked(recharge, R.id.iv_pay_ali, R.id.iv_pay_weixin);
        recharge.findViewById(R.id.tv_recharge).performClick();

        assertFailurePage(app);
        // Read from the news service after the failed payment: the balance must still be 0.
        assertEquals(0, ApiClient.getUserServiceAt("http://news.market.example/").getCoinBalanceCall()
                .execute().body().getData().getBalance());
    }

    @Test
    public void aTooLongCoinAmountIsRefused() throws Exception {
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000103", "长额用户");
        RechargeWoBiActivity recharge = host.open(RechargeWoBiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeWoBiActivity.class));
        recharge.otherAmountInput.requestFocus();
        // 100000000000 has 12 digits, beyond the int maximum of 2147483647.
        recharge.otherAmountInput.setText("100000000000");
        recharge.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请输入10的整数倍", ShadowToast.getTextOfLatestToast());
        // On refusal the error line shows and the confirm panel stays hidden.
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.lly_confirm_order).getVisibility());
    }

    @Test
    public void unpaidTipEndsOnTheFailurePage() throws Exception {
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000102", "打赏用户");
        Application app = RuntimeEnvironment.getApplication();
        ReWardActivity reward = host.open(ReWardActivity.class, new Intent(app, ReWardActivity.class));
        assertEquals("关闭", ((TextView) reward.findViewById(R.id.iv_close3)).getText().toString());
        // The tap starts the pay screen with the amount in the "money" extra, read from the
        // application shadow before the screen is built.
        reward.findViewById(R.id.ll888).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("88.88", next.getStringExtra("money"));
        ReWardPayActivity pay = host.open(ReWardPayActivity.class, next);
        assertEquals("关闭", ((TextView) pay.findViewById(R.id.iv_close3)).getText().toString());
        assertMarked(pay, R.id.iv_pay_weixin, R.id.iv_pay_ali);
        AppHost.tap(pay.findViewById(R.id.ll_pay_ali));
        assertMarked(pay, R.id.iv_pay_ali, R.id.iv_pay_weixin);
        // the screen's own click handler: ButterKnife's click debouncer is static and other tests may leave it shut
        pay.onViewClicked(pay.findViewById(R.id.pay_submit));

        Intent result = assertFailurePage(app);
        // The failure page must carry the tip amount on under its own key.
        assertEquals("88.88", result.getStringExtra("param_type_money"));
    }

    /** The checked mark (purchase_select) on one pay method, the unchecked one (purchase_normal) on the other. */
    private static void assertMarked(Activity screen, int on, int off) {
        // The chosen method's background must be 0xFFE8463C and the other's 0xFFCCCCCC; mark
        // returns 0 for an icon with no background, which matches neither.
        assertEquals(0xFFE8463C, mark(screen.findViewById(on)));
        assertEquals(0xFFCCCCCC, mark(screen.findViewById(off)));
    }

    private static int mark(View icon) {
        // A background that is not a GradientDrawable throws ClassCastException instead of
        // returning a colour.
        return icon.getBackground() == null ? 0 : ((GradientDrawable) icon.getBackground()).getColor().getDefaultColor();
    }

    private static Intent assertFailurePage(Application app) {
        Intent result = null;
        // Polls up to 75 rounds of 200 ms and returns the first started intent; an earlier start
        // still unread would be returned first and fail the class check.
        for (int i = 0; i < 75 && result == null; i++) {
            AppHost.idle(Duration.ofMillis(200));
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("a result page opens", result);
        assertEquals(PurchaseSuccessActivity.class.getName(), result.getComponent().getClassName());
        // Success and failure share this activity class; the title extra is what marks the
        // failure.
        assertEquals(app.getString(R.string.purchase_pay_fail), result.getStringExtra("param_type_title"));
        return result;
    }
}
