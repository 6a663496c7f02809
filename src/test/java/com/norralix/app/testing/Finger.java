package com.norralix.app.testing;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user's finger on the screen: words are found as shown, and taps go down and up through the window at the middle
 * of what is tapped, so they reach whatever lies there.
 */
public final class Finger {
    private Finger() {
    }

    /** The shown text view under root that reads exactly word, with room on the screen. */
    public static TextView word(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                    && word.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no word " + word + " shown");
    }

    /** Scrolls the view into sight, as a user would, and taps its middle. */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
