/*
 * Adds one setter to the MeItem row: it hands a CharSequence to setText on the view returned by
 * getTvContact, and changes nothing else.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 设置页的一行：同 MeItem，右侧文字可设为带格式的文本。
 */
public class SetItem extends MeItem {

    public SetItem(Context context) {
        super(context);
    }

    public SetItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTvContact(CharSequence text) {
        getTvContact().setText(text);
    }
}
