/*
 * Supplies the rows of a TitlePopup from its items list. Each row is a single-line, white, centred
 * 14 sp text view showing the item's text, with the item's icon, if any, on the left. Row views
 * are reused through convertView.
 */
package com.norralix.app.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralix.app.data.LabeledIcon;

class TitlePopupAdapter extends BaseAdapter {
    final TitlePopup popup;

    TitlePopupAdapter(TitlePopup popup) {
        this.popup = popup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // New rows get their fixed style once. Reused rows keep that style and only have their
        // text and icon rebound.
        if (convertView == null) {
            textView = new TextView(popup.context);
            textView.setTextColor(popup.context.getResources().getColor(android.R.color.white));
            textView.setTextSize(14.0F);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 10, 0, 10);
            textView.setSingleLine(true);
        } else {
            textView = (TextView) convertView;
        }

        LabeledIcon labeledIcon = popup.items.get(position);
        textView.setText(labeledIcon.text);
        if (labeledIcon.icon != null) {
            textView.setCompoundDrawablePadding(10);
            textView.setCompoundDrawablesWithIntrinsicBounds(labeledIcon.icon, null, null, null);
        } else {
            // Cleared explicitly because a recycled row may still carry an earlier item's icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return textView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position.
        return position;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getCount read popup.items directly, so changes to that list show up after
        // the adapter is notified.
        return popup.items.get(position);
    }

    @Override
    public int getCount() {
        return popup.items.size();
    }
}
