/*
 * Shows dialog fragments on a signed-in screen backed by AppHost's in-process backend and checks
 * where each one leads: callbacks, started activities, backend state and toasts. setUp signs in a
 * third-party test user and stores its id and token as the saved login before launching, so
 * dialogs that call the server act as that user. Clicks go through tap, which idles 300 ms, while
 * network answers are awaited by polling with BoardTesting.until. crashDuring records exceptions
 * that reach the main thread's handler so a test can assert that none did.
 */
package com.norralix.app.widget.nicedialog;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.nicedialog.dialog.RedBagDialog;
import com.norralix.app.widget.nicedialog.dialog.ShareAgainDialog;
import com.norralix.app.widget.nicedialog.dialog.XiaoWoDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The share sheet, the promo popup, the red packet, the share prompt and the push-message popup.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {
    private AppHost host;
    private AppCompatActivity screen;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        Accounts.User me = host.backend.accounts.loginByThirdParty("qq", "boards-dialogs", "我");
        // The saved login carries only the user's id and the token that accounts.token issues for
        // it; launch comes after, so the screen starts signed in.
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        // The dialogs need a support FragmentManager, so the launched screen must be an
        // AppCompatActivity or this cast fails.
        screen = (AppCompatActivity) host.launch();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Clicks a view inside the dialog's own layout, then idles 300 ms so the click's work and any
     * dismiss run before the asserts.
     */
    private static void tap(DialogConfig dialog, int id) {
        View view = dialog.getView().findViewById(id);
        view.performClick();
        AppHost.idle(Duration.ofMillis(300));
    }

    /** Runs the steps with the main thread's uncaught exceptions caught; returns the last one caught, or null. */
    private static Throwable crashDuring(Runnable steps) {
        Thread main = Thread.currentThread();
        // The previous handler is kept and put back in finally, so later code sees the usual
        // handler even if steps throws.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        main.setUncaughtExceptionHandler((t, e) -> crash.set(e));
        try {
            // An exception thrown directly by steps is not recorded here; it propagates after the
            // handler is restored.
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        return crash.get();
    }

    @Test
    public void shareSheetHandsTheChosenPlatformToTheCallerAndCloses() {
        AtomicReference<SHARE_MEDIA> chosen = new AtomicReference<>();
        ShareDialog sheet = ShareDialog.create().setTouchListener(chosen::set);
        sheet.show(screen.getSupportFragmentManager());
        AppHost.idle(Duration.ofMillis(300));
        // share_pyq yields WEIXIN_CIRCLE, and the sheet removes itself after passing the choice
        // on.
        tap(sheet, R.id.share_pyq);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, chosen.get());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void promoPopupOpensTheOfferAndRedPacketOpensOnce() {
        // TYPE_WO_COIN gives the variant whose exchange_wo_coin button must start
        // WebPurchaseActivity.
        ExchangeCoinDialog promo = ExchangeCoinDialog.createWithType(ExchangeCoinDialog.TYPE_WO_COIN);
        promo.show(screen.getSupportFragmentManager());
        AppHost.idle(Duration.ofMillis(300));
        tap(promo, R.id.exchange_wo_coin);
        assertEquals(WebPurchaseActivity.class.getName(), BoardTesting.started(screen));

        RedBagDialog open = RedBagDialog.create(RedBagDialog.OpenRedBag.class);
        open.show(screen.getSupportFragmentManager());
        AppHost.idle(Duration.ofMillis(300));
        tap(open, R.id.iv_send_red_bag);
        // Reads the backend's set of opened red packets by key, with HashSet::new supplying a
        // fresh set.
        Set<Integer> opened = host.backend.state("boards.redbag.opened", java.util.HashSet::new);
        // The open request answers asynchronously, so the test polls until one open is recorded
        // and then until the dialog has removed itself.
        BoardTesting.until(() -> opened.size() == 1);
        BoardTesting.until(() -> !open.isAdded());
        // the second time the backend answers 614
        RedBagDialog again = RedBagDialog.create(RedBagDialog.OpenRedBag.class);
        again.show(screen.getSupportFragmentManager());
        AppHost.idle(Duration.ofMillis(300));
        tap(again, R.id.iv_send_red_bag);
        // The second open by the same user is refused, and the app must show the refusal text as a
        // toast.
        BoardTesting.until(() -> "您已经拆过一次红包了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aRedPacketClosedWhileItOpensDoesNotCrashTheApp() {
        assertNull(crashDuring(() -> {
            RedBagDialog open = RedBagDialog.create(RedBagDialog.OpenRedBag.class);
            open.show(screen.getSupportFragmentManager());
            AppHost.idle(Duration.ofMillis(300));
            open.getView().findViewById(R.id.iv_send_red_bag).performClick();
            // There is no idle between the click and the cancel, so the request is still pending
            // when the dialog closes.
            open.getDialog().cancel();   // back, before the answer arrives
            Set<Integer> opened = host.backend.state("boards.redbag.opened", java.util.HashSet::new);
            // Waiting for the backend to record the open means the answer really was produced
            // after the dialog closed.
            BoardTesting.until(() -> opened.size() == 1);
            AppHost.idle(Duration.ofMillis(300));
        }));
    }

    @Test
    public void aRedPacketSharedWithNoNetworkDoesNotCrashTheApp() {
        assertNull(crashDuring(() -> {
            RedBagDialog share = RedBagDialog.create(RedBagDialog.ShareRedBag.class);
            share.show(screen.getSupportFragmentManager());
            AppHost.idle(Duration.ofMillis(300));
            // Stopping the backend after the dialog shows but before the tap makes only the
            // share's report fail.
            host.backend.stop();   // the share's report to the server fails
            tap(share, R.id.share_wenxin);
            // The dialog must still close; the extra second of idling gives the failed request
            // time to return.
            BoardTesting.until(() -> !share.isAdded());
            AppHost.idle(Duration.ofMillis(1000));
        }));
    }

    @Test
    public void aRedPacketOutlivesTurningTheScreen() {
        // There is no assertion: the test passes if showing, recreating and idling throw nothing.
        RedBagDialog.create(RedBagDialog.OpenRedBag.class).show(screen.getSupportFragmentManager());
        AppHost.idle(Duration.ofMillis(300));
        screen.recreate();   // the dialog is rebuilt from its saved state
        AppHost.idle(Duration.ofMillis(300));
    }

    @Test
    public void sharePromptAndPushPopupLeadOn() {
        AtomicBoolean shared = new AtomicBoolean();
        // Only onSuccess records anything, since this test expects a successful share.
        ShareAgainDialog prompt = ShareAgainDialog.newInstance("http://news.app.example/a.html", "标题", "内容")
                .setCallback(new ShareAgainDialog.ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        shared.set(true);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        prompt.show(screen.getSupportFragmentManager());
        AppHost.idle(Duration.ofMillis(300));
        // each square's word sits right under it
        int[] squares = {R.id.iv_action_weixinp, R.id.iv_action_weixin, R.id.iv_action_qq, R.id.iv_action_sina};
        // Each word is found by its text and paired by index with the square ids above.
        String[] words = {"朋友圈", "微信", "QQ", "微博"};
        for (int i = 0; i < squares.length; i++) {
            View square = prompt.getView().findViewById(squares[i]);
            View word = AppHost.word(prompt.getView(), words[i]);
            assertEquals(words[i], square.getLeft(), word.getLeft());
            assertTrue(words[i], word.getTop() >= square.getBottom());
        }
        AppHost.tap(prompt.getView().findViewById(R.id.iv_action_weixin));
        // The callback arrives asynchronously, so the test polls until shared becomes true.
        BoardTesting.until(shared::get);

        NotificationMessage message = new NotificationMessage();
        message.setTitle("新活动");
        message.setContent("点开看看");
        message.setActivityUrl("http://news.app.example/activity.html");
        // The action and activity URL set here are what the look button acts on, and the test
        // expects it to start WebNormalActivity.
        message.setAction("1");
        XiaoWoDialog popup = XiaoWoDialog.newInstance(message);
        popup.show(screen.getSupportFragmentManager());
        AppHost.idle(Duration.ofMillis(300));
        tap(popup, R.id.tv_look_xiaowo);
        assertEquals(WebNormalActivity.class.getName(), BoardTesting.started(screen));
    }
}
