/*
 * Hides the soft keyboard for the activity's editText when the search action is sent and consumes
 * that action; any other editor action returns false so the default handling goes on.
 */
package com.norralix.app.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norralix.app.util.KeyboardManager;

class KeyboardHideOnSearchAction implements TextView.OnEditorActionListener {
    final SearchActivity1 activity;
    KeyboardHideOnSearchAction(SearchActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action id is matched, and the KeyEvent argument is not read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardManager.hideKeyboard(activity, activity.editText);

            return true;
        } else {
            return false;
        }
    }
}
