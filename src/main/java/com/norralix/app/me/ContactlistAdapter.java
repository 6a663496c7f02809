/*
 * Backs a contact list whose rows show a name, a group header, and either a checkbox or an in-use
 * label. Rows are grouped by the uppercased first letter of each item's pinyin.
 * getSectionForPosition maps a row to that letter's char code, and getPositionForSection finds the
 * first row with that code, so getView shows each header only above its first row. Taps on a row
 * or checkbox go to RowClickListener or CheckClickListener, which flip the item's selected flag
 * and call back here to redraw and notify AddFriendFromContactActivity.
 */
package com.norralix.app.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.ContactlistItems;

import java.util.List;

public class ContactlistAdapter extends BaseAdapter implements
        SectionIndexer {
    private LayoutInflater inflater;
    /**
     * Public and stored by reference, so the caller and the adapter share the same item objects,
     * and the selection flags the listeners set are what getView reads.
     */
    public List<ContactlistItems> items;
    /**
     * Must be an AddFriendFromContactActivity for the cast in notifyActivitySelectionChanged to
     * succeed.
     */
    private Context context;

    private static final String TAG = "ContactlistAdapter";


    public ContactlistAdapter(Context context, List<ContactlistItems> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check, so the position must be below getCount().
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactlistItems item = (ContactlistItems) getItem(position);
        ViewHolder2 holder2 = null;
        View paperrowView = null;
        // A reused row carries the ViewHolder2 its constructor set as the tag, so rebinding needs
        // no findViewById calls.
        if (convertView == null) {
            paperrowView = inflater
                    .inflate(R.layout.contactlist_item, parent, false);
            holder2 = new ViewHolder2(paperrowView);
        } else {
            paperrowView = convertView;
            holder2 = (ViewHolder2) convertView.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Header text is the group's uppercased initial letter. A row with empty pinyin gets section
            // -1, which no char code matches, so its header stays hidden.
            holder2.catalogView.setVisibility(View.VISIBLE);
            // Example: pinyin "zhang" gives section 'Z' (90), so the header shows "Z".
            holder2.catalogView.setText(String.valueOf((char) section));
        } else {
            holder2.catalogView.setVisibility(View.GONE);
        }

        // Every view is set on each call, because a recycled row still shows the previous item's
        // state.
        if (item.isSelected()) {
            holder2.checkBox.setChecked(true);
        } else {
            holder2.checkBox.setChecked(false);
        }

        holder2.nameView.setText(item.getLinkman());
        // Fresh listeners are made on each bind, so a recycled row acts on the item it now shows.
        holder2.mainLayout.setOnClickListener(new RowClickListener(this, item));
        holder2.checkBox.setOnClickListener(new CheckClickListener(this, item));
        // For registered contacts, the checkbox becomes INVISIBLE rather than GONE, so it still
        // takes up its layout space.
        if (item.isRegister()) {
            holder2.usageView.setVisibility(View.VISIBLE);
            holder2.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder2.usageView.setVisibility(View.INVISIBLE);
            holder2.checkBox.setVisibility(View.VISIBLE);
        }

        return paperrowView;

    }

    static final class ViewHolder2 {
        TextView nameView;
        TextView catalogView;
        View lineView;
        TextView usageView;
        CheckBox checkBox;
        RelativeLayout mainLayout;

        public ViewHolder2(View paperrowView) {
            nameView = (TextView) paperrowView
                    .findViewById(R.id.paper_name);
            catalogView = (TextView) paperrowView.findViewById(R.id.catalog);
            lineView = paperrowView.findViewById(R.id.line);
            usageView = (TextView) paperrowView
                    .findViewById(R.id.btnshiyongzhong);
            checkBox = (CheckBox) paperrowView.findViewById(R.id.ivselect);
            mainLayout = (RelativeLayout) paperrowView.findViewById(R.id.rllymain);
            paperrowView.setTag(this);
        }
    }

    /**
     * Called by both click listeners after each toggle.
     */
    public void notifyActivitySelectionChanged() {
        ((AddFriendFromContactActivity) context)
                .updateSelectAllCheckBox();
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; getView uses only the two position mappings below.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, so each call costs up to one pass over items; returns -1 when no
        // row's pinyin starts with that char code.
        for (int i = 0; i < getCount(); i++) {
            ContactlistItems item = items.get(i);
            String pinyin = item.getPinYin();
            if (!TextUtils.isEmpty(pinyin)) {
                char first = pinyin.toUpperCase().charAt(0);
                if (first == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        final ContactlistItems item = this.items.get(position);

        String sortKey = TextUtils.isEmpty(item.getPinYin()) ? null : item
                .getPinYin().toUpperCase();
        // Returns the uppercased first char as an int, e.g. pinyin "li" gives 'L' = 76; a null or
        // empty pinyin gives -1.
        return TextUtils.isEmpty(sortKey) ? -1 : sortKey.charAt(0);
    }
}
