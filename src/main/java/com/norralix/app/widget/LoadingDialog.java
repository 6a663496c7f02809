/*
 * Dialog showing the loading layout whose OWLoadingView starts animating only after the first
 * global layout, through LoadingLayoutListener. show() works as a toggle: if the dialog is already
 * showing, it stops the animation and dismisses instead. Both show() and dismiss() do nothing when
 * context is null, and show() drops any exception.
 */
package com.norralix.app.widget;

import android.app.Dialog;
import android.content.Context;

import com.norralix.app.R;

/**
 * Dialog that shows a loading animation.
 */
public class LoadingDialog extends Dialog {
    /**
     * Package-private so that LoadingLayoutListener can start its animation.
     */
    OWLoadingView loadingView;
    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        initView();
        this.context = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
        this.context = context;
    }

    private void initView() {
        setContentView(R.layout.loading);
        loadingView = (OWLoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    public void show() {
        try {
            if (context != null) {
                // Calling show() on a visible dialog closes it rather than showing it again.
                if (super.isShowing()) {
                    if (loadingView.isAnimating()) {
                        loadingView.stopAnimation();
                    }
                    super.dismiss();
                } else {
                    // The listener is added anew each time the dialog opens and removes itself
                    // after one layout.
                    this.loadingView.getViewTreeObserver().addOnGlobalLayoutListener(new LoadingLayoutListener(this));
                    super.show();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        if (context != null && isShowing()) {
            this.loadingView.stopAnimation();
            super.dismiss();
        }
    }
}
