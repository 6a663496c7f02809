/*
 * Builds TranslateAnimation objects that slide a view in or out. Values are fractions of the
 * view's own size, so 1 means one full width or height.
 */
package com.norralix.app.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 视图相对自身位置的平移动画（300 毫秒）。
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * Each call returns a new animation, so callers never share one instance.
     */
    private static Animation translate(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** 从原位置向上移出 */
    public static Animation ViewLocationToTop() {
        // Y goes from 0 to -1, ending one full height above the start.
        return translate(0, 0, 0, -1);
    }

    /** 从上方移入原位置 */
    public static Animation FromTopToViewLocation() {
        return translate(0, 0, -1, 0);
    }

    /** 从原位置向右移出 */
    public static Animation FromViewLocationToRight() {
        // X goes from 0 to 1, ending one full width to the right.
        return translate(0, 1, 0, 0);
    }

    /** 从原位置向左移出 */
    public static Animation FromViewLocationToLeft() {
        return translate(0, -1, 0, 0);
    }

    /** 从右边移入原位置 */
    public static Animation FromRightToViewLocation() {
        return translate(1, 0, 0, 0);
    }

    /** 从左边移入原位置 */
    public static Animation FromLeftToViewLocation() {
        return translate(-1, 0, 0, 0);
    }
}
