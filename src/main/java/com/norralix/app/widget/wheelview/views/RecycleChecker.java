/*
 * A predicate over item indices, used to decide which views stay.
 */
package com.norralix.app.widget.wheelview.views;

/**
 * 回收时判断某个位置是否仍在显示范围内。
 */
public interface RecycleChecker {
    boolean isInRange(int index);
}
