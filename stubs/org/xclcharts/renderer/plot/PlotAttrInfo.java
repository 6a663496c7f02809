// Stand-in for XCLCharts (org.xclcharts): texts a dial chart writes at a share of its radius above, below
// or beside the centre.
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class PlotAttrInfo {

    private final List<Object[]> infos = new ArrayList<>();

    public void addAttributeInfo(XEnum.Location location, String info, float radiusPercentage, Paint paint) {
        infos.add(new Object[]{location, info, radiusPercentage, paint});
    }

    public void clear() {
        infos.clear();
    }

    public void render(Canvas canvas, float cx, float cy, float radius) {
        for (Object[] info : infos) {
            float distance = radius * (Float) info[2];
            float x = cx;
            float y = cy;
            switch ((XEnum.Location) info[0]) {
                case TOP: y -= distance; break;
                case BOTTOM: y += distance; break;
                case LEFT: x -= distance; break;
                default: x += distance;
            }
            canvas.drawText((String) info[1], x, y, (Paint) info[3]);
        }
    }
}
