/*
 * Glide target that receives the loaded avatar bitmap and hands it to QRActivity.showQrCode, which
 * draws the avatar and builds the QR code with it as the logo.
 */
package com.norralix.app.me.view;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class QRHeadTarget extends SimpleTarget<Bitmap> {
  final QRActivity activity;

  QRHeadTarget(QRActivity activity) {
    this.activity = activity;
  }

  @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
    activity.showQrCode(resource);
  }
}
