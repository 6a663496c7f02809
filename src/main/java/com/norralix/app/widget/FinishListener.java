/*
 * Callback run once an animation sequence has finished.
 */
package com.norralix.app.widget;

/**
 * 动画结束回调。
 */
public interface FinishListener {
    void onFinish();
}
