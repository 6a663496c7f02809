/*
 * Drives the credits screens end to end on Robolectric against the backend that AppHost starts.
 * Each test starts the app, signs a user in, opens a screen by Intent, clicks through it and polls
 * with waitUntil until the next view or fragment appears. The shop test is refused a buy at zero
 * coins, puts coins straight into the backend wallet with giveCoins, and checks that the address
 * dialog opens and the balance drops. The record test reads the wallet's entries in order.
 * waitForFragment and find search nested child managers, and texts gathers every TextView's text
 * under a view.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.mvp.View.ViewImpl.CreditsActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.Backend;
import backend.routes.MvpRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The coin shop (buying with too few coins, then with enough: the coins leave the wallet and the delivery
 * address dialog opens) and the coin record.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsShopJobTest {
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
    public void buyingInTheShopNeedsTheCoinsAndAsksForTheAddress() throws Exception {
        ChatTestSupport.startApp(host);
        Accounts.User user = ChatTestSupport.signIn(host, "13800000071", "商城用户");
        CreditsActivity credits = host.open(CreditsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditsActivity.class));
        // Clicking this row brings up the shop fragment; waitForFragment then polls until it is
        // added and has its view.
        credits.findViewById(R.id.rl_use_Wocoin).performClick();
        CreditsShopFragment shop = waitForFragment(credits.getSupportFragmentManager(), CreditsShopFragment.class);
        // The list fills from a network reply, so the test waits for a bound view holder at
        // position 0 before reading or clicking it.
        waitUntil(() -> shop.mRlShop.findViewHolderForAdapterPosition(0) != null);
        assertEquals("客服电话", shop.mTvphone.getText().toString());
        assertEquals("我的沃币：", AppHost.childText(shop.mTvWocoin, 0));
        RecyclerView.ViewHolder first = shop.mRlShop.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        ShopDetailFragment detail = waitForFragment(credits.getSupportFragmentManager(), ShopDetailFragment.class);
        // 300 is the price the wallet must cover for the second attempt below to go through.
        waitUntil(() -> "300".equals(detail.mTvShopPrice.getText().toString()));
        assertTrue(detail.mTvPaySubmit.getHeight() > 0);
        assertEquals("立即兑换", detail.mTvPaySubmit.getText().toString());

        // 0 coins: the shop's 300-coin item is refused and the lack-of-coins dialog offers to earn or buy coins
        detail.onViewClicked(detail.mTvPaySubmit);
        // The dialog appears asynchronously, so the test waits until the latest dialog is a
        // showing AlertDialog instead of reading it right after the click.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog lack = ShadowDialog.getLatestDialog();
        // The message can sit in any nested view of the dialog, so texts walks the whole decor
        // view.
        assertTrue(texts(lack.getWindow().getDecorView()).contains("很抱歉，您的账户当前沃币不足，不能购买商品"));
        lack.dismiss();

        // The 300 coins added exactly cover the 300-coin price, so the same click now converts
        // instead of showing the lack dialog.
        giveCoins(host.backend, user.userId, 300);
        detail.onViewClicked(detail.mTvPaySubmit);
        // The address dialog is added to the detail fragment's child manager under the tag
        // "dialogFragment", not to the activity's manager.
        waitUntil(() -> detail.getChildFragmentManager().findFragmentByTag("dialogFragment") instanceof ConvertDialog);
        // A short idle lets the dialog lay out, so the height checks below see measured sizes.
        AppHost.idle(Duration.ofMillis(100));
        ConvertDialog address = (ConvertDialog) detail.getChildFragmentManager().findFragmentByTag("dialogFragment");
        assertTrue(address.getDialog().findViewById(R.id.iv_close).getHeight() > 0);
        assertEquals("关闭", AppHost.childText(address.mIvClose, 1));
        // the fields say what they take, and the submit button has its word and room
        assertEquals("收货人姓名 收货人手机号 收货人地址 提交", address.mEtUserName.getHint() + " " + address.mEtUserPhone.getHint()
                + " " + address.mEtUserAddress.getHint() + " " + address.mTvCompleteSubmit.getText());
        assertTrue(address.mTvCompleteSubmit.getHeight() > 0);
        // Read back through the service: 0 coins, plus 300 added, minus the 300-coin price, leaves
        // 0, which shows the coins left the wallet.
        assertEquals(0, ApiClient.getUserServiceAt("http://news.market.example/").getCoinBalanceCall()
                .execute().body().getData().getBalance());
    }

    @Test
    public void aRetriedConversionAsksForTheAddress() throws Exception {
        ChatTestSupport.startApp(host);
        Accounts.User user = ChatTestSupport.signIn(host, "13800000073", "重试用户");
        CreditsActivity credits = host.open(CreditsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditsActivity.class));
        credits.findViewById(R.id.rl_use_Wocoin).performClick();
        CreditsShopFragment shop = waitForFragment(credits.getSupportFragmentManager(), CreditsShopFragment.class);
        waitUntil(() -> shop.mRlShop.findViewHolderForAdapterPosition(0) != null);
        shop.mRlShop.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShopDetailFragment detail = waitForFragment(credits.getSupportFragmentManager(), ShopDetailFragment.class);
        // Coins go in first so that the retry's conversion can succeed and move on to the address
        // dialog.
        giveCoins(host.backend, user.userId, 300);
        // the failure dialog, as a conversion answered "not done" shows it; its retry converts and asks for the address
        detail.showConvertDialog("兑换失败");
        // Both dialogs use the "dialogFragment" tag, so the next wait passes only once the
        // ConvertDialog has taken the failure dialog's place.
        waitUntil(() -> detail.getChildFragmentManager().findFragmentByTag("dialogFragment") instanceof ConvertFailurDialog);
        ConvertFailurDialog failure = (ConvertFailurDialog) detail.getChildFragmentManager().findFragmentByTag("dialogFragment");
        failure.onViewClicked(failure.mTvRepay);
        waitUntil(() -> detail.getChildFragmentManager().findFragmentByTag("dialogFragment") instanceof ConvertDialog);
        assertFalse(failure.isAdded());
    }

    @Test
    public void theCoinRecordListsTheWallet() throws Exception {
        ChatTestSupport.startApp(host);
        Accounts.User user = ChatTestSupport.signIn(host, "13800000072", "记录用户");
        // The sign-in task is completed before the coins are added, so the record holds a +5 entry
        // older than the +300 one.
        ApiClient.getUserServiceAt("http://news.market.example/").signTaskComplete().execute();
        giveCoins(host.backend, user.userId, 300);
        CreditsRecordActivity record = host.open(CreditsRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditsRecordActivity.class));
        // Waits on "+300", the entry written last; once it shows, the list has loaded.
        waitUntil(() -> AppHost.visibleTexts(record).contains("+300"));
        assertTrue(record.findViewById(R.id.bt_plant_hot_back).getHeight() > 0);
        List<String> texts = AppHost.visibleTexts(record);
        assertTrue(texts.contains("每日签到"));
        assertTrue(texts.contains("+5"));
        // The newer +300 entry comes earlier in the visible texts than the older +5 entry.
        assertTrue(texts.indexOf("+300") < texts.indexOf("+5"));
    }

    /** Coins put in the user's wallet on the backend, as a recharge would. */
    static void giveCoins(Backend backend, int userId, int coins) throws Exception {
        // Reaches the backend's wallet and credit methods by reflection; both are static, so
        // invoke gets null as its target.
        Method wallet = MvpRoutes.class.getDeclaredMethod("wallet", Backend.class, int.class);
        wallet.setAccessible(true);
        Object w = wallet.invoke(null, backend, userId);
        // credit is looked up by the wallet's runtime class, so getDeclaredMethod finds it only if
        // its first parameter is declared with exactly that class.
        Method credit = MvpRoutes.class.getDeclaredMethod("credit", w.getClass(), String.class, int.class);
        credit.setAccessible(true);
        credit.invoke(null, w, "充值", coins);
    }

    /**
     * Checks the condition up to 75 times, idling 200 ms between checks, about 15 seconds in all,
     * then checks once more and fails with "condition not reached" if it still does not hold.
     */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 75 && !condition.getAsBoolean(); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitForFragment(FragmentManager manager, Class<T> type) {
        // A one-element array lets the lambda keep the fragment it found, since a lambda cannot
        // assign a local variable.
        Fragment[] found = new Fragment[1];
        // A fragment counts only once its view exists, so callers can read its views straight
        // away.
        waitUntil(() -> (found[0] = find(manager, type)) != null && found[0].getView() != null);
        // The cast holds because find returns only fragments for which type.isInstance is true.
        return (T) found[0];
    }

    /**
     * Depth-first search that checks each fragment before its child fragments and returns the
     * first added match; null entries are skipped, and null means no match at any depth.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return fragment;
            }
            Fragment inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView under root, root first and then children in order; any
     * other kind of leaf view adds nothing.
     */
    private static List<String> texts(View root) {
        List<String> texts = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
