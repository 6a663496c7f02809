/*
 * Renders group application and invitation rows from GroupPendency items that wrap a
 * TIMGroupPendencyItem. getView picks the avatar, name and description by whether the entry is an
 * application (APPLY_BY_SELF) or an invitation, and by whether the current user from
 * CurrentUserManager is on the sending or receiving side. The status label follows the wrapper's
 * handled status: handled entries show the agreed text with no click action, while unhandled ones
 * get a GroupPendencyAcceptListener, which accepts through the SDK and then, through
 * GroupPendencyAcceptCallback, updates the wrapper and redraws.
 */
package com.norralix.app.chat.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.model.CurrentUserManager;
import com.norralix.app.chat.tencentim.model.GroupPendency;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

public class GroupPendencyAdapter extends ArrayAdapter<GroupPendency> {

    private int layoutRes;
    /**
     * Overwritten on every getView call; they only describe the row being bound.
     */
    private GroupPendencyHolder holder;
    private View rowView;

    public GroupPendencyAdapter(Context context, int resource, List<GroupPendency> objects){
        super(context, resource, objects);
        layoutRes = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if (convertView != null){
            rowView = convertView;
            holder = (GroupPendencyHolder) rowView.getTag();
        }else{
            rowView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder = new GroupPendencyHolder();
            holder.avatar = (ImageView) rowView.findViewById(R.id.avatar);
            holder.name = (TextView) rowView.findViewById(R.id.name);
            holder.description = (TextView) rowView.findViewById(R.id.description);
            holder.remark = (TextView) rowView.findViewById(R.id.remark);
            holder.status = (TextView) rowView.findViewById(R.id.status);

            rowView.setTag(holder);
        }
        Resources resources = getContext().getResources();
        TIMGroupPendencyItem item = getItem(position).getPendencyItem();
        String fromUser = item.getFromUser();
        String toUser = item.getToUser();
        // fromUser and toUser must be non-null because equals is called on them.
        if (item.getPendencyType() == TIMGroupPendencyGetType.APPLY_BY_SELF){
            // If the current user sent the application, the row shows the group id with the "me"
            // text followed by the apply text. Otherwise it shows the applicant's id, followed by
            // the apply text and the group id.
            if(fromUser.equals(CurrentUserManager.getInstance().getIdentifier())) {
                holder.avatar.setImageResource(R.drawable.head_group);
                holder.name.setText(item.getGroupId());
                holder.description.setText(String.format("%s%s",
                        resources.getString(R.string.summary_me),resources.getString(R.string.summary_group_apply)));
            }else{
                holder.avatar.setImageResource(R.drawable.head_other);
                holder.name.setText(fromUser);
                holder.description.setText(String.format("%s%s",
                        resources.getString(R.string.summary_group_apply), item.getGroupId()));
            }
            // Applications show the applicant's request message as the remark.
            String message = item.getRequestMsg();
            holder.remark.setText(message);
        }else {
            // Any other pending type is treated as an invitation, and toUser is compared with the
            // current user's id. If the invitee is the current user, the group is shown. Otherwise
            // the invitee is shown, and the literal "TA" is placed between the invite and add
            // texts, followed by the group id.
            if (toUser.equals(CurrentUserManager.getInstance().getIdentifier())){
                holder.avatar.setImageResource(R.drawable.head_group);
                holder.name.setText(item.getGroupId());
                holder.description.setText(String.format("%s%s%s",
                        resources.getString(R.string.summary_group_invite),
                        resources.getString(R.string.summary_me),
                        resources.getString(R.string.summary_group_add)));
            }else{
                holder.avatar.setImageResource(R.drawable.head_other);
                holder.name.setText(toUser);
                holder.description.setText(String.format("%sTA%s%s",
                        resources.getString(R.string.summary_group_invite),
                        resources.getString(R.string.summary_group_add),
                        item.getGroupId()));
            }
            // Invitation remarks name the inviter, taken from fromUser.
            holder.remark.setText(String.format("%s %s",
                    resources.getString(R.string.summary_invite_person),
                    fromUser));
        }
        switch (getItem(position).getHandledStatus()) {
            // Handled by another user and handled by self look the same. Clearing the listener
            // stops a recycled row from keeping an earlier agree action.
            case HANDLED_BY_OTHER:
            case HANDLED_BY_SELF:
                holder.status.setText(resources.getString(R.string.agreed));
                holder.status.setTextColor(resources.getColor(R.color.text_gray1));
                holder.status.setOnClickListener(null);
                break;
            case NOT_HANDLED:
                holder.status.setText(resources.getString(R.string.agree));
                holder.status.setTextColor(resources.getColor(R.color.text_blue1));
                // The position is passed so the callback can update the GroupPendency wrapper's
                // handled status, which is what this switch reads on the next redraw.
                holder.status.setOnClickListener(new GroupPendencyAcceptListener(this, item,position));
                break;
        }

        return rowView;
    }

    public class GroupPendencyHolder{
        ImageView avatar;
        TextView name;
        TextView description;
        TextView remark;
        TextView status;
    }

}
