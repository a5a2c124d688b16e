// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a client of the
// in-process Play services. connect() finishes asynchronously: onConnected(null) is posted on the main
// looper, and isConnected() turns true just before it. blockingConnect() connects at once (its
// onConnected is posted too). Connections never fail, so OnConnectionFailedListener is never called.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public abstract class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private boolean connected;
    private boolean connecting;

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks.addAll(callbacks);
    }

    /** The context the client was built with; the data layer takes the caller's own node from it. */
    public Context getContext() { return context; }

    public void connect() {
        synchronized (this) {
            if (connected || connecting) {
                return;
            }
            connecting = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!connecting) {
                    return; // disconnected, or blockingConnect() got there first
                }
                connecting = false;
                connected = true;
            }
            notifyConnected();
        });
    }

    public ConnectionResult blockingConnect() {
        boolean fresh;
        synchronized (this) {
            fresh = !connected;
            connecting = false;
            connected = true;
        }
        if (fresh) {
            new Handler(Looper.getMainLooper()).post(this::notifyConnected);
        }
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) { return blockingConnect(); }
    public synchronized boolean isConnected() { return connected; }
    public synchronized boolean isConnecting() { return connecting; }
    public synchronized void disconnect() { connected = connecting = false; }

    /** Registers the callbacks; when the client is already connected, onConnected is called at once. */
    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        synchronized (this) {
            callbacks.add(listener);
            if (!connected) {
                return;
            }
        }
        listener.onConnected(null);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) { callbacks.remove(listener); }

    private void notifyConnected() {
        if (isConnected()) {
            for (ConnectionCallbacks listener : callbacks) {
                listener.onConnected(null);
            }
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();

        public Builder(Context context) { this.context = context; }
        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) { return this; }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /** Connections never fail here, so the listener is not kept. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }
        public GoogleApiClient build() { return new GoogleApiClient(context, callbacks) { }; }
    }
}
