/*
 * Handles the server reply to deleting one comment from a CommentAdapter. On success it removes
 * the matching comment from owner.comments, refreshes the list and shows a success toast; a failed
 * call or an unsuccessful status only shows the failure toast.
 */
package com.norralix.app.articles.adapter;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.Comment;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteCallback implements Callback<ResponseStatus> {
    final int commentId;
    final CommentAdapter owner;

    DeleteCallback(CommentAdapter owner, int commentId) {
        this.owner = owner;
        this.commentId = commentId;
    }

    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(owner.activity.getString(R.string.delete_fail));
    }

    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            // Removes only the first comment whose id matches. If none matches, the list is
            // unchanged but the success toast still appears.
            Iterator iterator = owner.comments.iterator();
            while (iterator.hasNext()) {
                if (((Comment) iterator.next()).getCommentId() == this.commentId) {
                    iterator.remove();
                    break;
                }
            }
            owner.notifyDataSetChanged();
            ToastUtil.showShort(owner.activity.getString(R.string.delete_success));
            return;
        }
        ToastUtil.showShort(owner.activity.getString(R.string.delete_fail));
    }
}
