/*
 * Adds nothing to OppositeCakeView: both constructors pass straight through, so all drawing and
 * data handling belong to the parent.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 板块情绪的饼图：setPieItems 与 PieItem 同 OppositeCakeView。
 */
public class SimpleCakeView extends OppositeCakeView {

    public SimpleCakeView(Context context) {
        super(context);
    }

    public SimpleCakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
