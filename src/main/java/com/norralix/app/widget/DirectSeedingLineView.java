/*
 * Plots several value series as polylines over a trading-day time axis and can reveal them one
 * point at a time. shownCount is the shared cursor: refresh sets it to the length of the longest
 * series, startDirectSeeding advances it by one, and onDraw draws each series up to it. Both
 * methods pass the values at the cursor to the listener, and startDirectSeeding also calls
 * onFinish when it reaches the last point. onDraw moves the external twinkle view to the end of
 * the first series while startTwinkle is on, and hides it otherwise.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norralix.app.data.NamedValue;
import com.norralix.app.data.ValueSeries;
import com.norralix.app.view.DirectSeedingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动向直播：几条随时间变化的数量曲线（颜色取 ValueSeries.getSize()），横轴为交易时段 9:30–11:30、13:00–15:00。
 * refresh 一次画完；startDirectSeeding 每调用一次多画一个点，画到最后一个点时通知 onFinish。
 * 每次画点都把各曲线当前的数值（字符串）交给 onDataChange；交易时段内（startTwinkle）第一条曲线末端有闪烁的圆点。
 */
public class DirectSeedingLineView extends View {

    /**
     * Minutes in the trading day, two sessions of two hours each; this is the span of the x axis.
     */
    private static final int TRADING_MINUTES = 240;
    /**
     * Matches the last H:MM or H:MM:SS at the end of a point's name; group 1 is the hour, group 2
     * the minutes, and seconds are ignored.
     */
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})(?::\\d{2})?\\s*$");

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Path path = new Path();
    private List<ValueSeries> series = new ArrayList<>();
    private TwinkleCircularView twinkleView;
    private DirectSeedingListener listener;
    /**
     * Number of leading points drawn per series; setData, refresh and startDirectSeeding each keep
     * it no higher than pointCount.
     */
    private int shownCount;
    private boolean twinkling;

    public DirectSeedingLineView(Context context) {
        this(context, null);
    }

    public DirectSeedingLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        gridPaint.setColor(Color.LTGRAY);
    }

    public void setOnDirectSeedingListener(DirectSeedingListener listener) {
        this.listener = listener;
    }

    public void setData(List<ValueSeries> series, TwinkleCircularView twinkleView) {
        this.series = series == null ? new ArrayList<>() : series;
        this.twinkleView = twinkleView;
        // Clamp so that a shorter new data set cannot leave the cursor past its end; otherwise the
        // cursor is kept, not reset.
        shownCount = Math.min(shownCount, pointCount());
    }

    /**
     * @param part 页面来源（大盘行情页为 "dapanhangqing"），曲线画法相同
     */
    public void setData(List<ValueSeries> series, TwinkleCircularView twinkleView, String part) {
        setData(series, twinkleView);
    }

    /** 一次画出全部点。 */
    public void refresh() {
        shownCount = pointCount();
        if (listener != null && shownCount > 0) {
            // Values are sent only when there is at least one point, so valuesAt is never given
            // -1.
            listener.onDataChange(valuesAt(shownCount - 1));
        }
        invalidate();
    }

    /** 多画一个点；画到最后一个点时通知 onFinish。 */
    public void startDirectSeeding() {
        int total = pointCount();
        // Already at the end, or there are no points at all: no callback and no redraw.
        if (shownCount >= total) {
            return;
        }
        shownCount++;
        if (listener != null) {
            listener.onDataChange(valuesAt(shownCount - 1));
            if (shownCount == total) {
                // onFinish fires only when this call moves the cursor onto the last point, with
                // the same values just sent to onDataChange; refresh never calls it.
                listener.onFinish(valuesAt(total - 1));
            }
        }
        invalidate();
    }

    /** 交易时段内末端圆点闪烁。 */
    public void startTwinkle() {
        twinkling = true;
    }

    /** 闪烁一拍：重画圆点。 */
    public void refreshTwinkle() {
        invalidate();
    }

    public void stopTwinkle() {
        twinkling = false;
        invalidate();
    }

    /**
     * Length of the longest series; series with null entries count as empty.
     */
    private int pointCount() {
        int count = 0;
        for (ValueSeries s : series) {
            if (s.getEntries() != null) {
                count = Math.max(count, s.getEntries().size());
            }
        }
        return count;
    }

    private List<String> valuesAt(int index) {
        List<String> values = new ArrayList<>();
        for (ValueSeries s : series) {
            List<NamedValue> entries = s.getEntries();
            if (entries == null || entries.isEmpty()) {
                values.add("0");
            } else {
                // A series shorter than index repeats its last value, and values are truncated to
                // int, so 12.9 is reported as "12".
                values.add(String.valueOf((int) entries.get(Math.min(index, entries.size() - 1)).value));
            }
        }
        return values;
    }

    /** 交易分钟数（0–240），午休不计；时间读不出时按下标排。 */
    static int tradingMinute(String time, int index) {
        Matcher matcher = time == null ? null : TIME.matcher(time);
        if (matcher == null || !matcher.find()) {
            // When no time can be read, the point's index is used as its minute, capped at 240.
            return Math.min(index, TRADING_MINUTES);
        }
        // Minutes since 9:30.
        int minute = Integer.parseInt(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2)) - (9 * 60 + 30);
        if (minute > 120) {
            // Past the morning session the 90-minute lunch break is removed: 13:05 gives 215, then
            // 125. Times inside the break, such as 12:00 (150, then 60), are held at 120.
            minute = Math.max(120, minute - 90);
        }
        // Clamp into 0..240, so times before 9:30 sit at the left edge and times after 15:00 at
        // the right edge.
        return Math.max(0, Math.min(TRADING_MINUTES, minute));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        canvas.drawLine(0, height - 1, width, height - 1, gridPaint);
        canvas.drawLine(width / 2, 0, width / 2, height, gridPaint);
        // One scale for all series, starting at 1 so that an empty or all-zero data set gives no
        // division by zero.
        float max = 1;
        for (ValueSeries s : series) {
            if (s.getEntries() != null) {
                for (NamedValue v : s.getEntries()) {
                    max = Math.max(max, v.value);
                }
            }
        }
        float lastX = -1;
        float lastY = -1;
        int lastColor = Color.RED;
        for (int n = 0; n < series.size(); n++) {
            List<NamedValue> entries = series.get(n).getEntries();
            if (entries == null) {
                continue;
            }
            path.reset();
            int count = Math.min(shownCount, entries.size());
            for (int i = 0; i < count; i++) {
                // x comes from the point's trading minute: minute 120 (11:30 or 13:00) lands at
                // mid-width, on the vertical grid line.
                float x = width * tradingMinute(entries.get(i).name, i) / TRADING_MINUTES;
                // The largest value rises to 90% of the height; the extra 1 puts a zero value on
                // the baseline drawn at height - 1.
                float y = height - height * 0.9f * entries.get(i).value / max - 1;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                // Only the last drawn point of the first series is kept for the twinkle marker,
                // together with that series' colour.
                if (n == 0 && i == count - 1) {
                    lastX = x;
                    lastY = y;
                    lastColor = series.get(n).getSize();
                }
            }
            linePaint.setColor(series.get(n).getSize());
            canvas.drawPath(path, linePaint);
        }
        if (twinkleView != null) {
            // lastX stays -1 when the first series has nothing drawn, so the marker is hidden even
            // while twinkling.
            if (twinkling && lastX >= 0) {
                twinkleView.show(lastX, lastY, lastColor);
            } else {
                twinkleView.hide();
            }
        }
    }
}
