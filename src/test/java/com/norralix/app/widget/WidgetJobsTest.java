/*
 * Builds several custom widgets on a screen launched through AppHost and checks one visible
 * outcome for each. Where animations or posted work are involved, the main looper is advanced with
 * AppHost.idle. The host is started and a screen launched before every test and stopped after it,
 * so widgets always have a live activity as their context.
 */
package com.norralix.app.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.data.LabeledIcon;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The widgets the screens use - the loading dialog, the title popup menu, the contact bar of the purchase
 * pages and the pull-to-refresh frame.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    private AppHost host;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        screen = host.launch();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void loadingMenuContactBarAndRefreshFrameWork() {
        // 加载框: animates while shown, stops when dismissed
        LoadingDialog loading = new LoadingDialog(screen, R.style.FullHeightDialog);
        loading.show();
        // 100 ms lets the dialog's show start its animation before it is checked.
        AppHost.idle(Duration.ofMillis(100));
        assertTrue(loading.loadingView.isAnimating());
        loading.dismiss();
        // Checked right after dismiss with no idle, so the animation must stop inside dismiss
        // itself.
        assertFalse(loading.loadingView.isAnimating());

        // 分时周期菜单: a tap hands on the item
        TitlePopup popup = new TitlePopup(screen);
        popup.addAction(new LabeledIcon(null, "30分钟"));
        popup.addAction(new LabeledIcon(null, "60分钟"));
        AtomicReference<String> picked = new AtomicReference<>();
        // The listener gets the item and its position, joined here as text@position so one
        // assertion covers both.
        popup.setOnItemClickListener((item, position) -> picked.set(item.text + "@" + position));
        View anchor = screen.getWindow().getDecorView();
        popup.showAt(anchor);
        ListView list = popup.getContentView().findViewById(R.id.title_list);
        // Row 1 is the second action added, so the listener must receive the second label with
        // position 1.
        list.performItemClick(null, 1, 1);
        assertEquals("60分钟@1", picked.get());

        // 购买页底部的联系栏: the phone button asks, then dials the customer service number
        PurchaseBottomView contact = new PurchaseBottomView(screen);
        contact.findViewById(R.id.tv_phone).performClick();
        // The phone button only opens a confirmation dialog; the call starts from that dialog's
        // tv_login_out button.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.findViewById(R.id.tv_login_out).performClick();
        Intent call = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number comes from the customer service string resource.
        assertEquals("tel:" + screen.getString(R.string.about_us_customer_service_contact), call.getDataString());
        // The confirmation dialog closes itself once the call is started.
        assertFalse(ask.isShowing());

        // 下拉刷新: a finished refresh leaves the frame idle
        MyPtrClassicFrameLayout frame = new MyPtrClassicFrameLayout(screen);
        TextView content = new TextView(screen);
        frame.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // autoRefresh(false) followed by refreshComplete runs one refresh; 500 ms lets the frame
        // finish closing.
        frame.autoRefresh(false);
        frame.refreshComplete();
        AppHost.idle(Duration.ofMillis(500));
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void aScoreThatArrivesDuringTheFlipIsShown() {
        ScoreBoardGroupView board = new ScoreBoardGroupView(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(board);
        board.setScore(12, true);
        // The later score must win even though the first flip is still running, so the board ends
        // with three children, one per digit of 345.
        board.setScore(345, true);   // before the flip to 12 is over
        AppHost.idle(Duration.ofMillis(1000));
        assertEquals(3, board.getChildCount());
    }

    @Test
    public void bubblesTooBigForANarrowViewStillEndTheirLayout() throws Exception {
        BallView balls = new BallView(screen, null);
        // 300 px tall makes the largest bubble 120 px across, more than the 100 px width
        balls.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        BallView.BallBubble[] bubbles = new BallView.BallBubble[5];
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = new BallView.BallBubble();
            bubbles[i].label = "板块" + i;
            bubbles[i].changePercent = 5 - i;
        }
        // setData runs on a daemon thread so a layout that never ends cannot hang the run; join
        // waits at most 10 s.
        Thread layout = new Thread(() -> balls.setData(bubbles));
        layout.setDaemon(true);
        layout.start();
        layout.join(10000);
        // If the thread is still alive after the wait, setData did not return.
        assertFalse(layout.isAlive());
        for (BallView.BallBubble bubble : bubbles) {
            // Every bubble, the oversized ones included, must end up with a bitmap.
            assertNotNull(bubble.bitmap);
        }
    }
}
