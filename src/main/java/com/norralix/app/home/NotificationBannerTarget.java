package com.norralix.app.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norralix.app.R;

/**
 * Glide target that waits for the bitmap to load, sets it as the expanded notification image, and
 * then posts the notification again.
 */
class NotificationBannerTarget extends SimpleTarget<Bitmap> {
    final HomeFragment2.NewPushReceiver fragment;
    final Context context;
    final RemoteViews views;
    final Notification notification;
    final int notificationId;

    NotificationBannerTarget(HomeFragment2.NewPushReceiver paramHomeFragment$1, Context paramContext, RemoteViews paramRemoteViews, Notification paramNotification, int paramInt) {
        this.fragment = paramHomeFragment$1;
        this.context = paramContext;
        this.views = paramRemoteViews;
        this.notification = paramNotification;
        this.notificationId = paramInt;
    }

    @Override
    public void onResourceReady(Bitmap paramBitmap, GlideAnimation<? super Bitmap> paramGlideAnimation) {
        NotificationManager localNotificationManager = (NotificationManager) this.context.getSystemService("notification");
        // onResourceReady runs only on a successful load, so a failed load leaves the notification
        // without this image.
        this.views.setImageViewBitmap(R.id.iv_xiaowo_notification, paramBitmap);
        this.notification.bigContentView = this.views;
        // Reusing notificationId replaces the notification already shown instead of adding a
        // second one.
        localNotificationManager.notify(this.notificationId, this.notification);
    }
}
