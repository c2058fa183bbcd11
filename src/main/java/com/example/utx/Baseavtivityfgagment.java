/*
 * Reports connectivity changes to subclasses. A receiver registered in onCreate and removed in
 * onDestroy calls onNetChange with getNetWorkState's code whenever a connectivity broadcast
 * arrives. Subclasses override onNetChange, which does nothing here.
 */
package com.example.utx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of MainActivity: listens for connectivity changes while the activity lives and reports
 * them through onNetChange: 1 Wi-Fi, 0 mobile, -1 no network.
 */
public class Baseavtivityfgagment extends FragmentActivity {

    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    onNetChange(getNetWorkState(context));
                }
            }
        };
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep the receiver from being unregistered more than once.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        super.onDestroy();
    }

    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected network counts. A connected network of any other type, such as
        // Ethernet, also yields -1.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Runs on the main thread, since the receiver is registered without a handler.
     */
    public void onNetChange(int netMobile) {
    }
}
