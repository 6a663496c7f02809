package com.norralix.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** A connectivity broadcast reaches every registered handler with the state of the active network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetReceiverTest {

    private final List<NetReceiver.NetState> seen = new ArrayList<>();
    private final NetReceiver.NetEventHandle handle = seen::add;

    @After
    public void tearDown() {
        NetReceiver.netEventHandles.remove(handle);
    }

    private void setNetwork(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void handlersGetTheStateOfTheActiveNetwork() {
        NetReceiver.netEventHandles.add(handle);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        setNetwork(null);
        new NetReceiver().onReceive(context, intent);
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        new NetReceiver().onReceive(context, intent);
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
                true, NetworkInfo.State.CONNECTED));
        new NetReceiver().onReceive(context, intent);

        List<NetReceiver.NetState> expected = new ArrayList<>();
        expected.add(NetReceiver.NetState.NET_NO);
        expected.add(NetReceiver.NetState.NET_WIFI);
        expected.add(NetReceiver.NetState.NET_MOBILE);
        assertEquals(expected, seen);
    }
}
