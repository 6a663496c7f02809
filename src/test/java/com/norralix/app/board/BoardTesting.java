package com.norralix.app.board;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norralix.app.testing.AppHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support of the boards part: waits for the backend's answers, follows the screen a tap starts, finds the
 * pages of a board and taps a row of a list.
 */
public final class BoardTesting {
    private BoardTesting() {
    }

    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Opens the activity that {@code from} started last, which must be of the given type. */
    public static <T extends Activity> T follow(AppHost host, Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return host.open(type, next);
    }

    /** The class name of the activity {@code from} started last. */
    public static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next.getComponent().getClassName();
    }

    public static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found;
    }

    /**
     * The shown cells of the list's first row, each checked to stand under the header's title of the same place
     * (same left edge and width, and the header scrolls with the rows), in the header's order.
     */
    public static List<View> cellsUnderTitles(RecyclerView header, RecyclerView rows) {
        until(() -> header.getChildCount() > 0 && rows.getChildCount() > 0);
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                cells.add(row.getChildAt(i));
            }
        }
        int titles = header.getAdapter().getItemCount();
        assertEquals("titles laid out", titles, header.getChildCount());
        assertEquals("cells shown against titles", titles, cells.size());
        for (int i = 0; i < cells.size(); i++) {
            assertEquals("left of cell " + i, header.getChildAt(i).getLeft(), cells.get(i).getLeft());
            assertEquals("width of cell " + i, header.getChildAt(i).getWidth(), cells.get(i).getWidth());
        }
        // the header follows the rows to the last column
        View content = (View) rows.getParent();
        content.scrollTo(cells.get(cells.size() - 1).getLeft(), 0);
        assertEquals(content.getScrollX(), ((View) header.getParent()).getScrollX());
        content.scrollTo(0, 0);
        return cells;
    }

    /** Taps the row at the position, as a finger on the list would. */
    public static void tapRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
    }
}
