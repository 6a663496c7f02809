/*
 * Handles taps in QRActivity's more-menu popup. It always dismisses the popup first. Position 0
 * renders the QR card layout to a bitmap and saves it under the "wode/" folder of the app's root
 * folder. Position 1 opens QRCodeActivity to get a scan result.
 */
package com.norralix.app.me.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.util.SDUtil;
import com.norralix.app.util.StorageUtils;

import java.io.File;

class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
  final QRActivity activity;

  MoreMenuItemClickListener(QRActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.popupMenu.dismiss();
    switch (position) {
      case 0:
        activity.mLlQrContent.buildDrawingCache();
        Bitmap bitmap = activity.mLlQrContent.getDrawingCache();
        StorageUtils.saveBitmap(BaseDialogActivity.getCurrentActivity(), SDUtil.getRootFileFolder() + File.separator + "wode/",
                bitmap);
        break;
      case 1:
        Intent intent = new Intent(BaseDialogActivity.getCurrentActivity(), QRCodeActivity.class);
        // QRCodeActivity replies with result code 101, and QRActivity.onActivityResult reads the
        // scan by that result code.
        activity.startActivityForResult(intent, 101);
        break;
    }
  }
}
