/*
 * A bound service that owns the story player and relays its events. It implements the controller
 * interface itself: each player callback goes to the static mController and, where relevant, is
 * mirrored to connected Wear nodes as Gson-encoded WearData messages. initializeService must run
 * after binding; until then the API client and player are null. Messages from the watch arrive at
 * the nested WearListener, which drives the same static player and controller.
 */
package me.evvevo.evvevo.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import evvevo.me.shared.WearConstants;
import evvevo.me.shared.WearData;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;

import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.EvvevoBuildGraphBlock;
import me.evvevo.evvevo.player.EvvevoPlayer;
import me.evvevo.evvevo.player.EvvevoPlayerController;

public class PlayService extends Service implements WearConstants, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, EvvevoPlayerController {
    /**
     * Static so the separate WearListener service instance can reach the controller and player;
     * both are null until initializeService runs.
     */
    public static EvvevoPlayerController mController;
    public static EvvevoPlayer mEvvevoPlayer;
    public final IBinder mBinder = new LocalBinder();
    GoogleApiClient mGoogleApiClient;
    public Evvevo mEvvevo;
    /**
     * Colour sent with each dilemma message; it stays 0 unless a client sets it.
     */
    public int mColor;

    /**
     * connect() is asynchronous and loading starts at once, so the first sound may begin before
     * the wearable link is up; sendDilemmaMessage then waits for the connection. The service
     * passes itself as controller, so every player event flows through its overrides.
     */
    public void initializeService(Evvevo evvevo, EvvevoPlayerController controller) {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        mGoogleApiClient.connect();

        this.mEvvevo = evvevo;
        PlayService.mController = controller;
        mEvvevoPlayer = new EvvevoPlayer(this, mEvvevo, this);
        mEvvevoPlayer.startLoading();
    }

