/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and clears them
 * again. The constructor looks up each id in source, checks its type and assigns it to the
 * matching field on target. unbind sets every one of those fields to null and then drops target,
 * so the fragment holds no view references afterwards. The fields can only be used between
 * construction and unbind.
 */
package com.norralix.app.optional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.BroadScrollView;
import com.norralix.app.widget.MyHorizontalScrollView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.MyRelativeLayout;

public class PortfolioFragment_ViewBinding<T extends PortfolioFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PortfolioFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails with an exception that names the field
        // description when the id is missing from source or the view has another type, so a layout
        // without any one of these ids cannot be bound.
        target.rightTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_title_recyclerView, "field 'rightTitleRecyclerView'", RecyclerView.class);
        target.hsTitle = Utils.findRequiredViewAsType(source, R.id.hs_title, "field 'hsTitle'", MyHorizontalScrollView.class);
        target.leftContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_container_recyclerView, "field 'leftContainerRecyclerView'", RecyclerView.class);
        target.rightContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_container_recyclerView, "field 'rightContainerRecyclerView'", RecyclerView.class);
        target.hsContent = Utils.findRequiredViewAsType(source, R.id.hs_content, "field 'hsContent'", MyHorizontalScrollView.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", MyPtrClassicFrameLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", MyRelativeLayout.class);
        target.tvEmptyHot = Utils.findRequiredViewAsType(source, R.id.tv_empty_hot, "field 'tvEmptyHot'", TextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
        target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", BroadScrollView.class);
        target.llMin_left = Utils.findRequiredViewAsType(source, R.id.llMin_left, "field 'llMin_left'", LinearLayout.class);
        target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
        target.mGoTopView = Utils.findRequiredViewAsType(source, R.id.portfolio_gotopview, "field 'mGoTopView'", GoTopView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rightTitleRecyclerView = null;
        target.hsTitle = null;
        target.leftContainerRecyclerView = null;
        target.rightContainerRecyclerView = null;
        target.hsContent = null;
        target.ptrLayout = null;
        target.llContent = null;
        target.tvEmptyHot = null;
        target.ivEmpty = null;
        target.llEmptyView = null;
        target.tvLeftTitle = null;
        target.sv_main = null;
        target.llMin_left = null;
        target.iv_show = null;
        target.mGoTopView = null;

        // Dropping target is what makes the guard above catch any later unbind call.
        this.target = null;
    }
}
