/*
 * Lists profile summaries, one row each, with an avatar loaded from the summary's avatar url and
 * the summary's name. New rows inflate the constructor's layout and cache the looked-up views in a
 * ViewHolder2 set as the view tag. Recycled rows read that holder back. The latest row and holder
 * are kept in fields and replaced on each call.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.model.ProfileSummary;
import com.norralix.app.widget.RoundImageV;

import java.util.List;

public class ProfileAdapter extends ArrayAdapter<ProfileSummary> {

    private View view ;
    private ViewHolder2 holder;
    /**
     * Layout id passed to the constructor as the text view resource id and inflated as the whole
     * row.
     */
    private int layoutResId;

    public ProfileAdapter(Context context, int textViewResourceId, List<ProfileSummary> objects) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder2) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder = new ViewHolder2();
            holder.avatar = (RoundImageV) view.findViewById(R.id.ivRv);
            holder.portrait = (ImageView) view.findViewById(R.id.iv_person_portrait);
            holder.nameView = (TextView) view.findViewById(R.id.tv_contact_name);
            view.setTag(holder);
        }
        // The avatar and name are set on every call, reused row or new, so a recycled row always
        // shows the current item.
        ProfileSummary item = getItem(position);
        // getContext is cast to Activity, so the adapter must be built with an Activity context.
        holder.avatar.loadPortrait((Activity) getContext(), item.getAvatarUrl());
        holder.nameView.setText(item.getName());
        return view;
    }

    /**
     * Views looked up once for each inflated row and kept as that row's tag.
     */
    public class ViewHolder2 {
        public RoundImageV avatar;
        public ImageView portrait;
        public TextView nameView;
        public TextView contentView;

    }
}
