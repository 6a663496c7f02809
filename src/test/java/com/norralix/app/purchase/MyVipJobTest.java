/*
 * Checks the VIP page against a user with some growth and one bought product. The test signs in,
 * completes the sign-in task through the user API, then tops up the backend's wallet for that user
 * by reflection and buys product 2 with coins. It then opens the VIP screen, polls until the
 * bought list and the remaining-growth text have filled, and checks the level labels, the
 * privilege row and the field labels. A tap on the growth row must start the growth screen, which
 * is built from the intent that tap recorded.
 */
package com.norralix.app.purchase;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestFrontProductItemCreate;
import com.norralix.app.network.mode.request.RequestWXOrder;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.AccountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My VIP shows the growth level from the wallet's growth, the products to buy and the privilege bought.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVipJobTest {
    /**
     * Started anew in setUp for each test and stopped in tearDown; the backend, the activities and
     * the idling all go through it.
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
    public void growthLevelAndPrivilegesAreShown() throws Exception {
        // Start and sign-in come first: buyWithCoins reads the signed-in user's id from
        // AccountUtil to find the wallet to credit.
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000091", "会员");
        UserApiService news = ApiClient.getUserServiceAt("http://news.market.example/");
        assertEquals("200", news.signTaskComplete().execute().body().getResult());
        // 200 coins are added before buying product 2, so the coin payment has a balance to draw
        // on.
        buyWithCoins(2, 200);

        Application app = RuntimeEnvironment.getApplication();
        MyRechargePurchaseActivity vip = host.open(MyRechargePurchaseActivity.class,
                new Intent(app, MyRechargePurchaseActivity.class));
        TextView need = vip.findViewById(R.id.tv_needvalue);
        ListView bought = vip.findViewById(R.id.lv_recharge);
        // Up to 75 rounds of 200 ms (15 s) of looper time; the loop stops once the list has a row
        // and the text is non-empty, since both load separately.
        for (int i = 0; i < 75 && (bought.getCount() == 0 || need.getText().length() == 0); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertEquals("距离下一等级还需要9995经验值", need.getText().toString());
        assertEquals("V0", ((TextView) vip.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("V1", ((TextView) vip.findViewById(R.id.tv_end)).getText().toString());
        assertEquals(1, bought.getCount());
        assertTrue(AppHost.visibleTexts(vip).contains("盯盘精灵"));
        RecyclerView privileges = vip.findViewById(R.id.id_recyclerview_horizontal_wodetequan);
        assertEquals(4, privileges.getAdapter().getItemCount());
        // a privilege's tap target has room; the growth value and the expiry have their labels
        assertTrue(privileges.getChildAt(0).findViewById(R.id.lly_item_content).getHeight() > 0);
        assertEquals("成长值：", label(vip.findViewById(R.id.tv_current_value)));
        assertEquals("到期时间：", label(bought.getChildAt(0).findViewById(R.id.tv_recharge_detailmessage)));

        vip.findViewById(R.id.lly_togrowthvalue).performClick();
        // getNextStartedActivity hands back the intent the click recorded, and host.open builds
        // the growth activity from it.
        MyGrowthValueActivity growth = host.open(MyGrowthValueActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("5", ((TextView) growth.findViewById(R.id.tv_value)).getText().toString());
        assertTrue(growth.findViewById(R.id.iv_back).getHeight() > 0);
        assertTrue("the back's word shows beside it", AppHost.visibleTexts(growth).contains("返回"));
    }

    /** The text of the first view in the row of the given view: its label. */
    private static String label(android.view.View view) {
        // Needs the view's parent to be a ViewGroup whose first child is a TextView; any other
        // layout throws ClassCastException here.
        return ((TextView) ((android.view.ViewGroup) view.getParent()).getChildAt(0)).getText().toString();
    }

    /** Buys a product with coins; the test gives the wallet the coins first. */
    private void buyWithCoins(int productId, int coins) throws Exception {
        // The map is keyed by user id and is created empty if absent; the signed-in user must
        // already have a wallet, or wallet is null and the next line throws.
        Map<Integer, Object> wallets = host.backend.state("mvp.wallets", HashMap::new);
        Object wallet = wallets.get(AccountUtil.getUserId());
        Field balance = wallet.getClass().getDeclaredField("balance");
        balance.setAccessible(true);
        // Adds to the current balance rather than replacing it: a balance of 0 plus 200 gives 200.
        balance.setInt(wallet, balance.getInt(wallet) + coins);

        UserApiService pay = ApiClient.getUserServiceAlt("https://pay.market.example/");
        RequestFrontProductItemCreate create = new RequestFrontProductItemCreate();
        create.setTerminal("0");
        create.setProductType("m");
        create.setProductId(productId);
        create.setPayType(1);
        RequestWXOrder order = new RequestWXOrder();
        // The created order's internal number is what links the coin payment to it.
        order.setInternalNo(pay.createProductItem(create).execute().body().getData().getInternalNo());
        // isData() true means the coin payment was accepted; the VIP page later expects one bought
        // product from it.
        assertTrue(pay.payScore(order).execute().body().isData());
    }
}
