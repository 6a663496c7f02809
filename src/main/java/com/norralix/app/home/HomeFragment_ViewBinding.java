/*
 * Binds the view with id ptr_layout into a HomeFragment's mPtrLayout field through ButterKnife,
 * and clears that field again on unbind.
 */
package com.norralix.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {

    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already nulled and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mPtrLayout = null;
        this.target = null;
    }
}
