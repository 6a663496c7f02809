/*
 * Static UI helpers. They pick the theme from the saved ThemeMode value, build intents that open
 * login, home, feature-tip and market-detail screens, and sort pie-chart data. They also colour
 * price text, draw dashed lines, classify touch gestures and compute experience-card prices. The
 * market-detail path hands its list through StockStore rather than through the intent, so the
 * opened screen must read it back from there. ShowNewFunction keeps its "already shown" flag in
 * SPUtil under the caller's key.
 */
package com.norralix.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.norralix.app.R;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.NewFunctionShowActivity;
import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.data.StockInfo;
import com.norralix.app.main.MainActivity;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.storage.StockStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


/**
 * 界面控制：主题、常用跳转、涨跌颜色、虚线、手势判断。
 */
public class ControlUtil {

    /** SP 中的主题：1 黑色，其余（2 白色、-1 默认）白色 */
    public static final String THEME_MODE = "ThemeMode";

    /** 手指移动不超过这个距离（像素）仍算原地 */
    private static final int TOUCH_OFFSET = 10;

    /**
     * 按用户选的主题设置界面，须在 setContentView 之前调用
     */
    public static void setTheme(Context context) {
        // Any stored value other than 1, including a missing one, falls through to the light
        // theme.
        if (SPUtil.getInt(THEME_MODE) == 1) {
            context.setTheme(R.style.AppBaseThemeDark);
        } else {
            context.setTheme(R.style.AppBaseThemeLight);
        }
    }

    /**
     * 不随用户设置，总用白色主题
     */
    public static void setWhiteTheme(Context context) {
        context.setTheme(R.style.AppBaseThemeLight);
    }

