/*
 * Binds each ImageFolder to a row of the folder list popup with its name, first image as thumbnail
 * and image count plus a suffix. Only the row whose position equals the popup's selectedIndex
 * shows the check mark.
 */
package com.norralix.app.imageloader;

import android.content.Context;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.imageloader.adapter.CommonAdapter;
import com.norralix.app.imageloader.base.ViewHolder;

import java.util.List;

class ImageDirAdapter extends CommonAdapter<ImageFolder> {
    final ListImageDirPopupWindow popupWindow;

    ImageDirAdapter(ListImageDirPopupWindow popupWindow, Context context, List<ImageFolder> datas,
                    int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.popupWindow = popupWindow;
    }
    @Override
    public void convert(ViewHolder helper, ImageFolder item) {
        helper.setText(R.id.id_dir_item_name, item.getDirName());
        helper.setImagePath(R.id.id_dir_item_image, item.getFirstImagePath());
        helper.setText(R.id.id_dir_item_count, item.getImageCount() + "张");

        // Setting GONE in the else branch keeps every row other than selectedIndex unmarked,
        // whatever visibility its view had before.
        if (helper.getPosition() == popupWindow.selectedIndex) {
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }

    }
}
