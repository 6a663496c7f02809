/*
 * Adds up the unread chat messages across all local conversations, then, for a logged-in user,
 * asks the server for unread forum notices. Both totals go to the view in a single call. The view
 * can be detached at any time, and a late callback is then dropped.
 */
package com.norralix.app.home.presenter.message;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseInteractRead;
import com.norralix.app.util.AccountUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unread counts for the badges: the unread chat messages of every conversation, and the forum's
 * unread mentions, comments and likes (D.getNotifyCount) for a logged-in user.
 */
public class MessageUnreadPresenter {

    TaskDetailContract.MessageUnreadView view;

    public MessageUnreadPresenter(TaskDetailContract.MessageUnreadView view) {
        this.view = view;
    }

    public void loadData() {
        int count = 0;
        // Sums the unread count of every conversation synchronously before any network call, so
        // the chat total is known even if the request later fails.
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            count += new TIMConversationExt(conversation).getUnreadMessageNum();
        }
        // Copied into a final local so the anonymous callback can capture it.
        final int messageCount = count;
        if (!AccountUtil.isLogin()) {
            // Logged-out users get no request at all; the forum count is reported as 0.
            show(messageCount, 0);
            return;
        }
        ApiClient.getUserDataService("https://social.example/wd/forum/").getNotifyCount().enqueue(new Callback<ResponseInteractRead>() {
            @Override
            public void onResponse(Call<ResponseInteractRead> call, Response<ResponseInteractRead> response) {
                int dynamicCount = 0;
                if (ApiClient.isSuccessCode(response.code()) && response.body() != null && response.body().getData() != null) {
                    ResponseInteractRead.ResponseNum num = response.body().getData();
                    // The three counts are summed into one badge number, so 2 mentions, 3 comments
                    // and 1 like show as 6.
                    dynamicCount = num.getInteractNum() + num.getCommentNum() + num.getLikeNum();
                }
                show(messageCount, dynamicCount);
            }

            @Override
            public void onFailure(Call<ResponseInteractRead> call, Throwable t) {
                // A failed request still shows the chat count, with the forum count set to 0.
                show(messageCount, 0);
            }
        });
    }

    private void show(int count, int dynamicCount) {
        // The callback can arrive after detachView, so a null view means the screen is gone and
        // nothing is shown.
        if (view != null) {
            view.showUnreadCounts(count, dynamicCount);
        }
    }

    public void detachView() {
        view = null;
    }
}
