/*
 * Broadcast receiver that turns the active network into one of three states and hands that state
 * to each handler in the static netEventHandles list. getNetState can also be called directly: no
 * connection gives NET_NO, a connected Wi-Fi network gives NET_WIFI, and any other connected type
 * counts as NET_MOBILE. The list is public and static, so a handler is registered by adding it and
 * stays registered until it is removed.
 */
package com.norralix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化广播：把当前网络状态分发给注册的监听者
 */
public class NetReceiver extends BroadcastReceiver {

    /**
     * Static, so every handler in it stays referenced for the life of the process unless it is
     * removed.
     */
    public static final List<NetEventHandle> netEventHandles = new ArrayList<>();

    public enum NetState {
        NET_NO,
        NET_WIFI,
        NET_MOBILE
    }

    public interface NetEventHandle {
        void netState(NetState state);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetState state = getNetState(context);
        // Iterating a copy lets a handler remove itself or add others during the callback without
        // a ConcurrentModificationException.
        for (NetEventHandle handle : new ArrayList<>(netEventHandles)) {
            handle.netState(state);
        }
    }

    public static NetState getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The isConnected check also rejects a network that exists but is not yet up.
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        // Every connected type other than Wi-Fi, such as Ethernet or Bluetooth, is reported as
        // NET_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.NET_WIFI : NetState.NET_MOBILE;
    }
}
