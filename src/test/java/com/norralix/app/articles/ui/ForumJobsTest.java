/*
 * Robolectric tests that drive the forum screens against the in-process backend that AppHost
 * starts. setUp signs a user in on the backend and stores that login and user profile through
 * SPUtil before any screen is launched. Each test then opens screens through their own launch or
 * start methods and picks up the new activity with BoardTesting.follow. It taps views and waits
 * with BoardTesting.until until the backend's "forum" store or a screen's list shows the result.
 * Posting, comments, likes, reposts, deletion, following, blocking, reporting, pictures, sharing
 * and emoji are covered, and every test has its own harness.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.EditText;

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

import java.time.Duration;
import java.util.Map;

import backend.Accounts;
import backend.routes.ForumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post on a stock's timeline written in the editor (at most four stock tags), and a
 * user's page with follow and the followers list.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {
    /**
     * Harness holding the app and its backend. setUp creates it and tearDown stops it, so each
     * test gets a fresh one.
     */
    private AppHost host;
    /**
     * The signed-in user. The follow, like and block sets are checked for its userId.
     */
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // Signs in through the "qq" provider with an external id and the nickname 小明. The returned
        // user supplies both the userId and the token stored below.
        me = host.backend.accounts.loginByThirdParty("qq", "forum-me", "小明");
        // The stored LoginResult is parsed from JSON that carries only the id and the token; any
        // other fields keep Gson's defaults.
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        // The profile goes under the literal key "key_store_user_info" with the same nickname the
        // backend account was given.
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
    }

    @After
    public void tearDown() {
        // Runs after every test, including one that failed.
        host.stop();
    }

    /** Opens 贵州茅台's timeline from the given screen. */
    private TopicListActivity maotaiTimeline(Activity from) {
        // Only name and code are set; these are the values the editor later turns into the tag
        // $贵州茅台(600519)$.
        FavorStock stock = new FavorStock();
        stock.setName("贵州茅台");
        stock.setCode("600519");
        TopicListActivity.launch(from, stock);
        // Returns the TopicListActivity started from `from`, which the tests then use as the
        // parent of editors and detail pages.
        return BoardTesting.follow(host, from, TopicListActivity.class);
    }

    @Test
    public void aPostOnAStockShowsOnItsTimelineAndFiveStockTagsAreRefused() throws Exception {
        Activity start = host.launch();
        TopicListActivity timeline = maotaiTimeline(start);

        // Opens the editor for the same stock code and name as the timeline, so the post lands on
        // that stock.
        CommentEditActivity.launchForResult(timeline, 0, "600519", "贵州茅台", 1);
        CommentEditActivity editor = BoardTesting.follow(host, timeline, CommentEditActivity.class);
        EditText text = editor.findViewById(R.id.edit_text);
        // Four typed tags plus the timeline stock's tag, which the app puts in front, make five,
        // one over the limit of four.
        text.setText("$五粮液(000858)$$招商银行(600036)$$宁德时代(300750)$$上证指数(000001)$ 都不错");
        editor.findViewById(R.id.submit).performClick();
        // Gives the submit handler 300 ms to post its toast before the toast is read.
        AppHost.idle(Duration.ofMillis(300));
        assertEquals(editor.getString(R.string.stock_code_too_many), ShadowToast.getTextOfLatestToast());
        // Reads the backend's forum store by key, with a constructor to fall back on. An empty
        // topic list shows the refused post never reached the server.
        assertTrue(host.backend.state("forum", ForumRoutes.Forum::new).topics.isEmpty());

        // With no typed tags, only the prefixed stock tag remains, so the count is one and the
        // post goes through.
        text.setText("看好白酒");
        editor.findViewById(R.id.submit).performClick();
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        // Submitting is asynchronous, so the test waits on the server store instead of asserting
        // at once.
        BoardTesting.until(() -> !forum.topics.isEmpty());
        Map<String, Object> post = forum.topics.get(0);
        // the stock's tag is put in front of the text
        assertEquals("$贵州茅台(600519)$ 看好白酒", post.get("text"));

        // Reloads the timeline so the post is read back through the server's list and not taken
        // from the editor.
        timeline.loadTopics(1, 15);
        BoardTesting.until(() -> !timeline.topics.isEmpty());
        assertEquals("$贵州茅台(600519)$ 看好白酒", timeline.topics.get(0).getText());
    }

    @Test
    public void aPostTheServerFailsSaysSoAndTheEditorStaysOpen() throws Exception {
        Activity start = host.launch();
        TopicListActivity timeline = maotaiTimeline(start);
        // the server fails the post with an HTTP error, which brings no body
        host.backend.post("wd/forum/topic/tweet", req -> {
            throw new backend.Backend.Fail(500, "500", "busy");
        });
        CommentEditActivity.launchForResult(timeline, 0, "600519", "贵州茅台", 1);
        CommentEditActivity editor = BoardTesting.follow(host, timeline, CommentEditActivity.class);
        ((EditText) editor.findViewById(R.id.edit_text)).setText("看好白酒");
        editor.findViewById(R.id.submit).performClick();
        // Waits for the failure toast, whose text comes from the comment_edit_submit_fail string
        // resource.
        BoardTesting.until(() -> editor.getString(R.string.comment_edit_submit_fail).equals(ShadowToast.getTextOfLatestToast()));
        // A page that is not finishing keeps the typed text for another try.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aUsersPageFollowsAndTheFollowersListShowsIt() throws Exception {
        // A second account, whose page is opened and followed.
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "forum-other", "老张");
        Activity start = host.launch();
        PersonCenterActivity1.start(start, other.userId, "老张");
        PersonCenterActivity1 page = BoardTesting.follow(host, start, PersonCenterActivity1.class);
        // Lets the page's requests and layout settle before its views are read.
        AppHost.idle(Duration.ofSeconds(1));
        // 首页 reads on its control and goes back to the home tab
        assertEquals("首页", AppHost.wordOn(page.findViewById(R.id.icon_app)));
        AppHost.tap(page.findViewById(R.id.icon_app));
        // BoardTesting.started gives the class name of the activity the page started last.
        assertEquals(com.norralix.app.main.MainActivity.class.getName(), BoardTesting.started(page));
        // tv_relation is the follow control. The wait below uses getOrDefault because there is no
        // follow set for me until the first follow.
        page.findViewById(R.id.tv_relation).performClick();
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        BoardTesting.until(() -> forum.follows.getOrDefault(me.userId, java.util.Set.of()).contains(other.userId));

        // 加好友 (not friends yet): the friend request screen of the chat part
        page.findViewById(R.id.tv_friend).performClick();
        assertEquals(com.norralix.app.chat.ui.VerifyFriendActivity.class.getName(), BoardTesting.started(page));

        // Opens the followers of the user just followed. Me is the only follower, so row 0 must be
        // 小明.
        FollowersListActivity.start(page, other.userId, "老张");
        FollowersListActivity followers = BoardTesting.follow(host, page, FollowersListActivity.class);
        BoardTesting.until(() -> !followers.users.isEmpty());
        assertEquals("小明", followers.users.get(0).getNickName());
    }

    @Test
    public void aUserWhoFollowsMeIsFollowedBackFromTheirPage() throws Exception {
        Accounts.User fan = host.backend.accounts.loginByThirdParty("qq", "forum-fan", "老李");
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        // Seeds the backend so the fan already follows me before their page loads.
        forum.follows.computeIfAbsent(fan.userId, k -> new java.util.HashSet<>()).add(me.userId);
        Activity start = host.launch();
        PersonCenterActivity1.start(start, fan.userId, "老李");
        PersonCenterActivity1 page = BoardTesting.follow(host, start, PersonCenterActivity1.class);
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(page.getString(R.string.comment_add_attention), page.relationButton.getText().toString());
        page.findViewById(R.id.tv_relation).performClick();
        // The follow now goes from me to the fan.
        BoardTesting.until(() -> forum.follows.getOrDefault(me.userId, java.util.Set.of()).contains(fan.userId));
    }

    @Test
    public void aPostOpensWithItsCommentsTakesANewCommentAndALike() throws Exception {
        Activity start = host.launch();
        TopicListActivity timeline = maotaiTimeline(start);
        CommentEditActivity.launchForResult(timeline, 0, "600519", "贵州茅台", 1);
        CommentEditActivity editor = BoardTesting.follow(host, timeline, CommentEditActivity.class);
        ((EditText) editor.findViewById(R.id.edit_text)).setText("看好白酒");
        editor.findViewById(R.id.submit).performClick();
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        // The detail page needs a post that exists on the server, so the test waits for it before
        // reloading the timeline.
        BoardTesting.until(() -> !forum.topics.isEmpty());
        timeline.loadTopics(1, 15);
        BoardTesting.until(() -> !timeline.topics.isEmpty());

        // the post's page: its text, no comments yet
        TopicDetailsActivity.launch(timeline, "600519", "贵州茅台", timeline.topics.get(0), 0);
        // The detail page is given the post object as the timeline loaded it.
        TopicDetailsActivity detail = BoardTesting.follow(host, timeline, TopicDetailsActivity.class);
        AppHost.idle(Duration.ofMillis(500));
        assertTrue(((android.widget.TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("看好白酒"));
        assertTrue(detail.comments.isEmpty());
        // AppHost.word finds the view in the decor view that shows "搜索", and tapping it must start
        // SearchActivity1.
        AppHost.tap(AppHost.word(detail.getWindow().getDecorView(), "搜索"));
        assertEquals(com.norralix.app.search.SearchActivity1.class.getName(), BoardTesting.started(detail));

        // comment: the editor opens from the action bar, the comment lands under the post
        detail.findViewById(R.id.ll_comment).performClick();
        // The comment editor is started by the detail page, so it is picked up from there.
        CommentEditActivity commenting = BoardTesting.follow(host, detail, CommentEditActivity.class);
        ((EditText) commenting.findViewById(R.id.edit_text)).setText("同意");
        commenting.findViewById(R.id.submit).performClick();
        // The post id is the key of the backend's comment and like maps.
        int topicId = timeline.topics.get(0).getId();
        // Waits on the server first and then on the page, so the second wait checks that the page
        // refreshed its list.
        BoardTesting.until(() -> !forum.comments.getOrDefault(topicId, java.util.List.of()).isEmpty());
        BoardTesting.until(() -> !detail.comments.isEmpty());
        assertEquals("同意", detail.comments.get(0).getContent());

        // like
        detail.findViewById(R.id.ll_like).performClick();
        // Likes are stored per topic id as a set of user ids.
        BoardTesting.until(() -> forum.topicLikes.getOrDefault(topicId, java.util.Set.of()).contains(me.userId));

        // the comment's own like, then its menu: 删除评论 (one's own comment), confirmed
        int commentId = detail.comments.get(0).getCommentId();
        // The comment rows are in this list. Row 0 is the only comment.
        android.support.v7.widget.RecyclerView list = detail.findViewById(R.id.rc);
        // The view holder exists only after the list has laid out, so the test waits for it.
        BoardTesting.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        // the like count reads on the white row (it was #F5F5F5)
        assertTrue(android.graphics.Color.red(((android.widget.TextView) row.findViewById(R.id.tv_comment_like)).getCurrentTextColor()) < 0xC0);
        row.findViewById(R.id.tv_comment_like).performClick();
        // Comment likes are keyed by comment id, separately from the topic likes above.
        BoardTesting.until(() -> forum.commentLikes.getOrDefault(commentId, java.util.Set.of()).contains(me.userId));
        row.findViewById(R.id.ll_comment).performClick();
        // Clicking the comment row opens a ListDialog, which is the latest dialog shown.
        com.norralix.app.articles.ListDialog menu = (com.norralix.app.articles.ListDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Position 2 (the third item) is used with id 2; the comment above names this item.
        menu.getListView().performItemClick(null, 2, 2);
        // The confirmation is a separate AlertDialog, and only its positive button deletes.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Uses plain get because the list for topicId exists once the comment was stored.
        BoardTesting.until(() -> forum.comments.get(topicId).isEmpty());
        BoardTesting.until(() -> detail.comments.isEmpty());
    }

    @Test
    public void ownPostIsRepostedFromItsPageThenDeleted() throws Exception {
        Activity start = host.launch();
        TopicListActivity timeline = maotaiTimeline(start);
        CommentEditActivity.launchForResult(timeline, 0, "600519", "贵州茅台", 1);
        CommentEditActivity editor = BoardTesting.follow(host, timeline, CommentEditActivity.class);
        ((EditText) editor.findViewById(R.id.edit_text)).setText("看好白酒");
        editor.findViewById(R.id.submit).performClick();
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        // Waits for exactly one post, because the repost below is detected by the count reaching
        // two.
        BoardTesting.until(() -> forum.topics.size() == 1);
        timeline.loadTopics(1, 15);
        BoardTesting.until(() -> !timeline.topics.isEmpty());
        // The id of the post that the repost must point at and that is later deleted.
        int original = timeline.topics.get(0).getId();

        TopicDetailsActivity.launch(timeline, "600519", "贵州茅台", timeline.topics.get(0), 0);
        TopicDetailsActivity detail = BoardTesting.follow(host, timeline, TopicDetailsActivity.class);
        AppHost.idle(Duration.ofMillis(300));

        // repost: the editor in repost mode, the new post points at the original
        detail.findViewById(R.id.ll_tran).performClick();
        // The repost editor is started by the detail page, as the comment editor was.
        CommentEditActivity repost = BoardTesting.follow(host, detail, CommentEditActivity.class);
        ((EditText) repost.findViewById(R.id.edit_text)).setText("转给大家");
        repost.findViewById(R.id.submit).performClick();
        BoardTesting.until(() -> forum.topics.size() == 2);
        // Index 0 is the newest post, which is the repost.
        Map<String, Object> newest = forum.topics.get(0);
        // The reTweetDTO map's id is read as a Number so that an Integer or a Double both compare
        // as an int.
        assertEquals(original, ((Number) ((Map<?, ?>) newest.get("reTweetDTO")).get("id")).intValue());
        // the original counts its repost
        timeline.loadTopics(1, 15);
        // The reload has to bring back the original with getReportNum equal to 1, the one repost
        // just made.
        BoardTesting.until(() -> timeline.topics.stream().anyMatch(t -> t.getId() == original && t.getReportNum() == 1));
        // the post's row says what its count counts
        AppHost.idle(Duration.ofMillis(100));
        // Looked up only to check that a view in the list shows "转发 1"; the result is not used.
        AppHost.word(timeline.recyclerView, "转发 1");
        AppHost.tap(AppHost.word(timeline.getWindow().getDecorView(), "搜索"));
        assertEquals(com.norralix.app.search.SearchActivity1.class.getName(), BoardTesting.started(timeline));

        // delete: more -> the second item on one's own post asks first, then deletes and closes the page
        detail.findViewById(R.id.ll_more).performClick();
        ((android.widget.ListView) detail.morePopup.getContentView().findViewById(R.id.pop_list)).performItemClick(null, 1, 1);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirmation must ask first; the topic is deleted only after the positive button.
        assertEquals("是否确定删除？", ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The page closes itself once the delete is done.
        BoardTesting.until(detail::isFinishing);
        // One topic remains, the repost; the next line checks that it is not the original.
        assertEquals(1, forum.topics.size());
        assertTrue(forum.topics.stream().noneMatch(t -> ((Number) t.get("id")).intValue() == original));
    }

    /** Each shown row's word contrasts with the list's ground. */
    private static void readable(android.widget.ListView list, int ground) {
        // Requires at least one row, since with none the loop would check nothing and pass.
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            int text = ((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getCurrentTextColor();
            // The ratio must reach 4.5, the WCAG AA minimum for normal text. For example, black on
            // white gives 21, while #999999 on white gives about 2.85 and fails.
            assertTrue(ColorUtils.calculateContrast(text, ground) >= 4.5);
        }
    }

    @Test
    public void aUsersPageMenuBlocksAndReports() throws Exception {
        // The page owner to be blocked and reported.
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "forum-other", "老张");
        Activity start = host.launch();
        PersonCenterActivity1.start(start, other.userId, "老张");
        PersonCenterActivity1 page = BoardTesting.follow(host, start, PersonCenterActivity1.class);
        AppHost.idle(Duration.ofSeconds(1));
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);

        // the menu (top right, beside 搜索): 拉黑
        AppHost.word(page.getWindow().getDecorView(), "搜索");
        AppHost.tap(AppHost.word(page.getWindow().getDecorView(), "更多"));
        // The popup's list is looked up once and used again when the menu is reopened below.
        android.widget.ListView menu = page.popWindow.getContentView().findViewById(R.id.pop_list);
        // its words read on its light ground under the page's dark theme
        AppHost.idle(Duration.ofMillis(100));
        // The ground is the default color of the list's GradientDrawable background.
        readable(menu, ((GradientDrawable) menu.getBackground()).getColor().getDefaultColor());
        // Position 0 is 拉黑; the block is then stored under me as a set of blocked ids.
        menu.performItemClick(null, 0, 0);
        BoardTesting.until(() -> forum.blacks.getOrDefault(me.userId, java.util.Set.of()).contains(other.userId));

        // 举报: a reason, then the confirmation
        page.findViewById(R.id.iv_right).performClick();
        // Position 1 is 举报; it shows the page's reportDialog, where a reason is picked.
        menu.performItemClick(null, 1, 1);
        assertTrue(page.reportDialog.isShowing());
        page.reportDialog.getListView().performItemClick(null, 0, 0);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        BoardTesting.until(() -> !forum.reports.isEmpty());
        // The stored report is checked as text for the fragment "targetId":<id>.
        assertTrue(String.valueOf(forum.reports.get(0).get("report")).contains("\"targetId\":" + other.userId));
    }

    @Test
    public void aPostWithAPictureIsSignedUploadedAndPosted() throws Exception {
        Activity start = host.launch();
        TopicListActivity timeline = maotaiTimeline(start);

        // the input bar opens the editor; a photo comes back from the picker
        timeline.findViewById(R.id.et_saying).performClick();
        CommentEditActivity editor = BoardTesting.follow(host, timeline, CommentEditActivity.class);
        // the picture dialog's 拍摄 and 从相册选择 read on its white ground under the editor's dark theme
        editor.findViewById(R.id.iv_picture).performClick();
        AppHost.idle(Duration.ofMillis(100));
        readable(editor.imgDialog.getListView(), ((ColorDrawable) ((View) editor.imgDialog.getListView().getParent()).getBackground()).getColor());
        editor.imgDialog.dismiss();
        // Keeps the editor's start request from the timeline, so the editor's result can be
        // delivered to the timeline later.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(timeline).getNextStartedActivityForResult();
        // Writes a real 8×8 PNG to a temp file so that signing and uploading have a file to read.
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Carries the chosen path under EXTRA_RETURN_PATHS, in the form the photo picker returns.
        android.content.Intent picked = new android.content.Intent();
        picked.putStringArrayListExtra(com.norralix.app.imageloader.PhotosSelectActivity.EXTRA_RETURN_PATHS,
                new java.util.ArrayList<>(java.util.List.of(photo.getAbsolutePath())));
        // onActivityResult is protected on Activity, so it is called through reflection with
        // access turned on.
        java.lang.reflect.Method result = android.app.Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, android.content.Intent.class);
        result.setAccessible(true);
        // Delivers the picture under the editor's REQUEST_CODE_PICK_PHOTOS with RESULT_OK.
        result.invoke(editor, CommentEditActivity.REQUEST_CODE_PICK_PHOTOS, Activity.RESULT_OK, picked);
        AppHost.idle(Duration.ofMillis(100));
        // the add button after the picture shows, with its word and no delete button; the picture has its delete
        android.view.View addCell = editor.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(addCell.findViewById(R.id.add).getHeight() > 0);
        AppHost.word(addCell, "添加图片");
        assertFalse(addCell.findViewById(R.id.ib_item_delete).isShown());
        // The picture cell at position 0 must show its 删除 control.
        AppHost.word(editor.recyclerView.findViewHolderForAdapterPosition(0).itemView, "删除");
        // the picture opens in the preview
        editor.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_image).performClick();
        Activity preview = BoardTesting.follow(host, editor, com.norralix.app.imageloader.PhotosPreviewActivity.class);
        // One picture gives the indicator "1/1".
        assertEquals("1/1", ((android.widget.TextView) preview.findViewById(R.id.indicator)).getText().toString());
        // a picture of one's own has no menu: its control (with 更多) does not show
        assertFalse(preview.findViewById(R.id.iv_right).isShown());
        ((EditText) editor.findViewById(R.id.edit_text)).setText("看图说话");
        editor.findViewById(R.id.submit).performClick();

        // the editor hands the post back; the timeline shows it at once (sending), signs, uploads, posts
        assertTrue(editor.isFinishing());
        // The editor's result code and intent are handed to the timeline under the kept request.
        shadowOf(timeline).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertFalse(timeline.adapter.getData().isEmpty());
        // isClick is false while the row is still being sent.
        assertFalse("shown as sending", timeline.adapter.getData().get(0).isClick());
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        BoardTesting.until(() -> !forum.topics.isEmpty());
        Map<String, Object> post = forum.topics.get(0);
        assertEquals("$贵州茅台(600519)$ 看图说话", post.get("text"));
        // The data field holds JSON text, and its pictures array has the uploaded URLs.
        com.google.gson.JsonObject attach = new com.google.gson.JsonParser().parse(String.valueOf(post.get("data"))).getAsJsonObject();
        String url = attach.getAsJsonArray("pictures").get(0).getAsString();
        // the uploaded copy's URL (the COS stand-in keeps its store under the app's files/cos), not the local file
        assertTrue(url, url.contains("/cos/") && !url.equals(photo.getAbsolutePath()));
        // a second picture post in the same visit is sent as well
        shadowOf(timeline).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        BoardTesting.until(() -> forum.topics.size() == 2);

        // the picker's preview of a selection
        com.norralix.app.imageloader.PhotosPreviewEditActivity.start(timeline, picked.getStringArrayListExtra(
                com.norralix.app.imageloader.PhotosSelectActivity.EXTRA_RETURN_PATHS), new java.util.ArrayList<>(), 0, 1);
        preview = BoardTesting.follow(host, timeline, com.norralix.app.imageloader.PhotosPreviewEditActivity.class);
        assertEquals("1/1", ((android.widget.TextView) preview.findViewById(R.id.indicator)).getText().toString());
        // the tick stands right of the back button, and a tap on its word selects the picture
        android.widget.ImageView tick = preview.findViewById(R.id.iv_right);
        // The tick's left edge is at or past the back button's right edge.
        assertTrue(tick.getLeft() >= preview.findViewById(R.id.iv_back).getRight());
        AppHost.tap(AppHost.word(preview.getWindow().getDecorView(), "选择"));
        // A selected tick is drawn from the pictures_selected drawable.
        assertEquals(R.drawable.pictures_selected, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void thePreviewKeepsItsSelectionWhenTheScreenIsRecreated() throws Exception {
        // The path is only listed and selected, never read.
        java.util.ArrayList<String> photos = new java.util.ArrayList<>(java.util.List.of("/sdcard/DCIM/a.png"));
        // Builds the launch intent with one URL and nothing selected.
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.norralix.app.imageloader.PhotosPreviewEditActivity.class)
                .putExtra(com.norralix.app.imageloader.PhotosPreviewEditActivity.EXTRA_URLS, photos)
                .putExtra(com.norralix.app.imageloader.PhotosPreviewEditActivity.EXTRA_SELECTED, new java.util.ArrayList<String>());
        // setup runs the activity through create, start and resume.
        org.robolectric.android.controller.ActivityController<com.norralix.app.imageloader.PhotosPreviewEditActivity> preview =
                org.robolectric.Robolectric.buildActivity(com.norralix.app.imageloader.PhotosPreviewEditActivity.class, open).setup();
        // Tapping iv_right selects the one photo.
        preview.get().findViewById(R.id.iv_right).performClick();
        // turning the phone makes the screen anew, from the intent as it was sent (nothing picked); Back then hands
        // the picked photo back
        preview.get().getIntent().putExtra(com.norralix.app.imageloader.PhotosPreviewEditActivity.EXTRA_SELECTED, new java.util.ArrayList<String>());
        preview.recreate();
        // Back sets the result, and its "selected" list must hold the photo.
        preview.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(photos, shadowOf(preview.get()).getResultIntent().getStringArrayListExtra("selected"));
        // Finishes the controller's lifecycle so that no activity is left running.
        preview.pause().stop().destroy();
    }

    @Test
    public void theShareSheetSharesIntoTheForum() throws Exception {
        Activity start = host.launch();
        TopicListActivity screen = maotaiTimeline(start);

        // the sheet of a page with a headline: 股友汇 (share_dynamic) opens the forum's share editor
        com.norralix.app.widget.nicedialog.ShareDialog sheet = com.norralix.app.widget.nicedialog.ShareDialog
                .createWithType(1, "茅台三季报点评λhttps://news.example/n-1.png", "三季报");
        sheet.show(screen.getSupportFragmentManager());
        // Lets the fragment create its view before share_dynamic is looked up.
        AppHost.idle(Duration.ofMillis(300));
        sheet.getView().findViewById(R.id.share_dynamic).performClick();
        ShareEditActivity share = BoardTesting.follow(host, screen, ShareEditActivity.class);
        ((EditText) share.findViewById(R.id.edit_text)).setText("值得一读");
        share.findViewById(R.id.submit).performClick();
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        BoardTesting.until(() -> !forum.topics.isEmpty());
        // The post is the typed words, a newline, then the headline.
        assertEquals("值得一读\n茅台三季报点评", forum.topics.get(0).get("text"));
    }

    @Test
    public void aShareTheServerRefusesSaysSoAndKeepsTheEditorOpen() throws Exception {
        Activity start = host.launch();
        TopicListActivity screen = maotaiTimeline(start);
        // Opens the share editor with just the headline; the second argument is null.
        ShareEditActivity.launch(screen, "茅台三季报点评", null);
        ShareEditActivity share = BoardTesting.follow(host, screen, ShareEditActivity.class);
        ((EditText) share.findViewById(R.id.edit_text)).setText("值得一读");
        // the session ended on the server (HTTP 401, no body)
        host.backend.accounts.logout(host.backend.accounts.token(me));
        share.findViewById(R.id.submit).performClick();
        // The toast must be the share-failure text, with the editor still open.
        BoardTesting.until(() -> "分享失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isFinishing());
    }

    @Test
    public void theEmojiPanelPutsAnEmojiIntoThePost() throws Exception {
        Activity start = host.launch();
        // Opened from the start screen directly; no timeline is involved.
        CommentEditActivity.launchForResult(start, 0, "600519", "贵州茅台", 1);
        CommentEditActivity editor = BoardTesting.follow(host, start, CommentEditActivity.class);
        EditText text = editor.findViewById(R.id.edit_text);
        text.setText("好");
        // Moves the caret to the end so the emoji is added after 好.
        text.setSelection(text.length());

        // The emotion button shows the ll_facechoose panel.
        editor.findViewById(R.id.iv_emotion).performClick();
        assertEquals(android.view.View.VISIBLE, editor.findViewById(R.id.ll_facechoose).getVisibility());
        com.norralix.app.emotions.FaceRelativeLayout panel = editor.findViewById(R.id.FaceRelativeLayout);
        panel.onItemClick(null, null, 0, 0);   // the first emoji of the page shown
        String typed = text.getText().toString();
        // Whatever the emoji turns into, it must add text after 好.
        assertTrue(typed, typed.length() > 1 && typed.startsWith("好"));
        // Keeps the inserted text so the posted text can be compared exactly.
        String emoji = typed.substring(1);

        editor.findViewById(R.id.submit).performClick();
        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        BoardTesting.until(() -> !forum.topics.isEmpty());
        // The stock tag is put in front of the typed text and the emoji.
        assertEquals("$贵州茅台(600519)$ 好" + emoji, forum.topics.get(0).get("text"));
    }
}
