/*
 * A base DialogFragment whose subclass supplies a layout and binds it in convertView during
 * onCreateView. Window settings are kept in fields set by chainable setters and copied onto the
 * dialog's window in onStart. Values set before showing therefore apply on first display, while
 * later changes wait for the next onStart. show adds the fragment through its own transaction.
 */
package com.norralix.app.widget.nicedialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框的基类：子类给出布局 getLayoutId 并在 convertView 里绑定控件；
 * 尺寸、位置、遮罩、动画和可否取消在显示时应用到窗口。
 */
public abstract class DialogConfig extends DialogFragment {

    /**
     * Defaults: full width, content height, centered, half dim, and both ways of cancelling
     * allowed.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private float dimAmount = 0.5f;
    private int animStyle;
    private boolean outCancel = true;
    private boolean dialogCancelable = true;

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder2 holder, DialogConfig config);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(ViewHolder2.wrap(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then nothing is
        // applied.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        setCancelable(dialogCancelable);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.gravity = gravity;
            params.width = width;
            params.height = height;
            // 0 means no custom animation, which leaves the window's default.
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            window.setAttributes(params);
        }
    }

    public DialogConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public DialogConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public DialogConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogConfig setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public DialogConfig setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public DialogConfig setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public DialogConfig setDialogCancelable(boolean cancelable) {
        this.dialogCancelable = cancelable;
        return this;
    }

    public DialogConfig show(FragmentManager manager) {
        // The tag is the current time in milliseconds, so each show gets its own tag unless two
        // calls fall in the same millisecond; commitAllowingStateLoss lets the commit run even
        // after the activity has saved its state.
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
