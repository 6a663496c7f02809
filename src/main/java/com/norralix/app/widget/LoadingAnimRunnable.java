/*
 * Runs the loading animation loop off the UI path: while view.running stays true it sleeps 2 ms,
 * advances a frame and redraws; an interrupt prints its trace and ends the loop.
 */
package com.norralix.app.widget;

class LoadingAnimRunnable implements Runnable {
    final OWLoadingView view;

    LoadingAnimRunnable(OWLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            while (view.running) {
                Thread.sleep(2);
                view.updateFrame();
                view.redraw();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
