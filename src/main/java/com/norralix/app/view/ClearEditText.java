/*
 * An up event that lands right of the text, in the right padding that holds the drawable, empties
 * the field and consumes the touch. Other touches go through normal EditText handling, so focus
 * and the cursor still work there.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText whose right drawable, when the layout gives one, clears the text on a tap.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable. Without one, every touch is
        // handled normally.
        Drawable clear = getCompoundDrawables()[2];
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
