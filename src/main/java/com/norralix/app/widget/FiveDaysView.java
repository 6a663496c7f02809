/*
 * Draws one bar per item against a shared middle line, scaled so that the largest x fills the
 * available height. Items with a positive kind are red and rise above the line, items with a
 * negative kind are green and hang below it, and kind zero is grey. Each item's text is centred
 * under its slot at the bottom.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norralix.app.data.MarkerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Net main-force flow of the last days: one bar per item, up and red for inflow (kind 1), down and
 * green for outflow (kind -1), x the size, text the date under it.
 */
public class FiveDaysView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<MarkerData> items = new ArrayList<>();

    public FiveDaysView(Context context) {
        super(context);
    }

    public FiveDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiveDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<MarkerData> items) {
        this.items = items == null ? new ArrayList<MarkerData>() : items;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float max = 0;
        for (MarkerData item : items) {
            max = Math.max(max, item.x);
        }
        // Text size is a tenth of the height but never below 12; for a 200 px view it is 20, which
        // leaves 28 px for the text row and puts the middle line at 86.
        paint.setTextSize(Math.max(12, getHeight() / 10f));
        float textHeight = paint.getTextSize() * 1.4f;
        float middle = (getHeight() - textHeight) / 2;
        float slot = getWidth() / (float) items.size();
        for (int i = 0; i < items.size(); i++) {
            MarkerData item = items.get(i);
            // The longest bar is middle minus half a text row, 72 px in that view, so an item at
            // half the maximum gets 36 px; a max of 0 gives every bar zero length instead of
            // dividing by zero.
            float height = max > 0 ? item.x / max * (middle - textHeight / 2) : 0;
            paint.setColor(item.kind > 0 ? Color.rgb(228, 62, 62) : item.kind < 0 ? Color.rgb(46, 160, 80) : Color.GRAY);
            // Each item gets an equal slot and a bar half as wide, centred in it.
            float left = slot * i + slot / 4;
            float top = item.kind > 0 ? middle - height : middle;
            // At least 1 px tall, so zero values still show a line.
            canvas.drawRect(left, top, left + slot / 2, top + Math.max(height, 1), paint);
            if (item.text != null) {
                paint.setColor(Color.GRAY);
                canvas.drawText(item.text, slot * i + (slot - paint.measureText(item.text)) / 2, getHeight() - paint.getTextSize() * 0.3f, paint);
            }
        }
    }
}
