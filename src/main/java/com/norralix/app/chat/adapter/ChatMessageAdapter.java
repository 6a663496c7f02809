/*
 * Builds each row of a chat message list by inflating the given layout for new rows, caching its
 * child views in a MessageHolder stored as the view's tag, and handing that holder to the row's
 * ChatMessage so the message fills the views itself. Recycled rows reuse the tagged holder and
 * skip the view lookups. The adapter keeps the row and holder of the latest getView call in
 * fields, and each call overwrites them. A message that is a CallbackMessage is given a reference
 * to this adapter each time it is drawn.
 */
package com.norralix.app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.model.CallbackMessage;
import com.norralix.app.chat.tencentim.model.ChatMessage;
import com.norralix.app.widget.RoundImageV;

import java.util.List;

/**
 * 消息列表适配器
 */
public class ChatMessageAdapter extends ArrayAdapter<ChatMessage> {

    private final String TAG = "ChatAdapter";
    /**
     * Row view and holder from the most recent getView call. Each call replaces them, so they only
     * describe the row being built at that moment.
     */
    private View view ;
    private MessageHolder holder;
    /**
     * Layout id passed to the constructor as the text view resource id. getView inflates it as the
     * whole row, so it must contain the ids the holder looks up.
     */
    private int layoutResId;
    public ChatMessageAdapter(Context context, int textViewResourceId, List<ChatMessage> objects) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
    }

    /**
     * Returns the row for a position. A non-null convertView is reused with its tagged holder;
     * otherwise a new row is inflated and a new holder is filled. In both cases the item at that
     * position then draws itself into the holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //自定义 Item 实现
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder = new MessageHolder();
            holder.soundsLayout = (LinearLayout) view.findViewById(R.id.lly_sounds);
            holder.soundsText = (TextView) view.findViewById(R.id.tv_sounds);
            holder.unreadIcon = (ImageView) view.findViewById(R.id.iv_noreadicon);
            holder.mySoundsText = (TextView) view.findViewById(R.id.tv_mysounds);
            holder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            holder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            holder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            holder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            holder.sendingBar = (ProgressBar) view.findViewById(R.id.sending);
            holder.sendErrorIcon = (ImageView) view.findViewById(R.id.sendError);
            holder.senderName = (TextView) view.findViewById(R.id.sender);
            holder.rightDesc = (TextView) view.findViewById(R.id.rightDesc);
            holder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            holder.rightImage = (ImageView) view.findViewById(R.id.iv_img_right);
            holder.leftImage = (ImageView) view.findViewById(R.id.iv_img_left);
            holder.leftAvatar = (RoundImageV) view.findViewById(R.id.ivLRv);
            holder.rightAvatar = (RoundImageV) view.findViewById(R.id.ivRRv);
            // The inner image views are taken from the RoundImageV wrappers once here, so messages
            // can load avatars straight into them.
            holder.leftAvatarImage = holder.leftAvatar.getImageView();
            holder.rightAvatarImage = holder.rightAvatar.getImageView();
            // Storing the holder as the tag is what lets the else branch recover it from a
            // recycled view.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MessageHolder)view.getTag();
        }
        //这里必须同内存优化有关的，复用view(convertView)时，该view的viewHolder数据属于不是当前position的，所以在这里要设置一次

        if (position < getCount()) {
            ChatMessage lastMessage = getItem(position);
            // showMessage has to set every holder view it uses, because a recycled holder still
            // carries the previous row's content.
            lastMessage.showMessage(holder, getContext());
            // Because the adapter is handed over on every draw, the callback message always refers
            // to the adapter currently showing it.
            if (lastMessage instanceof CallbackMessage) {
                ((CallbackMessage)lastMessage).setAdapter(this);
            }
        }

        return view;
    }


    /**
     * Child views of one message row, looked up once per inflated row. A field is null when the
     * layout has no view with the matching id, because findViewById returns null in that case.
     */
    public class MessageHolder {
        public LinearLayout soundsLayout;
        public TextView  soundsText;
        public ImageView  unreadIcon;
        public TextView  mySoundsText;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ImageView leftImage;
        public ProgressBar sendingBar;
        public ImageView sendErrorIcon;
        public TextView senderName;
        public TextView rightDesc;
        public TextView systemMessage;
        public ImageView rightImage;
        public RoundImageV leftAvatar;
        public RoundImageV rightAvatar;
        public ImageView leftAvatarImage;
        public ImageView rightAvatarImage;
    }
}
