/*
 * A dial gauge view built on the XCL-Charts DialChart. Each constructor configures the shared
 * chart through chartRender: a blue rounded background, pointer value and length, then a
 * four-colour ring, a blank-labelled inner tick axis and a red triangular pointer. onSizeChanged
 * passes the view's pixel size to the chart as its drawing range, and render draws the chart onto
 * the canvas. setCurrentStatus clears the chart, applies a new pointer fraction and rebuilds the
 * axes and styling. Exceptions from configuring or drawing are caught and discarded.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DialChart;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.view.GraphicalView;

public class DialChart03View extends GraphicalView {
    private String TAG = "DialChart03View";
    /**
     * The single chart instance that every configuration call writes into and render draws.
     */
    private DialChart chart = new DialChart();
    //百分比
    private float mPercentage = 0.90f;

    public DialChart03View(Context context) {
        super(context);
        initView();
    }

    public DialChart03View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DialChart03View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        chartRender();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart lays itself out in this pixel range, so it follows every resize of the view.
        chart.setChartRange(w, h);
    }

    public void chartRender() {
        // Any exception thrown while configuring is swallowed, and whatever settings were applied
        // before it remain on the chart.
        try {

            //设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
            chart.setApplyBackgroundColor(true);
            chart.setBackgroundColor(Color.rgb(28, 129, 243));
            chart.showRoundBorder();

            //设置当前百分比值(0f-1.0f)
            chart.getPointer().setPercentage(mPercentage);
            //（0.0f-1.0f)
            chart.getPointer().setLength(0.75f, 0.2f);

            //注意:轴是添加到外围边上的，所以设置的时候请尽量和Plot周围的padding值一样或接近。显示效果才理想.

            addAxis();
            addPointer();
            addAttrInfo();
        } catch (Exception e) {
        }
    }

    /**
     * 构建刻度尺轴
     */
    public void addAxis() {
        //定义刻度轴标签数据
        List<Float> sAxisValue = new ArrayList<Float>();
        // step is 1/4 = 0.25, and four equal steps sum to 1.0. The ring is therefore split into
        // quarters, each drawn in the colour at the same index of sAxisColor: green, brown,
        // orange, red.
        float step = MathHelper.getInstance().div(1, 4);
        sAxisValue.add(step);
        sAxisValue.add(step);
        sAxisValue.add(step);
        sAxisValue.add(step);

        //指定刻度数据所显示的颜色(与刻度区域的对应)
        List<Integer> sAxisColor = new ArrayList<Integer>();
        sAxisColor.add(Color.rgb(0, 139, 0));
        sAxisColor.add(Color.rgb(150, 75, 0));
        sAxisColor.add(Color.rgb(255, 165, 0));
        sAxisColor.add(Color.rgb(255, 0, 0));

        //增加轴数据
        chart.addStrokeRingAxis(0.95f, 0.8f, sAxisValue, sAxisColor);//线性区域

        //不设置标签数据时,默认显示数据值(或由interval 指定)
        List<String> sSubAxisLable = new ArrayList<String>();
        // Nine empty strings are passed so the inner tick axis shows blank text instead of the
        // default data-value labels.
        sSubAxisLable.add("");
        sSubAxisLable.add("");
        sSubAxisLable.add("");
        sSubAxisLable.add("");
        sSubAxisLable.add("");
        sSubAxisLable.add("");
        sSubAxisLable.add("");
        sSubAxisLable.add("");
        sSubAxisLable.add("");
        chart.addInnerTicksAxis(0.8f, sSubAxisLable);


        //获得坐标轴类型数据
        //不同的Render轴颜色
        chart.getPlotAxis().get(0).getFillAxisPaint().setColor(Color.rgb(28, 129, 243));
        // Axes are addressed by the order they were added: index 0 is the stroke ring and index 1
        // is the inner tick axis. Their fill uses the same blue as the chart background.
        chart.getPlotAxis().get(1).getFillAxisPaint().setColor(Color.rgb(28, 129, 243));
        chart.getPlotAxis().get(1).getTickLabelPaint().setColor(Color.WHITE);
        chart.getPlotAxis().get(1).getTickMarksPaint().setColor(Color.WHITE);
        //是否显示second刻度
        chart.getPlotAxis().get(1).hideAxisLine();
        chart.getPlotAxis().get(1).setDetailModeSteps(3);


        //指针类型样式
        chart.getPointer().setPointerStyle(XEnum.PointerStyle.TRIANGLE);
        chart.getPointer().getPointerPaint().setStrokeWidth(3f);
        //Paint样式
        chart.getPointer().getPointerPaint().setStyle(Paint.Style.FILL);
        chart.getPointer().getPointerPaint().setColor(Color.rgb(217, 34, 34));
        // The pointer's base circle is drawn in yellow over the red triangle.
        chart.getPointer().getBaseCirclePaint().setColor(Color.rgb(238, 204, 71));
        //指针长度
        chart.getPointer().setBaseRadius(10.f);
    }

    /**
     * 构建指针
     */
    public void addPointer() {
    }

    /**
     * 增加各轴区域文字说明
     */
    private void addAttrInfo() {
        // Text labels placed on the plot area attach to this object.
        PlotAttrInfo pai = chart.getPlotAttrInfo();

        //线形刻度
        Paint pt = new Paint();
        pt.setColor(Color.WHITE);
        pt.setTextAlign(Paint.Align.CENTER);
        pt.setTextSize(30f);
        pt.setFakeBoldText(true);
        pt.setAntiAlias(true);
        // Adds an empty-text label at the bottom, 0.4 of the radius out, using the white bold 30px
        // paint.
        pai.addAttributeInfo(XEnum.Location.BOTTOM, "", 0.4f, pt);

        //圆形刻度范围提示
        pt = new Paint();
        pt.setColor(Color.WHITE);
        pt.setTextAlign(Paint.Align.CENTER);
        pt.setTextSize(22f);
        pt.setFakeBoldText(true);
        pt.setAntiAlias(true);
    }

    /**
     * Order matters: addAxis appends axes and styles them by list index 0 and 1. It is therefore
     * run after clearAll, not on top of the axes already on the chart.
     */
    public void setCurrentStatus(float mPercentage) {
        this.mPercentage = mPercentage;
        chart.clearAll();
        //设置当前百分比值(0f-1.0f)
        chart.getPointer().setPercentage(this.mPercentage);
        addAxis();
        addPointer();
        addAttrInfo();
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Drawing exceptions are discarded so they do not propagate out of the view's draw
            // pass.
            chart.render(canvas);
        } catch (Exception e) {
        }
    }
}
