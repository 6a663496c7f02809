/*
 * Handles the reply carrying message details for InteractCommentListActivity. On an HTTP success
 * whose data list has at least one entry, it copies the first entry's content into the activity's
 * lastMessage and passes the whole response body to saveMessage with the tag "6".
 */
package com.norralix.app.chat.ui;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseViewMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class CommentContentCallback extends ApiCallback<ResponseViewMessage> {
    /**
     * 拥有引用
     */
    final InteractCommentListActivity activity;

    CommentContentCallback(InteractCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ResponseViewMessage> call, Response<ResponseViewMessage> response) {
        if (response.isSuccessful()){
            List<ResponseViewMessage.MessageDetailBean> data = response.body().getData();
            // A null or empty data list leaves lastMessage unchanged and saves nothing; a non-2xx
            // response is also dropped without any message to the user.
            if (data!=null&&data.size()>0){
                activity.lastMessage = data.get(0).getContent();
                activity.saveMessage("6", response.body());
            }
        }
    }
}
