// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: the data layer that
// joins the phone side and the watch side of this one process.
// - A node is a running WearableListenerService (from its onCreate to its onDestroy); its id is its class
//   name. Nodes of another Application instance (a previous Robolectric test) are not seen.
// - A client's connected nodes are the running nodes other than its own: not the class of the client's
//   context, nor a class nested in it (PlayService's client does not see PlayService$WearListener).
// - Calls on a client that is connecting wait for the connection (as enqueued calls do); calls on a client
//   that is neither connected nor connecting fail with API_NOT_CONNECTED (17).
// - sendMessage reaches the named running node (TARGET_NODE_NOT_CONNECTED, 4000, if none runs); putDataItem
//   reaches every peer node as a TYPE_CHANGED event on wear://<source node>/<path>. Both deliver on one
//   daemon thread, in the order sent, with copies of the bytes; the results complete at once.
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

final class DataLayer implements DataApi, MessageApi, NodeApi {
    static final DataLayer INSTANCE = new DataLayer();

    private static final int SUCCESS = 0;
    private static final int INTERRUPTED = 14;
    private static final int TIMEOUT = 15;
    private static final int API_NOT_CONNECTED = 17;
    private static final int TARGET_NODE_NOT_CONNECTED = 4000;
    private static final int ASSET_UNAVAILABLE = 4005;