    /**
     * Also true once the story has finished, since the player's isPaused is the negation of
     * isPlaying.
     */
    public boolean isPaused() {
        return mEvvevoPlayer.isPaused();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onEnding() {
        mController.onEnding();
    }

    @Override
    public void onFirstChoiceLoaded() {
        mController.onFirstChoiceLoaded();
    }

    /**
     * Must run off the main thread, because blockingConnect blocks. After a successful connect,
     * the recursive call takes the connected branch and sends. Callers ensure both successors are
     * non-null.
     */
    final void sendDilemmaMessage(EvvevoBuildGraphBlock choice, int color) {
        if (mGoogleApiClient.isConnected()) {
            WearData data = new WearData();

            data.setLeft(mEvvevo.getChoiceDescription(choice.getFirst()));
            data.setRight(mEvvevo.getChoiceDescription(choice.getSecond()));
            data.setTitle(mEvvevo.getName());
            data.setColor(color);

            sendMessage(PATH_DILEMMA, new Gson().toJson(data).getBytes());
        } else {
            ConnectionResult connectionResult =
                    mGoogleApiClient.blockingConnect();
            // Only a successful connect is retried: after a failed one there is nothing to send to
            if (connectionResult.isSuccess()) {
                sendDilemmaMessage(choice, color);
            }
        }
    }

    private void sendHideMessage() {
        sendMessage(PATH_HIDE, null);
    }

    /**
     * Node lookup and each send are awaited, so the work runs on a new thread. If the client is
     * not connected, the message is dropped. A null payload is passed for the pause, play and hide
     * signals.
     */
    private void sendMessage(final String path, final byte[] data) {
        if (mGoogleApiClient.isConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();

                    if (nodes != null) {
                        List<Node> nodeList = nodes.getNodes();

                        if (nodeList != null) {
                            for (Node node : nodeList) {
                                Wearable.MessageApi.sendMessage(mGoogleApiClient,
                                        node.getId(), path, data).await();
                            }
                        }
                    }
                }
            }).start();
        }
    }

    private void sendPauseMessage() {
        sendMessage(PATH_PAUSE, null);
    }

    private void sendPlayMessage() {
        sendMessage(PATH_PLAY, null);
    }

    @Override
    public void onSoundEnded(EvvevoBuildGraphBlock choice) {
        mController.onSoundEnded(choice);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSoundTick(int current, int total) {
        mController.onSoundTick(current, total);

        if (mEvvevoPlayer.isPlaying()) {
            // The first steps are integer division, so fractions are truncated: current 1500 and
            // total 6000 give 150000 / 6000 = 25, then 2500 / 100.0 = 25.0, so 25 percent.
            double result = current * 100 / total * 100 / 100.0;
            sendTimerMessage((int) result);
        }
    }

    @Override
    public void onStartPlayingSound(final EvvevoBuildGraphBlock choice) {
        mController.onStartPlayingSound(choice);

        // A block missing either branch has no dilemma to show on the watch.
        if (choice.getFirst() == null || choice.getSecond() == null) {
            return;
        }

        // This callback comes from the player's prepared listener, and sendDilemmaMessage may
        // block on connecting, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendDilemmaMessage(choice, mColor);
            }
        }).start();
    }

    @Override
    public void onTimerTicker(EvvevoBuildGraphBlock choice, int currentTime, int timer) {
        mController.onTimerTicker(choice, currentTime, timer);

        sendShowMessage(choice);
        // Casting to double avoids integer division: 3 of 5 seconds left gives 0.6 * 100 = 60
        // percent. The show message is resent on every countdown tick.
        sendTickerMessage((int) ((double) currentTime / timer * 100), String.valueOf(currentTime), timer);
    }

    private void sendShowMessage(EvvevoBuildGraphBlock choice) {
        WearData data = new WearData();

        // Skipped when a branch is missing or the link is down, matching the dilemma rule.
        if (choice.getFirst() == null || choice.getSecond() == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        data.setLeft(mEvvevo.getChoiceDescription(choice.getFirst()));
        data.setRight(mEvvevo.getChoiceDescription(choice.getSecond()));
        data.setTitle(mEvvevo.getName());

        sendMessage(PATH_SHOW, new Gson().toJson(data).getBytes());
    }

    private void sendTickerMessage(Integer percentage, String currentTime, int timer) {
        if (mGoogleApiClient.isConnected()) {
            WearData data = new WearData();

            data.setTickerProgress(percentage);
            data.setTickerValue(currentTime);
            data.setTotalDuration(timer);

            sendMessage(PATH_TICKER, new Gson().toJson(data).getBytes());
        }
    }

    private void sendTimerMessage(Integer percentage) {
        if (mGoogleApiClient.isConnected()) {
            WearData data = new WearData();

            data.setTimer(percentage);

            sendMessage(PATH_TIMER, new Gson().toJson(data).getBytes());
        }
    }

    @Override
    public void pause() {
        // The player is paused only while the story is active, but the watch is told to pause
        // every time.
        if (mEvvevoPlayer.isPlaying()) {
            mEvvevoPlayer.pause();
        }

        sendPauseMessage();
    }

    public void playLeft() {
        mEvvevoPlayer.playLeft();
    }

    public void playRight() {
        mEvvevoPlayer.playRight();
    }

    @Override
    public void previousSound() {
        mEvvevoPlayer.previousSound();
        mController.previousSound();
    }

    public void replayEvvevo() {
        mEvvevoPlayer.replayEvvevo();
    }

    public void replaySound() {
        mEvvevoPlayer.replaySound();
    }

    @Override
    public void resume() {
        // Resumes only when paused or finished; the watch is told to play every time.
        if (mEvvevoPlayer.isPaused()) {
            mEvvevoPlayer.resume();
        }

        sendPlayMessage();
    }

    public void sendBackgroundImage(Bitmap backgroundImage) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 60 keeps the asset small for the Wear Data layer.
        backgroundImage.compress(Bitmap.CompressFormat.JPEG, 60, stream);

        Asset asset = Asset.createFromBytes(stream.toByteArray());
        PutDataMapRequest dataMap = PutDataMapRequest.create("/image");
        dataMap.getDataMap().putAsset("profileImage", asset);
        // The timestamp changes on every call, so the data item differs and is delivered even when
        // the image is unchanged.
        dataMap.getDataMap().putLong("time", new Date().getTime());

        PutDataRequest request = dataMap.asPutDataRequest();
        PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi
                .putDataItem(mGoogleApiClient, request);

        pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
            @Override
            public void onResult(DataApi.DataItemResult dataItemResult) {
                if (dataItemResult.getStatus().isSuccess()) {
                    Log.d("EVVEVO", "Background image sent");
                } else {
                    Log.d("EVVEVO", "Error while sending image");
                }
            }
        });
    }

    public void skipSound() {
        mEvvevoPlayer.skipSound();
        // Notifies the UI controller directly rather than through this service's own soundSkipped.
        mController.soundSkipped();
    }

    @Override
    public void soundSkipped() {

    }

    /**
     * Releases the player and hides the watch view; the API client stays connected until
     * onDestroy.
     */
    public void stop() {
        mEvvevoPlayer.release();

        sendHideMessage();
    }

    /**
     * For in-process binding only: it hands clients the service object so they can call its public
     * methods.
     */
    public class LocalBinder extends Binder {
        public PlayService getService() {
            // Return this instance of PlayService so clients can call public methods
            return PlayService.this;
        }
    }

    public static class WearListener extends WearableListenerService {
        /**
         * @param messageEvent message received from the wearable
         */
        @Override
        public void onMessageReceived(MessageEvent messageEvent) {
            // A separate service instance, so it depends on the static fields and ignores messages
            // until a story has been initialized.
            if (mEvvevoPlayer == null) {
                return;
            }

            switch (messageEvent.getPath()) {
                case PATH_LEFT:
                    mEvvevoPlayer.playLeft();
                    break;

                case PATH_RIGHT:
                    mEvvevoPlayer.playRight();
                    break;

                case PATH_PAUSE:
                    // Pauses the player without the isPlaying check used by pause(), then updates
                    // the UI.
                    mEvvevoPlayer.pause();
                    mController.pause();
                    break;

                // Restarts the current block from its start, then tells the UI it is playing.
                case PATH_REPLAY:
                    mEvvevoPlayer.replaySound();
                    mController.resume();
                    break;

                // Last case, so no break is needed; unrecognised paths do nothing.
                case PATH_PLAY:
                    mEvvevoPlayer.resume();
                    mController.resume();
            }
        }
    }
}
