/*
 * Connects ConvertDialog's annotated fields and click targets to views in the inflated dialog
 * layout. The constructor looks up each id in source, casts the view to the field's type and
 * stores it on target. It also keeps the two clickable views, so unbind can detach their listeners
 * later. unbind nulls every target field, listener and view reference and then clears target,
 * which makes a second call throw.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class ConvertDialog_ViewBinding<T extends ConvertDialog> implements Unbinder {
    /**
     * This becomes null after unbind and doubles as the marker that the bindings are already
     * cleared.
     */
    protected T target;

    private View closeView;

    private View submitView;

    @UiThread
    public ConvertDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
        View view;
        // If the id is missing from source, findRequiredView throws with this description in its
        // message. A layout without the close view therefore fails at bind time rather than when
        // it is tapped.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        // The listener is given both this binding and the dialog, and the same pattern is repeated
        // for the submit view below.
        view.setOnClickListener(new ConvertDialogFirstClickListener(this, target));
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
        target.mEtUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'mEtUserAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_complete_submit, "field 'mTvCompleteSubmit' and method 'onViewClicked'");
        target.mTvCompleteSubmit = Utils.castView(view, R.id.tv_complete_submit, "field 'mTvCompleteSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new ConvertDialogSecondClickListener(this, target));
        target.mLlConvertSuccess = Utils.findRequiredViewAsType(source, R.id.ll_convert_success, "field 'mLlConvertSuccess'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = target;
        // This guard makes unbind single-use; ConvertDialog calls it once, from onDestroyView.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.mTvSuccess = null;
        t.mIvClose = null;
        t.mEtUserName = null;
        t.mEtUserPhone = null;
        t.mEtUserAddress = null;
        t.mTvCompleteSubmit = null;
        t.mLlConvertSuccess = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // objects that refer to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;

        submitView.setOnClickListener(null);
        submitView = null;


        target = null;
    }
}
