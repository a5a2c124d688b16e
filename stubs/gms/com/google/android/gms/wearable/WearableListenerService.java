// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a node of the data
// layer. While it runs (from onCreate to onDestroy) it is a node whose id is its class name, and it receives
// its peers' messages and data items on the data layer's delivery thread.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        DataLayer.started(this);
    }

    @Override
    public void onDestroy() {
        DataLayer.stopped(this);
        super.onDestroy();
    }

    @Override public IBinder onBind(Intent intent) { return binder; }
    public void onDataChanged(DataEventBuffer dataEvents) { }
    public void onMessageReceived(MessageEvent messageEvent) { }

    /** Peers are not announced by the stand-in, so this is never called. */
    public void onPeerConnected(Node peer) { }
}
