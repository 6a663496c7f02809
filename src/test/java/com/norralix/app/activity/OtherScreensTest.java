/*
 * Robolectric tests for four unrelated screens, each run against a fresh AppHost that is started
 * before every test and stopped after it. The feature-tip test takes the launch intent from the
 * application's queue of started activities. It clicks through two pictures and then shows that
 * the same key opens nothing a second time. The invoice test parses a record with Gson and hands
 * it over as an extra. The camera test plays the camera's part itself: it writes a JPEG to the
 * output Uri the screen asked for, then delivers RESULT_OK and checks the saved path that comes
 * back.
 */
package com.norralix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.model.InvoiceInfo;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.GetPictureUtilActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feature-tip overlay, shown once per key, one picture after another; the invoice record detail; the
 * photo taken with the camera and handed back as a saved file; the version line and the back control of the More
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void featureTipsShowEachPictureOnceThenClose() {
        // Resource ids are joined by commas, and their order is the display order: newfunction1
        // shows first and newfunction4 second.
        String pictures = R.drawable.newfunction1 + "," + R.drawable.newfunction4;
        ControlUtil.ShowNewFunction(RuntimeEnvironment.getApplication(), pictures, "17-9-28 个股新闻", false);
        // ShowNewFunction starts the screen through the application context and returns nothing,
        // so the test takes the intent from the shadow's queue and opens it itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewFunctionShowActivity tips = host.open(NewFunctionShowActivity.class, intent);
        // getCreatedFromResId names the resource a drawable was built from, which is how the shown
        // picture is identified.
        assertEquals(R.drawable.newfunction1, shadowOf(tips.showImage.getDrawable()).getCreatedFromResId());
        // the picture fills the screen, and a finger on the word that says to tap shows the next one
        assertEquals(((View) tips.showImage.getParent()).getHeight(), tips.showImage.getHeight());
        ArrayList<View> word = new ArrayList<>();
        tips.getWindow().getDecorView().findViewsWithText(word, "点击屏幕继续", View.FIND_VIEWS_WITH_TEXT);
        AppHost.tap(word.get(0));
        assertEquals(R.drawable.newfunction4, shadowOf(tips.showImage.getDrawable()).getCreatedFromResId());
        // With two pictures, the first tap only moves to the second picture. Only the next click,
        // on the last picture, finishes the screen.
        assertFalse(tips.isFinishing());
        tips.showImage.performClick();
        assertTrue(tips.isFinishing());

        // The key string is the same as in the first call, so a null next activity shows that the
        // key was remembered as already shown.
        ControlUtil.ShowNewFunction(RuntimeEnvironment.getApplication(), pictures, "17-9-28 个股新闻", false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void invoiceDetailShowsTheRecordAndFreeShipping() {
        // Gson sets the fields by their JSON names. An amount of 100 is expected back as "100.0元",
        // and an expressFee of 0 as "包邮".
        InvoiceInfo info = new Gson().fromJson("{\"time\":\"2024-11-15 10:20:00\",\"statusInfo\":\"已寄出\","
                + "\"amount\":100,\"title\":\"某公司\",\"expressFee\":0,\"name\":\"张三\"}", InvoiceInfo.class);
        // putExtra with a model object compiles only if InvoiceInfo is Serializable or Parcelable.
        InvoiceDetailActivity detail = host.open(InvoiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class)
                        .putExtra("param_invoice_detail_instance", info));
        assertEquals("已寄出", Wait.text(detail, R.id.tv_status_info));
        assertEquals("100.0元", Wait.text(detail, R.id.tv_amount));
        assertEquals("包邮", Wait.text(detail, R.id.tv_express_fee));
        // Only the date prefix is compared, so any time format after it passes.
        assertTrue(Wait.text(detail, R.id.tv_time).startsWith("2024-11-15"));
    }

    @Test
    public void theMoreScreenShowsTheAppVersionAndItsBackCloses() {
        MoreActivity more = host.open(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
        assertTrue(AppHost.visibleTexts(more).contains("当前版本：V4.3.7"));
        // Clicking the back control must finish the More screen.
        more.findViewById(R.id.iv_back).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void cameraPhotoIsSavedAndItsPathHandedBack() throws Exception {
        // The request type extra chooses the camera path rather than another picture source.
        GetPictureUtilActivity picture = host.open(GetPictureUtilActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetPictureUtilActivity.class)
                        .putExtra(GetPictureUtilActivity.PARRMETER_REQUEST_TYPE, GetPictureUtilActivity.REQUSET_CAMERA));
        Intent camera = shadowOf(picture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs under Robolectric, so the file at the requested EXTRA_OUTPUT Uri is
        // written by the test.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(output.getPath());
        // The parent directory may not exist in the test sandbox yet, and without it
        // FileOutputStream would throw.
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, as with a real capture that used EXTRA_OUTPUT, so the screen
        // has to read the photo from the file it named.
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(picture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());
        String saved = shadowOf(picture).getResultIntent().getStringExtra(GetPictureUtilActivity.RESULT_KEY_SAVED_FILE_PATH);
        assertTrue(new File(saved).length() > 0);
    }
}
