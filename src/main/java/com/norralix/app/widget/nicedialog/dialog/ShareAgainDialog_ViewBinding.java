/*
 * Looks up the dialog's four share icons and two text views, assigns them to its fields, and gives
 * each icon its own listener built with this binding and the dialog. The icon views are also kept
 * here, so unbind can detach those listeners. unbind clears the dialog's fields first, then the
 * listeners, then its target. A second call throws IllegalStateException.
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

public class ShareAgainDialog_ViewBinding<T extends ShareAgainDialog> implements Unbinder {
    /**
     * Cleared by unbind; null means the binding is already released.
     */
    protected T target;

    /**
     * The same view objects that got listeners, kept so unbind removes the listeners from exactly
     * those views.
     */
    private View weixinpView;
    private View weixinView;
    private View qqView;
    private View sinaView;

    @UiThread
    public ShareAgainDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not an
        // ImageView. The quoted text names the field and method for the exception message.
        view = Utils.findRequiredView(source, R.id.iv_action_weixinp, "field 'ivActionWeixinp' and method 'onViewClicked'");
        target.ivActionWeixinp = Utils.castView(view, R.id.iv_action_weixinp, "field 'ivActionWeixinp'", ImageView.class);
        weixinpView = view;
        // Each icon gets its own listener class: First for weixinp, Second for weixin, Third for
        // qq and Fourth for sina.
        view.setOnClickListener(new ShareAgainFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_action_weixin, "field 'ivActionWeixin' and method 'onViewClicked'");
        target.ivActionWeixin = Utils.castView(view, R.id.iv_action_weixin, "field 'ivActionWeixin'", ImageView.class);
        weixinView = view;
        view.setOnClickListener(new ShareAgainSecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_action_qq, "field 'ivActionQq' and method 'onViewClicked'");
        target.ivActionQq = Utils.castView(view, R.id.iv_action_qq, "field 'ivActionQq'", ImageView.class);
        qqView = view;
        view.setOnClickListener(new ShareAgainThirdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_action_sina, "field 'ivActionSina' and method 'onViewClicked'");
        target.ivActionSina = Utils.castView(view, R.id.iv_action_sina, "field 'ivActionSina'", ImageView.class);
        sinaView = view;
        view.setOnClickListener(new ShareAgainFourthClickListener(this, target));
        // The two text views take no clicks, so they are found and cast in one step and not kept
        // here.
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        target.explain_text = Utils.findRequiredViewAsType(source, R.id.explain_text, "field 'explain_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the dialog no longer holds the views after unbind.
        t.ivActionWeixinp = null;
        t.ivActionWeixin = null;
        t.ivActionQq = null;
        t.ivActionSina = null;
        t.contentText = null;
        t.explain_text = null;

        // Listeners are removed before the references are dropped, since they could not be reached
        // afterwards.
        weixinpView.setOnClickListener(null);
        weixinpView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        sinaView.setOnClickListener(null);
        sinaView = null;

        this.target = null;
    }
}
