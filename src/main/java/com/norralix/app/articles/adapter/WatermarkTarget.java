/*
 * Glide target that receives the loaded bitmap for one comment picture. It draws the owner's
 * watermark onto it with ImageUtil.drawWaterMarkToImage and shows the result in the ImageView of
 * the holder captured when the load started.
 */
package com.norralix.app.articles.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.norralix.app.util.ImageUtil;

class WatermarkTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final CommentPictureAdapter.PictureViewHolder holder;
    final CommentPictureAdapter owner;

    WatermarkTarget(CommentPictureAdapter owner, CommentPictureAdapter.PictureViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        this.holder.imageView.setImageBitmap(ImageUtil.drawWaterMarkToImage(this.owner.activity, resource, this.owner.watermark));
    }
}
