/*
 * Callbacks a list item receives when its drag starts and ends.
 */
package com.norralix.app.home.information.newChannel.interfaces;

public interface IOnDragVHListener {
    /**
     * Item被选中时调用
     */
    void onDragStart();

    /**
     * Item结束拖拽时调用
     */
    void onDragEnd();
}
