/*
 * Runs the chat screen end to end with the single IM client of the test process. setUp signs alice
 * in to the app and to IM, has bob send alice a friend request, and has alice accept it, so every
 * test opens a one-to-one chat with bob. Each test sends as alice from ChatActivity, then switches
 * the same client to bob with imAs and reads his conversation with alice to see what arrived.
 * Because one client serves both users, the reads happen only after the sends, and the looper is
 * idled after each step so the IM callbacks run.
 */
package com.norralix.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.chat.ui.ImagePreviewActivity;
import com.norralix.app.emotions.EmojiManager;
import com.norralix.app.testing.AppHost;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Accounts;

/**
 * Chatting with a friend; text and a previewed image reach the friend, an unsent text stays as a draft.
 * An emoji picked in the chat input reaches the friend as its code.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private AppHost host;
    /**
     * Signed in to the app; the chat screen sends as this user.
     */
    private Accounts.User alice;
    /**
     * Has a backend account and an IM login but no app session; the tests switch to bob only to
     * add a friend or read what arrived.
     */
    private Accounts.User bob;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // The app has to run before signIn stores the login and logs in to IM.
        ChatTestSupport.startApp(host);
        alice = ChatTestSupport.signIn(host, "13800000001", "alice");
        bob = ChatTestSupport.account(host, "13800000002", "bob");
        // The friend request has to come from bob, so the client logs in as bob first and then
        // switches back to alice to accept it.
        ChatTestSupport.imAs(bob);
        TIMFriendshipManagerExt.getInstance().addFriend(String.valueOf(alice.userId), "", "", "hi", null);
        ChatTestSupport.imAs(alice);
        TIMFriendshipManagerExt.getInstance().acceptFriend(String.valueOf(bob.userId), null);
        // Lets the friendship callbacks finish before a test opens the chat.
        AppHost.idle(Duration.ofMillis(100));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Builds a new intent on each call, so one test can create the chat activity twice. It carries
     * bob's id as a string under "identify" and the one-to-one conversation type under "type".
     */
    private Intent chatWithBob() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", String.valueOf(bob.userId));
        intent.putExtra("type", TIMConversationType.C2C);
        return intent;
    }

    @Test
    public void aTextReachesTheFriendAndAnUnsentTextStaysAsDraft() {
        // A controller, unlike host.open, lets the test drive the activity through pause, stop and
        // destroy for the draft check.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatWithBob()).setup();
        ChatActivity chat = controller.get();
        assertEquals("返回", ((android.widget.TextView) chat.findViewById(R.id.iv_back)).getText().toString());
        ((EditText) chat.findViewById(R.id.input)).setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        // Sending completes asynchronously, so the message list is checked only after the looper
        // has run.
        AppHost.idle(Duration.ofMillis(200));
        assertEquals(1, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());

        ((EditText) chat.findViewById(R.id.input)).setText("还没发");
        // The activity is torn down with unsent text still in the box. A second activity built
        // from the same intent must show that text again.
        controller.pause().stop().destroy();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chatWithBob()).setup().get();
        AppHost.idle(Duration.ofMillis(200));
        assertEquals("还没发", ((EditText) again.findViewById(R.id.input)).getText().toString());

        // From here the client acts as bob and alice is offline.
        ChatTestSupport.imAs(bob);
        final List<TIMMessage> received = new ArrayList<>();
        // Asks for up to 10 messages, with no starting message given. An empty onError means a
        // failed fetch shows up as an empty list and fails the size check.
        new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(alice.userId)))
                .getMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        received.addAll(messages);
                    }
                });
        AppHost.idle(Duration.ofMillis(100));
        // Only one message arrived, so the draft text was never sent.
        assertEquals(1, received.size());
        assertNotNull(received.get(0).getElement(0));
        assertEquals("你好", ((TIMTextElem) received.get(0).getElement(0)).getText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedEmojiReachesTheFriendAsItsCode() {
        ChatActivity chat = host.open(ChatActivity.class, chatWithBob());
        // Each control must be a WordImageButton that is shown, carries its word as the content
        // description, and is wider than it is tall.
        assertTrue(ChatTestSupport.showsWord(chat.findViewById(R.id.btn_voice), "语音")
                && ChatTestSupport.showsWord(chat.findViewById(R.id.btnEmoticon), "表情")
                && ChatTestSupport.showsWord(chat.findViewById(R.id.btn_add), "更多"));
        EditText input = chat.findViewById(R.id.input);
        input.setText("好");
        // Puts the cursor after "好", so the picked emoji goes in after it; the expected message
        // text depends on this.
        input.setSelection(1);
        chat.findViewById(R.id.btnEmoticon).performClick();
        AppHost.idle(Duration.ofMillis(100));
        // With the emoticon panel open, the send control shows its word.
        assertTrue(ChatTestSupport.showsWord(chat.findViewById(R.id.btn_send), "发送"));
        GridView firstPage = null;
        ViewGroup pager = chat.findViewById(R.id.vp_contains);
        // The pager can hold several grid pages. The first emoji page is found by comparing item 1
        // of each grid with item 1 of EmojiManager's first page, by identity. If no grid matches,
        // firstPage stays null and the click below throws, failing the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView
                    && ((GridView) pager.getChildAt(i)).getAdapter().getItem(1) == EmojiManager.getInstance().pages.get(0).get(1)) {
                firstPage = (GridView) pager.getChildAt(i);
            }
        }
        // Taps position 1, the second emoji of the first page.
        firstPage.performItemClick(null, 1, 1);
        // the tapped emoji stands in the box as a picture (its resource decodes as a bitmap, as on a device)
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.idle(Duration.ofMillis(200));

        // The received text is "好" followed by the emoji's code, so the picture in the box was
        // sent as its code.
        assertEquals("好" + EmojiManager.getInstance().pages.get(0).get(1).getCode(), lastTextFrom(alice, bob));
    }

    @Test
    public void voiceModeShowsHoldToTalkAndTheKeyboardBringsTypingBack() {
        // With recording already allowed, switching to voice mode does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = host.open(ChatActivity.class, chatWithBob());
        AppHost.tap(chat.findViewById(R.id.btn_voice));
        // Looks up the hold-to-talk label inside the input panel.
        AppHost.word(chat.findViewById(R.id.input_panel), "按住 说话");
        assertTrue(ChatTestSupport.showsWord(chat.findViewById(R.id.btn_keyboard), "键盘"));
        AppHost.tap(chat.findViewById(R.id.btn_keyboard));
        // The keyboard control brings the text box back on screen.
        assertTrue(chat.findViewById(R.id.input).isShown());
    }

    /**
     * Switches the client to the receiver, fetches up to 10 messages of the conversation with the
     * sender, and returns the text of the first element of the first message returned. The client
     * stays logged in as the receiver afterwards. A first element that is not text makes the cast
     * throw.
     */
    private String lastTextFrom(Accounts.User sender, Accounts.User receiver) {
        ChatTestSupport.imAs(receiver);
        final List<TIMMessage> received = new ArrayList<>();
        new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(sender.userId)))
                .getMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        received.addAll(messages);
                    }
                });
        AppHost.idle(Duration.ofMillis(100));
        return ((TIMTextElem) received.get(0).getElement(0)).getText();
    }

    @Test
    public void aPickedImageIsPreviewedAndSentAsAnImage() throws Exception {
        // Storage access is granted up front so the image pick is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Writes an 8×8 PNG into the cache directory; its file URI stands as the gallery's answer.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatActivity chat = host.open(ChatActivity.class, chatWithBob());
        chat.findViewById(R.id.btn_add).performClick();
        // The image button sits in the panel that the add button opens, and it starts a gallery
        // request for a result.
        chat.findViewById(R.id.btn_image).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        // Handing the gallery result back makes the chat start the preview screen for a result.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult preview = shadowOf(chat).getNextStartedActivityForResult();
        Activity previewScreen = host.open(ImagePreviewActivity.class, preview.intent);
        previewScreen.findViewById(R.id.txt_more).performClick();
        // The preview's confirm control sets a result intent, which is passed back to the chat as
        // the preview's answer.
        shadowOf(chat).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(previewScreen).getResultIntent());
        AppHost.idle(Duration.ofMillis(200));
        assertEquals(1, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());

        ChatTestSupport.imAs(bob);
        final List<TIMMessage> received = new ArrayList<>();
        new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(alice.userId)))
                .getMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        received.addAll(messages);
                    }
                });
        AppHost.idle(Duration.ofMillis(100));
        // Bob receives the message with an image as its first element, not text.
        assertEquals(TIMElemType.Image, received.get(0).getElement(0).getType());
    }
}
