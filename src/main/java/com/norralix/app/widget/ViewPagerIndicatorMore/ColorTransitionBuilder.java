/*
 * Implements OnTransitionListener by blending a TextView tab's text color, and optionally its size
 * in sp, linearly by selectPercent; the setters return this for chaining.
 */
package com.norralix.app.widget.ViewPagerIndicatorMore;

import android.animation.ArgbEvaluator;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 页签文字的颜色与字号在选中与未选中之间渐变。
 */
public class ColorTransitionBuilder implements OnTransitionListener {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int selectColor = 0xffe83c3c;
    private int unSelectColor = 0xff999999;
    private float selectSize;
    private float unSelectSize;

    public ColorTransitionBuilder setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** 字号，单位 sp。 */
    public ColorTransitionBuilder setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View tabView, int position, float selectPercent) {
        // Tabs that are not TextViews are left as they are.
        if (!(tabView instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) tabView;
        textView.setTextColor((Integer) evaluator.evaluate(selectPercent, unSelectColor, selectColor));
        // Both sizes start at 0, so the size changes only after setSize gives two positive values;
        // for 14 and 16 at 0.5 the size is 15 sp.
        if (selectSize > 0 && unSelectSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
