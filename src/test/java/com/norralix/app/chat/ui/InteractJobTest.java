/*
 * Checks the interaction screens that show comments, likes and mentions aimed at the signed-in
 * user. Each test writes interactions straight into the test backend with ChatRoutes.interact,
 * then opens a screen and reads its views, adapter data or visible texts. One test pages through
 * sixteen comments while the backend address points at a closed port, then checks that a tap asks
 * for the failed page again.
 */
package com.norralix.app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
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

import java.net.ServerSocket;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.routes.ChatRoutes;

/** A comment to the user is counted in the interaction hub and listed under comments; a like under likes. */
@RunWith(RobolectricTestRunner.class)
public class InteractJobTest {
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
    public void aCommentIsCountedAndListedAndALikeListed() {
        Accounts.User bob = ChatTestSupport.account(host, "13800000032", "bob");
        Accounts.User alice = ChatTestSupport.signIn(host, "13800000031", "alice");
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("id", "1");
        topic.put("text", "茅台还能涨吗");
        // Records a comment by bob on a feed post for alice, the signed-in user. The topic map
        // carries the post's id and text.
        ChatRoutes.interact(host.backend, alice.userId, ChatRoutes.COMMENT, ChatRoutes.FEED, bob, topic, "能");

        Activity hub = host.open(InteractActivity.class, new Intent(RuntimeEnvironment.getApplication(), InteractActivity.class));
        // The hub shows the one unread comment as its count.
        assertEquals("1", ((TextView) hub.findViewById(R.id.tv_comment_unread_count)).getText().toString());

        Activity comments = host.open(InteractCommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InteractCommentListActivity.class));
        RecyclerView list = comments.findViewById(R.id.rc);
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        // a comment is a row, not most of the list
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight() * 2 / 3);

        // a like of the post: listed under likes, with no empty-list text
        ChatRoutes.interact(host.backend, alice.userId, ChatRoutes.LIKE, ChatRoutes.FEED, bob, topic, "");
        List<String> likes = AppHost.visibleTexts(host.open(InteractLikeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InteractLikeListActivity.class)));
        assertTrue(likes.toString(), likes.contains("bob") && !likes.contains("还没有人为你点赞"));
    }

    @Test
    public void aCommentOnAPostSinceGoneIsListed() {
        Accounts.User bob = ChatTestSupport.account(host, "13800000035", "bob");
        Accounts.User alice = ChatTestSupport.signIn(host, "13800000034", "alice");
        // A null topic leaves the comment without a post. The list must still show the commenter
        // and the text.
        ChatRoutes.interact(host.backend, alice.userId, ChatRoutes.COMMENT, ChatRoutes.FEED, bob, null, "能");
        List<String> texts = AppHost.visibleTexts(host.open(InteractCommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InteractCommentListActivity.class)));
        assertTrue(texts.toString(), texts.contains("bob") && texts.contains("能"));
    }

    @Test
    public void aCommentPageThatFailsToLoadIsAskedForAgain() throws Exception {
        Accounts.User bob = ChatTestSupport.account(host, "13800000037", "bob");
        Accounts.User alice = ChatTestSupport.signIn(host, "13800000036", "alice");
        // Sixteen comments are one more than the first page of fifteen, so exactly one is left for
        // the second page.
        for (int i = 1; i <= 16; i++) {
            ChatRoutes.interact(host.backend, alice.userId, ChatRoutes.COMMENT, ChatRoutes.FEED, bob, null, "第" + i + "条");
        }
        InteractCommentListActivity comments = host.open(InteractCommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InteractCommentListActivity.class));
        BoardTesting.until(() -> comments.comments.size() == 15);

        // the second page is asked for while the network is down
        String backend = System.getProperty(ApiClient.BACKEND_PROPERTY);
        int closedPort;
        // ServerSocket(0) binds a free port, and try-with-resources closes it again. That leaves a
        // port with nothing listening, so requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The backend address is swapped through this system property. The saved value is put back
        // in finally, so a failed wait cannot leave later requests pointed at the closed port.
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            // Scrolling to the last row asks for the next page. The request fails and the
            // load_fail toast appears.
            comments.recyclerView.scrollToPosition(comments.commentAdapter.getItemCount() - 1);
            String fail = comments.getString(R.string.load_fail);
            BoardTesting.until(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(ApiClient.BACKEND_PROPERTY, backend);
        }
        AppHost.idle(Duration.ofMillis(300));
        // The failed page must leave the fifteen loaded comments as they were.
        assertEquals(15, comments.comments.size());

        // a tap on the load-more row asks for the same page again
        BoardTesting.tapRow(comments.recyclerView, comments.commentAdapter.getItemCount() - 1);
        BoardTesting.until(() -> comments.comments.size() == 16);
        // Index 15 holds the first comment posted, so the list runs newest first and the retried
        // page brought the oldest one.
        assertEquals("第1条", comments.comments.get(15).getContent());
    }

    @Test
    public void theLikeAndAtListsFilterFromTheirWord() {
        ChatTestSupport.signIn(host, "13800000033", "alice");
        // Both screens get the same checks through the fields they share as InteractBaseActivity.
        for (Class<? extends InteractBaseActivity> type : List.of(InteractLikeListActivity.class, InteractAtListActivity.class)) {
            InteractBaseActivity list = host.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
            assertEquals("筛选", AppHost.wordOn(list.moreButton));
            AppHost.tap(list.moreButton);
            assertTrue(list.popWindow.isShowing());
            // word looks up the first filter title in the popup's content view.
            AppHost.word(list.popWindow.getContentView(), list.popTitles[0]);
        }
    }
}
