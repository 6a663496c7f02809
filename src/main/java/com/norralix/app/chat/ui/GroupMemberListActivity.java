/*
 * Shows every member of one group in a five-column grid. onCreate reads the groupId and optional
 * title extras and asks the IM SDK for the member list with itself as callback. onSuccess passes
 * the result to loadMembers, which collects the user ids and hands them to
 * FriendshipManager.fetchProfiles with a GroupMemberProfileCallback; onError shows a toast.
 * members is the list the adapter displays.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.chat.adapter.GroupMemberAdapter;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.model.ProfileSummary;
import com.norralix.app.chat.widget.TemplateTitle;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends BaseActivity
        implements TIMValueCallBack<List<TIMGroupMemberInfo>> {

    RecyclerView memberList;
    /**
     * Backing list of the adapter, shared by reference.
     */
    List<ProfileSummary> members = new ArrayList<>();
    GroupMemberAdapter adapter;
    private String groupId;
    private String title;
    private List<String> memberIds = new ArrayList<>();
    private TextView subtitle;

    public static void start(Activity activity, String groupId){
        Intent intent = new Intent(activity, GroupMemberListActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    /**
     * Variant with a title: the header becomes the title followed by "群" and an extra subtitle is
     * shown; plain start leaves the default header and a hidden subtitle.
     */
    public static void startWithTitle(Activity activity, String groupId, String title){
        Intent intent = new Intent(activity, GroupMemberListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_member_list);
        setTheme(R.style.AppBaseThemeDark);
        this.groupId = getIntent().getStringExtra("groupId");
        this.title = getIntent().getStringExtra("title");
        subtitle = (TextView) findViewById(R.id.tv_little_title);
        TemplateTitle profileTitle = (TemplateTitle) findViewById(R.id.profile_title);
        // Both a null and an empty title keep the default header.
        if (!TextUtils.isEmpty(title)){
            profileTitle.setTitleText(title + "群");
            subtitle.setText("群成员为关注此股票的成员");
            subtitle.setVisibility(View.VISIBLE);
        }

        // The request is sent before the grid and adapter are built; the reply arrives through
        // onSuccess or onError.
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, this);

        initViews();
        initAdapter();
    }

    private void initViews() {
        memberList = (RecyclerView) findViewById(R.id.group_member_list);
        // Custom grid manager with five columns per row.
        memberList.setLayoutManager(new NonScrollGridLayoutManager(this, this, 5));
    }

    private void initAdapter() {
        adapter = new GroupMemberAdapter(this, members, false);
        memberList.setAdapter(adapter);
    }


    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        loadMembers(timGroupMemberInfos);
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(getApplicationContext(), "获取群成员失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载群成员信息
     */
    public void loadMembers(List<TIMGroupMemberInfo> result) {
        // Both lists are cleared first, so a null result leaves them empty and makes no profile
        // request.
        members.clear();
        memberIds.clear();
        if (result == null) return;
        for (TIMGroupMemberInfo info : result){
            memberIds.add(info.getUser());
        }
        FriendshipManager.getInstance().fetchProfiles(memberIds, new GroupMemberProfileCallback(this));
    }
}
