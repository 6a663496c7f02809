/*
 * Starts a user search when a mention is clicked.
 */
package com.norralix.app.articles;

import android.widget.TextView;

import com.norralix.app.util.AccountUtil;

final class UserNameClickListener implements SpanClickListener {
    final TextView view;

    UserNameClickListener(TextView view) {
        this.view = view;
    }

    @Override
    public void onSpanClick(Object clickString) {
        // When the login check returns false, the click does nothing here.
        if (AccountUtil.checkLoginState()) {
            ArticleSpanFactory.searchUserByName(this.view.getContext(), clickString.toString());
        }
    }
}
