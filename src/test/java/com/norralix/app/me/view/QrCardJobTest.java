/*
 * Opens QRActivity with a name, a level, an empty photo and user id 42 in its extras, and checks
 * that the code image and header views are laid out. It then sends scan results to the card's
 * onActivityResult through the scanned helper. The card's own encoded payload must start
 * PersonCenterActivity1 for user 42; any other text must start qrScanContentActivity carrying that
 * text. Last, it opens QRCodeActivity to check its album label and back view.
 */
package com.norralix.app.me.view;

import android.content.Intent;
import android.util.Base64;

import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One's own card as a QR code, and a scanned code routed by its text: a user card opens
 * that user, other text is shown as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCardJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Builds the intent a scan returns: result_type 1, with the scanned text under result_string.
     */
    private static Intent scanned(String text) {
        Intent data = new Intent();
        data.putExtra("result_type", 1);
        data.putExtra("result_string", text);
        return data;
    }

    @Test
    public void cardShowsACodeAndScannedTextIsRouted() throws Exception {
        ChatTestSupport.startApp(host);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRActivity.class);
        intent.putExtra(QRActivity.QR_NAME, "老张");
        intent.putExtra(QRActivity.QR_LEVEL, "新手");
        intent.putExtra(QRActivity.QR_HEAD_PHOTO, "");
        intent.putExtra(QRActivity.QR_USER_ID, 42);
        QRActivity card = host.open(QRActivity.class, intent);
        AppHost.idle(java.time.Duration.ofMillis(500));
        assertNotNull(card.mIvQrQr.getDrawable());
        // A height above zero shows that the view was laid out and not gone.
        assertTrue(card.mTvQrName.getHeight() > 0);
        assertTrue(card.mBtPlantHotBack.getHeight() > 0 && card.mIvQrMore.getHeight() > 0);
        // The label of the more button is the second child of that button's parent.
        assertEquals("更多", ((android.widget.TextView) ((android.view.ViewGroup) card.mIvQrMore.getParent()).getChildAt(1))
                .getText().toString());

        // the card's own payload, as showQrCode encodes it, opens that user's page
        String payload = Base64.encodeToString("42WodeNorraLix ".getBytes(), Base64.DEFAULT).replace("\n", "");
        // Scan results are routed through request code 0 and result code 101.
        card.onActivityResult(0, 101, scanned(payload));
        Intent person = shadowOf(card).getNextStartedActivity();
        assertEquals(PersonCenterActivity1.class.getName(), person.getComponent().getClassName());
        assertEquals(42, person.getIntExtra(PersonCenterActivity1.USER_ID_EXTRA, -1));

        // any other text is shown as text
        card.onActivityResult(0, 101, scanned("hello qr"));
        Intent text = shadowOf(card).getNextStartedActivity();
        assertEquals(qrScanContentActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("hello qr", text.getStringExtra(qrScanContentActivity.EXTRA_QR_CONTENT));
        // The text screen is opened with the intent the card started, so it receives the same
        // extra.
        assertTrue(host.open(qrScanContentActivity.class, text).mIvBack.getHeight() > 0);

        // the scanner's album button says what it opens
        QRCodeActivity scanner = host.open(QRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class));
        assertEquals("相册", scanner.mTvPhoto.getText().toString());
        assertTrue(scanner.mIvBack.getHeight() > 0);
    }
}
