/*
 * Notified with the wheel and its previous and new item indices.
 */
package com.norralix.app.widget.wheelview.views;

/**
 * 选中项改变。
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
