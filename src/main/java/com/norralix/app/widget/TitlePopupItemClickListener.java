/*
 * On a row click, dismisses the TitlePopup first, then passes the clicked item and its position to
 * the popup's itemClickListener if one is set.
 */
package com.norralix.app.widget;

import android.view.View;
import android.widget.AdapterView;

class TitlePopupItemClickListener implements AdapterView.OnItemClickListener {
    final TitlePopup popup;

    TitlePopupItemClickListener(TitlePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        if (popup.itemClickListener != null)
            popup.itemClickListener.onItemClick(popup.items.get(position), position);
    }
}
