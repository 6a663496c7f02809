/*
 * Transition set for shared elements that animates bounds, view transform and image matrix at the
 * same moment.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * 商品列表与商品详情之间的共享元素过渡：位置、尺寸与图片同时变化。
 */
public class DetailTransition extends TransitionSet {
    public DetailTransition() {
        // Together ordering starts all three transitions at once; sequential ordering would start
        // each one only after the previous had finished.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
