/*
 * Glide request listener for QRActivity's avatar. When the load fails it decodes the bundled
 * default avatar and passes it to showQrCode, so the QR code is still drawn.
 */
package com.norralix.app.me.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norralix.app.R;
import com.norralix.app.base.BaseDialogActivity;

class QRHeadLoadListener implements RequestListener<String, Bitmap> {
  final QRActivity activity;

  QRHeadLoadListener(QRActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
    Bitmap bitmap = BitmapFactory.decodeResource(BaseDialogActivity.getCurrentActivity().getResources(),
            R.drawable.person_default);
    activity.showQrCode(bitmap);
    // Returning false lets Glide go on with its normal failure handling for the target.
    return false;
  }

  @Override public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
    // Returning false leaves delivery to QRHeadTarget, which calls showQrCode with the loaded
    // avatar.
    return false;
  }
}
