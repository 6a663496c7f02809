/*
 * Limits MyIntroduceActivity's introduction field to 200 characters and keeps the counter label in
 * step with the text.
 */
package com.norralix.app.articles.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norralix.app.util.ToastUtil;

class IntroduceTextWatcher implements TextWatcher {
    final MyIntroduceActivity activity;

    IntroduceTextWatcher(MyIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        // Above the limit, the text is cut to its first 200 characters and the cursor moved to the
        // end. For example, pasting up to 215 characters leaves 200. The setText call fires this
        // watcher again with length 200, and that second pass writes 200/200 to the counter.
        if (length > 200) {
            ToastUtil.showShort("最多可输入200字符");
            CharSequence text = s.subSequence(0, 200);
            activity.introduceEditText.setText(text);
            activity.introduceEditText.setSelection(text.length());
        } else {
            activity.wordsCountText.setText(s.length() + "/200");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
