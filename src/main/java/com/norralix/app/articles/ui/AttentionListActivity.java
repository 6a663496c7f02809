/*
 * Shows a list of users with a back button that closes the screen. onCreate builds the forum
 * service, reads the user id and name from the intent, binds the views, and then attaches a
 * UserListAdapter over the shared users list. Taps on its rows open a person page through
 * AttentionItemClickListener. The paging fields, refresh layout, empty view and follow layout are
 * bound or declared here, but this class sends no request itself.
 */
package com.norralix.app.articles.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.UserListAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

import java.util.ArrayList;

public class AttentionListActivity extends BaseStatusBarActivity implements View.OnClickListener {
    protected MyPtrClassicFrameLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected UserListAdapter adapter;
    protected UserApiDataService forumService;
    /**
     * The adapter and AttentionItemClickListener both work from this list, so rows and positions
     * stay aligned only if the list changes together with an adapter notify.
     */
    protected ArrayList<User> users = new ArrayList<>();
    protected int pageIndex = 1;
    protected static final int PAGE_SIZE = 15;
    protected TextView titleView;
    protected String userName;
    public static final String PARAM_USER_ID = "param_user_id";
    public static final String PARAM_USER_NAME = "param_user_name";
    protected int userId;
    protected int totalCount;
    protected TextView emptyView;
    protected RelativeLayout followLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setWhiteTheme(this);
        setContentView(R.layout.activity_attention_list);

        forumService = ApiClient.getUserDataService("https://social.appservice.example/wd/forum/");
        // Without the extra, userId is -1.
        userId = getIntent().getIntExtra(PARAM_USER_ID,-1);
        userName = getIntent().getStringExtra(PARAM_USER_NAME);
        Logger.e("attention","userid="+userId);
        Logger.e("attention","user_name="+userName);
        // initViews must run first because it binds recyclerView, which initAdapter then gives
        // its adapter.
        initViews();
        initAdapter();

    }
    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The app icon and submit button of the top bar are hidden on this screen.
        findViewById(R.id.icon_app).setVisibility(View.GONE);
        findViewById(R.id.submit).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.top_title);
        followLayout = (RelativeLayout) findViewById(R.id.rl_follow);
        emptyView = (TextView) findViewById(R.id.empty_view);

        refreshLayout = (MyPtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        recyclerView = (RecyclerView) findViewById(R.id.rc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }
    private void initAdapter() {
        adapter = new UserListAdapter(R.layout.activity_comment_search_person_item, users);

        recyclerView.setAdapter(adapter);

        // Taps read the user back from the users list by position.
        adapter.setOnItemClickListener(new AttentionItemClickListener(this));

    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; any other id does nothing.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
