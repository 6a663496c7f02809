/*
 * Two plain JUnit tests of ControlUtil helpers, run without Robolectric.
 */
package com.norralix.app.util;

import com.github.mikephil.charting.data.Entry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ControlUtilTest {

    @Test
    public void sortemotionKeepsSlicesLabelsAndColoursTogether() {
        // The values 5, 30 and 10 sort descending to 30, 10, 5, so labels and colours must follow
        // as second, third, first, and the x indices 0, 4, 3 are renumbered 0 to 2.
        ArrayList<Entry> entries = new ArrayList<>(Arrays.asList(new Entry(5, 0), new Entry(30, 4), new Entry(10, 3)));
        ArrayList<String> labels = new ArrayList<>(Arrays.asList("变盘", "做多", "观望"));
        ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(1, 2, 3));

        ControlUtil.sortemotion(entries, labels, colors);

        assertEquals(Arrays.asList("做多", "观望", "变盘"), labels);
        assertEquals(Arrays.asList(2, 3, 1), colors);
        for (int i = 0; i < entries.size(); i++) {
            assertEquals(i, entries.get(i).getXIndex());
        }
        assertEquals(30f, entries.get(0).getVal(), 0f);
        assertEquals(5f, entries.get(2).getVal(), 0f);
    }

    @Test
    public void longPressNeedsStillFingerAndTime() {
        // The cases differ only in the distance moved (4 and 3 versus 30) or in the time span (600
        // versus 200, against 500).
        assertEquals(true, ControlUtil.isLongPressed(100, 100, 104, 97, 1000, 1600, 500));
        assertEquals(false, ControlUtil.isLongPressed(100, 100, 130, 100, 1000, 1600, 500));
        assertEquals(false, ControlUtil.isLongPressed(100, 100, 100, 100, 1000, 1200, 500));
    }
}
