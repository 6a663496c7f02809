/*
 * Click handler that closes AddFriendFromContactActivity by calling finish, without setting a
 * result or touching other state.
 */
package com.norralix.app.me;

import android.view.View;

class FinishClickListener implements View.OnClickListener { final AddFriendFromContactActivity activity; FinishClickListener(AddFriendFromContactActivity activity) { this.activity = activity; }@Override
    public void onClick(View view) {
        activity.finish();
    }}
