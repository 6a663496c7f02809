/*
 * An image view that plays its background as a looping frame animation. The background must
 * already be an AnimationDrawable when AnimationStart is first called; it is cast and cached then,
 * and AnimationStop only acts on that cached drawable.
 */
package com.norralix.app.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class BianPaoView extends AppCompatImageView {
    private AnimationDrawable animationDrawable;

    public BianPaoView(Context context) {
        this(context, null);
    }

    public BianPaoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BianPaoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始动画
     */
    public void AnimationStart() {
        if (animationDrawable == null) {
            // The drawable is looked up only once, so a background replaced after the first start
            // is not picked up.
            animationDrawable = (AnimationDrawable) getBackground();
        }
        // AnimationDrawable.start does nothing while the animation is running, so stopping first
        // makes a repeat call restart playback instead of being ignored.
        AnimationStop();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    /**
     * 关闭动画
     */
    public void AnimationStop() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
