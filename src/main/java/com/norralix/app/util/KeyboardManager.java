/*
 * Shows and hides the soft keyboard through InputMethodManager for a given view, and reads and
 * writes plain text on the system clipboard. The clipboard methods use the application context
 * from AppEnvironment, so they need no caller context.
 */
package com.norralix.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norralix.app.base.AppEnvironment;

/**
 * 软键盘的显示、隐藏，以及剪贴板。
 */
public class KeyboardManager {

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view's window token names the window whose keyboard is hidden. A view not
            // attached to a window has no token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        // showSoftInput only works for the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 视图已经取得焦点时弹出键盘
     */
    public static void showKeyboardForced(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, unlike the
            // SHOW_IMPLICIT request in showKeyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void setCopy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) AppEnvironment.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null text is stored as "" so that newPlainText always gets a value.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * 剪贴板里的文字，没有时为 ""
     */
    public static String getCopy() {
        ClipboardManager clipboard = (ClipboardManager) AppEnvironment.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // Only the first clip item is read. An item with no text, such as a URI or intent, gives
        // "".
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
}
