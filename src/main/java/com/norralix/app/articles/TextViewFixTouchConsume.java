/*
 * A text view whose onTouchEvent reports an event as handled only when ConsumeLinkMovement has
 * flagged a link hit. Taps on plain text therefore pass to parent views, and taps on links do not
 * also trigger performClick. onTouchEvent resets touchConsumed before each event, so the flag
 * describes only the current event. ConsumeLinkMovement, which must be this view's movement
 * method, is what sets it.
 */
package com.norralix.app.articles;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 重写onTouchEvent,返回值,在performClick方法中使用.
 */
public class TextViewFixTouchConsume extends AppCompatTextView {
    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //设置行数，实际高度
    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor limits the view to 2 lines with an end ellipsis;
        // EllipsizingTextView reads that limit back after calling it.
        setMaxLines(2);
        // valueOf("END") yields TruncateAt.END.
        super.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
    }

    /**
     * Set by ConsumeLinkMovement while the superclass handles the touch.
     */
    boolean touchConsumed;
    /**
     * When true, onTouchEvent returns the link flag instead of the superclass result.
     */
    boolean interceptTouch = true;

    @Override
    public boolean performClick() {
        // A link tap already ran the span's onClick, so the view's own click listener is skipped.
        if (touchConsumed) {
            return true;
        } else {
            return super.performClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before the superclass runs, because the movement method sets it from inside that
        // call.
        touchConsumed = false;
        final boolean res;
        res = super.onTouchEvent(event);
        return interceptTouch ? touchConsumed : res;
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }

    //设置点击事件
    public static class ConsumeLinkMovement extends LinkMovementMethod {

        /**
         * Shared instance, created on the first call to obtain.
         */
        static ConsumeLinkMovement instance;

        public static ConsumeLinkMovement obtain() {
            if (instance == null) {
                instance = new ConsumeLinkMovement();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean result;
            int action = event.getAction();
            // Same mapping as LinkClickMovement: remove padding, add scroll, then find the line
            // and the character offset.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // On down the span's range is selected, which gives the link a pressed
                        // highlight until up.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    // Tells the owning view to report the event as consumed and to skip
                    // performClick.
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).touchConsumed = true;
                    }
                    result = true;
                } else {
                    // A touch away from any link clears the highlight, and Touch still scrolls;
                    // false leaves the view's own result in charge.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    result = false;
                }
            } else {
                // Moves and other actions go only to Touch, for scrolling.
                result = Touch.onTouchEvent(widget, buffer, event);
            }
            return result;
        }
    }

}
