/*
 * Lists the members of a group so the user can choose whom to remove, acting as its own callback
 * for the member request. onSuccess passes the member list to loadMembers, which clears the old
 * data, collects the user ids and asks FriendshipManager for their profiles through
 * FriendProfileCallback. sortMembers sorts allContacts with FriendNameComparator and shows it.
 * Selecting members updates a title-bar button that shows how many are chosen, and the search
 * field filters by display name.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.chat.adapter.ChatContactAdapter;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseDeleteFriendActivity extends BaseContactListActivity implements TextWatcher, TIMValueCallBack {
    private String groupId;
    private TextView deleteButton;

    public static void startChooseDeleteFriend(Activity activity, String groupId, int requestCode) {
        Intent intent = new Intent(activity, ChooseDeleteFriendActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friend);
        setTheme(R.style.AppBaseThemeDark);
        // allContacts starts empty and is the same list the adapter receives below, so loadMembers
        // and sortMembers change it in place.
        allContacts = new ArrayList<FriendProfile>();
        groupId = getIntent().getStringExtra("groupId");
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, this);
        initListViews();
        findViewById(R.id.tv_search).setVisibility(View.GONE);
        EditText searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.addTextChangedListener(this);
        titleBar.setTitleText("删除群成员");
        // Must be assigned before updateDeleteButton runs, since that method writes to this view.
        deleteButton = titleBar.getMoreTextView();

        updateDeleteButton();
        adapter = new ChatContactAdapter(this, allContacts, null);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Header rows are subtracted from the position; after toggling, the count on the delete
        // button is refreshed as well.
        FriendProfile contact = adapter.getItems().get(i - listView.getHeaderViewsCount());
        if (pendingContacts.contains(contact)) {
            return;
        }
        toggleSelection(contact);
        adapter.notifyDataSetChanged();
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        // With nothing selected the button shows the plain gray label; otherwise it turns red and
        // shows the count, for example 3 selected gives the label followed by "(3)".
        if (selectedContacts.size() == 0) {
            deleteButton.setTextColor(Color.parseColor("#999999"));
            deleteButton.setText("删除");
        } else {
            deleteButton.setTextColor(getResources().getColor(R.color.dynamic_red));
            deleteButton.setText("删除" + "(" + selectedContacts.size() + ")");
        }
    }

    final void sortMembers() {
        Collections.sort(allContacts, new FriendNameComparator(this));
        showContacts();
    }

    private List<String> memberIds = new ArrayList<String>();

    /**
     * Both lists are cleared first, so a repeated load replaces rather than appends. A null result
     * leaves the list empty and fetches no profiles.
     */
    public void loadMembers(final List<TIMGroupMemberInfo> timGroupMemberInfos) {
        allContacts.clear();
        memberIds.clear();
        if (timGroupMemberInfos != null) {
            for (TIMGroupMemberInfo info : timGroupMemberInfos) {
                memberIds.add(info.getUser());
            }
            FriendshipManager.getInstance().fetchProfiles(memberIds, new FriendProfileCallback(this));

        }
    }

    @Override
    public void onSuccess(Object result) {
        // The SDK delivers an untyped result, which is cast to the group member list requested in
        // onCreate.
        loadMembers((List<TIMGroupMemberInfo>) result);
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(getApplicationContext(), "获取群成员失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {// 按名称包含关系过滤列表
        // Uses the same case-sensitive substring filter as the invite screen; an empty query
        // restores the full member list.
        if (!s.toString().equals("")) {
            ArrayList<FriendProfile> list = new ArrayList<FriendProfile>();
            for (FriendProfile profile : allContacts) {
                if (profile.getDisplayName().contains(s.toString()))
                    list.add(profile);
            }
            adapter.setItems(list);
        } else {
            adapter.setItems(allContacts);
        }
    }
}
