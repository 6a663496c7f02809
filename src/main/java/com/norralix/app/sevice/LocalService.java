package com.norralix.app.sevice;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * Paired with RemoteGuardService. Each binds the other and restarts it when the binding drops.
 */
public class LocalService extends Service {


    private ServiceConnection connection;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connection = new RemoteGuardConnection();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Binds again on every start command. START_STICKY asks the system to recreate the service
        // after it is killed.
        bindService(new Intent(LocalService.this, RemoteGuardService.class), connection, BIND_IMPORTANT);
        return START_STICKY;
    }

    private class RemoteGuardConnection implements ServiceConnection{
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("TAG", "LocalService断开连接");
            // Started before rebinding so RemoteGuardService stays running independently of this
            // binding.
            startService(new Intent(LocalService.this, RemoteGuardService.class));
            bindService(new Intent(LocalService.this, RemoteGuardService.class), connection, BIND_IMPORTANT);
        }
    }
}
