/*
 * Default TimeCallBack for hangqingFragment that drops the update time, so the board callbacks can
 * report it before any listener is set.
 */
package com.norralix.app.board.fragment;

class HangqingTimeCallBackNoop implements hangqingFragment.TimeCallBack {
    final hangqingFragment owner;

    HangqingTimeCallBackNoop(hangqingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeChanged(String time) {
        //Do nothing
    }
}
