/*
 * Binds rows of a phone-contact list grouped by the first letter of each contact's pinyin key.
 * Each row shows name, avatar, a selection checkbox and a status button. The button's look depends
 * on whether the contact is registered and already a friend. Section lookup treats the upper-cased
 * first character of the key as the section index. A row shows its catalog header only when it is
 * the first row with that character. Click handling goes to listener classes that are given this
 * adapter.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.ui.AddPhoneFriendActivity;
import com.norralix.app.network.mode.response.ContactlistItems;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.ViewHolder;

public class ContactListAdapter extends BaseListAdapter<ContactlistItems> implements SectionIndexer {
    /**
     * Set only when the adapter is built with an AddPhoneFriendActivity; null for any other
     * context.
     */
    AddPhoneFriendActivity mActivity;

    public ContactListAdapter(Context context, int itemResId) {
        super(context, itemResId);
        if (context instanceof AddPhoneFriendActivity) {
            this.mActivity = (AddPhoneFriendActivity) context;
        }
    }


    @Override
    protected void convert(int position, ViewHolder holder, ContactlistItems data) {

        ImageView avatar = (ImageView) holder.getView(R.id.avatar);
        LinearLayout itemCenter = (LinearLayout) holder.getView(R.id.ll_item_center);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView description = (TextView) holder.getView(R.id.description);
        TextView status = (TextView) holder.getView(R.id.status);
        TextView catalog = (TextView) holder.getView(R.id.catalog);
        CheckBox select = (CheckBox) holder.getView(R.id.ivselect);
        select.setChecked(data.isSelected());
        // Listeners are re-created on every bind because views are recycled; each one captures the
        // current row's data.
        select.setOnClickListener(new ContactCheckListener(this,select,data));
        // Casts the adapter's context to Activity, so the adapter must be built with an Activity.
        ImageUtil.setPortrait((Activity) context, data.getPictureUrl(), avatar);

        name.setText(data.getLinkman());
        // There are three status styles. A registered friend gets grey text with no background. A
        // registered non-friend gets the red "+ 好友" button. An unregistered contact gets the
        // invite style.
        if (data.isRegister()) {
            description.setVisibility(View.VISIBLE);
            description.setText("示例财经：" + data.getNickName());
            // The numeric user id becomes a string key for the friend lookup.
            if (FriendshipManager.getInstance().isFriend(data.getUserId() + "")) {
                status.setTextColor(getContext().getResources().getColor(R.color.dynamic_light_gray));
                status.setBackground(null);
                status.setText(getContext().getResources().getString(R.string.add_friend_phone_yes));
            } else {
                status.setTextColor(getContext().getResources().getColor(R.color.im_input_text));
                status.setBackgroundResource(R.drawable.round_login_background_red2);
                status.setText("+ 好友");
            }

        } else {
            description.setVisibility(View.GONE);
            status.setTextColor(getContext().getResources().getColor(R.color.im_input_text));
            status.setBackgroundResource(R.drawable.add_phone_friend_invite);
            status.setText(getContext().getString(R.string.add_friend_phone_no));
        }

        avatar.setTag(R.id.image_tag,data);
        avatar.setOnClickListener(new ContactAvatarListener(this));
        itemCenter.setTag(data);
        itemCenter.setOnClickListener(new ContactChatListener(this));

        status.setTag(data);
        status.setOnClickListener(new ContactInviteListener(this));
        // Rows whose pinyin key is exactly "@" hide the checkbox and make it unclickable; others
        // show it.
        if(getItems().get(position).getPinYin().equals("@")){
             select.setVisibility(View.INVISIBLE);
             select.setClickable(false);
        }else{
            select.setVisibility(View.VISIBLE);
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(data.getPinYin());
        } else {
            catalog.setVisibility(View.GONE);
        }
    }

    public void refresh2() {
    }

    /**
     * No section label array is supplied; lookups rely only on the two methods below and the char
     * codes they use.
     */
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getItems().get(i).getPinYin();
            if (TextUtils.isEmpty(sortStr))
                continue;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        ContactlistItems myFriendResult = getItems().get(position);
        return TextUtils.isEmpty(myFriendResult.getPinYin()) ? -1 : myFriendResult.getPinYin().toUpperCase().charAt(0);
    }
}
