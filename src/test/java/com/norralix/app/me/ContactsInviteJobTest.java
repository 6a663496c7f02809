/*
 * Checks inviting phone contacts. A stub contacts provider supplies three name-and-number rows,
 * and one of them matches a backend account. AddFriendFromContactActivity must load the rows,
 * order them by pinyin and mark the registered one. After select-all and send, it must start one
 * SMS intent addressed only to the unregistered numbers. The stub is registered under the contacts
 * authority after the read permission is granted, so the screen's query reaches it.
 */
package com.norralix.app.me;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding friends from the phone contacts: the contacts are uploaded, listed by the pinyin
 * letter with the registered ones marked, and "select all" + send invites the unregistered ones
 * by one SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsInviteJobTest {
    /**
     * A new host is made for each test, in setUp.
     */
    private AppHost host;

    /** The phone's address book: name and number rows. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor is built from whatever projection the caller asks for, and each row holds
            // the name and then the number. The screen's projection must therefore list the name
            // column before the number column. Selection, args and sort are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            // This number contains spaces; the SMS address asserted below has them removed.
            cursor.addRow(new Object[]{"张三", "139 0000 0001"});
            cursor.addRow(new Object[]{"王五", "13800000062"});
            cursor.addRow(new Object[]{"李四", "13900000002"});
            return cursor;
        }

        /**
         * The other ContentProvider methods return null or 0; only query returns data.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void unregisteredContactsAreInvitedBySms() {
        // This account matches one contact's number, so that contact comes back registered. The
        // inviter signs in with a different number.
        ChatTestSupport.account(host, "13800000062", "王五");
        ChatTestSupport.signIn(host, "13800000061", "邀请人");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // registerProviderInternal binds the stub to ContactsContract.AUTHORITY, so
        // content-resolver queries on contacts URIs reach the query method above.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneContacts());

        AddFriendFromContactActivity screen = host.open(AddFriendFromContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendFromContactActivity.class));
        // Contacts load asynchronously: the loop polls up to 50 times at 100 ms, about 5 s, and
        // stops once all three rows are in.
        for (int i = 0; i < 50 && screen.contacts.size() < 3; i++) {
            AppHost.idle(Duration.ofMillis(100));
        }
        // by the pinyin letter: Li, Wang, Zhang; the number went up without its spaces
        assertEquals(3, screen.contacts.size());
        assertEquals("李四", screen.contacts.get(0).getLinkman());
        assertEquals("王五", screen.contacts.get(1).getLinkman());
        assertEquals("张三", screen.contacts.get(2).getLinkman());
        // each row opens its own group, headed by the letter
        BoardTesting.until(() -> screen.contactListView.getChildCount() >= 3);
        // The three initials all differ, so the header of child i must be the i-th character of
        // LWZ.
        for (int i = 0; i < 3; i++) {
            android.widget.TextView header = screen.contactListView.getChildAt(i).findViewById(R.id.catalog);
            assertEquals("LWZ".substring(i, i + 1), header.getText().toString());
        }
        assertTrue("王五 has an account", screen.contacts.get(1).isRegister());
        assertFalse(screen.contacts.get(0).isRegister());

        // Select-all must tick only the unregistered contacts; the loop checks that isSelected
        // equals the opposite of isRegister for each row.
        screen.findViewById(R.id.cbselectall).performClick();
        for (ContactlistItems item : screen.contacts) {
            assertEquals(item.getLinkman(), !item.isRegister(), item.isSelected());
        }
        screen.findViewById(R.id.tv_send).performClick();
        // Send starts an SMS activity. Its address lists the two unregistered numbers in sorted
        // order, each followed by a semicolon, and its body must not be empty.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000002;13900000001;", sms.getData().toString());
        assertTrue(sms.getStringExtra("sms_body").length() > 0);
    }
}
