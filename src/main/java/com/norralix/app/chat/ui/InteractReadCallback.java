/*
 * Fills InteractActivity's three unread badges, for mentions, comments and likes, from the
 * server's unread counts.
 */
package com.norralix.app.chat.ui;

import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseInteractRead;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InteractReadCallback implements Callback<ResponseInteractRead> {

    final InteractActivity activity;

    InteractReadCallback(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseInteractRead> call, Response<ResponseInteractRead> response) {
        // An unsuccessful body or a network failure leaves every badge unchanged.
        if (ApiClient.isSuccess(response.body())) {
            ResponseInteractRead.ResponseNum responseNum = response.body().getData();
            // A badge is hidden when its count is 0 and shown otherwise; its text is then set to
            // the count, e.g. 3 becomes "3".
            activity.atUnreadCount.setVisibility(responseNum.getInteractNum() == 0 ? View.GONE : View.VISIBLE);
            activity.commentUnreadCount.setVisibility(responseNum.getCommentNum() == 0 ? View.GONE : View.VISIBLE);
            activity.likeUnreadCount.setVisibility(responseNum.getLikeNum() == 0 ? View.GONE : View.VISIBLE);
            // Concatenating with an empty string turns the int into its decimal text.
            activity.atUnreadCount.setText(responseNum.getInteractNum() + "");
            activity.commentUnreadCount.setText(responseNum.getCommentNum() + "");
            activity.likeUnreadCount.setText(responseNum.getLikeNum() + "");
        }

    }

    @Override
    public void onFailure(Call<ResponseInteractRead> call, Throwable t) {

    }
}
