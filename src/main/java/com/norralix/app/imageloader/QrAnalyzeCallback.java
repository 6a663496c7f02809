/*
 * Takes the QR decoding result for PhotosPreviewActivity. A non-empty result adds the QR entry,
 * written over two lines, to the more menu and refreshes menuAdapter.
 */
package com.norralix.app.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.uuzuche.lib_zxing.activity.CodeUtils;

class QrAnalyzeCallback implements CodeUtils.AnalyzeCallback {
    final PhotosPreviewActivity activity;

    QrAnalyzeCallback(PhotosPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
        try {
            // The result is stored even when it is empty, because MoreMenuItemClickListener's
            // position-1 branch reads qrContent directly.
            activity.qrContent = result;
            if (!TextUtils.isEmpty(activity.qrContent)) {
                activity.menuItems.add("识别图中\n二维码");
                activity.menuAdapter.setItems(activity.menuItems);
            }
        } catch (IllegalArgumentException ex) {
        }

    }

    @Override
    public void onAnalyzeFailed() {
    }
}
