/*
 * Assigns the six bound views of InformationDetailActivity. Each id is looked up in the source
 * view and type-checked before it goes into the target's field, and unbind later clears them. No
 * click listeners are attached here, because the activity sets its own listeners in initViews.
 * unbind nulls target last, so a second call throws IllegalStateException.
 */
package com.norralix.app.home.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.SlideSwitch;

public class InformationDetailActivity_ViewBinding<T extends InformationDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The activity binds right after setContentView, so every id looked up here must be present in
     * activity_information_detail.
     */
    @UiThread
    public InformationDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
        target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.ss_textSize, "field 'slideSwitch'", SlideSwitch.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'rlTop'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvExit = null;
        target.slideSwitch = null;
        target.pager = null;
        target.rlTop = null;

        this.target = null;
    }
}
