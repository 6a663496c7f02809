/*
 * Lets a layout ask its content view whether it rests at a scroll edge.
 */
package com.norralix.app.widget;

public interface Pullable {
    /**
     * 判断是否滑到了顶部
     */
    boolean isAtTop();


    /**
     * 判断是否滑到了底部
     */
    boolean isAtBottom();
}
