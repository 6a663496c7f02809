/*
 * Binds the single TextView of ALeftAdapter.LeftViewHold by view id and releases it on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * "_ViewBinding".
 */
package com.norralix.app.home.board.PlateHot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ALeftAdapter$LeftViewHold_ViewBinding<T extends ALeftAdapter.LeftViewHold> implements Unbinder {
    protected T target;

    @UiThread
    public ALeftAdapter$LeftViewHold_ViewBinding(T t, View view) {
        this.target = t;
        t.textView = Utils.findRequiredViewAsType(view, R.id.left_container_textview0, "field 'textView'", TextView.class);
    }

    /**
     * A second call finds target already null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.textView = null;
            this.target = null;
        }
    }
}
