/*
 * Drives the friend and contact screens end to end against the test backend, switching the
 * signed-in user between steps with ChatTestSupport. One test follows a friend request from the
 * sender's verify screen, through the receiver's request list and handle screen, to the contact
 * list and a delete from the profile. Another lists phone contacts from a fake provider and checks
 * the invite SMS. A third checks the contact list's header row, and a fourth counts unread
 * requests through FriendshipPresenter. Each test gets a fresh host in setUp, which tearDown
 * stops.
 */
package com.norralix.app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipMessageView;
import com.norralix.app.me.ContactsInviteJobTest;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.List;

import backend.Accounts;

/**
 * A friend request is sent, shown to the other user, accepted, listed, and the friend deleted again; phone
 * contacts are listed and the unregistered ones invited.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        ChatTestSupport.startApp(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aRequestIsAcceptedAndTheFriendListedThenDeleted() {
        // bob is only created here. alice is signed in last, so she is the user on the verify
        // screen who sends the request.
        Accounts.User bob = ChatTestSupport.account(host, "13800000012", "bob");
        Accounts.User alice = ChatTestSupport.signIn(host, "13800000011", "alice");
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), VerifyFriendActivity.class);
        verify.putExtra("userId", String.valueOf(bob.userId));
        verify.putExtra("userName", "bob");
        Activity verifyScreen = host.open(VerifyFriendActivity.class, verify);
        // txt_more sends the request. The screen finishes once the send has gone through, and the
        // 200 ms idle allows for that.
        verifyScreen.findViewById(R.id.txt_more).performClick();
        AppHost.idle(Duration.ofMillis(200));
        assertTrue(verifyScreen.isFinishing());

        // Signing bob in makes alice's pending request an incoming one for the screens opened
        // next.
        ChatTestSupport.signIn(host, "13800000012", "bob");
        // bob's contacts stay open while he accepts
        Activity contacts = host.open(ContactActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
        // the rows inflated after the screen's dark theme still read on its white page; the add control has its word
        assertTrue(ChatTestSupport.readsOnWhite(contacts, "新的朋友") && ChatTestSupport.readsOnWhite(contacts, "暂无联系人")
                && AppHost.visibleTexts(contacts).contains("添加好友"));
        NotificationActivity requests = host.open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        ListView list = (ListView) requests.findViewById(R.id.lv_notification);
        // bob has exactly one pending request, alice's, and its row offers an accept control.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(requests).contains("接受") && ChatTestSupport.readsOnWhite(requests, "alice"));
        // The row click only records the start of the handle screen. The test takes that intent
        // from the shadow and has the host open it.
        list.performItemClick(list, 0, 0);
        Intent handle = shadowOf(requests).getNextStartedActivity();
        Activity handleScreen = host.open(FriendshipHandleActivity.class, handle);
        handleScreen.findViewById(R.id.btnAgree).performClick();
        AppHost.idle(Duration.ofMillis(200));
        assertTrue(handleScreen.isFinishing());
        // A freshly opened request list shows the accepted row marked as added.
        assertTrue(AppHost.visibleTexts(host.open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class))).contains("已添加"));

        String aliceId = String.valueOf(alice.userId);
        // contacts was opened before the accept and never reopened, so alice on it shows that the
        // list refreshes by itself.
        assertTrue(ChatTestSupport.readsOnWhite(contacts, "alice"));

        Intent profile = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        profile.putExtra("identify", aliceId);
        profile.putExtra("user_name", "alice");
        Activity profileScreen = host.open(ProfileActivity.class, profile);
        // On a friend's profile, tv_control_friend deletes the friend. The check asks
        // FriendshipManager rather than the screen.
        profileScreen.findViewById(R.id.tv_control_friend).performClick();
        AppHost.idle(Duration.ofMillis(200));
        assertFalse(FriendshipManager.getInstance().isFriend(aliceId));
    }

    @Test
    public void phoneContactsAreListedAndTheUnregisteredInvited() {
        ChatTestSupport.account(host, "13800000062", "王五");
        ChatTestSupport.signIn(host, "13800000061", "邀请人");
        // The READ_CONTACTS grant lets the screen query contacts. The fake provider from
        // ContactsInviteJobTest is registered under the real contacts authority, so those queries
        // reach it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContactsInviteJobTest.PhoneContacts());
        Activity screen = host.open(AddPhoneFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddPhoneFriendActivity.class));
        // A full second covers the provider query and the backend lookup of contact statuses.
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv_bottom)).getAdapter().getCount());
        // a contact is one row (avatar, name, status and tick side by side) that reads on the white page
        View row = ((ListView) screen.findViewById(R.id.lv_bottom)).getChildAt(1);
        assertTrue(row.getHeight() < 3 * row.findViewById(R.id.avatar).getHeight() && ChatTestSupport.readsOnWhite(screen, "李四"));
        // The empty-state view must still have its text set, even though the filled list keeps it
        // hidden.
        assertFalse(((TextView) screen.findViewById(R.id.tv_phone_empty)).getText().toString().isEmpty());
        // a finger on a contact's tick box ticks it: the letter bar at the right edge leaves it clear
        AppHost.tap(row.findViewById(R.id.ivselect));
        assertTrue(((CheckBox) row.findViewById(R.id.ivselect)).isChecked());
        // 开启通讯录 belongs to the empty state: a filled list hides it and gets most of the screen
        assertFalse(AppHost.visibleTexts(screen).contains("开启通讯录"));
        assertTrue(screen.findViewById(R.id.lv_bottom).getHeight() > screen.getWindow().getDecorView().getHeight() / 2);
        screen.findViewById(R.id.cbselectall).performClick();
        screen.findViewById(R.id.tv_interact).performClick();
        // Select-all followed by tv_interact builds one smsto URI. It holds two numbers, each
        // ending in ';', in this order, for three listed contacts: only the unregistered ones are
        // invited.
        assertEquals("smsto:13900000002;13900000001;", shadowOf(screen).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aClickOnTheContactListHeaderKeepsTheListUp() {
        // Both users are signed in so each has an account. imAs(erin) then makes the friend
        // request come from erin.
        Accounts.User erin = ChatTestSupport.signIn(host, "13800000015", "erin");
        Accounts.User frank = ChatTestSupport.signIn(host, "13800000016", "frank");
        ChatTestSupport.imAs(erin);
        TIMFriendshipManagerExt.getInstance().addFriend(String.valueOf(frank.userId), "", "", "", null);
        // frank is signed in again so that the accept and the contacts screen run as him.
        ChatTestSupport.signIn(host, "13800000016", "frank");
        TIMFriendshipManagerExt.getInstance().acceptFriend(String.valueOf(erin.userId), null);
        AppHost.idle(Duration.ofMillis(200));
        Activity contacts = host.open(ContactActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
        assertTrue(AppHost.visibleTexts(contacts).contains("erin"));
        // the header row (新的朋友, 我的群组) is position 0, before the first friend
        ListView list = (ListView) contacts.findViewById(R.id.lv_contact);
        // Clicking position 0 hits the header row. The screen must neither finish nor start
        // another activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(contacts.isFinishing());
        assertEquals(null, shadowOf(contacts).getNextStartedActivity());
    }

    /**
     * Asks FriendshipPresenter for the latest request and returns the count it reports. The
     * one-element array lets the anonymous view write the result. -1 is left if showFriendRequest
     * is not called within the 100 ms idle.
     */
    private long unreadRequests() {
        final long[] unread = {-1};
        new FriendshipPresenter(new FriendshipMessageView() {
            @Override
            public void showFriendRequest(TIMFriendFutureItem item, long count) {
                unread[0] = count;
            }

            @Override
            public void showFriendRequests(List<TIMFriendFutureItem> items) {
            }
        }).loadLatestFriendRequest();
        AppHost.idle(Duration.ofMillis(100));
        return unread[0];
    }

    @Test
    public void incomingRequestsCountAsUnreadUntilTheListIsSeen() {
        Accounts.User carol = ChatTestSupport.account(host, "13800000013", "carol");
        Accounts.User dave = ChatTestSupport.signIn(host, "13800000014", "dave");
        ChatTestSupport.imAs(carol);
        TIMFriendshipManagerExt.getInstance().addFriend(String.valueOf(dave.userId), "", "", "hi", null);
        AppHost.idle(Duration.ofMillis(100));
        // carol is the IM user here and sent the request herself, so her unread count is 0.
        assertEquals("an outgoing request is not unread", 0, unreadRequests());
        ChatTestSupport.imAs(dave);
        assertEquals(1, unreadRequests());
        // Opening the request list as dave marks his requests read, so his count drops from 1 to
        // 0.
        host.open(NotificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        assertEquals(0, unreadRequests());
    }
}
