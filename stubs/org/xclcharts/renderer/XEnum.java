// Stand-in for XCLCharts (org.xclcharts): the kinds the charts are set up with.
package org.xclcharts.renderer;

public class XEnum {

    public enum PointerStyle {
        LINE, TRIANGLE
    }

    public enum Location {
        TOP, BOTTOM, LEFT, RIGHT
    }
}
