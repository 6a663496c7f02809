/*
 * Renders PushMessage rows with the same layout, fields and status rule as MessageListAdapter, but
 * through its own holder class and its own list. addMessages appends and refreshes, and
 * clearMessages empties the list without refreshing. getView inflates a row only when no recycled
 * view is offered, and otherwise takes the cached holder from the view's tag.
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

/**
 * 消息列表适配器
 */
public class MessageSimpleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Separate from MessageListAdapter's list. Each MessageSimpleAdapter has its own list,
     * created by its constructor.
     */
    private List<PushMessage> messages;

    public MessageSimpleAdapter(Context context) {
        super();
        this.context = context;
        messages = new ArrayList<>();
    }

    /**
     * A null argument changes nothing. Otherwise the items are appended in order and the view is
     * refreshed, even when the argument is empty.
     */
    public void addMessages(List<PushMessage> list) {
        if (list != null) {
            this.messages.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties this adapter's list without notifying the view, so the caller has to refresh it.
     */
    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws on an out-of-range position, so the position must stay below getCount.
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id names a slot in the list, not a particular
        // message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageSimpleViewHolder holder;
        // Only a missing convertView causes inflation and lookups. A recycled view brings its
        // holder back through getTag.
        if (convertView == null) {
            holder = new MessageSimpleViewHolder();

            convertView = View.inflate(context, R.layout.list_item_message, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_item_message_time);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_message_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_item_message_content);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_item_message_state);

            convertView.setTag(holder);

        } else {
            holder = (MessageSimpleViewHolder) convertView.getTag();
        }

        PushMessage message = (PushMessage) getItem(position);
        holder.time.setText(message.getDateInfo());
        holder.title.setText(message.getMsgTitle());
        holder.content.setText(message.getMsgContent());
        int msgType = message.getMsgType();
        int status = message.getStatusInfo();

        // Only status 1 shows the icon. Both branches set visibility so a reused row cannot keep
        // the icon from an earlier message.
        if (status == 1) {
            holder.stateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.stateIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 消息
     */
    class MessageSimpleViewHolder {
        TextView time;
        TextView title;
        TextView content;
        ImageView stateIcon;
    }
}
