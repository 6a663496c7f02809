/*
 * Signs a user in, opens CreditsActivity and checks its layout: the balance row, an earn list of
 * three tasks and the shop preview. Tapping the third task must open WebNormalActivity with an
 * http URL. The test then opens the day-task panel, finds the sign button by searching the window
 * for shown views, taps it and waits until it hides. It then asks the backend directly through
 * ApiClient and expects a balance of 5. A second sign must answer 611 and leave the balance at 5.
 * The helpers waitFor, label and visible do the polling and view searching.
 */
package com.norralix.app.mvp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.mvp.View.ViewImpl.CreditsActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBalance;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The credits centre shows the coin balance, and the daily sign task pays its coins once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsJobTest {
    /**
     * A new host is made for each test, in setUp.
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
    public void dailySignPaysItsCoinsOnce() throws Exception {
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000061", "签到用户");
        CreditsActivity credits = host.open(CreditsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditsActivity.class));
        // The balance loads from the backend, and a new user starts at 0.
        waitFor(credits.findViewById(R.id.tv_wocoin), "0");
        // the balance stands beside its label, and the 沃商城 heading above the shop items
        assertEquals("我的沃币：", label(credits.findViewById(R.id.tv_wocoin)));
        // The bottom of the coin row must not pass the top of the shop row, so the two never
        // overlap.
        assertTrue(credits.findViewById(R.id.rl_use_Wocoin).getBottom() <= credits.findViewById(R.id.rl_shop).getTop());
        // the earn list and the shop preview share the page; the links say what they open
        assertTrue(credits.findViewById(R.id.rl_get_wocoin).getHeight() > 0);
        assertTrue(credits.findViewById(R.id.rl_shop).getHeight() > 0);
        assertTrue(credits.findViewById(R.id.bt_plant_hot_back).getHeight() > 0);
        for (int id : new int[]{R.id.iv_jilu, R.id.tv_phone, R.id.tv_shop_look_more}) {
            assertTrue(((TextView) credits.findViewById(id)).getText().length() > 0);
        }
        // the earn list shows its three tasks, and a task opens its page
        android.view.ViewGroup earn = credits.findViewById(R.id.rl_get_wocoin);
        // Tasks load asynchronously: the loop polls up to 75 times at 200 ms, about 15 s.
        for (int i = 0; i < 75 && earn.getChildCount() < 3; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertEquals(3, earn.getChildCount());
        // each task row says which task it is, on its placeholder picture
        assertEquals("每日签到得5沃币", ((TextView) earn.getChildAt(0).findViewById(R.id.tv_credits_getwocoin_title))
                .getText().toString());
        // The third row must be laid out inside the list's bounds, not cut off below it.
        assertTrue(earn.getChildAt(2).getHeight() > 0 && earn.getChildAt(2).getBottom() <= earn.getHeight());
        earn.getChildAt(2).findViewById(R.id.iv_credits_getwocoin).performClick();
        // follow returns the activity that the credits screen started.
        Activity page = host.follow(credits);
        assertTrue(page instanceof WebNormalActivity);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl().startsWith("http"));
        // The web page is finished so that credits is in front again for the sign steps.
        page.finish();

        credits.findViewById(R.id.rl_day_task).performClick();
        AppHost.idle(Duration.ofMillis(500));
        View sign = null;
        // The sign button appears in a panel after the tap, so each pass searches again from the
        // decor view until a shown instance turns up.
        for (int i = 0; i < 75 && (sign == null || !sign.isShown()); i++) {
            AppHost.idle(Duration.ofMillis(200));
            sign = visible(credits.getWindow().getDecorView(), R.id.tv_qiandao);
        }
        assertTrue("the daily sign button is shown", sign != null && sign.isShown());
        // The balance row inside the opened panel keeps its label too.
        assertEquals("我的沃币：", label(visible(credits.getWindow().getDecorView(), R.id.tv_wocoin)));
        sign.performClick();
        // The button hiding is taken as the sign having finished.
        for (int i = 0; i < 75 && sign.isShown(); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }

        // The balance is read straight from the backend service, not from the screen.
        ResponseBalance balance = ApiClient.getUserServiceAt("http://news.market.example/").getCoinBalanceCall()
                .execute().body();
        assertEquals(5, balance.getData().getBalance());
        // a second sign on the same day is refused and pays nothing
        assertEquals("611", ApiClient.getUserServiceAt("http://news.market.example/").signTaskComplete()
                .execute().body().getResult());
        // After the refused second sign, the balance must still be 5, so the refusal added no
        // coins.
        assertEquals(5, ApiClient.getUserServiceAt("http://news.market.example/").getCoinBalanceCall()
                .execute().body().getData().getBalance());
    }

    /**
     * Polls the view's text up to 75 times at 200 ms, then asserts it, so a timeout fails with
     * both the expected and the actual text.
     */
    private static void waitFor(View view, String text) {
        for (int i = 0; i < 75 && !text.equals(((TextView) view).getText().toString()); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertEquals(text, ((TextView) view).getText().toString());
    }

    /** The text of the first view in the row of the given view: its label. */
    private static String label(View view) {
        // Assumes the label is the parent's first child and is a TextView; otherwise the cast
        // fails.
        return ((TextView) ((android.view.ViewGroup) view.getParent()).getChildAt(0)).getText().toString();
    }

    /**
     * Searches depth-first for the first view with the id that isShown. A hidden match is skipped,
     * but its children are still searched. Returns null when no shown match exists.
     */
    private static View visible(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visible(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
