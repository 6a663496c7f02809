/*
 * Drives a KChartsView laid out at 1080 by 1200 px with synthetic bars, then reads back its
 * series, its visible index range and its crosshair picks. setUp installs a listener that records
 * each reported bar in touched and each zoom callback's full flag in zoom. Tests load data through
 * setOHLCData, which is also when saved periods in SPUtil take effect.
 */
package com.norralix.app.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norralix.app.R;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.data.KdjIndicator;
import com.norralix.app.data.MacdIndicator;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The chart math of the K-line: MA and volume MA, MACD and KDJ from bars, the visible range after zoom and
 * drag, and the bar under the crosshair.
 */
@RunWith(RobolectricTestRunner.class)
public class KChartsViewTest {

    private KChartsView view;
    /**
     * Holds reported bars in call order, and tests index into it, so each setTouchpoint must
     * report exactly once.
     */
    private final List<StockNewEntity> touched = new ArrayList<>();
    /**
     * zoom[0] holds the last full flag passed to onZoomIn and zoom[1] the last one passed to
     * onZoomOut; both stay false until called.
     */
    private final boolean[] zoom = new boolean[2];

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppBaseThemeLight);
        view = new KChartsView(activity);
        view.setOnKlineDataListener(new KlineDataListener() {
            @Override
            public void onDrowfinish(float width, float height) {
            }

            @Override
            public void onFinish(StockNewEntity entity) {
            }

            @Override
            public void onMADataChange(List<FloatSeries> list, int index, boolean touching, boolean isMin) {
            }

            @Override
            public void onDataChange(StockNewEntity entity) {
                touched.add(entity);
            }

            @Override
            public void onZoomOut(boolean full) {
                zoom[1] = full;
            }

            @Override
            public void onZoomIn(boolean full) {
                zoom[0] = full;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1200);
    }

    /**
     * Bars oldest first: close i + 1, high close + 1, low close - 1, volume 100 * (i + 1).
     */
    static List<StockNewEntity> bars(int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            float close = i + 1;
            // Open equals close, so every bar is flat, and a count of 0 yields an empty list.
            json.append(i == 0 ? "" : ",").append("{\"data_open\":").append(close).append(",\"data_close\":").append(close)
                    .append(",\"data_high\":").append(close + 1).append(",\"data_low\":").append(close - 1)
                    .append(",\"data_volume\":\"").append(100 * (i + 1)).append("\",\"update_time\":\"2024-01-01\"}");
        }
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<StockNewEntity>>() {
        }.getType());
    }

    @Test
    public void movingAveragesFollowTheSavedPeriods() {
        view.setOHLCData(bars(120), "day");
        // nothing saved: MA5, MA10, MA20; each value is the mean of the closes up to the bar
        List<FloatSeries> ma = view.getMALineData();
        assertEquals("MA5", ma.get(0).getTitle());
        assertEquals(9f, ma.get(0).getValues().get(10), 1e-4);      // closes 7..11
        assertEquals(2f, ma.get(0).getValues().get(2), 1e-4);       // closes 1..3 so far
        assertEquals(110.5f, ma.get(2).getValues().get(119), 1e-4); // closes 101..120
        // Volume MA5 at index 10 averages volumes 700 to 1100, giving 900.
        assertEquals(900.0, view.getVolumeMALineData().get(0).getValues().get(10), 1e-6);

        // Only one series results: position 3 gives MA3, and position 0 gives none even though it
        // is selected.
        SPUtil.putString("key_store_dayk_avg_set", "[{\"name\":\"DAY_ONE\",\"position\":3,\"selected\":true},"
                + "{\"name\":\"DAY_TWO\",\"position\":0,\"selected\":true}]");
        // Saved periods are read by setOHLCData, so the same data is loaded again for them to
        // apply.
        view.setOHLCData(bars(120), "day");
        assertEquals(1, view.getMALineData().size());
        assertEquals("MA3", view.getMALineData().get(0).getTitle());
        assertEquals(9f, view.getMALineData().get(0).getValues().get(9), 1e-4);   // closes 8..10
    }

    @Test
    public void macdAndKdjUseTheSavedParameters() {
        view.setOHLCData(bars(30), "week");
        // With nothing saved, the DIF at the last week bar must match an indicator built directly
        // with 12, 26 and 9.
        assertEquals(new MacdIndicator(bars(30), true, 12, 26, 9).getDifValues().get(29), view.getMACDData().getDifValues().get(29), 1e-9);

        // Two saved positions replace the first two MACD periods, and the third stays 9, as the
        // expected indicator on the reload shows.
        SPUtil.putString("KEY_STORE_MACD_PARAMETER_SET", "[{\"name\":\"DAY_ONE\",\"position\":5},"
                + "{\"name\":\"DAY_TWO\",\"position\":10}]");
        SPUtil.putString("KEY_STORE_KDJ_PARAMETER_SET", "[{\"name\":\"DAY_ONE\",\"position\":6}]");
        view.setOHLCData(bars(30), "week");
        assertEquals(new MacdIndicator(bars(30), true, 5, 10, 9).getDifValues().get(29), view.getMACDData().getDifValues().get(29), 1e-9);
        // One saved KDJ position sets the first period to 6 and leaves 3 and 3.
        assertEquals(new KdjIndicator(bars(30), true, 6, 3, 3).getKValues().get(29), view.getKDJData().getKValues().get(29), 1e-9);
    }

    @Test
    public void zoomAndDragMoveTheVisibleRange() {
        view.setOHLCData(bars(150), "day");
        // With 150 bars, 90 are shown with the newest at the right: indices 60 up to the exclusive
        // end 150.
        assertEquals(60, view.getFirstIndex());
        assertEquals(150, view.getEndIndex());

        // Each zoomOut drops 5 bars, and setCurrentData then applies them: 90 - 10 = 80 bars, so
        // first is 70.
        view.zoomOut();
        view.zoomOut();
        view.setCurrentData();
        assertEquals(70, view.getFirstIndex());

        // two fingers spreading show fewer bars, then moving right together show older bars
        pinch(400, 600, 0);
        pinch(300, 700, 0);
        assertEquals(75, view.getFirstIndex());
        // Shifting both fingers 200 px right keeps the spread and moves the window 5 bars older:
        // first 70, end 145.
        pinch(300, 700, 200);
        assertEquals(70, view.getFirstIndex());
        assertEquals(145, view.getEndIndex());

        // 40 moves of 5 would pass the oldest bar, so the window stops at index 0 and keeps its 75
        // bars.
        for (int i = 0; i < 40; i++) {
            view.moveWindow(5);
        }
        assertEquals(0, view.getFirstIndex());
        assertEquals(75, view.getEndIndex());

        // 30 zoomIns more than cover the 75 hidden bars, so the window grows to all 150 and
        // onZoomIn reports full.
        for (int i = 0; i < 30; i++) {
            view.zoomIn();
        }
        view.setCurrentData();
        assertEquals(0, view.getFirstIndex());
        assertEquals(150, view.getEndIndex());
        assertTrue(zoom[0]);
        assertFalse(zoom[1]);
    }

    @Test
    public void fewerBarsAfterAZoomAreAllShown() {
        view.setOHLCData(bars(150), "day");
        view.zoomOut();
        view.zoomOut();
        // Reloading 90 bars after zooming to 80 shows all 90 from index 0, so a load does not keep
        // the earlier 80-bar window.
        view.setOHLCData(bars(90), "day");
        assertEquals(0, view.getFirstIndex());
        assertEquals(90, view.getEndIndex());
    }

    @Test
    public void theCrosshairTakesTheBarUnderTheFinger() {
        view.setOHLCData(bars(150), "day");
        // Bars 60 to 149 span 1080 px: x 0 picks index 60 (close 61), x 1077 picks index 149
        // (close 150), and x 540 picks index 105 (close 106), the middle bar.
        view.setTouchpoint(0, 300);
        view.setTouchpoint(1077, 300);
        view.setTouchpoint(540, 300);
        assertTrue(view.isShowDetails());
        assertEquals(61f, touched.get(0).getData_close(), 0);
        assertEquals(150f, touched.get(1).getData_close(), 0);
        assertEquals(106f, touched.get(2).getData_close(), 0);

        // ClostPoint adds nothing to touched, so the next pick lands at index 3.
        view.ClostPoint();
        assertFalse(view.isShowDetails());
        // with fewer bars than fit, they start at the left edge
        view.setOHLCData(bars(30), "day");
        // With 30 bars loaded, the finger at x 1000 reports the newest bar, close 30.
        view.setTouchpoint(1000, 300);
        assertEquals(30f, touched.get(3).getData_close(), 0);
    }

    @Test
    public void anotherChartsDrawLeavesThisChartsBounds() {
        AppHost.draw(view);
        float upperBottom = view.GetUPER_CHART_BOTTOM();
        float lowerHeight = view.getLowerChartHeight();
        // a shorter chart on another page draws after this one
        KChartsView other = new KChartsView(view.getContext());
        other.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        other.layout(0, 0, 1080, 600);
        AppHost.draw(other);
        assertTrue(other.GetUPER_CHART_BOTTOM() < upperBottom);
        // Drawing the 600 px chart leaves this chart's values alone, so they are held per view and
        // not shared between instances.
        assertEquals(upperBottom, view.GetUPER_CHART_BOTTOM(), 0);
        assertEquals(lowerHeight, view.getLowerChartHeight(), 0);
    }

    /**
     * Sends one two-pointer ACTION_MOVE with no DOWN; shift moves both x values by the same
     * amount, so their spread is unchanged.
     */
    private void pinch(float x0, float x1, float shift) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = (i == 0 ? x0 : x1) + shift;
            coords[i].y = 300;
        }
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
