/*
 * A self-rescheduling Runnable on the view's own message queue recomputes the time left each
 * second from elapsedRealtime and shows it. setStartTime and setEndTime give the span;
 * IsStop(false) records the moment of starting and ticks at once. With neither time set the span
 * is 0, so the first tick ends the clock. The stopped flag and removeCallbacks keep stale ticks
 * from running.
 */
package com.norralix.app.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Counts down from a start time to an end time (milliseconds) as HH:mm:ss, once a second. At the
 * end it stops and tells its ClockListener.
 */
public class CustomDigitalClockView extends AppCompatTextView {

    public interface ClockListener {
        void timeEnd();
    }

    private ClockListener clockListener;
    private long startTime;
    private long endTime;
    private long startedAt;
    private boolean stopped = true;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            // The time left is the span minus the real time since IsStop(false). For example, a
            // 90000 ms span after 30 seconds of running leaves 60000, shown as 00:01:00.
            long left = endTime - startTime - (SystemClock.elapsedRealtime() - startedAt);
            if (left <= 0) {
                stopped = true;
                setText(format(0));
                if (clockListener != null) {
                    clockListener.timeEnd();
                }
                return;
            }
            setText(format(left));
            postDelayed(this, 1000);
        }
    };

    public CustomDigitalClockView(Context context) {
        super(context);
    }

    public CustomDigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDigitalClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * false starts counting from the start time given last; true stops.
     */
    public void IsStop(boolean stop) {
        stopped = stop;
        // Pending ticks are removed first, so a restart never leaves two tickers running.
        removeCallbacks(ticker);
        if (!stop) {
            startedAt = SystemClock.elapsedRealtime();
            ticker.run();
        }
    }

    static String format(long millis) {
        // Hours are not capped at 24, e.g. 90061000 ms gives 25:01:01.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are dropped when the view leaves the window. Only IsStop(false) starts
        // them again, and it counts again from the full span.
        removeCallbacks(ticker);
    }
}
