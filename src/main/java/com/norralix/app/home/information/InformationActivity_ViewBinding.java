/*
 * Connects InformationActivity's annotated fields and click handling to the inflated layout. The
 * constructor looks up each required id in source, checks its type and assigns it to the target's
 * field. It also attaches click listeners to iv_right, iv_back and news_add, and keeps those three
 * views. unbind undoes all of this: it nulls the fields, detaches the listeners and drops the
 * target. The constructor must run on the UI thread after the layout exists.
 */
package com.norralix.app.home.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicatorMore.ScrollIndicatorView;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can remove their listeners. iv_back and news_add have no
     * field on the activity.
     */
    private View ivRightView;

    private View ivBackView;

    private View newsAddView;

    @UiThread
    public InformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        // iv_right is both a field and a click target, so it is looked up once as a plain View,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        // Each listener receives this binding and the target. The description strings passed to
        // the lookups are what appear in the error if an id is missing from the layout.
        view.setOnClickListener(new ClickListenerOne(this, target));
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
        target.iconApp = Utils.findRequiredViewAsType(source, R.id.icon_app, "field 'iconApp'", ImageView.class);
        target.goTopView = Utils.findRequiredViewAsType(source, R.id.information_gotop, "field 'goTopView'", GoTopView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new ClickListenerTwo(this, target));
        view = Utils.findRequiredView(source, R.id.news_add, "method 'onViewClicked'");
        newsAddView = view;
        view.setOnClickListener(new ClickListenerThree(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTitle = null;
        target.submit = null;
        target.ivRight = null;
        target.indicator = null;
        target.viewPager = null;
        target.iconApp = null;
        target.goTopView = null;

        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        newsAddView.setOnClickListener(null);
        newsAddView = null;

        this.target = null;
    }
}
