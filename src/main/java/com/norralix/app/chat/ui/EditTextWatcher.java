/*
 * Keeps the activity's delete button visible only while the edited text is non-empty;
 * afterTextChanged is the only callback that does any work.
 */
package com.norralix.app.chat.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有内容时显示清除按钮
 */
class EditTextWatcher implements TextWatcher {
    final EditActivity activity;

    EditTextWatcher(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads activity.deleteButton on every change, so that button must be set before any text
        // change reaches the watcher.
        activity.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
