package com.norralix.app.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * An image button whose plain placeholder picture carries a word: its content description is written beside the
 * picture, inside the button, so the word is shown, hidden and tapped together with the button.
 */
public class WordImageButton extends AppCompatImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int endPadding;

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        paint.setColor(colors.getColor(0, Color.BLACK));
        colors.recycle();
        endPadding = getPaddingRight();
        if (getContentDescription() != null) {
            // the word's room, after a gap as wide as the padding before the picture
            int wordWidth = (int) Math.ceil(paint.measureText(getContentDescription().toString()));
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + wordWidth + endPadding, getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            String word = getContentDescription().toString();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(word, getWidth() - endPadding - paint.measureText(word),
                    (getHeight() - metrics.ascent - metrics.descent) / 2, paint);
        }
    }
}
