package com.norralix.app.widget;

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
        TextView localTextView;
        // Color, size, gravity, padding and single-line are applied only to new views; recycled
        // views already carry them.
        if (convertView == null) {
            localTextView = new TextView(popup.context);
            localTextView.setTextColor(popup.context.getResources().getColor(android.R.color.white));
            localTextView.setTextSize(14.0F);
            // 17 is Gravity.CENTER.
            localTextView.setGravity(17);
            // Padding is raw pixels, not dp.
            localTextView.setPadding(0, 10, 0, 10);
            localTextView.setSingleLine(true);
        } else {
            localTextView = (TextView) convertView;
        }

        LabeledIcon labeledIcon = popup.items.get(position);
        localTextView.setText(labeledIcon.text);
        if (labeledIcon.icon != null) {
            localTextView.setCompoundDrawablePadding(10);
            localTextView.setCompoundDrawablesWithIntrinsicBounds(labeledIcon.icon, null, null, null);
        } else {
            localTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return localTextView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items shift.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return popup.items.get(position);
    }

    @Override
    public int getCount() {
        return popup.items.size();
    }
}
