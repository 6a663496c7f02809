/*
 * Connects the dialog's iv_send_red_bag view to a RedBagClickListener built with this binding and
 * the dialog, and keeps the view so unbind can detach it. unbind removes the listener and drops
 * both references. A second call throws IllegalStateException.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class RedBagDialog_ViewBinding<T extends RedBagDialog> implements Unbinder {
    protected T target;

    private View sendRedBagView;

    @UiThread
    public RedBagDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the inflated layout lacks iv_send_red_bag. The quoted text
        // names what needed the view in that exception's message.
        view = Utils.findRequiredView(source, R.id.iv_send_red_bag, "method 'onViewClicked'");
        sendRedBagView = view;
        view.setOnClickListener(new RedBagClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target marks a binding already cleared, so unbinding twice fails here.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        sendRedBagView.setOnClickListener(null);
        sendRedBagView = null;

        this.target = null;
    }
}
