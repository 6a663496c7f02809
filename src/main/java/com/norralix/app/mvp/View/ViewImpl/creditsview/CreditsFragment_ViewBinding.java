/*
 * Connects CreditsFragment's annotated fields to views in its layout and installs a click listener
 * on each of its six tappable views. Four of those views also fill a field, while rl_day_task and
 * rl_use_Wocoin are bound for clicks only. Every tappable view is kept in its own field so unbind
 * can detach its listener. unbind nulls the seven view fields on target, the listeners and the
 * view references, then clears target so that a repeated call throws.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class CreditsFragment_ViewBinding<T extends CreditsFragment> implements Unbinder {
    /**
     * A null target means the bindings have already been released.
     */
    protected T target;

    private View jiluView;

    private View shopLookMoreView;

    private View phoneView;

    private View backView;

    private View dayTaskView;

    private View useWocoinView;

    @UiThread
    public CreditsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws at bind time, with this description in the message, if iv_jilu is
        // missing from source.
        view = Utils.findRequiredView(source, R.id.iv_jilu, "field 'mIvJilu' and method 'onClick'");
        target.mIvJilu = Utils.castView(view, R.id.iv_jilu, "field 'mIvJilu'", TextView.class);
        jiluView = view;
        view.setOnClickListener(new CreditsFirstClickListener(this, target));
        target.mTvWocoin = Utils.findRequiredViewAsType(source, R.id.tv_wocoin, "field 'mTvWocoin'", TextView.class);
        target.mRlGetWocoin = Utils.findRequiredViewAsType(source, R.id.rl_get_wocoin, "field 'mRlGetWocoin'", RecyclerView.class);
        target.mRlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'mRlShop'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_look_more, "field 'mTvShopLookMore' and method 'onClick'");
        target.mTvShopLookMore = Utils.castView(view, R.id.tv_shop_look_more, "field 'mTvShopLookMore'", TextView.class);
        shopLookMoreView = view;
        view.setOnClickListener(new CreditsSecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvphone' and method 'onClick'");
        target.mTvphone = Utils.castView(view, R.id.tv_phone, "field 'mTvphone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new CreditsThirdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.bt_plant_hot_back, "field 'btPlantHotBack' and method 'onClick'");
        target.btPlantHotBack = Utils.castView(view, R.id.bt_plant_hot_back, "field 'btPlantHotBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new CreditsFourthClickListener(this, target));
        // These two rows have no matching field on the fragment, so only the view is looked up and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.rl_day_task, "method 'onClick'");
        dayTaskView = view;
        view.setOnClickListener(new CreditsFifthClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_use_Wocoin, "method 'onClick'");
        useWocoinView = view;
        view.setOnClickListener(new CreditsSixthClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = target;
        // CreditsFragment calls unbind exactly once, from onDestroyView; a second call would fail
        // here.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.mIvJilu = null;
        t.mTvWocoin = null;
        t.mRlGetWocoin = null;
        t.mRlShop = null;
        t.mTvShopLookMore = null;
        t.mTvphone = null;
        t.btPlantHotBack = null;

        // Each listener is removed before its view reference is dropped, so no view keeps a path
        // back to the fragment.
        jiluView.setOnClickListener(null);
        jiluView = null;

        shopLookMoreView.setOnClickListener(null);
        shopLookMoreView = null;

        phoneView.setOnClickListener(null);
        phoneView = null;

        backView.setOnClickListener(null);
        backView = null;

        dayTaskView.setOnClickListener(null);
        dayTaskView = null;

        useWocoinView.setOnClickListener(null);
        useWocoinView = null;


        target = null;
    }
}
