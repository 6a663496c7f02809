/*
 * Drives the feedback screens end to end against the host that each test starts fresh and stops
 * afterwards. Each test logs in with its own phone number and opens the list. Screens that the
 * list or detail would start are caught from Robolectric's record of started intents and opened
 * through the host. The first test submits, replies and deletes, checking adapter data, text
 * contrast and row alignment along the way. The second test hands the list the edit screen's
 * result directly, carrying a real JPEG path, and checks that the stored attachment holds an
 * uploaded address instead of the path.
 */
package com.norralix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.mode.request.RequestFeedback1;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback list, submit, detail with its comments, reply and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackJobsTest {
    /**
     * One host per test: created in setUp and stopped in tearDown, so no test sees another's
     * backend state.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        // As an @After method this runs even when the test fails, so the host is always stopped.
        host.stop();
    }

    @Test
    public void feedbackIsSubmittedRepliedToAndDeleted() {
        // Each test uses a different phone number, so its list starts with no feedback of its own.
        Wait.login(host, "13800138005");
        FeedBackActivity list = host.open(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        // A new account must be empty both in the list's total count and in its adapter before
        // anything is submitted.
        Wait.until(() -> list.totalCount == 0 && list.feedAdapter.getData().isEmpty());

        list.findViewById(R.id.ll_say).performClick();
        // Robolectric records a started activity instead of running it, so the editor is built by
        // hand from the intent the click produced.
        Intent edit = shadowOf(list).getNextStartedActivity();
        FeedBackEditActivity editor = host.open(FeedBackEditActivity.class, edit);
        ((EditText) editor.findViewById(R.id.edit_text)).setText("行情刷新太慢");
        // The wait is on the list, not the editor, so it passes only once the new item has come
        // back into the list's adapter.
        editor.findViewById(R.id.submit).performClick();
        Wait.until(() -> list.feedAdapter.getData().size() == 1);
        assertEquals("行情刷新太慢", list.feedAdapter.getData().get(0).getText());
        assertTrue(AppHost.visibleTexts(list).contains("意见反馈"));

        // a tap on the row opens its detail
        RecyclerView rows = list.findViewById(R.id.rc);
        // The view holder stays null until the RecyclerView has laid the row out.
        Wait.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // the row reads on the screen's background, its name and time in one line
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        int background = AppHost.windowGround(list);
        TextView text = row.findViewById(R.id.tv_feed_content);
        // 4.5 is the WCAG AA contrast ratio for normal text, and calculateContrast returns a ratio
        // between 1 and 21.
        assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), background) > 4.5);
        // Equal tops put the name and the publish time on one line.
        assertEquals(row.findViewById(R.id.tv_name).getTop(), row.findViewById(R.id.tv_publish_time).getTop());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all).performClick();
        FeedBackDetailActivity detail = host.open(FeedBackDetailActivity.class, shadowOf(list).getNextStartedActivity());
        Wait.until(() -> "行情刷新太慢".equals(Wait.text(detail, R.id.tv_content)));
        // On the user's own feedback the status field reads 删除.
        assertEquals("删除", Wait.text(detail, R.id.tv_status));
        assertFalse("no 客服 badge on the user's own text", AppHost.visibleTexts(detail).contains("客服"));

        // getGlobalVisibleRect returns false when the view is wholly clipped, so this proves the
        // bar is inside the window.
        assertTrue("the reply bar is on the screen", detail.findViewById(R.id.bottom).getGlobalVisibleRect(new android.graphics.Rect()));
        detail.findViewById(R.id.bottom).performClick();
        FeedBackEditActivity reply = host.open(FeedBackEditActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) reply.findViewById(R.id.edit_text)).setText("已改进");
        reply.findViewById(R.id.submit).performClick();
        // Both the detail's total and its adapter must show exactly the one reply.
        Wait.until(() -> detail.totalCount == 1 && detail.adapter.getData().size() == 1);
        assertEquals("已改进", detail.adapter.getData().get(0).getContent());
        // a reply's name and time stand in one line above its text
        RecyclerView replies = detail.findViewById(R.id.rc);
        Wait.until(() -> replies.getChildCount() > 0);
        View replyRow = replies.getChildAt(0);
        assertEquals(replyRow.findViewById(R.id.tv_replay_name).getTop(), replyRow.findViewById(R.id.tv_replay_publish_time).getTop());

        // The delete is invoked on the detail directly. The detail finishing and the list emptying
        // show that the removal reached both screens.
        detail.performDelete();
        Wait.until(detail::isFinishing);
        Wait.until(() -> list.feedAdapter.getData().isEmpty());
    }

    /** With pictures the edit screen hands them back; the list uploads them (COS) and submits their addresses. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void feedbackWithAPictureIsUploadedThenSubmitted() throws Exception {
        // This is a different number from the first test, so its items cannot mix with that
        // test's.
        Wait.login(host, "13800138006");
        FeedBackActivity list = host.open(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        list.findViewById(R.id.ll_say).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();

        // A real 64×64 JPEG at quality 90 is written to the cache directory so that the upload has
        // a readable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // two in one visit: each is uploaded and submitted
        for (String text : new String[]{"K线截图", "分时截图"}) {
            // This builds what the edit screen would hand back: the request with its text and an
            // empty TopicAttach, plus the picture paths under "pictures".
            RequestFeedback1 request = new RequestFeedback1();
            request.setFeedbackContent(text);
            request.setTopicAttach(new TopicAttach());
            ArrayList<String> pictures = new ArrayList<>();
            pictures.add(picture.getPath());
            // receiveResult delivers RESULT_OK to the list for the captured intent, as if the
            // editor had finished.
            shadowOf(list).receiveResult(edit, Activity.RESULT_OK,
                    new Intent().putExtra("feedback", request).putExtra("pictures", pictures));
            // The newest item sits at index 0. An id above 0 with the matching text means the
            // backend has stored it, so after the second pass the list holds 2.
            Wait.until(() -> list.feedAdapter.getData().get(0).getId() > 0
                    && text.equals(list.feedAdapter.getData().get(0).getText()));
        }
        assertEquals(2, list.feedAdapter.getData().size());
        // The attachment must name picFeedBack and must not hold the local path, meaning the
        // uploaded address replaced it.
        String attach = list.feedAdapter.getData().get(0).getData();
        assertTrue(attach, attach.contains("picFeedBack"));
        assertFalse(attach.contains(picture.getPath()));

        // its detail shows the picture and leaves the replies the rest of a phone screen
        RecyclerView rows = list.findViewById(R.id.rc);
        Wait.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all).performClick();
        FeedBackDetailActivity detail = host.open(FeedBackDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // isShown is true only when the picture strip and all its ancestors are visible.
        Wait.until(() -> detail.findViewById(R.id.rc_picture).isShown());
        // At the 360×640dp size, the reply list must still be taller than the picture strip.
        assertTrue(detail.findViewById(R.id.rc).getHeight() > detail.findViewById(R.id.rc_picture).getHeight());
        // the picture opens in the preview, whose 更多 offers 保存图片
        RecyclerView cells = detail.findViewById(R.id.rc_picture);
        AppHost.tap(cells.getChildAt(0).findViewById(R.id.iv_img_show));
        Activity preview = host.open(com.norralix.app.imageloader.PhotosPreviewActivity.class, shadowOf(detail).getNextStartedActivity());
        View menu = preview.findViewById(R.id.iv_right);
        assertEquals("更多", AppHost.wordOn(menu));
        AppHost.tap(menu);
        // The popup is outside the activity's view tree, so it is read from the private menuPopup
        // field.
        android.widget.PopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(preview, "menuPopup");
        assertTrue(popup.isShowing());
        AppHost.word(popup.getContentView(), "保存图片");
    }
}
