package com.norralix.app.sevice;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/**
 * Mirror of LocalService. It binds LocalService on start, and restarts and rebinds it whenever the
 * connection drops.
 */
public class RemoteGuardService extends Service {

    private ServiceConnection connection;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connection = new LocalConnection();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebinds on every start command. START_STICKY asks the system to recreate this service
        // after it is killed.
        bindService(new Intent(RemoteGuardService.this, LocalService.class), connection, BIND_IMPORTANT);
        return START_STICKY;
    }

    private class LocalConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            startService(new Intent(RemoteGuardService.this, LocalService.class));
            bindService(new Intent(RemoteGuardService.this, LocalService.class), connection, BIND_IMPORTANT);
        }
    }
}
