/*
 * Base popup that stores the data list, makes outside taps dismiss it, then runs three setup hooks
 * in order. Subclasses fill in those hooks and handleEvent.
 */
package com.norralix.app.imageloader.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 带数据的弹出窗口：建好后依次调用 initViews、initData、setListeners，点窗外关闭。
 */
public abstract class BasePopupWindow<T> extends PopupWindow {

    protected Context context;
    public List<T> datas;

    public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> datas) {
        super(contentView, width, height, focusable);
        // The context comes from the content view, so contentView must be non-null.
        this.context = contentView.getContext();
        this.datas = datas;
        // A background drawable is set so that outside touches reach the window and can dismiss
        // it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // These hooks run inside the superclass constructor, before the subclass's own field
        // initialisers, so they may only use context, datas and the content view.
        initViews();
        initData();
        setListeners();
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public abstract void initViews();

    public abstract void initData();

    public abstract void setListeners();

    protected abstract void handleEvent(Object... objects);
}