    private static final Map<String, WearableListenerService> running = new ConcurrentHashMap<>();
    private static final ExecutorService delivery = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "wearable-data-layer");
        thread.setDaemon(true);
        return thread;
    });

    private DataLayer() { }

    static void started(WearableListenerService service) {
        running.put(service.getClass().getName(), service);
    }

    static void stopped(WearableListenerService service) {
        running.remove(service.getClass().getName(), service);
    }

    @Override
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        return whenConnected(client, () -> {
            Res res = new Res(SUCCESS);
            for (WearableListenerService peer : nodes(client.getContext(), false)) {
                res.nodes.add(node(peer));
            }
            return res;
        });
    }

    @Override
    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path,
            byte[] data) {
        byte[] copy = data == null ? null : data.clone();
        return whenConnected(client, () -> {
            WearableListenerService target = running.get(nodeId);
            if (target == null || !sameApp(target, client.getContext())) {
                return new Res(TARGET_NODE_NOT_CONNECTED);
            }
            String source = selfId(client.getContext());
            MessageEvent message = new MessageEvent() {
                @Override public String getPath() { return path; }
                @Override public byte[] getData() { return copy; }
                @Override public String getSourceNodeId() { return source; }
            };
            deliver(target, s -> s.onMessageReceived(message));
            return new Res(SUCCESS);
        });
    }

    @Override
    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        String path = request.path;
        byte[] data = request.getData() == null ? null : request.getData().clone();
        return whenConnected(client, () -> {
            Uri uri = Uri.parse("wear://" + selfId(client.getContext()) + path);
            for (WearableListenerService peer : nodes(client.getContext(), false)) {
                Item item = new Item(uri, data == null ? null : data.clone());
                deliver(peer, s -> {
                    DataEventBuffer buffer = new DataEventBuffer(Collections.singletonList(item));
                    s.onDataChanged(buffer);
                    buffer.release();
                });
            }
            Res res = new Res(SUCCESS);
            res.item = new Item(uri, data);
            return res;
        });
    }

    @Override
    public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset) {
        return whenConnected(client, () -> {
            byte[] data = asset.getData();
            Res res = new Res(data == null ? ASSET_UNAVAILABLE : SUCCESS);
            res.bytes = data == null ? null : data.clone();
            return res;
        });
    }

    /** Runs the call now if the client is connected, once it connects if it is connecting, else fails it. */
    private static <R extends Result> PendingResult<R> whenConnected(GoogleApiClient client, Supplier<Res> call) {
        Pending<R> pending = new Pending<>();
        if (!client.isConnected() && !client.isConnecting()) {
            pending.complete(new Res(API_NOT_CONNECTED));
            return pending;
        }
        client.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            private final AtomicBoolean done = new AtomicBoolean();

            @Override
            public void onConnected(Bundle connectionHint) {
                if (done.compareAndSet(false, true)) {
                    client.unregisterConnectionCallbacks(this);
                    pending.complete(call.get());
                }
            }

            @Override public void onConnectionSuspended(int cause) { }
        });
        return pending;
    }

    /** Running nodes of the context's Application that are its own (its class or nested in it) or not. */
    private static List<WearableListenerService> nodes(Context context, boolean own) {
        List<WearableListenerService> nodes = new ArrayList<>();
        for (WearableListenerService service : running.values()) {
            if (sameApp(service, context) && owns(context.getClass(), service.getClass()) == own) {
                nodes.add(service);
            }
        }
        return nodes;
    }

    private static boolean owns(Class<?> owner, Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getEnclosingClass()) {
            if (c == owner) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameApp(WearableListenerService service, Context context) {
        return service.getApplicationContext() == context.getApplicationContext();
    }

    /** The sender's node: its own running listener if it has one, else its context's class name. */
    private static String selfId(Context context) {
        List<WearableListenerService> own = nodes(context, true);
        return (own.isEmpty() ? context : own.get(0)).getClass().getName();
    }

    private static Node node(WearableListenerService service) {
        String id = service.getClass().getName();
        return new Node() {
            @Override public String getId() { return id; }
        };
    }

    /** Calls the node on the delivery thread, unless it has stopped by then. */
    private static void deliver(WearableListenerService to, Consumer<WearableListenerService> call) {
        delivery.execute(() -> {
            if (running.get(to.getClass().getName()) != to) {
                return; // stopped meanwhile
            }
            try {
                call.accept(to);
            } catch (Throwable t) {
                Log.e("WearableStandIn", to.getClass().getName() + " threw while receiving", t);
            }
        });
    }

    /** A data item, and the change event that carries it. */
    private static final class Item implements DataItem, DataEvent {
        private final Uri uri;
        private final byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override public Uri getUri() { return uri; }
        @Override public byte[] getData() { return data; }
        @Override public int getType() { return TYPE_CHANGED; }
        @Override public DataItem getDataItem() { return this; }
    }

    /** One result class for every call of the data layer. */
    private static final class Res implements DataItemResult, GetFdForAssetResult, SendMessageResult,
            GetConnectedNodesResult {
        final Status status;
        final List<Node> nodes = new ArrayList<>();
        DataItem item;
        byte[] bytes;

        Res(int statusCode) { status = new Status(statusCode); }
        @Override public Status getStatus() { return status; }
        @Override public DataItem getDataItem() { return item; }
        @Override public InputStream getInputStream() { return bytes == null ? null : new ByteArrayInputStream(bytes); }
        @Override public List<Node> getNodes() { return nodes; }
    }

    private static final class Pending<R extends Result> extends PendingResult<R> {
        private final CountDownLatch done = new CountDownLatch(1);
        private final List<ResultCallback<? super R>> callbacks = new ArrayList<>();
        private volatile R result;

        @SuppressWarnings("unchecked")
        synchronized void complete(Res res) {
            result = (R) res;
            done.countDown();
            callbacks.forEach(this::post);
            callbacks.clear();
        }

        @Override public R await() { return await(Long.MAX_VALUE, TimeUnit.MILLISECONDS); }

        @Override
        @SuppressWarnings("unchecked")
        public R await(long time, TimeUnit units) {
            if (result == null && Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("await must not be called on the UI thread");
            }
            try {
                return done.await(time, units) ? result : (R) new Res(TIMEOUT);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return (R) new Res(INTERRUPTED);
            }
        }

        @Override
        public synchronized void setResultCallback(ResultCallback<? super R> callback) {
            if (result == null) {
                callbacks.add(callback);
            } else {
                post(callback);
            }
        }

        private void post(ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }
}
