/*
 * Binds SearchActivity1's single ButterKnife field. The constructor copies the view with id
 * iv_search_back from source into target.mIvSearchBack, and findRequiredViewAsType fails if it is
 * absent. unbind clears that field and the target reference, and throws IllegalStateException on a
 * second call.
 */
package com.norralix.app.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

/**
 * Provides unbinding from Butter Knife.
 */
public class SearchActivity1_ViewBinding<T extends SearchActivity1> implements Unbinder {
    protected T target;

    @UiThread
    public SearchActivity1_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'mIvSearchBack'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvSearchBack = null;
        this.target = null;
    }
}
