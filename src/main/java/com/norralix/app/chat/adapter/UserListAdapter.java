/*
 * Binds User rows for the generic BaseListAdapter. convert fills in the name, avatar and identity
 * badge from each user, and wires the portrait to open that user's profile through
 * OpenProfileClickListener.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.ViewHolder;
import com.norralix.app.widget.RoundImageV;

public class UserListAdapter extends BaseListAdapter<User> {
    /**
     * Package-private so OpenProfileClickListener can start the profile screen from it.
     */
    Activity activity;

    public UserListAdapter(Activity context, int layoutRes) {
        super(context, layoutRes);
        this.activity = context;
    }

    @Override
    protected void convert(int position, com.norralix.app.util.ViewHolder holder, User user) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        RoundImageV avatar = (RoundImageV) holder.getView(R.id.ivRv);
        ImageView portrait = (ImageView) holder.getView(R.id.iv_person_portrait);
        // The name is forced visible on every bind, whatever state a recycled view was left in.
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(user.getNickName());
        avatar.loadPortraitWithDefault(activity, user.getPictureUrl());
        avatar.setVip(user.getPrivilege());
        // A new listener on each bind ties the recycled portrait to the current row's user instead
        // of the user it showed before.
        portrait.setOnClickListener(new OpenProfileClickListener(this, user));
    }

}
