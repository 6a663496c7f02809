/*
 * Takes the result of QR decoding on an ImagePreviewFragment's bitmap. A non-empty result appends
 * the QR entry to the fragment's menu items and pushes the list to the action sheet; a failed
 * decode changes nothing.
 */
package com.norralix.app.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.uuzuche.lib_zxing.activity.CodeUtils;

class FragmentQrCallback implements CodeUtils.AnalyzeCallback {
    final ImagePreviewFragment fragment;

    FragmentQrCallback(ImagePreviewFragment fragment) {this.fragment = fragment;}
    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
        try {
            // The result is stored even when it is empty, because the fragment's position-1 menu
            // branch reads qrResult directly.
            fragment.qrResult = result;
            if (!TextUtils.isEmpty(fragment.qrResult)) {
                fragment.menuItems.add("识别图中二维码");
                fragment.actionSheet.getAdapter().setItems(fragment.menuItems);
            }
        } catch (IllegalArgumentException ex) {
        }

    }

    @Override
    public void onAnalyzeFailed() {
    }
}
