package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;

import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.testing.AppHost;
import com.tencent.imsdk.TIMConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.Accounts;

@RunWith(RobolectricTestRunner.class)
public class DebugSmokeTmpTest {
    @Test
    public void smoke() throws Exception {
        AppHost host = AppHost.start();
        ChatTestSupport.startApp(host);
        Accounts.User alice = ChatTestSupport.signIn(host, "13800000061", "alice");
        Class<?>[] screens = {GroupListActivity.class, NewFriendActivity.class, AddFriendActivity.class, AddPhoneFriendActivity.class,
                ChooseFriendActivity.class, ChooseAddFriendActivity.class, ChooseDeleteFriendActivity.class, EditActivity.class, EditSpecialActivity.class,
                GroupMemberListActivity.class, GroupManageMessageActivity.class, InteractAtListActivity.class, InteractLikeListActivity.class,
                com.norralix.app.message.ChatMessageActivity.class, ImagePreviewActivity.class, ImageViewActivity.class, CreateGroupActivity.class,
                com.norralix.app.message.MessageSettingActivity.class, ProfileActivity.class, FriendshipHandleActivity.class, ContactActivity.class};
        for (Class<?> c : screens) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            i.putExtra("path", "");
            i.putExtra("filename", "x.jpg");
            i.putExtra("identify", "@TGS#1");
            i.putExtra("title", "t");
            i.putExtra("type", "Private");
            i.putStringArrayListExtra("param_selected", new ArrayList<String>());
            try {
                @SuppressWarnings("unchecked")
                Activity a = host.open((Class<Activity>) c, i);
                System.out.println("DBG OK " + c.getSimpleName() + " " + AppHost.visibleTexts(a));
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                System.out.println("DBG FAIL " + c.getSimpleName() + " " + r);
                for (StackTraceElement e : r.getStackTrace()) { if (e.getClassName().startsWith("com.norralix")) { System.out.println("DBG   at " + e); break; } }
            }
        }
        host.stop();
    }
}
