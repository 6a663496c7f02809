package com.norralix.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.norralix.app.model.NotificationMessage;
import com.norralix.app.network.mode.response.MessageConfigResult;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/** Job 5: a push payload becomes a stored item and a notification, silenced by the message settings. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Notification push(int mute) {
        MessageConfigResult config = new MessageConfigResult();
        config.setAcceptMsg(1);
        config.setMuteNotifications(mute);
        config.setSounds(1);
        config.setVibrate(1);
        SPUtil.putObject("key_store_message_config", config);
        String payload = "{\"action\":\"3\",\"title\":\"茅台大涨\",\"content\":\"贵州茅台涨5%\",\"stockCode\":\"600519\","
                + "\"stockName\":\"贵州茅台\",\"pictureUrl\":\"\",\"message\":\"\"}";
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        StockIntentService service = Robolectric.buildService(StockIntentService.class).create().get();
        service.onReceiveMessageData(context, new GTTransmitMessage("app", "task", "msg", payload.getBytes(), context.getPackageName(), "cid"));
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void aPayloadIsStoredAndNotifiedWithSoundOnlyWhenAllowed() {
        Notification loud = push(2);
        NotificationMessage stored = SPUtil.getObject("key_store_push_content", NotificationMessage.class);
        assertEquals("茅台大涨", stored.getTitle());
        assertEquals("茅台大涨", shadowOf(loud).getContentTitle().toString());
        assertNotNull(loud.sound);

        assertNull(push(0).sound);

        // 1 rings only between 07:30 and 22:45
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        Notification quietHours = push(1);
        if (minutes >= 7 * 60 + 31 && minutes < 22 * 60 + 44) {
            assertNotNull(quietHours.sound);
        } else if (minutes < 7 * 60 + 29 || minutes > 22 * 60 + 45) {
            assertNull(quietHours.sound);
        }
    }
}
