/*
 * Shows a number as a row of equal-width digit views, one per character. setScore recolours the
 * digits and stores the new text. Unless an update is already under way, it then sets isUpdating,
 * makes a ScoreBoardFinishListener and posts a refresh or hide runnable. playAnimation flips the
 * digits one after another, each waiting for the previous one to end, and updateScore makes the
 * children match the stored text.
 */
package com.norralix.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 记分牌：每位数字一块 ScoreBoardTextView。分数变化时各位依次翻过去，
 * 翻完后（ScoreBoardFinishListener）换成新分数。
 */
public class ScoreBoardGroupView extends LinearLayout {

    boolean isAnimating;
    boolean isUpdating;
    FinishListener finishListener;
    private String score = "0";

    public ScoreBoardGroupView(Context context) {
        this(context, null);
    }

    public ScoreBoardGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Starts with the text "0", which creates a single digit.
        updateScore(0);
    }

    /**
     * @param value   新分数
     * @param enabled 交易时段内为 true，数字为黑色；否则灰色
     */
    public void setScore(int value, boolean enabled) {
        String text = String.valueOf(value);
        int color = enabled ? Color.BLACK : Color.GRAY;
        for (int i = 0; i < getChildCount(); i++) {
            ((ScoreBoardTextView) getChildAt(i)).setTextColor(color);
        }
        // Colour is applied before this check, so a change of trading state alone still recolours
        // the digits.
        if (text.equals(score)) {
            return;
        }
        score = text;
        // While isUpdating is set, only the stored text changes; updateScore reads that field, so
        // it shows the latest value whenever it runs.
        if (isUpdating) {
            return;
        }
        isUpdating = true;
        finishListener = new ScoreBoardFinishListener(this, 0);
        post(enabled ? new ScoreBoardRefreshRunnable(this) : new ScoreBoardHideRunnable(this));
    }

    /** 从第 index 位起依次翻转，最后一位翻完时通知 finishListener。 */
    void playAnimation(final int index) {
        if (index >= getChildCount()) {
            if (finishListener != null) {
                finishListener.onFinish();
            }
            return;
        }
        isAnimating = true;
        // Each digit turns 90 degrees in 120 ms, ending edge-on to the viewer, and the end of its
        // animation starts the next digit.
        getChildAt(index).animate().rotationX(90).setDuration(120).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playAnimation(index + 1);
            }
        }).start();
    }

    /** 从第 index 位起显示当前分数，位数变化时增减数字块。 */
    void updateScore(int index) {
        // Example: going from 99 to 100 adds a third digit, and all digits share the width through
        // weight 1.
        while (getChildCount() < score.length()) {
            addView(new ScoreBoardTextView(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        while (getChildCount() > score.length()) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = index; i < score.length(); i++) {
            ScoreBoardTextView digit = (ScoreBoardTextView) getChildAt(i);
            digit.setRotationX(0);
            digit.setText(String.valueOf(score.charAt(i)));
        }
    }
}
