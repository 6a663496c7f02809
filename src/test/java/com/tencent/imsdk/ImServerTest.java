package com.tencent.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxy;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The IM rules the chat jobs rest on: who sees what once logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImServerTest {

    @Before
    public void setUp() {
        TIMManager.getInstance().init(RuntimeEnvironment.getApplication(), new TIMSdkConfig(1400023643));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(String id) {
        TIMManager.getInstance().login(id, ImServer.userSig(id), null);
        idle();
    }

    @Test
    public void loginRefusesAnotherUsersSignature() {
        int[] code = {0};
        TIMManager.getInstance().login("mallory", ImServer.userSig("alice"), new TIMCallBack() {
            @Override
            public void onError(int c, String desc) {
                code[0] = c;
            }

            @Override
            public void onSuccess() {
            }
        });
        idle();
        assertEquals(70001, code[0]);
    }

    @Test
    public void messageSentByOneUserIsUnreadForTheOtherUntilRead() {
        login("101");
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hello");
        message.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "102").sendMessage(message, null);
        idle();

        login("102");
        List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
        assertEquals(1, conversations.size());
        assertEquals("101", conversations.get(0).getPeer());
        TIMConversationExt ext = new TIMConversationExt(conversations.get(0));
        assertEquals(1, ext.getUnreadMessageNum());
        TIMMessage received = ext.getLastMsgs(10).get(0);
        assertFalse(received.isSelf());
        assertEquals("101", received.getSender());
        assertEquals("hello", ((TIMTextElem) received.getElement(0)).getText());

        ext.setReadMessage(null, null);
        assertEquals(0, ext.getUnreadMessageNum());
    }

    @Test
    public void friendRequestNeedsTheOthersConsent() {
        login("201");
        List<TIMFriendResult> results = new ArrayList<>();
        TIMValueCallBack<TIMFriendResult> collect = new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                results.add(result);
            }
        };
        TIMFriendshipManagerExt.getInstance().addFriend("202", "", "", "hi", collect);
        idle();
        assertEquals(TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING, results.get(0).getStatus());
        assertTrue(TIMFriendshipProxy.getInstance().getFriends().isEmpty());

        login("202");
        TIMFriendshipManagerExt.getInstance().getFutureFriends(10, new TIMValueCallBack<List<com.tencent.imsdk.ext.sns.TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<com.tencent.imsdk.ext.sns.TIMFriendFutureItem> items) {
                assertEquals(TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE, items.get(0).getType());
                assertEquals("hi", items.get(0).getAddWording());
            }
        });
        TIMFriendshipManagerExt.getInstance().acceptFriend("201", collect);
        idle();
        assertEquals(TIMFriendStatus.TIM_FRIEND_STATUS_SUCC, results.get(1).getStatus());

        login("201");
        assertEquals("202", TIMFriendshipProxy.getInstance().getFriends().get(0).getIdentifier());
    }
}
