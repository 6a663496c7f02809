/*
 * Connects the six view fields of a credits task row holder to views in the row layout, and
 * disconnects them again. The constructor resolves every field from source by id before the holder
 * is used. unbind nulls the same six fields and forgets the holder, and may be called only once
 * per binding.
 */
package com.norralix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class CreditsTaskAdapter$CreditsTaskViewHolder_ViewBinding<T extends CreditsTaskAdapter.CreditsTaskViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CreditsTaskAdapter$CreditsTaskViewHolder_ViewBinding(T target,
                                                                View source) {
        this.target = target;
        // Each required lookup throws if its id is missing from source or if the view has a
        // different class, so a layout lacking any of the six views fails here, when the holder is
        // created.
        target.mIvCreditsTask = Utils.findRequiredViewAsType(source, R.id.iv_credits_task, "field 'mIvCreditsTask'", ImageView.class);
        target.mRlTaskClickLayout = Utils.findRequiredViewAsType(source, R.id.rl_task_click_layout, "field 'mRlTaskClickLayout'", RelativeLayout.class);
        target.mTvCreditsType = Utils.findRequiredViewAsType(source, R.id.tv_credits_type, "field 'mTvCreditsType'", TextView.class);
        target.mTvCreditsTime = Utils.findRequiredViewAsType(source, R.id.tv_credits_time, "field 'mTvCreditsTime'", TextView.class);
        target.mTvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mTvCredits'", TextView.class);
        target.mTvqiandao = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'mTvqiandao'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvCreditsTask = null;
        target.mRlTaskClickLayout = null;
        target.mTvCreditsType = null;
        target.mTvCreditsTime = null;
        target.mTvCredits = null;
        target.mTvqiandao = null;

        this.target = null;
    }
}
