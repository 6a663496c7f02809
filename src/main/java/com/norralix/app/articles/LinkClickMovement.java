/*
 * Hit-tests touches against ClickableSpans. On down or up, the touch is mapped to a character
 * offset in the view's layout; if a span covers that offset, the event is consumed and the first
 * span's onClick fires only on up. Other touches go to LinkMovementMethod. create hands out one
 * shared instance and stores the given context in a static field.
 */
package com.norralix.app.articles;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norralix.app.util.Logger;

public class LinkClickMovement extends LinkMovementMethod {
    private static Context context;
    private static LinkClickMovement instance = new LinkClickMovement();

    public LinkClickMovement() {
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        CharSequence text = widget.getText();
        // Spans are looked up on a Spannable built from the widget's current text, not on buffer.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch is converted to layout coordinates by removing padding and adding scroll;
            // x 120 with 20 px left padding and no scroll gives 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

            Logger.e("adpter",link.length+"");
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }

                // Down is consumed too, so the view keeps receiving the matching up that fires the
                // click.
                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod create(Context ctxt) {
        context = ctxt;

        return instance;
    }

}
