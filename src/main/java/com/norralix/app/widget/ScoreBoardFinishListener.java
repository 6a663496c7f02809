package com.norralix.app.widget;

import com.norralix.app.util.Logger;

/**
 * When a score animation ends, clears both isAnimating and isUpdating, then applies the score at
 * index through updateScore.
 */
class ScoreBoardFinishListener implements FinishListener {
    final ScoreBoardGroupView view;
    final int index;

    ScoreBoardFinishListener(ScoreBoardGroupView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onFinish() {

        Logger.i("fsdfs", "动画结束");
        view.isAnimating = false;
        view.isUpdating = false;
        view.updateScore(index);
    }
}
