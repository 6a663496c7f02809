/*
 * Backs a ListView of push messages. Callers append batches with addMessages, which refreshes the
 * list, and getView binds each PushMessage's date, title and content into a recycled row. A row's
 * state icon shows only when the message's status info equals 1. The message list lives inside the
 * adapter and grows until clearMessages empties it.
 */
package com.norralix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter2 extends BaseAdapter {

    private Context context;

    /**
     * Each adapter instance keeps its own list of messages.
     */
    private List<PushMessage> messages;

    public MessageAdapter2(Context context) {
        this.context = context;
        messages = new ArrayList<PushMessage>();
    }

    /**
     * A null batch is ignored without a refresh; otherwise messages are appended after the
     * existing ones and never replace them.
     */
    public void addMessages(List<PushMessage> messageList) {
        if(messageList != null) {
            messages.addAll(messageList);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the visible list keeps its old rows until the next
     * addMessages or an explicit notify.
     */
    public void clearMessages(){
        if(messages != null) {
            messages.clear();
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder viewHolder = null;

        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and kept in the tag, so later binds skip findViewById.
        if (convertView == null) {

            viewHolder = new MessageViewHolder();

            convertView = View.inflate(context, R.layout.list_item_message, null);

            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_item_message_time);

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_item_message_title);

            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_item_message_content);

            viewHolder.stateView = (ImageView) convertView.findViewById(R.id.iv_item_message_state);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }

        PushMessage message = (PushMessage) getItem(position);

        viewHolder.timeView.setText(message.getDateInfo());

        String title = message.getMsgTitle();

        viewHolder.titleView.setText(title);
        viewHolder.contentView.setText(message.getMsgContent());

        int msgType = message.getMsgType();

        // Visibility is set in both branches because a recycled row may still show the icon from
        // its previous message.
        if (message.getStatusInfo() == 1) {
            viewHolder.stateView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.stateView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class MessageViewHolder {
        TextView timeView;
        TextView titleView;
        TextView contentView;
        ImageView stateView;
    }
}
