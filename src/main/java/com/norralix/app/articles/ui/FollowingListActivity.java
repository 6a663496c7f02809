/*
 * Shows a paged list of followed users, built on AttentionListActivity, which supplies the views,
 * adapter, service and page size. A userId of -1 loads the signed-in user's followings; any other
 * id loads that user's, through a separate endpoint and callback. Load-more and pull-to-refresh
 * handlers call back into the two load methods.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norralix.app.R;

public class FollowingListActivity extends AttentionListActivity {

    /**
     * The user id and name travel as intent extras for the new screen.
     */
    public static void start(Activity activity, int userId, String userName) {
        Intent intent = new Intent(activity, FollowingListActivity.class);

        intent.putExtra("param_user_id", userId);
        intent.putExtra("param_user_name", userName);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initViews();
        loadData();
    }

    private void initViews() {
        // -1 means the user's own list and uses a string resource; otherwise the title is built
        // from userName.
        if (userId == -1) {
            titleView.setText(R.string.my_attention_title);
        } else {
            titleView.setText(userName + "的关注");
        }

        // Both handlers hold this activity, so paging and refreshing go through loadMyFollowing or
        // loadUserFollowing.
        adapter.setOnLoadMoreListener(new FollowingLoadMoreListener(this), recyclerView);
        refreshLayout.setPtrHandler(new FollowingPtrHandler(this));
    }

    private void loadData() {

        // Own followings and another user's followings use different endpoints and callbacks. Both
        // start at page 1 with PAGE_SIZE per page.
        if (userId == -1) {
            loadMyFollowing(1, PAGE_SIZE);
        } else {
            loadUserFollowing(1, PAGE_SIZE);
        }
    }


    /**
     * Each request passes its page number to the callback with the activity.
     */
    void loadMyFollowing(int page, int pageSize) {

        forumService.getFollowings(page, pageSize).enqueue(new FollowingListCallback(this, page));

    }

    /**
     * Another user's followings are fetched by userId, with a different callback class.
     */
    void loadUserFollowing(int page, int pageSize) {

        forumService.getOtherFollowings(userId, page, pageSize).enqueue(new FollowingListLoadCallback(this, page));

    }

}
