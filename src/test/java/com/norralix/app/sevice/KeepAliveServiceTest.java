/*
 * Checks that AppLoadReceiver asks for HostGuardService on a user-present broadcast. It also
 * checks that, while that service runs, NetReceiver's network changes reach EventBus subscribers
 * as NetState events. Network changes are simulated by setting the shadow ConnectivityManager's
 * active network and then calling NetReceiver directly. After the service is destroyed, a further
 * change must produce no event.
 */
package com.norralix.app.sevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norralix.app.receiver.AppLoadReceiver;
import com.norralix.app.receiver.NetReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** A boot or unlock starts the guard service, which passes each network change on to the screens. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    /**
     * An EventBus subscriber that records every NetState it receives, in arrival order.
     */
    public static class Screen {
        final List<NetReceiver.NetState> states = new ArrayList<>();

        @Subscribe
        public void onNetState(NetReceiver.NetState state) {
            states.add(state);
        }
    }

    private static void setNetwork(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
        // The receiver is invoked directly rather than through a broadcast, so it sees the network
        // set on the line before.
        new NetReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void theGuardServiceStartsAndRelaysNetworkChanges() {
        Application app = RuntimeEnvironment.getApplication();
        new AppLoadReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        Intent started = shadowOf(app).getNextStartedService();
        // Skips other services the receiver started until the guard service's intent turns up.
        while (started != null && !HostGuardService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(HostGuardService.class.getName(), started.getComponent().getClassName());

        // The service is created with the very intent the receiver sent, then given one start
        // command.
        ServiceController<HostGuardService> service = Robolectric.buildService(HostGuardService.class, started).create().startCommand(0, 1);
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        // A null active network is expected to post NET_NO, and a connected Wi-Fi network
        // NET_WIFI.
        setNetwork(null);
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        service.destroy();
        // The subscriber is still registered here, so an event from this change would be recorded;
        // the two-element expectation shows none came after destroy.
        setNetwork(null);
        EventBus.getDefault().unregister(screen);

        List<NetReceiver.NetState> expected = new ArrayList<>();
        expected.add(NetReceiver.NetState.NET_NO);
        expected.add(NetReceiver.NetState.NET_WIFI);
        assertEquals(expected, screen.states);
    }
}
