/*
 * Runs as a wearable listener service that keeps one Play Services client, connected in onCreate,
 * and turns incoming messages into calls on a single registered WearListener. It also caches an
 * image received as a data item. A PATH_DILEMMA message posts a full-screen notification and
 * starts MainActivity when no listener is registered, and a PATH_HIDE message tears that down.
 * Static fields hold the instance, context, notification manager and pause flag so the static
 * helpers and the broadcast receiver can reach them. The notification buttons fire broadcasts that
 * the receiver relays as messages to every connected node.
 */
package me.evvevo.evvevo.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import evvevo.me.shared.WearConstants;
import evvevo.me.shared.WearData;

import com.google.gson.Gson;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.activities.MainActivity;
import me.evvevo.evvevo.interfaces.WearListener;

public class ListenerService extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, WearConstants {

    /**
     * Static so that showPlayNotification, which runs without an instance, can build intents and
     * read resources; it is set in onCreate, so it is null until the service has been created.
     */
    private static Context mContext;
    /**
     * Pause state as last reported by incoming PATH_PAUSE and PATH_PLAY messages, and reset by
     * PATH_DILEMMA; the receiver reads it to choose a command but never changes it.
     */
    static boolean mIsPaused = false;
    /**
     * Colour taken from the data of the most recent notification and exposed through getColor.
     */
    private static int mColor;
    // Currently cached bitmap returned by the async load
    private static Bitmap mCachedBitmap;
    private static ListenerService mInstance;
    private static NotificationManager mNotificationManager;
    /**
     * The one screen that receives updates; while it is null, PATH_DILEMMA posts a notification
     * and the other screen-bound paths only log.
     */
    private WearListener mWearListener;
    static GoogleApiClient mGoogleApiClient;

    // Load a bitmap from an asset
    private Bitmap loadBitmapFromAsset(Asset asset) {
        if (asset == null) {
            throw new IllegalArgumentException("Asset must be non-null");
        }
        ConnectionResult result =
                mGoogleApiClient.blockingConnect(10000L, TimeUnit.MILLISECONDS);
        if (!result.isSuccess()) {
            return null;
        }
        // convert asset into a stream and block until it's ready
        InputStream assetInputStream = Wearable.DataApi.getFdForAsset(
                mGoogleApiClient, asset).await().getInputStream();
        if (assetInputStream == null) {
            Log.w("EVVEVO", "Requested an unknown Asset.");
            return null;
        }
        // decode the stream into a bitmap, then close the stream
        Bitmap bitmap = BitmapFactory.decodeStream(assetInputStream);
        try {
            assetInputStream.close();
        } catch (IOException e) {
            // The bitmap is already decoded
        }
        return bitmap;
    }
    /**
     * Writes through the static instance, so onCreate must already have set mInstance; passing
     * null detaches the screen.
     */
    public void setListener(WearListener listener) {
        mInstance.mWearListener = listener;
    }

    public static Bitmap getCachedBitmap() {
        return mCachedBitmap;
    }

    public static ListenerService getInstance() {
        return mInstance;
    }

