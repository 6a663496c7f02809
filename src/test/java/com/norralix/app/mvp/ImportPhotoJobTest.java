/*
 * Drives a stock import from a photo end to end under native graphics. From SearchActivity1, the
 * import link opens ImportPhotoActivity. Its picker is answered first with a plain white PNG, then
 * with a bundled stock-list PNG padded past 3 MB. The blank photo must lead to the no-stock
 * message with no select-all box, and back must return to the picker. The real photo must list
 * three recognised stocks, and importing them all must start MainActivity on tab 2 with exactly
 * those three codes in the backend favourites. The fragment helper finds an attached fragment by
 * type, so the test can call its click handler directly.
 */
package com.norralix.app.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.main.MainActivity;
import com.norralix.app.mvp.View.ViewImpl.importstock.ImportExplainFragment;
import com.norralix.app.mvp.View.ViewImpl.importstock.ImportFragment;
import com.norralix.app.mvp.View.ViewImpl.importstock.ImportPhotoActivity;
import com.norralix.app.mvp.View.ViewImpl.importstock.ImportPhotoContentFragment;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StockStore;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.routes.NetworkRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A picked photo of a stock list is uploaded, the backend reads its codes, and the matched stocks are added
 * to the watchlist. Native graphics, so that the app's decoding, cropping and encoding of the photo are real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportPhotoJobTest {
    /**
     * A new host is made for each test, in setUp.
     */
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
    public void photoCodesAreAddedToTheWatchlist() throws Exception {
        // The flag is stored before launch, so start-up skips the guide.
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        host.launch();
        ChatTestSupport.signIn(host, "13800000111", "导入用户");
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity1 search = host.open(SearchActivity1.class, new Intent(app, SearchActivity1.class));
        // The test waits for StockStore's full stock map before starting the import, polling up to
        // 75 times at 200 ms.
        for (int i = 0; i < 75 && StockStore.getAllStockMap() == null; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        search.findViewById(R.id.tv_import).performClick();
        // The intent started by the import link is opened as the importer, so the importer
        // receives the extras that search put on it.
        ImportPhotoActivity importer = host.open(ImportPhotoActivity.class, shadowOf(app).getNextStartedActivity());
        AppHost.idle(Duration.ofMillis(500));
        assertTrue(importer.findViewById(R.id.iv_back).getHeight() > 0);
        // the picker button says what it does; a step's title heads its text
        assertEquals("选择图片", ((TextView) importer.findViewById(R.id.bt_open_photo)).getText().toString());
        assertTrue(importer.findViewById(R.id.tv_import_explain_title).getBottom()
                <= importer.findViewById(R.id.tv_import_explain_content).getTop());

        // the fragments' own click handlers: ButterKnife's click debouncer is static and other tests may leave it shut
        // a photo with no stock code in it: the list page says so, and back leads to the picker again
        fragment(importer, ImportFragment.class).onViewClicked(importer.findViewById(R.id.bt_open_photo));
        // The picker request is captured so the result can be delivered back against it.
        ShadowActivity.IntentForResult pick = shadowOf(importer).getNextStartedActivityForResult();
        File blank = new File(app.getCacheDir(), "blank.png");
        // A 600 by 400 bitmap filled with white and saved as PNG gives the backend no codes to
        // read.
        Bitmap white = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (OutputStream out = new FileOutputStream(blank)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult answers the captured request with RESULT_OK and the file URI, as a gallery
        // pick would.
        shadowOf(importer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blank)));
        for (int i = 0; i < 75 && !AppHost.visibleTexts(importer).contains(app.getString(R.string.import_photo_no_stock)); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertTrue(AppHost.visibleTexts(importer).contains(app.getString(R.string.import_photo_no_stock)));
        assertFalse("no select-all box without stocks",
                fragment(importer, ImportPhotoContentFragment.class).getView().findViewById(R.id.cb_selectAll).isShown());
        // Back leaves the list page; the second pick below needs the picker fragment in front
        // again.
        fragment(importer, ImportPhotoContentFragment.class).onViewClicked(importer.findViewById(R.id.iv_back));
        AppHost.idle(Duration.ofMillis(500));

        fragment(importer, ImportFragment.class).onViewClicked(importer.findViewById(R.id.bt_open_photo));
        pick = shadowOf(importer).getNextStartedActivityForResult();
        // The picker must ask with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(app.getCacheDir(), "stocks.png");
        // The photo is read from the test resources beside this class and copied into the cache
        // dir, replacing any earlier copy.
        try (InputStream in = getClass().getResourceAsStream("importstock_photo.png")) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // as big as a phone's photo (over 3 MB): the app decodes it from the file, sampled down (Robolectric's
        // MediaStore.getBitmap, the small-file branch, hands back a blank bitmap); a PNG decoder stops at its end
        try (RandomAccessFile file = new RandomAccessFile(photo, "rw")) {
            // setLength extends the file past the PNG data to 3 * 1024 * 1024 + 1 = 3145729 bytes,
            // one byte over 3 MB.
            file.setLength(3 * 1024 * 1024 + 1);
        }
        shadowOf(importer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        RecyclerView found = null;
        // The loop polls until the result list exists, has an adapter and holds at least three
        // items. findViewById is repeated on each pass because the list appears only after
        // recognition.
        for (int i = 0; i < 75 && (found == null || found.getAdapter() == null || found.getAdapter().getItemCount() < 3); i++) {
            AppHost.idle(Duration.ofMillis(200));
            found = importer.findViewById(R.id.rl_import_content);
        }
        assertNotNull("the recognised stocks are listed", found);
        assertEquals(3, found.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(importer).contains("全选"));
        assertTrue(fragment(importer, ImportPhotoContentFragment.class).getView().findViewById(R.id.iv_back).getHeight() > 0);

        fragment(importer, ImportPhotoContentFragment.class).onViewClicked(importer.findViewById(R.id.tv_item_all_import));
        Intent main = null;
        // Other activities may be started first, so started intents are drained until one targets
        // MainActivity.
        for (int i = 0; i < 75 && (main == null || main.getComponent() == null
                || !MainActivity.class.getName().equals(main.getComponent().getClassName())); i++) {
            AppHost.idle(Duration.ofMillis(200));
            main = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(main);
        // The import returns to MainActivity with tab index 2 under the literal extra key
        // param_to_index.
        assertEquals(2, main.getIntExtra("param_to_index", -1));
        List<Object> codes = new ArrayList<>();
        // The watchlist is read from the backend's favourites for the signed-in user, not from the
        // screen.
        for (Map<String, Object> row : NetworkRoutes.favorites(host.backend, AccountUtil.getUserId())) {
            codes.add(row.get("stock_code"));
        }
        assertEquals(3, codes.size());
        assertEquals(true, codes.containsAll(List.of("600519", "000858", "300750")));

        // an explain row opens the explain page, whose back view shows
        importer.findViewById(R.id.tv_import_explain_content2).performClick();
        AppHost.idle(Duration.ofMillis(500));
        // The explain fragment must be attached and its back view laid out.
        assertTrue(fragment(importer, ImportExplainFragment.class).getView().findViewById(R.id.iv_back).getHeight() > 0);
    }

    /**
     * Returns the first attached fragment of the given type, or throws AssertionError naming the
     * missing type so the test fails.
     */
    private static <T> T fragment(ImportPhotoActivity activity, Class<T> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
