/*
 * Handles a tap in the folder list popup by recording the tapped row as selectedIndex and passing
 * that row's ImageFolder to the popup's listener.
 */
package com.norralix.app.imageloader;

import android.view.View;
import android.widget.AdapterView;

class DirItemClickListener implements AdapterView.OnItemClickListener {
    final ListImageDirPopupWindow popupWindow;

    DirItemClickListener(ListImageDirPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popupWindow.dirSelectedListener != null) {
            // The index is set only when a listener exists, so without a listener the check mark
            // in ImageDirAdapter does not move.
            popupWindow.selectedIndex = position;
            popupWindow.dirSelectedListener.onImageDirSelected(popupWindow.datas.get(position));
        }
    }

}
