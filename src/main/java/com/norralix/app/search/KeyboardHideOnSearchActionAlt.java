/*
 * Hides the soft keyboard for the activity's editText when the search action is sent and consumes
 * that action; other actions return false and are left to the default handling.
 */
package com.norralix.app.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norralix.app.util.KeyboardManager;

class KeyboardHideOnSearchActionAlt implements TextView.OnEditorActionListener {
    final SearchActivity1 activity;
    KeyboardHideOnSearchActionAlt(SearchActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is matched, and the KeyEvent argument is not read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardManager.hideKeyboard(activity, activity.editText);

            return true;
        } else {
            return false;
        }
    }
}
