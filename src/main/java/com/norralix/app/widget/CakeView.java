/*
 * Draws a pie chart in the left half of the view and a colour-keyed legend in the right half from
 * a list of ValueItem. getPercents turns the weights into percentages of their sum. onDraw turns
 * each percentage into an arc sweep, uses the item's count as both slice and swatch colour, and
 * writes the label with its share.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norralix.app.data.ValueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie of the cash flows: one slice per item, sized by weight, in the item's colour (count holds
 * the colour), with the label and share beside it.
 */
public class CakeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ValueItem> items = new ArrayList<>();

    public CakeView(Context context) {
        super(context);
    }

    public CakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCakeData(List<ValueItem> items) {
        // A null list becomes an empty one, so onDraw draws no slices and no legend.
        this.items = items == null ? new ArrayList<ValueItem>() : items;
        invalidate();
    }

    /**
     * Each item's share of the total weight, in percent.
     */
    public float[] getPercents() {
        float total = 0;
        for (ValueItem item : items) {
            total += item.weight;
        }
        float[] percents = new float[items.size()];
        for (int i = 0; i < percents.length; i++) {
            // A total of zero or less gives every item 0 percent instead of dividing by it;
            // weights 1 and 3 give 25 and 75.
            percents[i] = total > 0 ? items.get(i).weight * 100 / total : 0;
        }
        return percents;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pie must fit within the left half's width and the full height: for a 400 by 150
        // view, min(200, 150) / 2 * 0.9 gives a radius of 67.5.
        float radius = Math.min(getWidth() / 2f, getHeight()) / 2f * 0.9f;
        float cx = getWidth() / 4f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] percents = getPercents();
        float start = -90;
        paint.setTextSize(Math.max(12, getHeight() / 12f));
        for (int i = 0; i < percents.length; i++) {
            // 100 percent maps to 360 degrees; slices start at -90 degrees, the top, and follow
            // each other clockwise.
            float sweep = percents[i] * 3.6f;
            paint.setColor(items.get(i).count);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            // Legend rows start at the pie's top edge and are spaced 1.6 text sizes apart.
            float y = cy - radius + (i + 1) * paint.getTextSize() * 1.6f;
            canvas.drawRect(getWidth() / 2f, y - paint.getTextSize(), getWidth() / 2f + paint.getTextSize(), y, paint);
            // The paint still holds the slice colour here, so it is switched to grey for the text;
            // the next slice sets its own colour first.
            paint.setColor(Color.GRAY);
            canvas.drawText(items.get(i).label + String.format(" %.1f%%", percents[i]), getWidth() / 2f + paint.getTextSize() * 1.5f, y, paint);
        }
    }
}
