/*
 * Connects a BaseBoardFragment, or any subclass of it through T, to the views of its layout, and
 * later releases them. The constructor looks up each view by id in the given root and assigns it,
 * cast to its field type, to the matching fragment field. unbind sets those same fields to null
 * and drops the target.
 */
package com.norralix.app.board.fragment;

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
import com.norralix.app.widget.BroadScrollView;
import com.norralix.app.widget.MyHorizontalScrollView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.MyRelativeLayout;

public class BaseBoardFragment_ViewBinding<T extends BaseBoardFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseBoardFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
        target.llMin_left = Utils.findRequiredViewAsType(source, R.id.llMin_left, "field 'llMin_left'", LinearLayout.class);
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
        target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", BroadScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means the bindings were already released, so a second unbind call throws
        // instead of doing nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field bound in the constructor is cleared here, so a field added to one list must
        // also be added to the other.
        target.tvLeftTitle = null;
        target.llMin_left = null;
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
        target.sv_main = null;

        // This is cleared last, which is what lets the guard above catch a repeated call.
        this.target = null;
    }
}
