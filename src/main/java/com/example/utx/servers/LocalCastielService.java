/*
 * A started service that keeps another service running and bound. Each start command and each lost
 * connection calls watch. Unless a binding is already recorded, watch starts and binds the class
 * returned by partner with BIND_IMPORTANT. onDestroy unbinds it. A subclass can change the target
 * by overriding partner.
 */
package com.example.utx.servers;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/**
 * The in-process half of the keep-alive pair MainActivity starts ("开启监视服务"): it binds RemoteCastielService
 * (in the :remote process) and starts and binds it again whenever that connection drops.
 */
public class LocalCastielService extends Service {
    /**
     * Set true as soon as watch requests a binding, not only once it connects. Cleared when the
     * connection drops.
     */
    private boolean bound;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared before watch so that watch does not return early and does rebind.
            bound = false;
            watch();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        watch();
        // Each later start also calls watch, but the bound flag makes the repeat calls return at
        // once.
        return START_STICKY;
    }

    private void watch() {
        if (bound) {
            return;
        }
        bound = true;
        Intent partner = new Intent(this, partner());
        startService(partner);
        bindService(partner, connection, Context.BIND_IMPORTANT);
    }

    /** The other half of the pair. */
    protected Class<? extends Service> partner() {
        return RemoteCastielService.class;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder lets other components bind to this service, but it offers them no
        // methods.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        if (bound) {
            unbindService(connection);
        }
        super.onDestroy();
    }
}
