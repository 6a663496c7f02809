/*
 * Shows the user's followed users and, while the host's search box holds text, a paged list of
 * matching users. It must be hosted by SearchActivity1, whose edit text and clear button it
 * borrows and watches. Each non-empty edit restarts the search at page 1. Paging state for both
 * lists sits in package-private fields that the listener and callback classes read and write.
 * Picking a user either returns that user to the caller as an activity result in edit mode, or
 * opens the user's profile after a login check.
 */
package com.norralix.app.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.UserListAdapter;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * It is its own TextWatcher, so it can attach to the activity's edit text and detach from it in
 * onDestroyView.
 */
public class PersonSearchFragment extends Fragment implements TextWatcher {
    public static final String NAME_EXTRA = "name";
    public static final String EXTRA_USER_ID = "user_id";

    /**
     * This is the latest non-empty query; loadSearchPage reads it at call time, so later pages use
     * whatever was typed last.
     */
    private String keyword;
    /**
     * Both lists use this page size, and the load-more listeners multiply it by the current page
     * to decide whether more remains.
     */
    int pageSize = 15;
    /**
     * Read from the arguments in onCreateView, this flag chooses between returning a result and
     * opening a profile.
     */
    private boolean isEdit;
    List<User> focusUsers = new ArrayList<>();
    List<User> searchUsers = new ArrayList<>();
    UserListAdapter focusAdapter;
    UserListAdapter searchAdapter;
    /**
     * These hold the last page applied successfully for each list, 0 until the first reply; only
     * the callbacks set them.
     */
    int focusPage;
    int searchPage;
    /**
     * These are the totals reported by the server, compared with page times pageSize to end
     * paging.
     */
    int focusTotal;
    int searchTotal;
    /**
     * Counts the page-1 searches; PersonListCallback drops a reply or failure from an earlier one.
     */
    int searchGeneration;
    private RecyclerView focusRecycler;
    private RecyclerView searchRecycler;
    private LinearLayout emptyLayout;
    private EditText searchEdit;
    private Activity hostActivity;
    private UserApiDataService forumApi;
    private UserApiDataService searchApi;
    private LinearLayout focusLayout;
    private TextView focusText;
    private View focusLine;
    private LinearLayout searchLayout;
    private ImageView clearIcon;

    /**
     * The edit flag goes through the arguments bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static PersonSearchFragment newInstance(boolean isEdit) {
        PersonSearchFragment fragment = new PersonSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEdit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("isEdit");
        }

        View view = inflater.inflate(R.layout.fragment_search_person, container, false);

        // Search and forum requests use two separate service instances built for different base
        // paths.
        searchApi = ApiClient.getUserDataServiceAt("https://social.host.example/wd/search/");
        forumApi = ApiClient.getUserDataService("https://social.host.example/wd/forum/");

        // bindViews casts this to SearchActivity1, so any other host activity fails with a
        // ClassCastException.
        hostActivity = getActivity();

        bindViews(view);
        initAdapters();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The edit text belongs to the activity and outlives this view, so the watcher is detached
        // before the views it updates go away.
        searchEdit.removeTextChangedListener(this);
        super.onDestroyView();
    }

    private void bindViews(View view) {
        focusRecycler = (RecyclerView) view.findViewById(R.id.rcFoucs);
        searchRecycler = (RecyclerView) view.findViewById(R.id.rc);
        focusRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty_search);
        SearchActivity1 activity = (SearchActivity1) hostActivity;
        searchEdit = activity.getEditText();
        clearIcon = activity.getDeleteButton();
        // afterTextChanged also needs searchLayout, which is bound a few lines below, so the text
        // must not change before this method returns.
        searchEdit.addTextChangedListener(this);

        focusLayout = (LinearLayout) view.findViewById(R.id.ll_focus);
        focusText = (TextView) view.findViewById(R.id.tv_focus_text);
        focusLine = view.findViewById(R.id.v_line);
        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search);
    }

    private void initAdapters() {
        focusAdapter = new UserListAdapter(R.layout.activity_comment_search_person_item, focusUsers);
        focusRecycler.setAdapter(focusAdapter);
        // The first page of follows is requested as soon as its adapter exists; the reply fills
        // focusUsers, which is the list this adapter was given.
        loadFocusPage(1, pageSize);

        // Each adapter is built on the fragment's own list, so callbacks change those lists in
        // place and then call notifyDataSetChanged.
        searchAdapter = new UserListAdapter(R.layout.activity_comment_search_person_item, searchUsers);
        searchRecycler.setAdapter(searchAdapter);

        // The clear button matches text already in the activity's box, because afterTextChanged
        // fires only on later edits.
        if (!searchEdit.getText().toString().equals("")) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.GONE);
        }

        focusAdapter.setOnLoadMoreListener(new FocusLoadMoreListener(this), focusRecycler);
        searchAdapter.setOnLoadMoreListener(new SearchLoadMoreListener(this), searchRecycler);
        focusAdapter.setOnItemClickListener(new FocusItemClickListener(this));
        searchAdapter.setOnItemClickListener(new SearchResultClickListener(this));
    }

    final void loadFocusPage(int page, int size) {
        // The page number travels with the callback, which stores it in focusPage only on success.
        forumApi.getFollowings(page, size).enqueue(new FollowListCallback(this, page));
    }

    final void updateFocusVisibility() {
        // A total of 0 shows the empty layout and hides the header, divider and list; any other
        // total reverses that.
        if (focusTotal == 0) {
            focusText.setVisibility(View.INVISIBLE);
            focusLine.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            focusLayout.setVisibility(View.GONE);
        } else {
            focusText.setVisibility(View.VISIBLE);
            focusLine.setVisibility(View.VISIBLE);
            focusLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    final void loadSearchPage(int startPage, int numberPerPage) {
        searchApi.searchUsers(keyword, startPage,
                numberPerPage).enqueue(new PersonListCallback(this, startPage));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every non-empty edit, even a single character, sends a fresh page-1 search.
        if (!TextUtils.isEmpty(s.toString())) {
            searchLayout.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(View.VISIBLE);
            focusLayout.setVisibility(View.GONE);
            keyword = s.toString();
            loadSearchPage(1, pageSize);
        } else {
            // Clearing the text only swaps the views back; searchUsers and keyword keep their
            // previous values.
            searchLayout.setVisibility(View.GONE);
            clearIcon.setVisibility(View.GONE);
            focusLayout.setVisibility(View.VISIBLE);
        }
    }

    void onUserPicked(User u) {
        // Edit mode returns the user without a login check; otherwise the profile opens only if
        // checkLoginState passes, and the activity stays open when it fails.
        if (isEdit) {
            Intent data = new Intent();
            data.putExtra(NAME_EXTRA, u.getNickName());
            data.putExtra(EXTRA_USER_ID, u.getUserId());
            // The result carries the nickname and user id back to the caller.
            hostActivity.setResult(CommentEditActivity.RESULT_SEARCH_USER, data);
            hostActivity.finish();
        } else {
            if (AccountUtil.checkLoginState()) {
                PersonCenterActivity1.start(hostActivity, u.getUserId(), u.getNickName());
                hostActivity.finish();
            }
        }
    }
}
