package com.norralix.app.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The landscape K-line's touch rules: the long-press crosshair's bar, pinch zoom and drag.
 */
@RunWith(RobolectricTestRunner.class)
public class KChartsViewCrossScreenTest {

    private KChartsView_CrossScreen view;
    private StockNewEntity touched;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppBaseThemeLight);
        view = new KChartsView_CrossScreen(activity);
        view.setOnKlineDataListener(new KlineDataCrossScreenListener() {
            @Override
            public void onDrowfinish() {
            }

            @Override
            public void onFinish(StockNewEntity entity) {
            }

            @Override
            public void onMADataChange(List<FloatSeries> list, int index, boolean reversed) {
            }

            @Override
            public void onDataChange(StockNewEntity entity) {
                touched = entity;
            }

            @Override
            public void onZoomOut(boolean full) {
            }

            @Override
            public void onZoomIn(boolean full) {
            }
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // 150 days, oldest first: close i + 1
        view.setOHLCData(KChartsViewTest.bars(150), "day");
    }

    private void touch(int action, float... xs) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        view.onTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Holds a finger at x until the crosshair shows, draws, and returns the bar it reports. */
    private float closeUnder(float x) {
        touch(MotionEvent.ACTION_DOWN, x);
        // the crosshair index comes from the view's own width: x 0 is the left edge
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.draw(view);
        touch(MotionEvent.ACTION_UP, x);
        return touched.getData_close();
    }

    @Test
    public void theCrosshairFollowsZoomAndDrag() {
        // 90 of 150 days are shown, the newest at the right edge
        assertEquals(150f, closeUnder(view.getWidth() - 3), 0);
        assertEquals(60f, closeUnder(0), 0);

        // fingers spreading show 5 days fewer
        touch(MotionEvent.ACTION_DOWN, 500);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 600);
        touch(MotionEvent.ACTION_MOVE, 300, 700);
        touch(MotionEvent.ACTION_UP, 300, 700);
        assertEquals(65f, closeUnder(0), 0);

        // a drag to the right shows 5 older days
        touch(MotionEvent.ACTION_DOWN, 500);
        touch(MotionEvent.ACTION_MOVE, 530);
        touch(MotionEvent.ACTION_MOVE, 560);
        touch(MotionEvent.ACTION_UP, 560);
        assertEquals(145f, closeUnder(view.getWidth() - 3), 0);
    }

    @Test
    public void aShortSeriesShowsTheCandleUnderTheFinger() {
        // 30 days start at the left edge, each in a 90th of the width less 1 px, plus a 1 px gap
        view.setOHLCData(KChartsViewTest.bars(30), "day");
        float slot = (view.getWidth() - 90) / 90f + 1;
        assertEquals(30f, closeUnder(29.5f * slot), 0);
    }

    @Test
    public void aCancelledTouchShowsNoCrosshair() {
        touch(MotionEvent.ACTION_DOWN, 500);
        touch(MotionEvent.ACTION_CANCEL, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(view.isShowDetails());
    }
}