    /**
     * Cancels the notification from showPlayNotification, which posts under the same ID.
     */
    public static void hideNotification() {
        mNotificationManager.cancel(ID);
    }
    /**
     * Both commands carry no payload and are delivered on a background thread by sendMessage.
     */
    public void playLeft() {
        sendMessage(PATH_LEFT, null);
    }
    public void playRight() {
        sendMessage(PATH_RIGHT, null);
    }
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("EVVEVO", "Connection failed");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.e("EVVEVO", "Suspended");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Built and connected once here, then reused by every send and asset load; the connection
        // callbacks only log.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mInstance = this;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mGoogleApiClient.connect();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // Only TYPE_CHANGED events on the "/image" path are handled, so deletions and other paths
        // are ignored.
        for (DataEvent event : dataEvents) {
            // 1: data item changed
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                String path = event.getDataItem().getUri().getPath();
                if (path.equals("/image")) {
                    DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
                    Asset profileAsset = dataMapItem.getDataMap().getAsset("profileImage");
                    // Cached statically even when no screen is listening, so a screen attached
                    // later can pull it with getCachedBitmap; a failed load stores null over the
                    // previous bitmap.
                    mCachedBitmap = loadBitmapFromAsset(profileAsset);
                    Log.d("EVVEVO", "Bitmap loaded " + mCachedBitmap);
                    // Pushed only to a screen that reports isListening.
                    if (mWearListener != null && mWearListener.isListening()) {
                        mWearListener.setBitmap(mCachedBitmap);
                    }
                }
            }
        }

    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Each payload is WearData JSON, decoded from the message bytes with the platform default
        // charset; paths that need a screen only log when none is attached.
        switch (messageEvent.getPath()) {
            case PATH_TICKER:
                if (mWearListener != null) {
                    WearData data = new Gson().fromJson(new String(messageEvent.getData()), WearData.class);
                    mWearListener.onTickerUpdate(data.getTickerProgress(), data.getTickerValue(), data.getTotalDuration());
                } else {
                    Log.e("EVVEVO", "LISTENER null");
                }
                break;
            case PATH_DILEMMA:
                // Declared in this case but scoped to the whole switch block, which is why
                // PATH_TIMER can assign it without a declaration; it is decoded whether or not a
                // screen exists so the notification can use it.
                WearData data = new Gson().fromJson(new String(messageEvent.getData()), WearData.class);
                mIsPaused = false;
                // The notification and activity start happen only when no screen is attached yet.
                if (mWearListener == null) {
                    showPlayNotification(data);
                }
                break;
            case PATH_SHOW:
                if (mWearListener != null) {
                    WearData data1 = new Gson().fromJson(new String(messageEvent.getData()), WearData.class);
                    mWearListener.showText(data1.getLeft(), data1.getRight());
                } else {
                    Log.e("EVVEVO", "LISTENER null");
                }
                break;
            case PATH_HIDE:
                if (mWearListener != null) {
                    mWearListener.hideActivity();
                    // Clearing the listener here means the next PATH_DILEMMA posts a notification
                    // again.
                    mWearListener = null;
                    hideNotification();
                } else {
                    Log.e("EVVEVO", "LISTENER null");
                }
                break;

            case PATH_TIMER:
                if (mWearListener != null) {
                    data = new Gson().fromJson(new String(messageEvent.getData()), WearData.class);
                    mWearListener.onTimerUpdate(data.getTimer());
                } else {
                    Log.e("EVVEVO", "LISTENER null");
                }
                break;
            case PATH_PAUSE:
                // These two paths only update the flag; no screen is told.
                mIsPaused = true;
                break;
            case PATH_PLAY:
                mIsPaused = false;
                break;
            default:
                break;
        }
    }
    public int getColor() {
        return mColor;
    }


    @Override
    public void onPeerConnected(Node node) {
        Log.d("EVVEVO", "PEER CONNECTED");
    }

    static void sendMessage(final String messagePath,
                             final byte[] messageContent) {
        // When the client is not connected, the message is dropped with only a log entry.
        if ( mGoogleApiClient.isConnected()) {
            // A new thread is started per call because each await() blocks until Play Services
            // answers; send results are only logged, with no retry.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // send the message to every connected node
                    for (Node node : Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await().getNodes()) {
                        if (!Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), messagePath, messageContent).await().getStatus().isSuccess()) {
                            Log.e("EVVEVO", messagePath + " failed");
                        } else {
                            Log.d("EVVEVO", "Message " + messagePath + " sent");
                        }
                    }
                }
            });

            thread.start();


        } else {
            Log.e("EVVEVO", "buildWearableOnlyNotification(): no Google API Client connection");
        }
    }

    /**
     * Posts a max-priority notification whose full-screen wearable display is MainActivity, with
     * buttons that broadcast ACTION_PAUSE and ACTION_REPLAY, then also starts MainActivity
     * directly.
     */
    private static void showPlayNotification(WearData data) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent pauseIntent = new Intent(ACTION_PAUSE);
        Intent replayIntent = new Intent(ACTION_REPLAY);
        // Both use request code 0, but their actions differ, so Android keeps them as separate
        // PendingIntents.
        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(mContext, 0, pauseIntent, 0);
        PendingIntent replayPendingIntent = PendingIntent.getBroadcast(mContext, 0, replayIntent, 0);

        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setSmallIcon(R.drawable.ic_full_cancel)
          .setContentText(mContext.getString(R.string.every_move))
                .setContentTitle(data.getTitle())
                .addAction(R.drawable.ic_action_pause_play, mContext.getString(R.string.play_pause), pausePendingIntent)
                .addAction(R.drawable.ic_action_replay, mContext.getString(R.string.replay), replayPendingIntent)
                        .setPriority(Notification.PRIORITY_MAX)
          .extend(new Notification.WearableExtender()
                  .setCustomSizePreset(Notification.WearableExtender.SIZE_FULL_SCREEN)
                  .setDisplayIntent(PendingIntent.getActivity(mContext, 0, intent, 0)));

        mNotificationManager.notify(ID, builder.build());
        // Added after the display PendingIntent captured the intent, so only the startActivity
        // call below carries the NEW extra.
        intent.putExtra("NEW", true);
        // Stored before the activity starts, so getColor already returns this notification's
        // colour.
        mColor = data.getColor();
        mContext.startActivity(intent);
    }
   /**
    * Relays the notification buttons to connected nodes: replay always sends PATH_REPLAY, while
    * the pause button sends PATH_PLAY if the last reported state is paused and PATH_PAUSE
    * otherwise.
    */
   public static class ActionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                case ACTION_REPLAY:
                   sendMessage(PATH_REPLAY, null);
                    break;
                case ACTION_PAUSE:

                    // Example: after a PATH_PAUSE message, mIsPaused is true and a tap sends
                    // PATH_PLAY; the flag flips only when a PATH_PLAY message arrives, so two
                    // quick taps both send PATH_PLAY.
                    if (mIsPaused) {
                        sendMessage(PATH_PLAY, null);
                    } else {
                        sendMessage(PATH_PAUSE, null);
                    }
                    break;
            }
        }
    }
}
