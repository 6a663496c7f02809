/*
 * Robolectric tests of the price and signal alert screen, each logging in a different account on a
 * fresh AppHost. openRemind launches the screen through the static startWithMode and opens the
 * intent it queued. It then waits for the trade field to fill, so that currentPrice holds a quote
 * before tests parse it. The tests cover saving an alert and reading it back, the refusal of up
 * targets below the quote or too far above it, and paid signal switches that send an unpaid user
 * to the purchase page. They also cover an index keeping its signal rows hidden after recreation,
 * and a Java-serialization round trip of the alert model.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseRemind;
import com.norralix.app.network.mode.response.ResponseRemindInfo;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Price and signal alerts, with the rules the save rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private RemindActivity openRemind() {
        // The index test passes 2, 1 in the last two arguments where this one passes 1, 0.
        RemindActivity.startWithMode("贵州茅台", "600519", -1, -1, 1, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RemindActivity remind = host.open(RemindActivity.class, next);
        // Parsing currentPrice before the quote arrives would fail, which is why every caller goes
        // through this wait.
        Wait.until(() -> !Wait.text(remind, R.id.stock_trade).isEmpty());
        return remind;
    }

    @Test
    public void aPriceAlertIsSavedAndReadBack() {
        Wait.login(host, "13800138002");
        RemindActivity remind = openRemind();
        // currentPrice is a String, which is why it is parsed.
        float price = Float.parseFloat(remind.currentPrice);
        ((CheckBox) remind.findViewById(R.id.cb_up)).setChecked(true);
        ((EditText) remind.findViewById(R.id.et_up)).setText(String.valueOf((int) (price * 1.1f) + 1));
        remind.findViewById(R.id.remind_submit).performClick();
        // Finishing is awaited rather than asserted at once, so the save may complete after the
        // click returns.
        Wait.until(remind::isFinishing);

        RemindActivity again = openRemind();
        // The reopened screen checks cb_up only after it loads the saved alert, so this waits
        // instead of reading at once.
        Wait.until(() -> ((CheckBox) again.findViewById(R.id.cb_up)).isChecked());
        // A tolerance of 0.01 lets the field show the saved target as "1651" or "1651.0".
        assertEquals((float) ((int) (price * 1.1f) + 1),
                Float.parseFloat(((EditText) again.findViewById(R.id.et_up)).getText().toString()), 0.01f);
    }

    @Test
    public void pricesOnTheWrongSideOfTheQuoteAreRefused() {
        Wait.login(host, "13800138003");
        RemindActivity remind = openRemind();
        float price = Float.parseFloat(remind.currentPrice);
        EditText up = remind.findViewById(R.id.et_up);
        // Half the current price is below the quote, which an up alert must not be.
        up.setText(String.valueOf((int) (price / 2)));
        remind.findViewById(R.id.remind_submit).performClick();
        // getError returns a CharSequence, possibly null. String.valueOf turns null into "null",
        // so a missing error fails the equality check instead of throwing.
        assertEquals("低于当前价", String.valueOf(up.getError()));
        assertFalse(remind.isFinishing());

        // The price field is cleared first, so the refusal tested next comes only from the 50%
        // rise.
        up.setText("");
        EditText upPercent = remind.findViewById(R.id.et_up_percent);
        upPercent.setText("50");
        remind.findViewById(R.id.remind_submit).performClick();
        assertEquals("涨幅过高", String.valueOf(upPercent.getError()));
        assertFalse(remind.isFinishing());
    }

    @Test
    public void paidSignalSwitchesOpenThePurchasePageWhenUnpaid() {
        Wait.login(host, "13800138004");
        RemindActivity remind = openRemind();
        CheckBox wd = remind.findViewById(R.id.cb_wd);
        // Clearing the queue means the next started activity can only come from this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        wd.performClick();
        assertFalse(wd.isChecked());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(remind.findViewById(R.id.rlYidong).isShown());
        assertTrue("the rows scroll, so the last one has room", Wait.onScreen(remind.findViewById(R.id.rlZhangDietong)));
    }

    @Test
    public void anIndexKeepsItsSignalRowsHiddenWhenTheScreenTurns() {
        Wait.login(host, "13800138005");
        // The last two arguments 2, 1 select the index form of the screen.
        RemindActivity.startWithMode("上证指数", "000001", -1, -1, 2, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A Robolectric controller is built directly instead of using host.open, because only the
        // controller offers recreate().
        ActivityController<RemindActivity> screen = Robolectric.buildActivity(RemindActivity.class, next).setup();
        // The 300 ms idle lets queued work run before visibility is read.
        AppHost.idle(Duration.ofMillis(300));
        assertEquals(View.GONE, screen.get().findViewById(R.id.rlYidong).getVisibility());
        // turning the phone makes the screen anew
        screen.recreate();
        RemindActivity again = screen.get();
        AppHost.idle(Duration.ofMillis(300));
        assertEquals(View.GONE, again.findViewById(R.id.rlYidong).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rlZhangDietong).getVisibility());
        // This controller was not opened through the host, so the test drives it to destroy
        // itself.
        screen.pause().stop().destroy();
    }

    @Test
    public void aRemindWithItsConditionsPassesThroughSerialization() throws Exception {
        ResponseRemindInfo info = new ResponseRemindInfo();
        info.setStockCode("600519");
        info.setPriceUp(1800f);
        ResponseRemind remind = new ResponseRemind();
        remind.setItem(info);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException unless both ResponseRemind and the nested
        // ResponseRemindInfo are Serializable.
        new ObjectOutputStream(bytes).writeObject(remind);
        ResponseRemind back = (ResponseRemind) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("600519", back.getItem().getStockCode());
        // A delta of 0 demands the exact float back.
        assertEquals(1800f, back.getItem().getPriceUp(), 0f);
    }
}
