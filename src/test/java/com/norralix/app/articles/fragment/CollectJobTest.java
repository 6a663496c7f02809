/*
 * Tests of the favourites screen against the in-process backend. setUp logs in a user through
 * SPUtil, and post() creates topics over real HTTP. The first test saves a post from its page,
 * follows its author, adds news favourites directly to the backend's forum state, and then checks
 * CollectActivity's post list and news tab. It then removes news rows through the swipe listener
 * and opens the reader from the remaining row. The second test recreates the screen after
 * switching to news and checks which fragments are hidden.
 */
package com.norralix.app.articles.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.articles.ui.CollectActivity;
import com.norralix.app.articles.ui.TopicDetailsActivity;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.home.information.InformationDetailActivity;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.routes.ForumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My favourites: a post saved from its page's "more" menu shows under 我的收藏's posts; saved news shows under its news
 * tab and goes away with the row's swipe menu; a row left then opens its own news.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest {
    private AppHost host;
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        me = host.backend.accounts.loginByThirdParty("qq", "collect-me", "小明");
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Sends the post the way a client would: JSON body, author's token in Authorization, and the
     * backend address from the norralix.backend system property. It asserts 200, so a rejected
     * post fails the test at this point.
     */
    private void post(Accounts.User author, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("norralix.backend") + "/wd/forum/topic/tweet").openConnection();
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
    public void aSavedPostAndSavedNewsShowAndNewsIsRemovedBySwipe() throws Exception {
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "collect-other", "老张");
        post(other, "白酒的估值");
        // The test reads and writes the backend's forum state object directly: its topics,
        // favorites, follows and newsFavorites.
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        // A Gson round trip turns the backend's topic record into the app's Topic model.
        Topic topic = new Gson().fromJson(new Gson().toJson(forum.topics.get(0)), Topic.class);
        Activity start = host.launch();

        // save the post from its page: more -> 收藏
        TopicDetailsActivity.launch(start, null, null, topic, 0);
        TopicDetailsActivity detail = BoardTesting.follow(host, start, TopicDetailsActivity.class);
        detail.findViewById(R.id.ll_more).performClick();
        // The more popup is private, so it is reached by reflection. Item 0 of its list is the
        // save entry, and it is clicked without a view.
        Field popupField = TopicDetailsActivity.class.getDeclaredField("morePopup");
        popupField.setAccessible(true);
        ListView menu = ((PopupWindow) popupField.get(detail)).getContentView().findViewById(R.id.pop_list);
        menu.performItemClick(null, 0, 0);
        BoardTesting.until(() -> forum.favorites.getOrDefault(me.userId, List.of()).contains(topic.getId()));

        // the author's +关注 on the same page
        BoardTesting.until(() -> detail.findViewById(R.id.tv_add_attention).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_add_attention).performClick();
        BoardTesting.until(() -> forum.follows.getOrDefault(me.userId, java.util.Set.of()).contains(other.userId));

        // saved news (saved on the news page)
        for (String title : List.of("贵州茅台发布三季报", "五粮液发布三季报")) {
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("_id", title);
            news.put("title", title);
            news.put("pdate", "2024-11-15");
            news.put("url", "https://news.example/" + title);
            // The news list is changed under the forum object's monitor, because the backend
            // answers requests on its own threads.
            synchronized (forum) {
                forum.newsFavorites.computeIfAbsent(me.userId, k -> new ArrayList<>()).add(news);
            }
        }

        CollectActivity saved = host.open(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        CollectFragment posts = BoardTesting.fragments(saved, CollectFragment.class).get(0);
        // The posts fragment loads asynchronously, so the test waits until it holds the one saved
        // topic.
        BoardTesting.until(() -> posts.topics.size() == 1);
        assertEquals("白酒的估值", posts.topics.get(0).getText());

        // the switch between 帖子 and 资讯, tapped to the news tab
        AppHost.word(saved.getWindow().getDecorView(), "帖子");
        AppHost.word(saved.getWindow().getDecorView(), "资讯");
        AppHost.tap(saved.findViewById(R.id.ss_collect));
        AppHost.idle(java.time.Duration.ofMillis(300));
        NewsFragment newsTab = BoardTesting.fragments(saved, NewsFragment.class).get(0);
        BoardTesting.until(() -> newsTab.adapter.getItems() != null && newsTab.adapter.getItems().size() == 2);
        assertEquals("贵州茅台发布三季报", newsTab.adapter.getItems().get(0).getTitle());

        // the row's swipe menu: 取消收藏
        Constructor<SwipeMenuBridge> bridge = SwipeMenuBridge.class.getDeclaredConstructor(int.class, int.class,
                Class.forName("com.yanzhenjie.recyclerview.swipe.SwipeSwitch"), View.class);
        bridge.setAccessible(true);
        SwipeMenuBridge row = bridge.newInstance(-1, 0, null, null);
        Field position = SwipeMenuBridge.class.getDeclaredField("mAdapterPosition");
        position.setAccessible(true);
        position.setInt(row, 0);
        new NewsSwipeItemClickListener(newsTab).onItemClick(row);
        // Removing row 0 drops the first saved news, so only the second one remains.
        BoardTesting.until(() -> newsTab.adapter.getItems().size() == 1);
        // the row left, tapped, opens its own news
        ViewGroup content = newsTab.swipeRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipe_content);
        content.getChildAt(0).performClick();
        Intent reader = shadowOf(saved).getNextStartedActivity();
        Bundle opened = reader.getBundleExtra("bundle");
        // The reader receives the whole list and a position; the item at that position must be the
        // news of the row that was tapped.
        List<?> shown = (List<?>) opened.getSerializable(InformationDetailActivity.showUrlKey);
        assertEquals("五粮液发布三季报", ((HomeInformation) shown.get(opened.getInt(InformationDetailActivity.positionKey))).getTitle());
        InformationDetailActivity news = host.open(InformationDetailActivity.class, reader);
        assertTrue(news.findViewById(R.id.iv_back).getHeight() > 0);
        // the news page loads, and its secure page takes no plain-http script or other mixed content
        android.webkit.WebView page = news.findViewById(R.id.web);
        BoardTesting.until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // 关闭 closes the reader; the text-size switch stands between 小 and 大
        AppHost.word(news.getWindow().getDecorView(), "小");
        AppHost.word(news.getWindow().getDecorView(), "大");
        // Tapping the switch selects large text, and the choice is stored under UserTextSize for
        // the next reading.
        AppHost.tap(news.findViewById(R.id.ss_textSize));   // 大 is kept for the next reading
        AppHost.idle(java.time.Duration.ofMillis(500));
        assertEquals(InformationDetailActivity.TEXT_SIZE_LARGE, SPUtil.getInt("UserTextSize"));
        AppHost.tap(AppHost.word(news.getWindow().getDecorView(), "关闭"));
        assertTrue(news.isFinishing());
        // The same bridge, still at position 0, now removes the last news. The backend list
        // empties and the empty view appears.
        new NewsSwipeItemClickListener(newsTab).onItemClick(row);
        BoardTesting.until(() -> newsTab.adapter.getItems().isEmpty());
        assertTrue(forum.newsFavorites.get(me.userId).isEmpty());
        assertEquals(View.VISIBLE, newsTab.emptyView.getVisibility());
    }

    @Test
    public void theNewsTabStaysAloneWhenTheScreenIsRecreated() throws Exception {
        host.launch();
        // The screen is built with Robolectric directly instead of through host.open, so the test
        // holds the controller that recreate and destroy need.
        ActivityController<CollectActivity> screen = Robolectric.buildActivity(CollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class)).setup();
        AppHost.tap(screen.get().findViewById(R.id.ss_collect));
        AppHost.idle(java.time.Duration.ofMillis(300));
        // turning the phone makes the screen anew from its saved state
        screen.recreate();
        CollectActivity again = screen.get();
        AppHost.idle(java.time.Duration.ofMillis(300));
        List<CollectFragment> posts = BoardTesting.fragments(again, CollectFragment.class);
        assertEquals(1, posts.size());
        // After recreate there must still be exactly one posts fragment, and it is hidden because
        // the news tab was selected before.
        assertTrue(posts.get(0).isHidden());
        assertFalse(BoardTesting.fragments(again, NewsFragment.class).get(0).isHidden());
        // the switch stands on 资讯, so a tap goes back to the posts
        AppHost.tap(again.findViewById(R.id.ss_collect));
        AppHost.idle(java.time.Duration.ofMillis(300));
        assertFalse(posts.get(0).isHidden());
        // The controller is driven to destroy here because the host did not open this screen.
        screen.pause().stop().destroy();
    }
}
