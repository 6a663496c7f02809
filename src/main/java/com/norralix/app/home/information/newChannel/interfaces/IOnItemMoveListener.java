package com.norralix.app.home.information.newChannel.interfaces;

/**
 * Receives each item move as a pair of adapter positions, before and after the move.
 */
public interface IOnItemMoveListener {
    /**
     * 移动Item时回调
     *
     * @param fromPos 移动前下标
     * @param toPos   移动后下标
     */
    void onItemMove(int fromPos, int toPos);
}
