/*
 * Connects ConvertFailurDialog's annotated fields to views in the failure-dialog layout and
 * installs listeners on its two tappable views, retry and close. Each lookup fails during
 * construction if its id is absent. The retry and close views are kept in fields so unbind can
 * remove their listeners. unbind then nulls every field on target and clears target, so bindings
 * can be released only once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ConvertFailurDialog_ViewBinding<T extends ConvertFailurDialog> implements Unbinder {
    /**
     * This is null after unbind, and that is what the guard in unbind checks.
     */
    protected T target;

    private View repayView;

    private View closeView;

    @UiThread
    public ConvertFailurDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
        target.mTvPurchaseSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_success_title, "field 'mTvPurchaseSuccessTitle'", TextView.class);
        View view;
        // The description string is used only in the error raised when tv_repay is missing or is
        // not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_repay, "field 'mTvRepay' and method 'onViewClicked'");
        target.mTvRepay = Utils.castView(view, R.id.tv_repay, "field 'mTvRepay'", TextView.class);
        repayView = view;
        view.setOnClickListener(new ConvertFailurFirstClickListener(this, target));
        target.mLlyPayErrorControl = Utils.findRequiredViewAsType(source, R.id.lly_pay_error_control, "field 'mLlyPayErrorControl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close2, "field 'mIvClose2' and method 'onViewClicked'");
        target.mIvClose2 = Utils.castView(view, R.id.iv_close2, "field 'mIvClose2'", ImageView.class);
        closeView = view;
        // The close view gets its own listener object, which is given this binding and the dialog.
        view.setOnClickListener(new ConvertFailurSecondClickListener(this, target));
        target.mLlyPayHavephonecode = Utils.findRequiredViewAsType(source, R.id.lly_pay_havephonecode, "field 'mLlyPayHavephonecode'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = target;
        // A second unbind throws here instead of dereferencing view references that are already
        // null.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.mIvResult = null;
        t.mTvPurchaseSuccessTitle = null;
        t.mTvRepay = null;
        t.mLlyPayErrorControl = null;
        t.mIvClose2 = null;
        t.mLlyPayHavephonecode = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // reach the dialog through them.
        repayView.setOnClickListener(null);
        repayView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        target = null;
    }
}
