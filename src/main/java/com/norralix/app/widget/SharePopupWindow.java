package com.norralix.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部分享弹窗：内容取自给定布局，布局里可点的控件都交给调用方的点击监听。
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Context context, int layoutId, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bindClicks(getContentView(), listener);
    }

    private static void bindClicks(View view, View.OnClickListener listener) {
        if (view.isClickable()) {
            view.setOnClickListener(listener);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClicks(group.getChildAt(i), listener);
            }
        }
    }
}
