/*
 * Decides whether the system notification theme is dark by finding the color used for a
 * notification's title text and measuring its distance from black. An AppCompatActivity context
 * inflates the default notification layout and reads its title view. Any other context builds a
 * notification titled with a marker string, renders its content view and looks for that title.
 * When no title view is found by id, traverseViews walks the view tree with a Filter.
 * TitleColorFilter writes the match into the shared static titleColor, and TextViewCollector
 * gathers text views so the largest one can be taken.
 */
package com.norralix.app.receiver;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {

    /**
     * Marker text for the dummy notification; TitleColorFilter compares against the same literal,
     * so both must change together.
     */
    private static final String dummyTitle = "DUMMY_TITLE";
    private static final double colorDistanceThreshold = 180.0;
    /**
     * Written by TitleColorFilter during traversal and read back by getTitleColorFromDummy; it
     * keeps its previous value, 0 at start, when no view matches.
     */
    static int titleColor;

    /**
     * Dark means the title color is not close to black: a white title (255,255,255) is about 441.7
     * away and counts as dark, while a grey (100,100,100) is about 173.2 away, below 180, and does
     * not.
     */
    public static boolean isDarkTheme() {
        return !isColorSimilar(Color.BLACK, getTitleColor(AppEnvironment.getInstance().getContext()));
    }

    private static boolean isColorSimilar(int color, int otherColor) {
        // OR-ing in 0xFF000000 forces full alpha, so only the RGB channels matter.
        double colorDistance = colorDistance(color | 0xFF000000, otherColor | 0xFF000000);
        return colorDistance < colorDistanceThreshold;
    }

    private static double colorDistance(int alphaColor, int otherAlphaColor) {
        int redDiff = Color.red(alphaColor) - Color.red(otherAlphaColor);
        int greenDiff = Color.green(alphaColor) - Color.green(otherAlphaColor);
        int blueDiff = Color.blue(alphaColor) - Color.blue(otherAlphaColor);

        return Math.sqrt(redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff);
    }

    private static int getTitleColor(Context context) {
        if (context instanceof AppCompatActivity) {
            return getTitleColorFromLayout(context);
        } else {
            return getTitleColorFromDummy(context);
        }
    }

    private static int getTitleColorFromDummy(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(dummyTitle);

        // 创建Notification：
        Notification notification = builder.build();
        // 获取自定义布局：
        RemoteViews contentView = notification.contentView;
        // On Android N and later the built notification can lack a contentView, so one is
        // recreated from the recovered builder.
        if (contentView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = Notification.Builder.recoverBuilder(context, notification).createContentView();
        }
        ViewGroup localView = (ViewGroup) contentView.apply(context, new FrameLayout(context));
        // 获取布局中的id为title的TextView控件：
        TextView titleTextView = (TextView) localView.findViewById(R.id.title);
        // 获取TextView控件的颜色：
        if (titleTextView == null) {
            // 如果没有找到title textview
            final TitleColorFilter titleColorFilter = new TitleColorFilter();
            traverseViews(localView, titleColorFilter);
            return titleColor;
        } else {
            // 返回TextView控件的颜色
            return titleTextView.getCurrentTextColor();
        }
    }

    private static int getTitleColorFromLayout(Context context) {
        // 创建Notification：
        Notification notification = new NotificationCompat.Builder(context).build();
        // 获取通知的布局文件Id：
        int layoutId = notification.contentView.getLayoutId();
        // 将通知的布局文件转换为View对象：
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        // 获取布局中的id为android.R.id.title的TextView控件：
        TextView titleTextView = (TextView) localView.findViewById(android.R.id.title);
        // 获取TextView控件的颜色：
        if (titleTextView == null) {
            // 如果没有找到title textview
            final List<TextView> views = new ArrayList<>();
            final TextViewCollector collector = new TextViewCollector(views);
            traverseViews(localView, collector);

            // find the index of the textview which has the larges text size
            float max = Integer.MIN_VALUE;
            // Takes the TextView with the largest text size as the title; max starts below any
            // real size, and on ties the first view found is kept.
            int maxIndex = 0;
            for (int i = 0, size = views.size(); i < size; i++) {
                final TextView textView = views.get(i);
                final float textSize = textView.getTextSize();
                if (textSize > max) {
                    maxIndex = i;
                    max = textSize;
                }
            }
            return views.get(maxIndex).getCurrentTextColor();
        } else {
            // 返回TextView控件的颜色
            return titleTextView.getCurrentTextColor();
        }
    }

    /**
     * Depth-first pre-order walk, so the filter sees each view before its children.
     */
    private static void traverseViews(View v, Filter filter) {
        if (v == null || filter == null) return;
        filter.visit(v);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
                traverseViews(group.getChildAt(i), filter);
        }
    }

    interface Filter {
        void visit(View view);
    }
}
