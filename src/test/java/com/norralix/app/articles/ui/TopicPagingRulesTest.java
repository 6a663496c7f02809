/*
 * Checks how a stock's timeline and a user's page fetch their posts page by page, against a local
 * backend that each test starts fresh. setUp stores a signed-in user's login and profile, which
 * the app reads when it sends requests. post() creates each post over real HTTP, in the name of
 * the author it is given. open() launches the timeline for one stock and returns the screen it
 * started. Most steps poll with BoardTesting.until; a fixed idle is used only where the test
 * checks that nothing changes.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.model.FavorStock;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Accounts;
import backend.Backend;

import static org.junit.Assert.assertEquals;

/**
 * A stock's timeline pages by 15: the next page is asked for while the server's total is larger than what is shown,
 * then the list ends; a page the server fails is asked for again by the next load-more; a stock nobody wrote about
 * shows the empty view instead of the list. A user's page loads
 * each page of their posts as its list scrolls.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPagingRulesTest {
    /**
     * Rebuilt by setUp and stopped by tearDown, so posts and accounts from one test never reach
     * the next.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // The provider and open id are fixed strings; the returned user's id and token are written
        // into the stored login below.
        Accounts.User me = host.backend.accounts.loginByThirdParty("qq", "paging-me", "小明");
        // The login is stored as a LoginResult parsed from a small JSON object holding the id and
        // token. It must be in place before host.launch(), so the app's requests are sent as this
        // user.
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        // The profile goes under its own key with the same userId, so the app sees the signed-in
        // user as 小明.
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void post(Accounts.User author, String text) throws Exception {
        // The backend address is read from the system property, so this goes to the same server
        // the app talks to.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("norralix.backend") + "/wd/forum/topic/tweet").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The raw token of the given author, not the stored login, is sent, so the post is
        // credited to that author.
        c.setRequestProperty("Authorization", host.backend.accounts.token(author));
        try (OutputStream out = c.getOutputStream()) {
            // The body is the JSON object {"topicContent": text}, written as UTF-8 so the Chinese
            // text arrives intact.
            out.write(new Gson().toJson(java.util.Map.of("topicContent", text)).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode() sends the request and waits for the answer; any status but 200 fails
        // the test before a timeline is opened.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * The FavorStock carries only a name and a code. BoardTesting.follow asserts that the next
     * activity started from `from` is a TopicListActivity, then opens it.
     */
    private TopicListActivity open(Activity from, String name, String code) {
        FavorStock stock = new FavorStock();
        stock.setName(name);
        stock.setCode(code);
        TopicListActivity.launch(from, stock);
        return BoardTesting.follow(host, from, TopicListActivity.class);
    }

    /** Another user's 17 posts on one stock, its timeline opened on the first page of 15. */
    private TopicListActivity seventeenPostTimeline(Activity start) throws Exception {
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "paging-other", "老张");
        // 17 posts fill one page of 15 and leave 2 for page 2. Each text carries the
        // $贵州茅台(600519)$ tag, and the timeline of 600519 is expected to list all of them.
        for (int i = 1; i <= 17; i++) {
            post(other, "$贵州茅台(600519)$ 第" + i + "条");
        }
        TopicListActivity timeline = open(start, "贵州茅台", "600519");
        // Waiting for 15 rows shows that the first page stops at 15 even though 17 posts exist.
        BoardTesting.until(() -> timeline.adapter.getData().size() == 15);
        return timeline;
    }

    @Test
    public void theTimelinePagesByFifteenThenEndsAndAnUntouchedStockShowsTheEmptyView() throws Exception {
        Activity start = host.launch();
        TopicListActivity timeline = seventeenPostTimeline(start);
        // The newest post comes first: post 17 sits at index 0.
        assertEquals("$贵州茅台(600519)$ 第17条", timeline.adapter.getData().get(0).getText());

        // The listener is called directly, as the list does when it reaches its end.
        new TopicListLoadMoreListener(timeline).onLoadMoreRequested();
        BoardTesting.until(() -> timeline.adapter.getData().size() == 17);
        // After page 2, pageIndex is 2 and the oldest post, 第1条, sits last at index 16.
        assertEquals(2, timeline.pageIndex);
        assertEquals("$贵州茅台(600519)$ 第1条", timeline.adapter.getData().get(16).getText());

        // all 17 shown: no third page is asked for
        new TopicListLoadMoreListener(timeline).onLoadMoreRequested();
        // A fixed idle is used because until() cannot wait for something that should not happen;
        // 300 ms gives a wrongly sent request time to add rows.
        AppHost.idle(Duration.ofMillis(300));
        assertEquals(2, timeline.pageIndex);
        assertEquals(17, timeline.adapter.getData().size());

        // 五粮液 has no posts. Its screen shows the area view and hides refreshLayout.
        TopicListActivity quiet = open(start, "五粮液", "000858");
        BoardTesting.until(() -> quiet.findViewById(R.id.area).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, quiet.refreshLayout.getVisibility());
    }

    @Test
    public void aTimelinePageThatFailsIsAskedForAgainByTheNextLoadMore() throws Exception {
        Activity start = host.launch();
        TopicListActivity timeline = seventeenPostTimeline(start);

        // the server fails the next ask; later asks get the forum's own answer
        List<Integer> asked = Collections.synchronizedList(new ArrayList<>());
        // The route is wrapped rather than replaced. Each call records its pageNumber (0 if the
        // query lacks one), the first call fails with 500, and later calls go to the old handler.
        host.backend.replace("GET", "stock/query/stock_timeline", old -> req -> {
            // The list is synchronized because the handler runs on the server's thread while the
            // test reads it.
            asked.add(req.queryInt("pageNumber", 0));
            if (asked.size() == 1) {
                throw new Backend.Fail(500, "500", "busy");
            }
            return old.handle(req);
        });
        new TopicListLoadMoreListener(timeline).onLoadMoreRequested();
        // The failed page shows the comment_fail toast and adds no rows, so the list stays at 15.
        BoardTesting.until(() -> timeline.getString(R.string.comment_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, timeline.adapter.getData().size());

        // the next load-more asks for page 2 again and shows its two posts
        new TopicListLoadMoreListener(timeline).onLoadMoreRequested();
        BoardTesting.until(() -> timeline.adapter.getData().size() == 17);
        // Both asks were for page 2. The failed load did not advance the page, so the retry asks
        // for the same page.
        assertEquals(List.of(2, 2), asked);
        assertEquals("$贵州茅台(600519)$ 第1条", timeline.adapter.getData().get(16).getText());
    }

    @Test
    public void aUsersPageLoadsEveryPageOfTheirPostsAsTheListScrolls() throws Exception {
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "forum-writer", "老王");
        // 31 posts make three pages: 15 + 15 + 1.
        for (int i = 1; i <= 31; i++) {
            post(other, "第" + i + "条");
        }
        Activity start = host.launch();
        // The page is opened with the author's id and nickname, then followed like the timeline.
        PersonCenterActivity1.start(start, other.userId, "老王");
        PersonCenterActivity1 page = BoardTesting.follow(host, start, PersonCenterActivity1.class);
        BoardTesting.until(() -> page.topicAdapter.getData().size() == 15);
        // Scrolling to the last row triggers the next load: 15 rows, then 30, then 31 once the
        // last page holds its single post.
        page.recyclerView.scrollToPosition(page.topicAdapter.getItemCount() - 1);
        BoardTesting.until(() -> page.topicAdapter.getData().size() == 30);
        page.recyclerView.scrollToPosition(page.topicAdapter.getItemCount() - 1);
        BoardTesting.until(() -> page.topicAdapter.getData().size() == 31);
    }
}
