/*
 * Takes a bitmap that Glide has loaded for a message-detail row and places it in that row's
 * picture view; MessageDetailAdapter2.convert creates one for each bind that has a picture URL.
 */
package com.norralix.app.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PictureTarget extends SimpleTarget<Bitmap> {
    final MessageDetailAdapter2 adapter;
    final MessageDetailAdapter2.DetailViewHolder holder;

    PictureTarget(MessageDetailAdapter2 adapter, MessageDetailAdapter2.DetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // Replaces the placeholder drawable that convert set on the request.
        holder.pictureView.setImageBitmap(bitmap);
    }
}
