/*
 * Checks the KDJ and MACD calculators on three hand-made bars. bars builds StockNewEntity values
 * from [high, low, close] rows by parsing JSON. round cuts every value to three decimals, so the
 * expected lists compare with equals.
 */
package com.norralix.app.data;

import com.google.gson.Gson;
import com.norralix.app.network.mode.response.StockNewEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class IndicatorTest {

    private static List<StockNewEntity> bars(double[][] highLowClose) {
        List<StockNewEntity> list = new ArrayList<>();
        for (double[] bar : highLowClose) {
            // Going through Gson sets the fields by their serialized names: data_high, data_low
            // and data_close.
            list.add(new Gson().fromJson("{\"data_high\":" + bar[0] + ",\"data_low\":" + bar[1]
                    + ",\"data_close\":" + bar[2] + "}", StockNewEntity.class));
        }
        return list;
    }

    private static final double[][] BARS = {{10, 8, 9}, {12, 9, 11.5}, {11, 10, 10.2}};

    @Test
    public void kdjStartsFromFiftyAndSmoothsByThirds() {
        KdjIndicator kdj = new KdjIndicator(bars(BARS), true, 9, 3, 3);
        // Each K is 2/3 of the previous K plus 1/3 of the bar's RSV: 61.111 = 2/3·50 + 1/3·83.333.
        // D smooths K the same way: 53.704 = 2/3·50 + 1/3·61.111. J is 3K − 2D: 75.926 = 3·61.111
        // − 2·53.704.
        assertEquals(Arrays.asList(50.0, 61.111, 54.074), round(kdj.getKValues()));
        assertEquals(Arrays.asList(50.0, 53.704, 53.827), round(kdj.getDValues()));
        assertEquals(Arrays.asList(50.0, 75.926, 54.568), round(kdj.getJValues()));

        // walking the reversed list from its end gives the same values
        List<StockNewEntity> reversed = bars(BARS);
        Collections.reverse(reversed);
        // The bars are reversed and the flag is false. Reversing the K list back must then give
        // the same rounded values as the forward run.
        KdjIndicator backwards = new KdjIndicator(reversed, false, 9, 3, 3);
        List<Double> k = new ArrayList<>(backwards.getKValues());
        Collections.reverse(k);
        assertEquals(round(kdj.getKValues()), round(k));
    }

    @Test
    public void macdFollowsTheEmaDifference() {
        // With closes 10, 11 and 10.5, the 12- and 26-bar EMAs after the second bar are 10.154 and
        // 10.074, so DIF is 0.080. DEA takes 2/10 of it, 0.016, and the bar is 2·(DIF − DEA),
        // 0.128.
        MacdIndicator macd = new MacdIndicator(bars(new double[][]{{10, 10, 10}, {11, 11, 11}, {10.5, 10.5, 10.5}}), true, 12, 26, 9);
        assertEquals(Arrays.asList(0.0, 0.080, 0.101), round(macd.getDifValues()));
        assertEquals(Arrays.asList(0.0, 0.016, 0.033), round(macd.getDeaValues()));
        assertEquals(Arrays.asList(0.0, 0.128, 0.137), round(macd.getBarValuse()));
        // A null bar list gives an empty DIF list, not an exception.
        assertEquals(0, new MacdIndicator(null, true, 12, 26, 9).getDifValues().size());
    }

    private static List<Double> round(List<Double> values) {
        List<Double> rounded = new ArrayList<>();
        for (Double value : values) {
            // For example, 61.1111 becomes 61111 after scaling and rounding, then 61.111.
            rounded.add(Math.round(value * 1000) / 1000.0);
        }
        return rounded;
    }
}
