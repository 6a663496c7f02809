/*
 * Lists app items in two row kinds: installed apps use a common layout, and the rest use a layout
 * with a letter header above the first item of each pinyin initial. getItemViewType picks the
 * kind, and getView builds the title and binds the row. The SectionIndexer methods turn the first
 * character of each name through PinyinConverter into an upper case letter code that marks where a
 * header goes. Only uninstalled items count for headers and letter lookups.
 */
package com.norralix.app.paper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.AppItem;
import com.norralix.app.paper.applist.PinyinConverter;
import com.norralix.app.util.Logger;

import java.util.List;

public class PaperListAdapter extends BaseAdapter implements SectionIndexer {

    public List<AppItem> appItems;
    private LayoutInflater inflater;
    private Context context;
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_ITEM = 1;
    private static final String TAG = "PaperAdapter";

    public PaperListAdapter(Context mContext, List<AppItem> appItems) {
        this.context=mContext;
        this.inflater = LayoutInflater.from(this.context);
        this.appItems = appItems;
        // Reads the size right away, so the constructor needs a non-null list even though getCount
        // accepts null.
        Logger.i("size="+appItems.size());
    }

    @Override
    public int getCount() {
        return appItems==null?0:appItems.size();
    }

    @Override
    public Object getItem(int position) {
        return appItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Installed items use TYPE_COMMON and the rest TYPE_ITEM. Because getViewTypeCount returns
        // 2, the ListView only hands back a convertView of the same type, so the tag cast below
        // matches the holder.
        return appItems.get(position).isInstalled() ? TYPE_COMMON : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItem appItem = (AppItem) getItem(position);

        String appTitle = "";

        String pkgName = "";
        if (!TextUtils.isEmpty(appItem.getAppName())) {
            pkgName = appItem.getAppName();
        }

        if (!TextUtils.isEmpty(appItem.getName())) {
            appTitle = appItem.getName();
        }
        // The app name is added in parentheses only when both strings are non-empty and differ;
        // e.g. name "Notes" with app name "notes.app" gives "Notes(notes.app)".
        if (!TextUtils.isEmpty(appTitle) && !pkgName.equals("")&&!appTitle.equals(pkgName)) {
            appTitle = appTitle + "(" + pkgName + ")";
        }

        int type = getItemViewType(position);
        CommonViewHolder commonViewHolder;
        PaperViewHolder holder;
        switch (type) {
            case TYPE_COMMON:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.paper_item_common, parent, false);
                    commonViewHolder = new CommonViewHolder(convertView);

                } else {
                    commonViewHolder = (CommonViewHolder) convertView.getTag();
                }
                // The common header shows only when the item at position 0 is installed; other
                // installed rows hide it.
                if (position == 0) {
                    commonViewHolder.commonView.setVisibility(View.VISIBLE);
                } else {
                    commonViewHolder.commonView.setVisibility(View.GONE);
                }
                commonViewHolder.titleView.setText(appTitle);
                break;
            case TYPE_ITEM:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.paper_item, parent,
                            false);
                    holder = new PaperViewHolder(convertView);

                } else {
                    holder = (PaperViewHolder) convertView.getTag();
                }

                // Maps the row to its letter and back to the first uninstalled row with that
                // letter, so the header appears only on that row. A row with an empty name yields
                // section -1, which no character matches, so its header stays hidden.
                int catalog = getPositionForSection(getSectionForPosition(position));
                if (position == catalog) {
                    holder.catalogView.setVisibility(View.VISIBLE);
                    // The header text comes from the same first-character pinyin conversion as the
                    // section code.
                    holder.catalogView.setText(PinyinConverter.getInstance().toPinyin(appItem.getName().substring(0, 1)).substring(0, 1)
                      .toUpperCase());
                } else {
                    holder.catalogView.setVisibility(View.GONE);

                }

                holder.nameView.setText(appTitle);
                break;
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans for the first uninstalled item with a non-empty name whose converted first
        // character matches, so installed items never receive a section header; -1 means none.
        for (int i = 0; i < getCount(); i++) {
            AppItem appItem = appItems.get(i);

            if (TextUtils.isEmpty(appItem.getName())) {
                continue;
            }
            String ss = appItem.getName().substring(0, 1);
            if (!appItem.isInstalled()) {
                char firstChar = PinyinConverter.getInstance().toPinyin(ss).toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        AppItem appItem = appItems.get(position);
        if (TextUtils.isEmpty(appItem.getName())) {
            return -1;
        }
        String ss = appItem.getName().substring(0, 1);
        // Returns the character code, e.g. 'Z' gives 90, the form getPositionForSection compares
        // against.
        return PinyinConverter.getInstance().toPinyin(ss).toUpperCase().charAt(0);
    }


    final static class CommonViewHolder {
        TextView commonView;
        TextView titleView;
        View lineView;

        /**
         * Storing the holder as the view tag lets getView find it again when the row is recycled.
         */
        CommonViewHolder(View view) {
            commonView = (TextView) view.findViewById(R.id.common);
            titleView = (TextView) view.findViewById(R.id.app_title);
            lineView = view.findViewById(R.id.line);
            view.setTag(this);
        }
    }


    final static class PaperViewHolder {
        TextView nameView;
        TextView catalogView;
        View lineView;

        public PaperViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.paper_name);
            catalogView = (TextView) view.findViewById(R.id.catalog);
            lineView = view.findViewById(R.id.line);
            view.setTag(this);
        }
    }

}
