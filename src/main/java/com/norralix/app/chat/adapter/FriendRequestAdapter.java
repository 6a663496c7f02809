/*
 * Renders friend-request rows from FriendRequest items: avatar, identity badge, display name,
 * request wording, and a status label whose text, colours and click action follow the request's
 * TIMFutureFriendType. The avatar URL comes from the request profile, falling back to the friend
 * cached in FriendshipManager. Each getView attaches new listeners: the portrait leads through
 * FriendAvatarClickListener to openProfile, and the status label leads through
 * FriendStatusClickListener to accepting the request or opening a chat. showStatus, fixed at
 * construction, decides whether the status label is shown at all.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendRequest;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.widget.RoundImageV;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/**
 * 新朋友Item ListView适配器
 */
public class FriendRequestAdapter extends ArrayAdapter<FriendRequest> {

    private int layoutRes;
    /**
     * holder and rowView are overwritten on every getView call and only describe the row currently
     * being bound.
     */
    private FriendRequestHolder holder;
    private View rowView;
    private boolean showStatus;
    /**
     * Package-private so FriendStatusClickListener can start a chat from it; it is cast to
     * Activity below, so it must be one.
     */
    Context context;

    public FriendRequestAdapter(Context context, int resource, List<FriendRequest> objects, boolean showStatus) {
        super(context, resource, objects);
        this.context = context;

        layoutRes = resource;
        this.showStatus = showStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            rowView = convertView;
            holder = (FriendRequestHolder) rowView.getTag();
        } else {
            rowView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder = new FriendRequestHolder();
            holder.avatar = (RoundImageV) rowView.findViewById(R.id.ivRv);
            holder.portrait = (ImageView) rowView.findViewById(R.id.iv_person_portrait);
            holder.name = (TextView) rowView.findViewById(R.id.name);
            holder.description = (TextView) rowView.findViewById(R.id.description);
            holder.content = (LinearLayout) rowView.findViewById(R.id.ll_item_center);
            holder.status = (TextView) rowView.findViewById(R.id.status);
            rowView.setTag(holder);
        }

        if (showStatus) {
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }

        Resources resources = getContext().getResources();
        FriendRequest friendRequest = getItem(position);
        TIMUserProfile profile = friendRequest.getProfile();
        // friend is null when the requester is not in the local friend cache; that case yields an
        // empty avatar URL and -1 for the badge.
        FriendProfile friend = FriendshipManager.getInstance().getFriend(friendRequest.getIdentifier());

        if (!TextUtils.isEmpty(profile.getFaceUrl()))
            holder.avatar.loadPortraitWithDefault((Activity) context, profile.getFaceUrl());
        else
            holder.avatar.loadPortraitWithDefault((Activity) context,
                    (friend == null ? "" : friend.getAvatarUrl()));
        holder.avatar.setVip(friend == null ? -1 : friend.getIdentityTag());
        holder.name.setText(friendRequest.getDisplayName());


        // An empty add wording is replaced by a fixed default text; getAddWording must not return
        // null, since equals is called on it.
        holder.description.setText(
                friendRequest.getAddWording().equals("") ?
                        "\u8bf7\u6c42\u6dfb\u52a0\u60a8\u4e3a\u597d\u53cb"
                        : friendRequest.getAddWording());

        // The text colour is reset before the switch because a recycled row may still carry the
        // pending-request colour; only the incoming-request case overrides it.
        holder.status.setTextColor(resources.getColor(R.color.dynamic_light_gray));
        holder.status.setTag(friendRequest);

        switch (friendRequest.getFriendType()) {

            // Incoming request: the label becomes a filled button whose click accepts the request.
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                holder.status.setText(resources.getString(R.string.newfri_agree));
                holder.status.setBackgroundResource(R.drawable.round_login_background_red4);
                holder.status.setTextColor(getContext().getResources().getColor(R.color.im_input_text));
                break;

            // Outgoing request: plain waiting text, with the background cleared in case the
            // recycled row had the button background.
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                holder.status.setText(resources.getString(R.string.newfri_wait));
                holder.status.setBackground(null);
                break;
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                holder.status.setText(resources.getString(R.string.newfri_accept));
                holder.status.setBackground(null);
                break;
        }

        // Read back by FriendAvatarClickListener; the status tag set below is read by
        // FriendStatusClickListener.
        holder.portrait.setTag(R.id.image_tag, friendRequest);
        holder.portrait.setOnClickListener(new FriendAvatarClickListener(this));

        holder.status.setTag(friendRequest);
        holder.status.setOnClickListener(new FriendStatusClickListener(this));

        return rowView;
    }


    final void openProfile(FriendRequest friendRequest) {
        // The identifier must parse as an int; a non-numeric id throws NumberFormatException here.
        int uid = Integer.parseInt(friendRequest.getIdentifier());
        PersonCenterActivity1.start((Activity) context, uid, friendRequest.getDisplayName());
    }

    public class FriendRequestHolder {
        ImageView portrait;
        RoundImageV avatar;
        TextView name;
        TextView description;
        TextView status;
        LinearLayout content;
    }
}
