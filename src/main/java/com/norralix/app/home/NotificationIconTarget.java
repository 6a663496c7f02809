/*
 * Glide target for HomeFragment's push receiver that puts a loaded bitmap into the notification's
 * expanded RemoteViews and reposts the notification with its id once the image is ready.
 */
package com.norralix.app.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norralix.app.R;

class NotificationIconTarget extends SimpleTarget<Bitmap> {
    final HomeFragment.PushReceiver receiver;
    final Context context;
    final RemoteViews views;
    final Notification notification;
    final int notificationId;

    NotificationIconTarget(HomeFragment.PushReceiver receiver, Context context, RemoteViews views, Notification notification, int notificationId) {
        this.receiver = receiver;
        this.context = context;
        this.views = views;
        this.notification = notification;
        this.notificationId = notificationId;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        this.views.setImageViewBitmap(R.id.iv_xiaowo_notification, bitmap);
        this.notification.bigContentView = this.views;
        // Posting under the same notificationId replaces an existing notification with that id, so
        // the image appears in place.
        notificationManager.notify(this.notificationId, this.notification);
    }
}
