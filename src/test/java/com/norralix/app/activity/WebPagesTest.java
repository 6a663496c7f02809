/*
 * Robolectric tests of the web screens. Each test opens a screen through its own static start
 * method from a caller activity, then opens the recorded intent through AppHost and checks the
 * title, the loaded URL, the layout and the JS bridge. setUp starts a fresh AppHost and tearDown
 * stops it, so no backend or stored state carries from one test to the next. The two link tests
 * check where the login token goes: after onPageFinished, the app's own page reloads with a URL
 * that contains the token, while an outside URL stays exactly as it was loaded.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.disclaimer.DisclaimerActivity;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages and the JS bridge the pages call.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Takes and removes the next recorded start from the activity's shadow, so successive calls
     * return successive screens. If nothing was started, the shadow returns null and getComponent
     * throws instead of returning a name.
     */
    private static String next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void normalPageLoadsItsUrlAndTheBridgeReachesItsScreens() throws Exception {
        // The disclaimer screen only serves as a caller whose shadow records the intent that start
        // builds.
        DisclaimerActivity caller = host.open(DisclaimerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisclaimerActivity.class));
        WebNormalActivity.start(caller, "https://appdev.app.example/qa-android.html", "常见问题");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebNormalActivity page = host.open(WebNormalActivity.class, intent);
        assertEquals("常见问题", Wait.text(page, R.id.tv_title));
        assertTrue(page.findViewById(R.id.ivShare).getHeight() > 0);
        assertEquals("https://appdev.app.example/qa-android.html", shadowOf(page.webView).getLastLoadedUrl());

        // The bridge is created here as an inner instance instead of being reached through the web
        // view. Its calls therefore run synchronously on the test thread, and each start they
        // trigger can be checked right after the call.
        WebBaseActivity.MyJavaScriptInterface bridge = page.new MyJavaScriptInterface(page, page.showUrl);
        bridge.toLogin();
        assertEquals(QuickloginActivity.class.getName(), next(page));
        bridge.faq();
        assertEquals(WebNormalActivity.class.getName(), next(page));
        bridge.toLeading(2);
        assertEquals(WebPurchaseActivity.class.getName(), next(page));
        bridge.goToDetail("https://news.app.example/1.html", 0);
        assertEquals(WebInformationDetailActivity.class.getName(), next(page));
        // the page's call button: the bridge runs on the web view's own thread, the call prompt shows on the screen's
        java.util.concurrent.atomic.AtomicReference<Throwable> failed = new java.util.concurrent.atomic.AtomicReference<>();
        // Anything phone() throws on this thread is kept in failed and asserted null after join,
        // so an error off the main thread still fails the test.
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge.phone();
            } catch (Throwable t) {
                failed.set(t);
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        // Runs the main looper for 50 ms so that work the bridge posted to the screen's thread,
        // such as the call prompt, takes effect.
        AppHost.idle(java.time.Duration.ofMillis(50));
        assertNull(failed.get());
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(page.getString(R.string.about_us_customer_service_contact_call), ((android.widget.TextView) prompt.findViewById(R.id.title)).getText().toString());
        prompt.findViewById(R.id.tv_login_cancel).performClick();
        assertFalse(prompt.isShowing());

        // The argument 0 shows the text-size switch and hides tv_exit. The change is posted, which
        // is why the looper is idled before the visibility is checked.
        bridge.isOpenTextChange(0);
        AppHost.idle(java.time.Duration.ofMillis(50));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ss_textSize).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_exit).getVisibility());
        // one title bar row; the page gets the rest of the screen
        View root = page.getWindow().getDecorView();
        // The web frame must be more than five times the height of the title bar, so the title bar
        // takes up only a single row.
        assertTrue(page.findViewById(R.id.mFrameLayout).getHeight() > 5 * page.findViewById(R.id.rl_top).getHeight());
        assertTrue(AppHost.word(root, "小").getLeft() < page.findViewById(R.id.ss_textSize).getLeft());
        View big = AppHost.word(root, "大");
        AppHost.word(root, "分享");
        // the switch's words go with it; 返回 leaves the page
        bridge.isOpenTextChange(1);
        AppHost.idle(java.time.Duration.ofMillis(50));
        // The 大 label found earlier now has zero width, showing that it collapses together with
        // the hidden switch.
        assertEquals(0, big.getWidth());
        AppHost.tap(AppHost.word(root, "返回"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anOutsidePageReachedByALinkGetsNoLoginData() throws Exception {
        // Marks the app as already entered, so launch skips the first-run guide.
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        host.launch();
        ChatTestSupport.signIn(host, "13800000121", "打新用户");
        DisclaimerActivity caller = host.open(DisclaimerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisclaimerActivity.class));
        WebDaxinActivity.start(caller, "https://ipo.example/makeanew/subscribe.html", "", false);
        WebDaxinActivity page = host.open(WebDaxinActivity.class, shadowOf(caller).getNextStartedActivity());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // the page itself gets the login
        client.onPageFinished(page.webView, "https://ipo.example/makeanew/subscribe.html");
        // Allows 300 ms for the page's login step, which reloads the view with a token-bearing
        // URL.
        AppHost.idle(java.time.Duration.ofMillis(300));
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains(AccountUtil.getToken()));
        // a link to an outside site loads in the same view (as shouldOverrideUrlLoading does), and that page gets nothing
        page.webView.loadUrl("https://outside.example/");
        client.onPageFinished(page.webView, "https://outside.example/");
        AppHost.idle(java.time.Duration.ofMillis(300));
        assertEquals("https://outside.example/", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void anOutsideSiteOpenedFromAPostLinkGetsNoLoginData() throws Exception {
        // Unlike the previous test, the app is started through ChatTestSupport before signing in.
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000122", "链接用户");
        DisclaimerActivity caller = host.open(DisclaimerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisclaimerActivity.class));
        // the app's own page gets the login
        WebNormalActivity.start(caller, "https://appdev.app.example/qa-android.html", "常见问题");
        WebNormalActivity own = host.open(WebNormalActivity.class, shadowOf(caller).getNextStartedActivity());
        shadowOf(own.webView).getWebViewClient().onPageFinished(own.webView, "https://appdev.app.example/qa-android.html");
        AppHost.idle(java.time.Duration.ofMillis(300));
        assertTrue(shadowOf(own.webView).getLastLoadedUrl().contains(AccountUtil.getToken()));
        // a link in a post opens an outside site in the same screen (as ArticleSpanFactory.openWebPage does)
        WebNormalActivity.start(caller, "https://outside.test/post.html", "示例资讯");
        WebNormalActivity page = host.open(WebNormalActivity.class, shadowOf(caller).getNextStartedActivity());
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://outside.test/post.html");
        AppHost.idle(java.time.Duration.ofMillis(300));
        // The outside post page keeps its URL unchanged, and the web view still stays visible.
        assertEquals("https://outside.test/post.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.webView.getVisibility());
    }

    @Test
    public void purchasePageShowsTheProductAndItsBuyButton() {
        DisclaimerActivity caller = host.open(DisclaimerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisclaimerActivity.class));
        // The URL is null; the page finds its product's address by itself, and the test waits for
        // that below.
        WebPurchaseActivity.start(caller, null, "盯盘精灵", 2, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebPurchaseActivity page = host.open(WebPurchaseActivity.class, intent);
        assertEquals("立即购买", Wait.text(page, R.id.tv_pay_submit));
        assertTrue(page.findViewById(R.id.lly_bottom).getHeight() > 0);
        assertTrue(page.findViewById(R.id.mFrameLayout).getHeight() > 3 * page.findViewById(R.id.rl_top).getHeight());
        AppHost.word(page.getWindow().getDecorView(), "返回");
        // the product's page, as the product's description names it
        Wait.until(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("http"));
    }
}
