package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.chat.tencentim.model.CallbackMessage;
import com.norralix.app.chat.tencentim.model.ConversationEntry;
import com.norralix.app.chat.tencentim.model.ConversationItem;
import com.norralix.app.chat.ui.GroupProfileActivity;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.RoundImageV;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

/**
 * Conversation rows. Tapping the avatar opens a user profile for C2C and a group profile for every
 * other type.
 */
public class ConversationListAdapter extends ArrayAdapter<ConversationItem> {

    private int layoutRes;
    private ConversationHolder holder;
    private View rowView;
    private Context context;

    public ConversationListAdapter(Context context, int resource, List<ConversationItem> objects) {
        super(context, resource, objects);
        layoutRes = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder and rowView are shared fields, overwritten on each call, so they only refer to
        // the row being bound.
        if (convertView != null) {
            rowView = convertView;
            holder = (ConversationHolder) rowView.getTag();
        } else {
            rowView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder = new ConversationHolder();
            holder.name = (TextView) rowView.findViewById(R.id.name);
            holder.avatar = (RoundImageV) rowView.findViewById(R.id.ivRv);
            holder.portrait = (ImageView) rowView.findViewById(R.id.iv_person_portrait);
            holder.lastMessage = (TextView) rowView.findViewById(R.id.last_message);
            holder.time = (TextView) rowView.findViewById(R.id.message_time);
            holder.unread = (TextView) rowView.findViewById(R.id.unread_num);
            holder.divider = rowView.findViewById(R.id.item_line);
            rowView.setTag(holder);
        }

        // The last row hides its divider line.
        if (position != getCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        ConversationItem conversationItem = getItem(position);

        holder.name.setText(conversationItem.getName());
        // Group avatars load without the default-image variant and get setVip(-1). Types other
        // than C2C and Group leave whatever avatar the recycled row had.
        if (conversationItem.getType() == TIMConversationType.C2C) {
            holder.avatar.loadPortraitWithDefault((Activity) getContext(), conversationItem.getAvatarUrl());
            holder.avatar.setVip(conversationItem.getVipLevel());
        } else if (conversationItem.getType() == TIMConversationType.Group) {
            holder.avatar.loadPortrait((Activity) getContext(), conversationItem.getAvatarUrl());
            holder.avatar.setVip(-1);
        }

        // Gives a CallbackMessage entry a reference to this adapter; this is repeated on every
        // bind.
        if (conversationItem instanceof ConversationEntry && ((ConversationEntry) conversationItem).getMessage()
                instanceof CallbackMessage) {
            ((CallbackMessage) ((ConversationEntry) conversationItem).getMessage()).setAdapter(this);
        }
        holder.lastMessage.setText(conversationItem.getLastMessageSummary());
        holder.time.setText(TimeUtil.getTimeStr(conversationItem.getLastMessageTime()));
        long unreadNum = conversationItem.getUnreadNum();
        // Zero or negative hides the badge with INVISIBLE, which keeps its layout space.
        if (unreadNum <= 0) {
            holder.unread.setVisibility(View.INVISIBLE);
        } else {
            holder.unread.setVisibility(View.VISIBLE);

            // Counts above 99 are shown as "99", for example 150 unread shows 99.
            if (unreadNum > 99) {
                holder.unread.setText("99");
            } else {
                holder.unread.setText(String.valueOf(unreadNum));
            }
        }

        // The item is stored on the portrait's tag so one shared listener class can tell which
        // conversation was tapped.
        holder.portrait.setTag(R.id.image_tag, conversationItem);
        holder.portrait.setOnClickListener(new ConversationClickListener(this));
        return rowView;
    }

    /**
     * For C2C, getIdentify() must be a decimal int, or parseInt throws NumberFormatException.
     */
    final void openProfile(ConversationItem conversationItem) {
        int uid = Integer.parseInt(conversationItem.getIdentify());
        PersonCenterActivity1.start((Activity) context, uid, conversationItem.getName());
    }

    /**
     * Passes the group id under the "identify" extra.
     */
    final void openGroupProfile(ConversationItem conversationItem) {
        Intent intent = new Intent(context, GroupProfileActivity.class);
        intent.putExtra("identify", conversationItem.getIdentify());
        context.startActivity(intent);
    }


    public class ConversationHolder {
        public TextView name;
        public ImageView portrait;
        public RoundImageV avatar;
        public TextView lastMessage;
        public TextView time;
        public TextView unread;
        public View divider;
    }
}
