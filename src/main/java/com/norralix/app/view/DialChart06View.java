/*
 * A full-circle dial gauge built on the XCL-Charts DialChart. It has a theme-coloured centre disk,
 * a five-segment coloured ring starting at 126 degrees, and a triangular pointer whose colour
 * depends on which fifth the current fraction falls in. The constructors store the context and run
 * chartRender, which clears and configures the shared chart. setCurrentStatus later applies a new
 * fraction and rebuilds the axes. onSizeChanged gives the chart the view's pixel size, and render
 * draws it. A fraction of -1, the initial value, means no reading; the pointer is then painted in
 * the theme background colour.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.norralix.app.R;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DialChart;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.GraphicalView;

public class DialChart06View extends GraphicalView {
    /**
     * Assigned in initView before chartRender runs, because addAxis resolves a theme attribute
     * through this context.
     */
    private Context mcontext;
    private String TAG = "DialChart06View";
    private DialChart chart = new DialChart();

    //百分比
    private float mPercentage = -1;

    public DialChart06View(Context context) {
        super(context);
        initView(context);
    }

    public DialChart06View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DialChart06View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.mcontext = context;
        chartRender();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.setChartRange(w, h);
    }

    public void chartRender() {
        try {
            // Starts from an empty chart so the axes added below are the only ones present.
            chart.clearAll();
            Logger.i("当前状态", "绘图1");
            //设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
            chart.setApplyBackgroundColor(true);
            //设置起始角度
            chart.setTotalAngle(360f);
            // At construction this is still the -1 initial value.
            chart.getPointer().setPercentage(mPercentage);

            //（0.0f-1.0f)
            chart.getPointer().setLength(0.5f, 0.2f);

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
        // With resolveRefs true, resourceId receives the colour resource the theme attribute
        // points to. That one colour is used for the centre circle, the ring's fill and the
        // fallback pointer colour.
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(R.attr.color_stockdetail_bg, typedValue, true);
        // The circle is added first, so it becomes axis index 0. The stroke ring added below, from
        // radius 0.5 to 1, becomes index 1.
        chart.addCircleAxis(0.5f, getResources().getColor(typedValue.resourceId));
        //定义刻度轴标签数据
        List<Float> sAxisValue = new ArrayList<Float>();
        // step is 1/5 = 0.2, giving five equal segments. Their boundaries 0.2, 0.4, 0.6, 0.8 and
        // 1.0 are the same thresholds used below to colour the pointer.
        float step = MathHelper.getInstance().div(1, 5);
        sAxisValue.add(step);
        sAxisValue.add(step);
        sAxisValue.add(step);
        sAxisValue.add(step);
        sAxisValue.add(step);

        //指定刻度数据所显示的颜色(与刻度区域的对应)
        List<Integer> sAxisColor = new ArrayList<Integer>();
        sAxisColor.add(ColorConstants.PUBLIC_BLUE);
        sAxisColor.add(ColorConstants.PUBLIC_GREEN);
        sAxisColor.add(ColorConstants.PUBLIC_YELLOW);
        sAxisColor.add(ColorConstants.PUBLIC_RED);
        sAxisColor.add(ColorConstants.EMOTION_TAOLAO);

        //增加轴数据
        chart.addStrokeRingAxis(1f, 0.5f, sAxisValue, sAxisColor);
        //获得坐标轴类型数据
        //不同的Render轴颜色
        chart.getPlotAxis().get(0).getAxisPaint().setStyle(Paint.Style.STROKE);
        chart.getPlotAxis().get(1).getFillAxisPaint().setColor(getResources().getColor(typedValue.resourceId));

        //指针类型样式
        chart.getPointer().setPointerStyle(XEnum.PointerStyle.TRIANGLE);
        chart.getPointer().getPointerPaint().setStrokeWidth(3f);
        //Paint样式
        chart.getPointer().getPointerPaint().setStyle(Paint.Style.FILL);

        // Picks the pointer colour to match the segment the value falls in. The first bound is
        // exclusive and the later ones inclusive: 0.1 gives blue, exactly 0.2 gives green, 0.45
        // gives yellow, 0.8 gives red, and 1.0 gives the fifth colour. Values above 1, as well as
        // -1 and anything not greater than -1, use the theme colour. Values between -1 and 0 count
        // as blue.
        if (mPercentage > -1f) {
            if (Float.compare(mPercentage, 0.2f) == -1) {
                chart.getPointer().getPointerPaint().setColor(ColorConstants.PUBLIC_BLUE);
            } else if (Float.compare(mPercentage, 0.4f) == -1 ||
                    Float.compare(mPercentage, 0.4f) == 0) {
                chart.getPointer().getPointerPaint().setColor(ColorConstants.PUBLIC_GREEN);
            } else if (Float.compare(mPercentage, 0.6f) == -1 ||
                    Float.compare(mPercentage, 0.6f) == 0) {
                chart.getPointer().getPointerPaint().setColor(ColorConstants.PUBLIC_YELLOW);
            } else if (Float.compare(mPercentage, 0.8f) == -1 ||
                    Float.compare(mPercentage, 0.8f) == 0) {
                chart.getPointer().getPointerPaint().setColor(ColorConstants.PUBLIC_RED);
            } else if (Float.compare(mPercentage, 1f) == -1 ||
                    Float.compare(mPercentage, 1f) == 0) {
                chart.getPointer().getPointerPaint().setColor(ColorConstants.EMOTION_TAOLAO);
            } else {
                chart.getPointer().getPointerPaint().setColor(getResources().getColor(typedValue.resourceId));
            }
        } else {
            chart.getPointer().getPointerPaint().setColor(getResources().getColor(typedValue.resourceId));
        }

        // The pointer's base circle is always white, whatever the pointer colour.
        chart.getPointer().getBaseCirclePaint().setColor(Color.WHITE);
        //指针长度
        chart.getPointer().setBaseRadius(10.f);
        //从起始角度的值
        chart.setStartAngle(126f);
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
        chart.getPlotAttrInfo();
    }

    /**
     * Stores the new fraction first, because addAxis reads the field to choose the pointer colour.
     * It then clears and rebuilds, so axis indexes 0 and 1 refer to the fresh circle and ring.
     */
    public void setCurrentStatus(float mPercentage) {
        Logger.i("当前状态", "绘图2");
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
        // Drawing exceptions are discarded so they do not propagate out of the view's draw pass.
        try {
            chart.render(canvas);
        } catch (Exception e) {
        }
    }
}
