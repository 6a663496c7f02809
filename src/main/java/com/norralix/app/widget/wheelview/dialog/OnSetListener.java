package com.norralix.app.widget.wheelview.dialog;

/**
 * 选择器按钮的监听；具体回调见 OnTextSetListener。
 */
public interface OnSetListener {
}
