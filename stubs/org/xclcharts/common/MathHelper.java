// Stand-in for XCLCharts (org.xclcharts): arithmetic helper of the charts.
package org.xclcharts.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathHelper {

    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    /** v1 / v2 in decimal arithmetic, kept to 10 places. */
    public float div(float v1, float v2) {
        return new BigDecimal(Float.toString(v1))
                .divide(new BigDecimal(Float.toString(v2)), 10, RoundingMode.HALF_UP).floatValue();
    }
}
