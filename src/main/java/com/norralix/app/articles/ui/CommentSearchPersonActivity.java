/*
 * Lets the user pick a person for a comment and returns that person's nickname and user id to the
 * caller as the activity result. With the search box empty it shows the user's followings, loaded
 * page by page from the forum service. Typing switches to a second list of search results from the
 * search service. The two lists keep separate adapters, backing lists, pull-to-refresh handlers
 * and load-more listeners, each built around this activity, so those helpers read its
 * package-private fields and call back into loadFocusList, searchPersons and returnSelectedUser.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.UserListAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.Logger;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the search box's text changes and for the back and clear-text buttons.
 */
public class CommentSearchPersonActivity extends BaseStatusBarActivity implements TextWatcher, View.OnClickListener {

    private EditText searchInput;

    int pageIndex;
    int pageSize = 15;

    /**
     * Keys of the result extras filled by returnSelectedUser.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";

    /**
     * Search and forum requests go through separate service instances with different base
     * addresses.
     */
    private UserApiDataService searchService;
    private UserApiDataService forumService;

    /**
     * Last non-empty search text; searchPersons reads this field rather than taking a keyword, so
     * later pages reuse the same query.
     */
    private String searchKeyword;

    UserListAdapter focusAdapter;
    UserListAdapter searchAdapter;
    MyPtrClassicFrameLayout focusFrame;
    MyPtrClassicFrameLayout searchFrame;
    private RecyclerView focusRecycler;
    private RecyclerView searchRecycler;
    private ImageView deleteButton;

    private LinearLayout focusLayout;
    private LinearLayout searchLayout;

    /**
     * These lists are handed to the adapters in initData.
     */
    List<User> focusUsers = new ArrayList<>();
    List<User> searchUsers = new ArrayList<>();

    int focusPage;
    int searchPage;
    int pageCount;
    private TextView emptyView;
    private Activity activity;


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_search_person);

        searchService = ApiClient.getUserDataServiceAt("https://social.sample-app.example/wd/search/");

        forumService = ApiClient.getUserDataService("https://social.sample-app.example/wd/forum/");

        activity = this;

        // initViews must run first, because initData attaches adapters to the recycler views found
        // there.
        initViews();

        initData();

    }



    private void initViews() {

        focusFrame = (MyPtrClassicFrameLayout) findViewById(R.id.ptrFrameFoucs);

        searchFrame = (MyPtrClassicFrameLayout) findViewById(R.id.ptrFrame);

        focusRecycler = (RecyclerView) findViewById(R.id.rcFoucs);

        searchRecycler = (RecyclerView) findViewById(R.id.rc);

        focusRecycler.setLayoutManager(new LinearLayoutManager(this));

        searchRecycler.setLayoutManager(new LinearLayoutManager(this));

        emptyView = (TextView) findViewById(R.id.empty_view);

        deleteButton = (ImageView) findViewById(R.id.iv_search_delete);

        searchInput = (EditText) findViewById(R.id.et_search_person);

        // Every edit to the box reaches afterTextChanged, which toggles the lists and starts
        // searches.
        searchInput.addTextChangedListener(this);

        focusLayout = (LinearLayout) findViewById(R.id.ll_focus);

        searchLayout = (LinearLayout) findViewById(R.id.ll_search);

        deleteButton.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);

        // The header's submit button and app icon are hidden on this screen.
        findViewById(R.id.submit).setVisibility(View.GONE);

        findViewById(R.id.icon_app).setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.top_title);

        title.setText(getString(R.string.comment_edit_search_person_title));

        // Each frame gets its own pull handler, so refreshing one list does not touch the other.
        focusFrame.setPtrHandler(new CommentSearchPersonRefreshHandler(this));

        searchFrame.setPtrHandler(new CommentSearchPersonPullHandler(this));

    }



    private void initData() {

        focusAdapter = new UserListAdapter(R.layout.activity_comment_search_person_item, focusUsers);

        focusRecycler.setAdapter(focusAdapter);

        // The first page of followings is requested at once; the rows arrive asynchronously
        // through the callback.
        loadFocusList(1, pageSize);

        searchAdapter = new UserListAdapter(R.layout.activity_comment_search_person_item, searchUsers);

        searchRecycler.setAdapter(searchAdapter);

        // Load-more and item-click listeners are separate objects per list, each holding this
        // activity.
        focusAdapter.setOnLoadMoreListener(new CommentSearchPersonLoadMoreListener(this), focusRecycler);

        searchAdapter.setOnLoadMoreListener(new CommentSearchPersonPagingListener(this), searchRecycler);

        focusAdapter.setOnItemClickListener(new CommentSearchPersonItemClickListener(this));

        searchAdapter.setOnItemClickListener(new CommentSearchPersonAdapterClickListener(this));

    }



    /**
     * Enqueues an asynchronous followings request; the callback is given the requested page number
     * along with the activity.
     */
    void loadFocusList(int page, final int pageSize) {

        forumService.getFollowings(page, pageSize).enqueue(new CommentSearchPersonFollowCallback(this, page));

    }



    /**
     * Searches with the stored searchKeyword, so if the user typed "ab", a request for page 2
     * still asks for "ab".
     */
    void searchPersons(int page, int pageSize) {

        Logger.e("person", "searchList name=" + searchKeyword);

        searchService.searchUsers(searchKeyword, page, pageSize).enqueue(new CommentSearchPersonListCallback(this, page));

    }



    @Override

    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_back:

                finish();

                break;

            case R.id.iv_search_delete:

                // Clearing the text re-enters afterTextChanged with empty text, which restores the
                // followings list.
                searchInput.setText("");

                break;



        }

    }



    @Override

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {



    }



    @Override

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



    }



    @Override

    public void afterTextChanged(Editable editable) {

        // Each non-empty edit starts a fresh page-1 search, so typing "abc" sends three requests,
        // for "a", "ab" and "abc". Empty text only swaps the visible layouts; searchKeyword and
        // the old results stay as they were.
        if (!TextUtils.isEmpty(editable.toString())) {

            searchLayout.setVisibility(View.VISIBLE);

            deleteButton.setVisibility(View.VISIBLE);

            focusLayout.setVisibility(View.GONE);

            searchKeyword = editable.toString();

            searchPersons(1, pageSize);

        } else {

            searchLayout.setVisibility(View.GONE);

            deleteButton.setVisibility(View.GONE);

            focusLayout.setVisibility(View.VISIBLE);

        }

    }



    /**
     * Sends RESULT_OK with the chosen user's nickname and id, then closes this screen.
     */
    void returnSelectedUser(User user) {

        Intent intent = new Intent();

        intent.putExtra(EXTRA_NAME, user.getNickName());

        intent.putExtra(EXTRA_USER_ID, user.getUserId());

        setResult(RESULT_OK, intent);

        finish();

    }

}
