/*
 * Draws its text itself, one character at a time, instead of letting TextView lay it out. setText
 * gives TextView an empty string and keeps the plain text plus the ranges of any
 * ForegroundColorSpan. onMeasure works out the view width and the content width between the
 * paddings. onDraw then walks the characters with its own Paint and wraps to a new line whenever
 * the next character would pass the content width.
 */
package com.norralix.app.articles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

public class MTextView extends TextView{

    /**
     * Created on every onMeasure and used by onDraw, so drawing depends on a measure pass having
     * run first.
     */
    private Paint paint;
    private int viewWidth;

    private String sourceText;
    /**
     * Colored ranges taken from the last SpannableString passed to setText, kept in the order
     * getSpans returned them.
     */
    private ArrayList<ColorRange> colorSpans = new ArrayList<>();
    private int contentWidth;

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        paint = new Paint();

        int viewMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthWithoutPadding = MeasureSpec.getSize(widthMeasureSpec);
        if(viewMode == MeasureSpec.EXACTLY){
            viewWidth = widthWithoutPadding;
        } else {
            // Without an exact width, the text length times the text size plus both paddings is
            // used; for example 10 characters at size 40 with paddings of 16 and 16 give 432,
            // which AT_MOST 300 cuts to 300.
            int width = (int) (getPaddingLeft() + getPaddingRight() + sourceText.length() * getTextSize());
            if(viewMode == MeasureSpec.AT_MOST){
                width = Math.min(widthWithoutPadding,width);
            }
            viewWidth = width;
        }
        contentWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        // The height is taken straight from the spec size and is not derived from the number of
        // wrapped lines.
        setMeasuredDimension(viewWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float leading = fm.descent - fm.ascent;
        float x = 0;
        // The first baseline sits one full ascent-to-descent height below the top.
        float y = leading;

        int pos = 0;

        // Draws the text one character at a time, wrapping when the next character would not fit
        for(int i = 0; i < sourceText.length(); i++){

            if(colorSpans != null && colorSpans.size() > 0){
                // pos moves forward by at most one span per character, so the spans are matched in
                // list order.
                if(pos < colorSpans.size() && i >= colorSpans.get(pos).end){
                    pos++;
                }
                if(pos < colorSpans.size() && i >= colorSpans.get(pos).start && i < colorSpans.get(pos).end){
                    paint.setColor(colorSpans.get(pos).color);
                }
            }
            // Wraps before drawing character i when x has reached contentWidth minus the width of
            // the following character; for example, with contentWidth 100, x 92 and a next
            // character 10 wide, 92 >= 90 starts a new line.
            if(i + 2 <= sourceText.length() && x >= contentWidth - paint.measureText(sourceText.substring(i + 1,i + 2))){
                y += leading + fm.leading;
                x = 0;
            }

            canvas.drawText(sourceText.substring(i, i + 1), x, y, paint);
            x += paint.measureText(sourceText.substring(i, i + 1));
            // Resets the size and color after each character so that a span color only applies to
            // characters that fall inside that span.
            paint.setTextSize(getTextSize());
            paint.setColor(getCurrentTextColor());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView itself is left with empty text; only onDraw paints the stored characters.
        super.setText("", type);
        // setText can run from the TextView constructor before this class's field initializers
        // have run, when colorSpans is still null.
        if(colorSpans != null){
            colorSpans.clear();
        }
        if(text instanceof SpannableString){
            SpannableString spannableString = (SpannableString) text;
            ForegroundColorSpan[] spans = spannableString.getSpans(0, spannableString.length(), ForegroundColorSpan.class);
            for(ForegroundColorSpan span : spans){
                ColorRange range = new ColorRange();
                range.color = span.getForegroundColor();
                range.start = spannableString.getSpanStart(span);
                range.end = spannableString.getSpanEnd(span);
                colorSpans.add(range);
            }
        }
        sourceText = text.toString();
    }
}
