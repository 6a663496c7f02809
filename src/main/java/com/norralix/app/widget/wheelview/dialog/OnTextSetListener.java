/*
 * Adds the single callback method to the empty OnSetListener type.
 */
package com.norralix.app.widget.wheelview.dialog;

import com.norralix.app.widget.wheelview.WheelPickerDialog;

/**
 * 文字选择器的确定/取消回调，text 为各级选中文字连起来。
 */
public interface OnTextSetListener extends OnSetListener {
    void onTextSet(WheelPickerDialog dialog, String text);
}
