/*
 * ButterKnife binding for NewsChannelActivity. The constructor fills the activity's edit button,
 * back button and channel grid fields by view id, and each lookup throws if the view is missing or
 * of another type. unbind sets those fields to null and then its own target, so a second unbind
 * throws IllegalStateException.
 */
package com.norralix.app.home.information.newChannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norralix.app.R;

public class NewsChannelActivity_ViewBinding<T extends NewsChannelActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsChannelActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvBtnEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvBtnEdit'", TextView.class);
        target.iv_back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBtnEdit = null;
        target.iv_back = null;
        target.recyclerView = null;

        this.target = null;
    }
}
