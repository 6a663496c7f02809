/*
 * Binds a group's member list into a RecyclerView, where trailing rows can become action tiles
 * instead of members. When the group is manageable and in edit mode, the last row becomes a remove
 * tile and the one before it becomes an add tile. When it is manageable but not editing, only the
 * last row becomes an add tile. Each row's tap goes to one of four listener classes that read the
 * activity, selectedIds and groupId fields from this adapter, so those values should be set before
 * a tile is tapped.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseRecyclerAdapter;
import com.norralix.app.base.BaseViewHolder;
import com.norralix.app.chat.tencentim.model.ProfileSummary;
import com.norralix.app.widget.RoundImageV;

import java.util.List;

/**
 * Group manage adapter.
 */

public class GroupMemberAdapter extends BaseRecyclerAdapter {

    /**
     * Same list object the constructor received; setMembers empties and refills it rather than
     * replacing it, so the caller's list changes too.
     */
    private List<ProfileSummary> members;
    private boolean manageable = true;
    Activity activity;
    /**
     * Read only during binding; setEditable does not notify, so a change shows only once rows are
     * rebound.
     */
    private boolean editable;
    List<String> selectedIds;
    String groupId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMember((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public GroupMemberAdapter(Activity activity, List<ProfileSummary> memberList, boolean manageable) {
        this.activity = activity;
        members = memberList;
        this.manageable = manageable;
    }

    public void setMembers(List<ProfileSummary> memberList) {
        if (memberList != null) {
            members.clear();
            members.addAll(memberList);
            notifyDataSetChanged();
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * viewType is ignored and every row uses the same member layout, which bindMember relies on
     * when it casts to MemberViewHolder.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(View.inflate(activity, R.layout.layout_member_item, null));
    }

    public void bindMember(BaseViewHolder holder, int position) {
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        ProfileSummary memberItem = members.get(position);
        // Visibility is reset first because holders are recycled; a row last used for the admin
        // entry would otherwise keep its icon and name hidden.
        viewHolder.actionIcon.setVisibility(View.VISIBLE);
        viewHolder.nameText.setVisibility(View.VISIBLE);
        if (memberItem.getIdentifier().equals("admin")) {
            viewHolder.actionIcon.setVisibility(View.GONE);
            viewHolder.nameText.setVisibility(View.GONE);
        }

        // Example with five entries, manageable and editable: position 4 becomes the remove tile,
        // position 3 the add tile, and positions 0 to 2 show members; with editable off, only
        // position 4 becomes a tile.
        if (manageable && editable && position == members.size() - 1) {
            viewHolder.actionIcon.setImageResource(R.mipmap.group_delete);
            viewHolder.nameText.setText(R.string.group_member_remove);
            viewHolder.actionIcon.setOnClickListener(new DeleteFriendClickListener(this));
        } else if (manageable && editable && position == members.size() - 2) {
            viewHolder.actionIcon.setImageResource(R.mipmap.group_add);
            viewHolder.nameText.setText(R.string.group_member_add);
            viewHolder.actionIcon.setOnClickListener(new AddFriendClickListener(this));

        } else if (manageable && position == members.size() - 1) {
            viewHolder.actionIcon.setImageResource(R.mipmap.group_add);
            viewHolder.nameText.setText(R.string.group_member_add);
            viewHolder.actionIcon.setOnClickListener(new InviteFriendClickListener(this));

        } else {

            viewHolder.actionIcon.setImageDrawable(null);
            viewHolder.avatar.loadPortraitWithDefault(activity, memberItem.getAvatarUrl());
            viewHolder.avatar.setVip(memberItem.getVip());
            viewHolder.nameText.setText(memberItem.getName());
            // The member is stored on the icon so MemberProfileClickListener can read it back when
            // the icon is tapped.
            viewHolder.actionIcon.setTag(R.id.image_tag, memberItem);
            viewHolder.actionIcon.setOnClickListener(new MemberProfileClickListener(this));

        }

    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    class MemberViewHolder extends BaseViewHolder {
        private ImageView actionIcon;
        private TextView nameText;
        private RoundImageV avatar;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundImageV) itemView.findViewById(R.id.ivRv);
            actionIcon = (ImageView) itemView.findViewById(R.id.iv_person_portrait);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
