/*
 * Looks up the dialog's title, image and content views and assigns them to its fields. It also
 * gives the look and cancel views their own listeners, built with this binding and the dialog.
 * unbind clears the three fields, removes both listeners, and releases the target. A second call
 * throws IllegalStateException.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class XiaoWoDialog_ViewBinding<T extends XiaoWoDialog> implements Unbinder {
    protected T target;

    /**
     * The two clickable views, kept so unbind can remove the listeners it set.
     */
    private View lookView;
    private View cancelView;

    @UiThread
    public XiaoWoDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of the wrong type. The quoted
        // text names the field for the exception message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvImageXiaowo = Utils.findRequiredViewAsType(source, R.id.iv_image_xiaowo, "field 'mIvImageXiaowo'", ImageView.class);
        target.mTvXiaowoContent = Utils.findRequiredViewAsType(source, R.id.tv_xiaowo_content, "field 'mTvXiaowoContent'", TextView.class);
        // The look and cancel views are only click targets, so they are kept here and not assigned
        // to fields of the dialog.
        view = Utils.findRequiredView(source, R.id.tv_look_xiaowo, "method 'onViewClicked'");
        lookView = view;
        view.setOnClickListener(new XiaoWoFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel_xiaowo, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new XiaoWoSecondClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.mTvTitle = null;
        t.mIvImageXiaowo = null;
        t.mTvXiaowoContent = null;

        // Listeners are removed before the references are dropped, since the views could not be
        // reached afterwards.
        lookView.setOnClickListener(null);
        lookView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
