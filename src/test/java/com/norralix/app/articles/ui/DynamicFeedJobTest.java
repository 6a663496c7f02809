/*
 * Tests of the community tab against the in-process backend. A second user posts over HTTP, the
 * main screen is launched, and the feed fragment's data and title count are checked. A second
 * MainActivity shows that only posts made since the previous visit are counted. Tapping a row
 * opens the post's page, where following the author hides the follow button when the post is
 * opened again.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The community tab (tab 4 of the main screen): everybody's posts, newest first; a tapped post opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedJobTest {
    private AppHost host;
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        me = host.backend.accounts.loginByThirdParty("qq", "feed-me", "小明");
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
    }

    @After
    public void tearDown() {
        // currentTab is static and outlives the activity, so it is reset to keep later tests from
        // starting on the community tab.
        MainActivity.currentTab = 0;
        host.stop();
    }

    /** Another user posts, as their app would: POST wd/forum/topic/tweet with their token. */
    private void post(Accounts.User author, String text) throws Exception {
        URL url = new URL(System.getProperty("norralix.backend") + "/wd/forum/topic/tweet");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", host.backend.accounts.token(author));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"topicContent\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void theCommunityTabListsEverybodysPostsAndOpensOne() throws Exception {
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "feed-other", "老张");
        post(other, "第一条");
        post(other, "$宁德时代(300750)$ 电池龙头");

        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);   // not the first run: no guide
        Activity start = host.launch();
        assertTrue(start instanceof MainActivity);
        start.findViewById(R.id.rb_main_dynamic).performClick();
        AppHost.idle(Duration.ofMillis(500));
        DynamicFragment feed = BoardTesting.fragments((MainActivity) start, DynamicFragment.class).get(0);
        // The feed loads asynchronously. Newest first means the second post, the one with the
        // stock tag, is at index 0.
        BoardTesting.until(() -> feed.listAdapter.getData().size() == 2);
        Topic newest = feed.listAdapter.getData().get(0);
        assertEquals("$宁德时代(300750)$ 电池龙头", newest.getText());
        assertEquals("老张", newest.getUser().getNickName());
        // the title counts both posts as new, whichever of page 1 and the count the backend answers first
        TextView title = feed.getView().findViewById(R.id.tv_title);
        // The count is appended in brackets only once both page 1 and the count have arrived, so
        // the test waits for the closing bracket.
        BoardTesting.until(() -> title.getText().toString().endsWith(")"));
        assertEquals("牛人动态(2)", title.getText().toString());
        // opened again later: only what was posted since this visit is new
        post(other, "第三条");
        // A new MainActivity counts only the third post as new, giving 1.
        MainActivity again = host.open(MainActivity.class, new Intent(start, MainActivity.class));
        again.findViewById(R.id.rb_main_dynamic).performClick();
        TextView title2 = BoardTesting.fragments(again, DynamicFragment.class).get(0).getView().findViewById(R.id.tv_title);
        BoardTesting.until(() -> title2.getText().toString().endsWith(")"));
        assertEquals("牛人动态(1)", title2.getText().toString());

        // the list row opens the post
        RecyclerView list = feed.getView().findViewById(R.id.rv_dynamic);
        // The list is measured and laid out by hand so the RecyclerView binds its rows; without
        // this, findViewHolderForAdapterPosition finds no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.ll_item).performClick();
        TopicDetailsActivity detail = BoardTesting.follow(host, start, TopicDetailsActivity.class);
        AppHost.idle(Duration.ofMillis(500));
        // +关注 follows the author; the post opened again knows it and offers no +关注
        AppHost.tap(AppHost.word(detail.getWindow().getDecorView(), "+关注"));
        // The follow request is answered asynchronously, so the test waits for the label to change
        // to the followed text.
        BoardTesting.until(() -> "√已关注".equals(detail.followView.getText().toString()));
        // The same row is tapped again, opening a fresh detail page that loads the follow state
        // from the backend.
        row.itemView.findViewById(R.id.ll_item).performClick();
        TopicDetailsActivity reopened = BoardTesting.follow(host, start, TopicDetailsActivity.class);
        AppHost.idle(Duration.ofMillis(500));
        assertEquals(View.GONE, reopened.followView.getVisibility());
    }
}
