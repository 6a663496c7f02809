package com.norralix.app.chat;

import com.norralix.app.testing.AppHost;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import backend.Accounts;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    @Test
    public void debug() throws Exception {
        AppHost host = AppHost.start();
        ChatTestSupport.startApp(host);
        Accounts.User carol = ChatTestSupport.account(host, "13800000013", "carol");
        Accounts.User dave = ChatTestSupport.signIn(host, "13800000014", "dave");
        System.out.println("DBG login after signIn " + TIMManager.getInstance().getLoginUser() + " dave=" + dave.userId + " carol=" + carol.userId);
        ChatTestSupport.imAs(carol);
        System.out.println("DBG login after imAs " + TIMManager.getInstance().getLoginUser());
        TIMFriendshipManagerExt.getInstance().addFriend(String.valueOf(dave.userId), "", "", "hi", new TIMValueCallBack<TIMFriendResult>() {
            public void onError(int c, String d) { System.out.println("DBG add err " + c + d); }
            public void onSuccess(TIMFriendResult r) { System.out.println("DBG add " + r.getStatus()); }
        });
        AppHost.idle(Duration.ofMillis(100));
        ChatTestSupport.imAs(dave);
        System.out.println("DBG login " + TIMManager.getInstance().getLoginUser());
        TIMFriendshipManagerExt.getInstance().getFutureFriends(20, new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            public void onError(int c, String d) { System.out.println("DBG fut err " + c + d); }
            public void onSuccess(List<TIMFriendFutureItem> l) { for (TIMFriendFutureItem i : l) System.out.println("DBG fut " + i.getType() + " " + i.getIdentifier() + " unread=" + i.isUnread() + " t=" + i.getAddTime()); System.out.println("DBG n=" + l.size()); }
        });
        AppHost.idle(Duration.ofMillis(100));
        host.stop();
    }
}
