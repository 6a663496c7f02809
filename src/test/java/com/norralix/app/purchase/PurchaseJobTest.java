/*
 * Exercises the VIP purchase screens. The first test opens the purchase screen for product "1",
 * waits for the product to load, submits the order, waits for it to be created, picks Alipay and
 * pays; it must then see the result screen started with the failure title, and an empty privilege
 * list from the pay service. The second test opens the product list, checks its five rows survive
 * switching between the cash and coin tabs, then follows a coin buy from a list row through the
 * web page to the order screen, which must report too few coins and keep the cash pay methods
 * hidden.
 */
package com.norralix.app.purchase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying a VIP product for cash creates the order, hands it to Alipay, and an unpaid answer ends on the
 * failure page with no privilege granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest {
    /**
     * Started anew in setUp for each test and stopped in tearDown; every screen and backend call
     * in a test goes through it.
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
    public void unpaidAlipayOrderEndsOnTheFailurePage() throws Exception {
        // Stored before host.launch() so the main screen starts with this flag already set.
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        Activity main = host.launch();
        ChatTestSupport.signIn(host, "13800000071", "买家");
        Application app = RuntimeEnvironment.getApplication();
        // Started from the main activity; the intent is recorded by the shadow application and
        // then built into a real activity by host.open.
        PurchaseActivity.launch(main, "1", "", 1);
        PurchaseActivity purchase = host.open(PurchaseActivity.class, shadowOf(app).getNextStartedActivity());
        // productDesc stays null until the product answer arrives; polls up to 75 rounds of 200
        // ms.
        for (int i = 0; i < 75 && purchase.productDesc == null; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertNotNull("the product is loaded", purchase.productDesc);
        assertTrue(purchase.findViewById(R.id.iv_close3).getHeight() > 0);
        // the term tabs are one row of words; the price stands beside its label and unit
        TextView month = purchase.findViewById(R.id.tv_month);
        // Each other term tab must share the month tab's top edge and have text, so all four sit
        // in one row.
        for (int id : new int[]{R.id.tv_quarter, R.id.tv_half_year, R.id.tv_year}) {
            TextView tab = purchase.findViewById(id);
            assertTrue(tab.getTop() == month.getTop() && tab.getText().length() > 0 && month.getText().length() > 0);
        }
        View price = purchase.findViewById(R.id.tv_zhehoujiage);
        // The price field's row is read by position: the label at index 0 and the unit at index 2.
        assertEquals("价格：", AppHost.childText(price, 0));
        assertEquals("元", AppHost.childText(price, 2));
        assertEquals(price.getTop(), purchase.findViewById(R.id.tv_danwei).getTop());

        // Submitting creates the order; productItem is null until its answer comes back, which the
        // next loop waits for.
        purchase.findViewById(R.id.tv_submit_order).performClick();
        for (int i = 0; i < 75 && purchase.productItem == null; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertNotNull("the order is created", purchase.productItem);
        assertTrue("the pay step has room for its button", purchase.findViewById(R.id.pay_submit).getHeight() > 0);
        assertTrue("the chosen pay method shows its mark", purchase.findViewById(R.id.iv_pay_weixin).getHeight() > 0);
        // The three pieces joined must read as the full agreement sentence, so each piece must
        // hold its own part.
        assertEquals("我已阅读并同意《服务协议》《免责声明》", AppHost.childText(purchase.findViewById(R.id.ivselect), 0)
                + AppHost.childText(purchase.findViewById(R.id.tv_user_protocal), 1) + AppHost.childText(purchase.findViewById(R.id.tv_disclaimer), 2));

        // Alipay is chosen before the pay button is tapped, so the payment goes out with that
        // method.
        purchase.findViewById(R.id.ll_pay_ali).performClick();
        purchase.findViewById(R.id.pay_submit).performClick();
        Intent result = null;
        // getNextStartedActivity removes each intent as it returns it, so this polls until the
        // result page's start is recorded.
        for (int i = 0; i < 75 && result == null; i++) {
            AppHost.idle(Duration.ofMillis(200));
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("a result page opens", result);
        assertEquals(PurchaseSuccessActivity.class.getName(), result.getComponent().getClassName());
        // Success and failure share one activity class; only this title extra tells them apart.
        assertEquals(app.getString(R.string.purchase_pay_fail), result.getStringExtra("param_type_title"));
        PurchaseSuccessActivity page = host.open(PurchaseSuccessActivity.class, result);
        assertTrue(page.findViewById(R.id.iv_close).getHeight() > 0 && page.findViewById(R.id.iv_close2).getHeight() > 0);
        assertEquals("关闭关闭", AppHost.childText(page.findViewById(R.id.iv_close), 1) + AppHost.childText(page.findViewById(R.id.iv_close2), 1));
        // the phone input and its submit belong to the panel the page hides
        assertFalse(page.findViewById(R.id.editText).isShown() || page.findViewById(R.id.tv_nophonecode_submit).isShown());
        // Asked straight from the pay service, so the check does not depend on what the screen
        // shows.
        assertTrue("no privilege was granted", ApiClient.getUserServiceAlt("https://pay.market.example/")
                .getPurchasePrivilege().execute().body().getData().getItems().isEmpty());
    }

    /**
     * The VIP products: each tab lists its own products once (four for cash and the coin top-up; five for coins); a
     * coin buy without coins offers to earn them.
     */
    @Test
    public void eachPayTabListsItsProductsOnce() throws Exception {
        // Started and signed in before the list opens, as the coin path later needs a signed-in
        // user.
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000072", "看客");
        RechargePurchaseActivity vip = host.open(RechargePurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargePurchaseActivity.class));
        ListView rows = vip.findViewById(R.id.lv_recharge);
        for (int i = 0; i < 75 && rows.getCount() == 0; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        // Five rows on the first tab: four products and the coin top-up.
        assertEquals(5, rows.getCount());
        assertTrue(vip.findViewById(R.id.iv_back).getHeight() > 0);
        assertTrue("the list is on the screen", rows.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue("the pay tabs are on the screen", vip.findViewById(R.id.tv_tab_cash).getGlobalVisibleRect(new android.graphics.Rect())
                && vip.findViewById(R.id.tv_tab_wobi).getGlobalVisibleRect(new android.graphics.Rect()));
        // getView with a null convertView builds a new row from the adapter, so the button text is
        // checked independent of the rows on screen.
        assertEquals("购买", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_tobuy)).getText());
        // a row's price, unit and period read as one line
        View row = rows.getChildAt(0);
        assertEquals(row.findViewById(R.id.tv_price).getTop(), row.findViewById(R.id.tv_qixian).getTop());
        // Each tab switch must leave exactly five rows, so a switch that added the new rows onto
        // the old ones would fail here.
        vip.findViewById(R.id.tv_tab_wobi).performClick();
        assertEquals(5, rows.getCount());
        vip.findViewById(R.id.tv_tab_cash).performClick();
        assertEquals(5, rows.getCount());
        // On the cash tab the coin top-up is the last row, at index 4.
        assertEquals("沃币充值", ((ResponseRechargePurchase) rows.getItemAtPosition(4)).getName());

        // bought with coins the user lacks, the order offers to earn them
        vip.findViewById(R.id.tv_tab_wobi).performClick();
        // The row's button starts the web page from the list activity, so its intent is read from
        // that activity's shadow.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_tobuy).performClick();
        Activity page = host.open(com.norralix.app.activity.WebPurchaseActivity.class, shadowOf(vip).getNextStartedActivity());
        page.findViewById(R.id.tv_pay_submit).performClick();
        // The web page's submit is recorded on the application's shadow, not the web activity's.
        PurchaseActivity order = host.open(PurchaseActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TextView submit = order.findViewById(R.id.tv_submit_order);
        // contentEquals compares against the CharSequence the TextView holds, so no toString is
        // needed inside the loop.
        for (int i = 0; i < 75 && !"沃币不足".contentEquals(submit.getText()); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertEquals("沃币不足", submit.getText().toString());
        assertTrue(order.findViewById(R.id.tv_zhuanwobi).getGlobalVisibleRect(new android.graphics.Rect()));
        // paid in coins: the balances have their label, and the cash methods are in the hidden cash part
        assertEquals("沃币余额：沃币余额：", AppHost.childText(order.findViewById(R.id.tv_score), 0) + AppHost.childText(order.findViewById(R.id.tv_wobi), 0));
        // Alipay's row must sit directly inside the cash part, so hiding that part hides it.
        assertEquals(R.id.lly_cash, ((View) order.findViewById(R.id.ll_pay_ali).getParent()).getId());
        assertEquals(View.GONE, order.findViewById(R.id.lly_cash).getVisibility());
        TextView back = order.findViewById(R.id.iv_back);
        assertEquals("返回", back.getText().toString());
        // performClick returns true only when a click listener is set; the screen must then be
        // finishing.
        assertTrue(back.getWidth() > 0 && back.performClick() && order.isFinishing());
    }
}
