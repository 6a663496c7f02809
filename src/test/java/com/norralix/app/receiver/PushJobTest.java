/*
 * Drives a push payload through StockIntentService's message callback and checks what it leaves in
 * SPUtil and the one notification it posts. Each push call clears the notification manager first,
 * so every check sees only the notification from that payload. The test signs in, opens
 * MessageSettingActivity and clicks its controls between pushes, so each push is judged under the
 * settings those clicks left.
 */
package com.norralix.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.message.MessageSettingActivity;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/** A push payload becomes a stored item and a notification, silenced as the message settings say. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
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

    /**
     * Builds a fresh service on each call, hands it the payload bytes as a GTTransmitMessage,
     * fails unless exactly one notification results, and returns that notification.
     */
    private Notification push() {
        String payload = "{\"action\":\"3\",\"title\":\"茅台大涨\",\"content\":\"贵州茅台涨5%\",\"stockCode\":\"600519\","
                + "\"stockName\":\"贵州茅台\",\"pictureUrl\":\"\",\"message\":\"\"}";
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without this, notifications from earlier pushes in the same test would remain and the
        // size check would fail.
        manager.cancelAll();
        StockIntentService service = Robolectric.buildService(StockIntentService.class).create().get();
        service.onReceiveMessageData(context, new GTTransmitMessage("app", "task", "msg", payload.getBytes(), context.getPackageName(), "cid"));
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void aPayloadIsStoredAndNotifiedWithSoundOnlyWhenTheSettingsAllowIt() {
        ChatTestSupport.signIn(host, "13800000051", "alice");
        Activity settings = host.open(MessageSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageSettingActivity.class));
        settings.findViewById(R.id.rb_mute_all_day).performClick();
        Notification loud = push();
        // The payload's title is persisted under this key and read back as a NotificationMessage.
        NotificationMessage stored = SPUtil.getObject("key_store_push_content", NotificationMessage.class);
        assertEquals("茅台大涨", stored.getTitle());
        assertEquals("茅台大涨", shadowOf(loud).getContentTitle().toString());
        assertNotNull(loud.sound);

        settings.findViewById(R.id.switch_sounds).performClick();
        assertNull(push().sound);
        // Each click on switch_sounds toggles it, so a second click restores its earlier state and
        // rb_mute_silent is tried on its own.
        settings.findViewById(R.id.switch_sounds).performClick();
        settings.findViewById(R.id.rb_mute_silent).performClick();
        assertNull(push().sound);

        // 7:30 to 22:45 only
        settings.findViewById(R.id.rb_mute_daytime).performClick();
        Calendar now = Calendar.getInstance();
        // Minutes since midnight from the JVM clock: for example, 7:30 gives 450 and 22:45 gives
        // 1365.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        Notification quietHours = push();
        // Minutes 449, 450, 1364 and 1365 fall in neither branch, so a push within a minute of
        // either edge is not asserted either way.
        if (minutes >= 7 * 60 + 31 && minutes < 22 * 60 + 44) {
            assertNotNull(quietHours.sound);
        } else if (minutes < 7 * 60 + 29 || minutes > 22 * 60 + 45) {
            assertNull(quietHours.sound);
        }
    }
}
