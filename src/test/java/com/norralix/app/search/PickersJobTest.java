/*
 * Walks both of the comment editor's pickers end to end against the in-process backend. The test
 * seeds a follow relation, opens CommentEditActivity from the launched host screen and follows
 * each picker it starts. returnResult hands each pick back to the editor, and the editor's text is
 * checked after every pick. The topic submitted to the backend forum state must carry the stock
 * tags, the mention and the mentioned user's id.
 */
package com.norralix.app.search;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Map;

import backend.Accounts;
import backend.routes.ForumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's pickers: "$" opens the stock search in picking mode and puts the picked stock's tag at the cursor; "@"
 * opens the user tab (the users one follows first) and puts the mention; the post carries both.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersJobTest {
    private AppHost host;
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        me = host.backend.accounts.loginByThirdParty("qq", "picker-me", "小明");
        // Login info and user info are parsed from minimal JSON, so only the id, token, userId and
        // nickName fields are set. The token comes from the backend for this user.
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Hands the picker's result back to the screen that asked for it, as the system does when the picker finishes. */
    private static void returnResult(Activity caller, Activity picker) {
        // Fails if the picker did not finish, so a pick that leaves the picker open is caught.
        assertTrue(picker.isFinishing());
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // Feeds the picker's result code and intent to the caller under the intent it started for
        // result, which runs the caller's result handling.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void dollarPicksAStockAndAtPicksAFollowedUserIntoThePost() throws Exception {
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "picker-other", "老张");
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        // The change holds the forum object's monitor, so it does not interleave with other code
        // that locks the same state.
        synchronized (forum) {
            forum.follows.computeIfAbsent(me.userId, k -> new HashSet<>()).add(other.userId);
        }
        Activity start = host.launch();
        CommentEditActivity.launchForResult(start, 0, "600519", "贵州茅台", 1);
        CommentEditActivity editor = BoardTesting.follow(host, start, CommentEditActivity.class);
        EditText text = editor.findViewById(R.id.edit_text);
        // The stock passed to launchForResult is already in the box as a $name(code)$ tag.
        assertEquals("$贵州茅台(600519)$", text.getText().toString());

        // $: the stock search, picking mode
        editor.findViewById(R.id.iv_dollar).performClick();
        SearchActivity1 stocks = BoardTesting.follow(host, editor, SearchActivity1.class);
        SearchFragment page = BoardTesting.fragments(stocks, SearchFragment.class).get(0);
        int all = host.backend.market.symbols().size();   // the whole list: every stock and index of the seed
        // Waiting for the full list first means the later count of one comes from the typed
        // filter, not from a list that is still loading.
        BoardTesting.until(() -> page.searchAdapter.getCount() == all);
        AutoCompleteTextView input = stocks.getSearchInput();
        input.setText("wly");
        BoardTesting.until(() -> page.searchAdapter.getCount() == 1);
        View row = page.searchAdapter.getView(0, null, new FrameLayout(stocks));
        // picking: 加自选 hides with its control
        assertEquals(View.INVISIBLE, ((View) row.findViewById(R.id.search_item_stock_add).getParent()).getVisibility());
        row.findViewById(R.id.rl_search_item).performClick();
        returnResult(editor, stocks);
        // The picked stock's tag lands right after the first tag, where the cursor stood at the
        // end of the text.
        assertEquals("$贵州茅台(600519)$$五粮液(000858)$", text.getText().toString());

        // @: the user tab, the followed users first
        editor.findViewById(R.id.iv_at).performClick();
        SearchActivity1 users = BoardTesting.follow(host, editor, SearchActivity1.class);
        PersonSearchFragment people = BoardTesting.fragments(users, PersonSearchFragment.class).get(0);
        // The followed user seeded above fills focusUsers, so position 0 is that user.
        BoardTesting.until(() -> !people.focusUsers.isEmpty());
        new FocusItemClickListener(people).onItemClick(people.focusAdapter, null, 0);   // the row tap
        returnResult(editor, users);
        // The mention is written with a trailing space.
        assertTrue(text.getText().toString().endsWith("@老张 "));

        editor.findViewById(R.id.submit).performClick();
        BoardTesting.until(() -> !forum.topics.isEmpty());
        Map<String, Object> post = forum.topics.get(0);
        // trim drops that trailing space; the tags and the mention reach the topic text unchanged.
        assertEquals("$贵州茅台(600519)$$五粮液(000858)$@老张", String.valueOf(post.get("text")).trim());
        // The mentioned user's id travels in the topic's data field.
        assertTrue(String.valueOf(post.get("data")).contains("\"userId\":" + other.userId));
    }
}
