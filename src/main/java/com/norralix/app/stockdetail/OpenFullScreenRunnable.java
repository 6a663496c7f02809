/*
 * The delayed step of a full-screen button click: calls the portrait fragment's openFullScreen
 * from the handler.
 */
package com.norralix.app.stockdetail;

class OpenFullScreenRunnable implements Runnable {
    final FullScreenClickListener listener;

    OpenFullScreenRunnable(FullScreenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.openFullScreen();
    }
}
