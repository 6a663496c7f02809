/*
 * Implements XiaoWoFragment.TimeCallBack by accepting the selected date and ignoring it, so
 * nothing is stored or passed on.
 */
package com.norralix.app.board.fragment;

class XiaoWoTimeCallback implements XiaoWoFragment.TimeCallBack {
    final XiaoWoFragment fragment;

    XiaoWoTimeCallback(XiaoWoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(String date) {
        // Nothing to do here.
    }
}
