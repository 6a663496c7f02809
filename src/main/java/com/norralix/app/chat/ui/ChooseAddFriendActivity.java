/*
 * Lets the user pick friends to invite into a group. Ids passed in "param_selected" are added to
 * the inherited selectedNames, and the matching friends are marked selected and put into
 * pendingContacts. onItemClick refuses to toggle those, so existing members stay locked while
 * other friends can be toggled. A search field filters the friend list by display name as the user
 * types.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.norralix.app.R;
import com.norralix.app.chat.adapter.ChatContactAdapter;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendshipManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddFriendActivity extends BaseContactListActivity implements TextWatcher {
    /**
     * The cast requires that the caller pass an ArrayList; any other List implementation throws
     * ClassCastException here.
     */
    public static void startChooseAddFriend(Activity activity, List<String> memberIds, int requestCode) {
        Intent intent = new Intent(activity, ChooseAddFriendActivity.class);
        intent.putStringArrayListExtra("param_selected", (ArrayList<String>) memberIds);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friend);
        setTheme(R.style.AppBaseThemeDark);
        this.allContacts = FriendshipManager.getInstance().getFriends();
        ArrayList<String> memberIds = getIntent().getStringArrayListExtra("param_selected");
        if (memberIds != null)
            selectedNames.addAll(memberIds);
        // Compares each preselected id with every friend, so the cost is ids times friends; ids
        // with no matching friend are kept in selectedNames but never shown as selected.
        for (String memberId : selectedNames) {
            for (FriendProfile friendProfile : allContacts) {
                if (memberId.equals(friendProfile.getIdentifier())) {
                    friendProfile.setSelected(true);
                    pendingContacts.add(friendProfile);
                }
            }
        }
        initViews();
    }

    private void initViews() {
        initListViews();
        titleBar.setTitleText("邀请群成员");
        findViewById(R.id.tv_search).setVisibility(View.GONE);
        EditText searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.addTextChangedListener(this);

        adapter = new ChatContactAdapter(this, allContacts, pendingContacts);
        listView.setAdapter(adapter);
        showContacts();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions include header rows, so the header count is subtracted to index the
        // adapter's current, possibly filtered, items.
        FriendProfile contact = adapter.getItems().get(i - listView.getHeaderViewsCount());
        if (pendingContacts.contains(contact)) {
            return;
        }
        toggleSelection(contact);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {// 按名称包含关系过滤列表
        // Matching is a case-sensitive substring test on the display name; clearing the field puts
        // the full friend list back.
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
