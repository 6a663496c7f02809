/*
 * A Runnable that hides its ExToast. show posts it with the chosen delay.
 */
package com.norralix.app.widget;

class ExToastHideTask implements Runnable {
    final ExToast exToast;

    ExToastHideTask(ExToast exToast) {
        this.exToast = exToast;
    }

    @Override
    public void run() {
        exToast.hide();
    }
}
