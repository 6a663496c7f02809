/*
 * Takes all its behavior from TimeTwinkleCircularView; its two constructors only forward the
 * context and attributes to the parent.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 动向直播曲线末端的闪烁圆点，由 DirectSeedingLineView 摆放。
 */
public class TwinkleCircularView extends TimeTwinkleCircularView {

    public TwinkleCircularView(Context context) {
        super(context);
    }

    public TwinkleCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
