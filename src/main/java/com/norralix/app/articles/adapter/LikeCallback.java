/*
 * Handles the server reply to liking a comment for CommentAdapter. On success it updates the given
 * Comment locally instead of reloading it, then redraws the list; a failed call or an unsuccessful
 * status shows the like-failure toast.
 */
package com.norralix.app.articles.adapter;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.Comment;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeCallback implements Callback<ResponseStatus> {
    final Comment comment;
    final CommentAdapter owner;

    LikeCallback(CommentAdapter owner, Comment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(this.owner.activity.getString(R.string.comment_thumb_fail));
    }

    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // Adds exactly one to the stored count and marks the comment liked, so the view
            // reflects the like without another request.
            this.comment.setLikeNum(1 + this.comment.getLikeNum());
            this.comment.setLiked(true);
            this.owner.notifyDataSetChanged();
            return;
        }
        ToastUtil.showShort(this.owner.activity.getString(R.string.comment_thumb_fail));
    }
}