    /**
     * 打开登录页
     *
     * @param fromGuide 登录后直接进入首页
     */
    public static void GoToLogin(Context context, boolean fromGuide) {
        if (context == null) {
            return;
        }
        // The fromGuide flag travels as the GUIDE_PARAM extra for the login screen to read.
        Intent intent = new Intent(context, QuickloginActivity.class);
        intent.putExtra(QuickloginActivity.GUIDE_PARAM, fromGuide);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 回到首页
     */
    public static void GoHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TO_INDEX, 0);
        // CLEAR_TOP removes any activities stacked above an existing MainActivity. Tab index 0 is
        // passed, and the calling activity is finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 新功能提示：key 对应的提示只显示一次
     *
     * @param picIds 逗号分隔的图片资源 id
     */
    public static void ShowNewFunction(Context context, String picIds, String key, boolean isCross) {
        if (SPUtil.getBoolean(key)) {
            return;
        }
        // The flag is written before the launch, so later calls with the same key return early
        // even if this launch is never seen.
        SPUtil.putBoolean(key, true);
        Intent intent = new Intent(context, NewFunctionShowActivity.class);
        intent.putExtra("PIC", picIds);
        intent.putExtra("IsCross", isCross);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开大盘指数详情：指数列表存入 StockStore，意图里只带序号
     */
    public static void GoMarketDetail(Activity activity, int index, List<StockInfo> stockInfos) {
        // With a null list nothing is saved, and the detail screen gets whatever StockStore
        // already holds. Only the index goes into the intent.
        if (stockInfos != null) {
            ArrayList<FavorStock> list = new ArrayList<>();
            for (StockInfo info : stockInfos) {
                FavorStock favorStock = new FavorStock();
                favorStock.setName(info.getStockName());
                favorStock.setCode(info.getStockCode());
                favorStock.setGroupId(-1);
                favorStock.setStockType(1);
                favorStock.setSortIndex(-1);
                list.add(favorStock);
            }
            WatchList watchList = new WatchList();
            watchList.setToDetailList(list);
            StockStore.saveStockDetail(watchList);
        }
        Intent intent = new Intent(activity, MarKetActivity.class);
        intent.putExtra("marketindex", index);
        activity.startActivity(intent);
    }

    /**
     * 饼图的三个列表（扇区、名称、颜色）按扇区的值从大到小一起排序，排好后扇区的序号即它的位置
     */
    public static void sortemotion(List<Entry> entries, List<String> labels, List<Integer> colors) {
        // The three lists are sorted through an index permutation, so labels and colours stay
        // paired with their values. Example: values [2, 5, 3] give order [1, 2, 0] and entries
        // (5,x=0), (3,x=1), (2,x=2).
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            order.add(i);
        }
        // Copies are taken because the original lists are cleared and refilled in place. The
        // comparator reads the copy of entries.
        final List<Entry> source = new ArrayList<>(entries);
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // b is compared before a, which gives descending order. Collections.sort is
                // stable, so equal values keep their original relative order.
                return Float.compare(source.get(b).getVal(), source.get(a).getVal());
            }
        });
        List<String> sourceLabels = new ArrayList<>(labels);
        List<Integer> sourceColors = new ArrayList<>(colors);
        entries.clear();
        labels.clear();
        colors.clear();
        for (int i = 0; i < order.size(); i++) {
            int from = order.get(i);
            entries.add(new Entry(source.get(from).getVal(), i));
            // A label or colour is copied only when the source list has that index. Shorter label
            // or colour lists simply end early.
            if (from < sourceLabels.size()) {
                labels.add(sourceLabels.get(from));
            }
            if (from < sourceColors.size()) {
                colors.add(sourceColors.get(from));
            }
        }
    }

    /**
     * 与昨收比：高于昨收红色，低于绿色，相等时不变
     */
    public static void SetColor(float value, float settle, TextView textView, Context context) {
        // When value equals settle the text colour is left as it was, so the caller's existing
        // colour stays.
        if (value > settle) {
            textView.setTextColor(ColorConstants.PUBLIC_RED);
        } else if (value < settle) {
            textView.setTextColor(ColorConstants.PUBLIC_GREEN);
        }
    }

    /**
     * 用 paint 画一条虚线
     */
    public static void CanvesEffectLine(float startX, float startY, float stopX, float stopY, Paint paint, Canvas canvas) {
        // The caller's style is saved here and restored after drawing. The dash effect is cleared
        // afterwards, so later draws with the same paint are solid.
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        // Dashes are 5 px drawn and 5 px gap, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(style);
    }

    /**
     * 长按：按下后手指基本没动，且持续了 longPressTime 毫秒以上
     */
    public static boolean isLongPressed(float lastX, float lastY, float thisX, float thisY,
                                        long lastDownTime, long thisEventTime, long longPressTime) {
        // Example: a move of 8 px with a 600 ms hold against a 500 ms threshold counts as a long
        // press. A move of 11 px on either axis does not.
        return !isOffset(lastX, lastY, thisX, thisY) && thisEventTime - lastDownTime >= longPressTime;
    }

    /**
     * 同上，原地的范围取系统的触摸阈值
     */
    public static boolean isLongPressed(float lastX, float lastY, float thisX, float thisY,
                                        long lastDownTime, long thisEventTime, long longPressTime, Context context) {
        // The slop is the system touch threshold scaled for screen density. Movement equal to the
        // slop still counts as staying in place, because the test is <=.
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        return Math.abs(thisX - lastX) <= slop && Math.abs(thisY - lastY) <= slop
                && thisEventTime - lastDownTime >= longPressTime;
    }

    /**
     * 两点在任一方向上相距超过 10 像素
     */
    public static boolean isOffset(float x1, float y1, float x2, float y2) {
        // The test is strict, so a move of exactly 10 px still counts as in place.
        return Math.abs(x2 - x1) > TOUCH_OFFSET || Math.abs(y2 - y1) > TOUCH_OFFSET;
    }

    /**
     * 是否装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        return AppUtils.isAppInstalled(context, packageName);
    }

    /**
     * 体验卡的沃币价格：第 n 档（从 0 起）为 300 × (n + 1)
     */
    public static float getWoBiFromBuyExperience(int level) {
        // Negative levels are clamped to 0. Example: level 2 gives 300 × 3 = 900, and level -1
        // gives 300.
        return 300f * (Math.max(level, 0) + 1);
    }

    /**
     * 隐藏虚拟按键，全屏沉浸
     */
    public static void hideBottomUIMenu(Activity activity) {
        // IMMERSIVE_STICKY lets the bars show briefly after an edge swipe and then hide again,
        // without clearing these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
