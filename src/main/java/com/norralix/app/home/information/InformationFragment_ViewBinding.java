/*
 * Binds the fragment's ptrLayout and rcInformation fields to views found by id in the inflated
 * layout, failing if either view is absent, and unbind clears both fields again.
 */
package com.norralix.app.home.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

public class InformationFragment_ViewBinding<T extends InformationFragment> implements Unbinder {
    protected T target;

    @UiThread
    public InformationFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", MyPtrClassicFrameLayout.class);
        target.rcInformation = Utils.findRequiredViewAsType(source, R.id.rc_information, "field 'rcInformation'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared during the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrLayout = null;
        target.rcInformation = null;

        this.target = null;
    }
}
