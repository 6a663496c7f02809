/*
 * Checks the route a tapped Xiaomi push takes: the receiver starts the main screen with an action
 * extra, and the main screen then forwards to the message list. setUp starts the host and signs a
 * user in before the tap, and tearDown stops the host.
 */
package com.norralix.app.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norralix.app.main.MainActivity;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.testing.AppHost;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped Xiaomi push notification opens the main screen, which leads on to the messages. */
@RunWith(RobolectricTestRunner.class)
public class MiPushJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000061", "alice");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aTappedNotificationOpensTheMessages() throws Exception {
        // The message is built with no fields set, and the assertions below hold for such a
        // message.
        new MiPushMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), new MiPushMessage());
        // The receiver only asks for an activity start, so the test takes the intent from the
        // application's shadow instead of a running screen.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("8", opened.getStringExtra("param_item_action"));

        // follow takes the opened main screen and returns the screen it goes on to. Its class
        // shows that the "8" action extra is acted on, not just carried along.
        Activity shown = host.follow(host.open(MainActivity.class, opened));
        assertEquals(MessageActivityImp.class, shown.getClass());
    }
}
