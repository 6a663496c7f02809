/*
 * Backs a friend list that is divided by first letter. Each row shows an avatar, an identity
 * badge, the display name and, when checkable, a selection icon. getView asks
 * getPositionForSection for the first index whose item has the row's letter, and shows the letter
 * header only when that index is the row's own position, so items should be grouped by letter for
 * headers to sit above their group. The constructor taking an excluded list always turns checking
 * on. The boolean constructor leaves excluded null. setItems swaps the list and refreshes the
 * view.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.widget.RoundImageV;

import java.util.List;

public class ContactListAdapter2 extends BaseAdapter implements SectionIndexer {

    /**
     * Reassigned to the current row's holder on every getView call, so it is only meaningful
     * during that call.
     */
    protected ContactHolder holder;
    private Context context;
    private List<FriendProfile> items;
    private List<FriendProfile> excluded;

    private boolean checkable = false;

    public Object getItem(int position) {
        return itemAt(position);
    }

    public ContactListAdapter2(Context context, List<FriendProfile> items, List<FriendProfile> excluded) {
        this.context = context;
        this.items = items;
        this.checkable = true;
        this.excluded = excluded;
    }

    public ContactListAdapter2(Context context, List<FriendProfile> items, boolean checkable) {
        this.context = context;
        this.items = items;
        this.checkable = checkable;
    }

    public void setItems(List<FriendProfile> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<FriendProfile> getItems() {
        return items;
    }

    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return items == null ? 0 : items.size();
    }

    public FriendProfile itemAt(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_contact_list_item, null);
            holder = new ContactHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_contact_item);
            holder.letter = (TextView) convertView.findViewById(R.id.tv_contact_letter);
            holder.avatar = (RoundImageV) convertView.findViewById(R.id.ivRv);
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_person_portrait);
            holder.name = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_contact_check);

            // Storing the holder on the row lets recycled views skip the findViewById lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }

        FriendProfile friend = itemAt(position);
        // getIndexLetter must hold at least one character, since substring(0, 1) needs it;
        // lowercase initials are folded so that 'a' and 'A' share a header.
        String letter = friend.getIndexLetter().substring(0, 1).toUpperCase();
        // Example with letters A, A, B: row 0 finds 'A' first at 0 and shows "A"; row 1 also gets
        // 0, which is not 1, so the header is hidden; row 2 finds 'B' first at 2 and shows "B".
        if (position == getPositionForSection(letter.charAt(0))) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letter);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.avatar.loadPortraitWithDefault((Activity) context, friend.getAvatarUrl());
        holder.avatar.setVip(friend.getIdentityTag());
        holder.avatar.setVip(friend.getIdentityTag());
        holder.name.setText(friend.getDisplayName());
        holder.check.setVisibility(checkable ? View.VISIBLE : View.GONE);

        // Exclusion wins over selection; contains relies on FriendProfile's equals to match the
        // excluded entries.
        if (excluded != null && excluded.contains(friend)) {
            holder.check.setImageResource(R.drawable.friend_choose_no);
        } else {
            holder.check.setImageResource(friend.isSelected() ? R.drawable.friend_choose_selected :
                    R.drawable.friend_choose_normal);
        }

        return convertView;
    }

    public Object[] getSections() {
        return null;
    }

    // 首次根据字母查找position
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).getIndexLetter().substring(0, 1).toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    // 根据position获取索引的int
    public int getSectionForPosition(int position) {
        // 例如position对应A，那么这个函数返回值就是A的int 65
        return items.get(position).getIndexLetter().toUpperCase().charAt(0);
    }

    class ContactHolder {
        protected LinearLayout layout;
        protected TextView letter;
        protected ImageView portrait;
        protected RoundImageV avatar;//头像
        protected TextView name;
        protected ImageView check;
    }

}
