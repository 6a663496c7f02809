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
 * Once Glide delivers the bitmap, this sets it on the expanded notification layout and posts the
 * notification again.
 */
class NotificationIconTarget extends SimpleTarget<Bitmap> {
    final HomeFragment.PushReceiver fragment;
    final Context context;
    final RemoteViews views;
    final Notification notification;
    final int notificationId;

    NotificationIconTarget(HomeFragment.PushReceiver paramPushReceiver, Context paramContext, RemoteViews paramRemoteViews, Notification paramNotification, int paramInt) {
        this.fragment = paramPushReceiver;
        this.context = paramContext;
        this.views = paramRemoteViews;
        this.notification = paramNotification;
        this.notificationId = paramInt;
    }

    @Override
    public void onResourceReady(Bitmap paramBitmap, GlideAnimation<? super Bitmap> paramGlideAnimation) {
        NotificationManager localNotificationManager = (NotificationManager) this.context.getSystemService("notification");
        this.views.setImageViewBitmap(R.id.iv_xiaowo_notification, paramBitmap);
        this.notification.bigContentView = this.views;
        // Using the original id replaces the shown notification in place. If the load fails, this
        // never runs.
        localNotificationManager.notify(this.notificationId, this.notification);
    }
}
