/*
 * Builds one legend entry per series, made of its title and its value at the chosen bar, then
 * draws the entries in a single row. setMaData prepares the strings and colours in two parallel
 * lists, and onDraw only paints them, each in its series' colour.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norralix.app.data.FloatSeries;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * MA legend of a K-line: each line's title and its value at one bar, in the line's colour (the
 * series' size holds the colour).
 */
public class MaView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> texts = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    public MaView(Context context) {
        super(context);
    }

    public MaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * index is the bar whose values are shown; minute K-lines (isMin) keep three decimals.
     */
    public void setMaData(List<FloatSeries> data, int index, boolean isMin) {
        texts.clear();
        colors.clear();
        DecimalFormat format = new DecimalFormat(isMin ? "##0.000" : "##0.00");
        if (data != null) {
            for (FloatSeries series : data) {
                List<Float> values = series.getValues();
                // An index outside the series, or a series without values, shows "--" instead.
                // Example: title MA5 with 12.3456 gives MA5:12.35, or MA5:12.346 for minute data.
                String value = values != null && index >= 0 && index < values.size() ? format.format(values.get(index)) : "--";
                texts.add(series.getTitle() + ":" + value);
                colors.add(series.getSize());
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is 60% of the view height with its baseline at 75%, and each entry is followed by a
        // gap of one text size.
        paint.setTextSize(getHeight() * 0.6f);
        float x = getPaddingLeft();
        for (int i = 0; i < texts.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawText(texts.get(i), x, getHeight() * 0.75f, paint);
            x += paint.measureText(texts.get(i)) + paint.getTextSize();
        }
    }
}
