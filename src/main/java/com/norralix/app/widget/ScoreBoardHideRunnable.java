package com.norralix.app.widget;

/**
 * Plays animation 0 if the board is idle; if an animation is already running, it calls
 * finishListener.onFinish directly when one is set.
 */
class ScoreBoardHideRunnable implements Runnable {
    final ScoreBoardGroupView view;

    ScoreBoardHideRunnable(ScoreBoardGroupView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.isAnimating) {
            view.playAnimation(0);
        } else {
            if (view.finishListener != null) {
                view.finishListener.onFinish();
            }
        }
    }
}
