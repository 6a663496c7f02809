/*
 * Static helpers that read display metrics; dp2px rounds to nearest by adding 0.5, so 10.2 dp at
 * density 3 gives 31.
 */
package com.norralix.app.widget.nicedialog;

import android.content.Context;

/**
 * 尺寸换算与屏幕宽度。
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
