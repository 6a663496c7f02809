/*
 * Takes the bitmap Glide decodes for an ImagePreviewFragment and, when the fragment's showWater
 * flag is set, stamps its watermark onto it. It then shows the image, stores it on the fragment
 * and hides the spinner.
 */
package com.norralix.app.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norralix.app.util.ImageUtil;

class BitmapLoadTarget extends SimpleTarget<Bitmap> {
    final ImagePreviewFragment fragment;

    BitmapLoadTarget(ImagePreviewFragment fragment) {this.fragment = fragment;}
    @Override
    public void onResourceReady(Bitmap res, GlideAnimation<? super Bitmap> glideAnimation) {
        Bitmap bm = res;
        if (fragment.showWater) {
            bm = ImageUtil.drawWaterMarkToImage(fragment.getActivity(), res, fragment.waterMark);
        }
        fragment.photoView.setImageBitmap(bm);
        // This stores the watermarked copy when there is one, so the fragment's QR analysis reads
        // the image as displayed.
        fragment.bitmap = bm;
        fragment.progressBar.setVisibility(View.GONE);
    }
}
