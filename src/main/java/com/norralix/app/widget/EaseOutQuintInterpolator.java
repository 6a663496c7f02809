/*
 * Maps animation progress t in 0..1 to (t-1)^5 + 1, which starts fast and settles at 1. For
 * example, t = 0.5 gives 0.96875.
 */
package com.norralix.app.widget;

import android.view.animation.Interpolator;

/**
 * 扩展插补引擎
 */
final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        float shifted = t - 1.0f;
        return shifted * (shifted * shifted * shifted * shifted) + 1.0f;
    }
}
