/*
 * Shows a paged list of followers on top of AttentionListActivity, which supplies the list views,
 * adapter, service and page size. A userId of -1 means the signed-in user's own followers; any
 * other id means another user's, and each case uses its own endpoint and response callback. start
 * passes the user id and name as intent extras.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norralix.app.R;

public class FollowersListActivity extends AttentionListActivity {

    public static void start(Activity activity, int userId, String userName) {

        Intent intent = new Intent(activity, FollowersListActivity.class);

        intent.putExtra("param_user_id", userId);

        intent.putExtra("param_user_name", userName);

        activity.startActivity(intent);

    }



    @Override

    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);

        TextView topTitle = (TextView) findViewById(R.id.tv_rl_top);

        topTitle.setText("全部粉丝");

        // This runs after super.onCreate, because it uses the list views and adapter that the
        // parent sets up.
        initViews();

        loadData();

    }



    private void initViews() {

        // -1 selects the title for the user's own followers; otherwise the passed userName is put
        // in front of the suffix.
        if (userId == -1) {

            titleView.setText("我的粉丝");

        } else {

            titleView.setText(userName + "的粉丝");

        }

        emptyView.setText("目前还没有任何粉丝");

        // Load-more and pull-to-refresh handlers hold this activity and can call back into the
        // load methods below.
        adapter.setOnLoadMoreListener(new FollowersLoadMoreListener(this), recyclerView);

        refreshLayout.setPtrHandler(new FollowersPtrHandler(this));

    }



    private void loadData() {

        // Own followers and another user's followers use different endpoints and callbacks. Both
        // start at page 1 with PAGE_SIZE per page.
        if (userId == -1) {

            loadMyFollowers(1, PAGE_SIZE);

        } else {

            loadUserFollowers(1, PAGE_SIZE);

        }

    }



    /**
     * Own followers: the callback receives the requested page along with the activity.
     */
    void loadMyFollowers(int page, int pageSize) {

        forumService.getFollowers(page, pageSize).enqueue(new FollowersResponseCallback(this, page));

    }



    /**
     * Another user's followers are requested by userId with a different callback class.
     */
    void loadUserFollowers(int page, int pageSize) {

        forumService.getOtherFollowers(userId, page, pageSize).enqueue(new FollowersSafeCallback(this, page));

    }

}
