/*
 * Downloads one evvevo's files to local storage on a background thread, shows progress in a single
 * notification, then stores the evvevo as a local model. DownloadAndStoreEvvevo parses the build
 * graph JSON from the API message and creates the folder. It then fetches the cover and each
 * block's optional cover and sound with blocking Ion calls, advancing the notification after each
 * step. On success it replaces any stored Evvevo with the same key and passes the graph to
 * future.onSuccess. Any download error goes to onFailureTask, which shows a problem notification
 * and calls future.onFailure. The singleton and its threadStarted flag are the state shared across
 * calls.
 */
package me.evvevo.evvevo.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import co.uk.rushorm.core.RushSearch;

import com.koushikdutta.ion.Ion;
import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.api.Future;
import me.evvevo.evvevo.helpers.FileHelpers;
import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.EvvevoBuildGraph;
import me.evvevo.evvevo.models.EvvevoBuildGraphBlock;
import me.evvevo.evvevo.storage.EvvevoFileSystem;

public class EvvevoDownloader {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static EvvevoDownloader instance;

    /**
     * Context from the first getInstance call; the contexts given in later calls are ignored.
     */
    final Context context;
    /**
     * volatile so the worker thread's reset to false is seen by the thread calling
     * DownloadAndStoreEvvevo.
     */
    volatile boolean threadStarted;

    private EvvevoDownloader(Context c) {
        context = c;
    }

    /**
     * One id for every update, so each notify replaces the same notification instead of adding a
     * new one.
     */
    private static final int notificationId = 0x00fabfab;

    public static EvvevoDownloader getInstance(Context c) {
        if (instance == null) {
            instance = new EvvevoDownloader(c);
        }
        return instance;
    }

    /**
     * Returns at once; the work runs on a new thread, which also makes the future callbacks.
     */
    public void DownloadAndStoreEvvevo(final PendingIntent pendingIntent,
                                         final ApiMessageEvvevoEvvevoMessage evvevo, final Future<EvvevoBuildGraph> future) {

        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Init a new NotificationCompat Builder
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        final Runnable downloadTask = new Runnable() {

            // Starts our download
            @Override
            public void run() {
                // Title
                builder.setContentTitle(context.getString(R.string.download_specific_evvevo,
                        evvevo.getName()));

                builder.setContentText(context.getString(R.string.download_in_progress));

                // Pressing notification will expand activity
                builder.setContentIntent(pendingIntent);

                // API 21 and above gets the white icon variant.
                builder.setSmallIcon(Build.VERSION.SDK_INT >= 21
                        ? R.drawable.app_icon_white : R.drawable.app_icon);

                File evvevoFolder = null;

                EvvevoBuildGraph buildGraph = new GsonBuilder().create().fromJson(
                        evvevo.getBuildGraph(), EvvevoBuildGraph.class);

                 try {
                    evvevoFolder = EvvevoFileSystem.createNewEvvevoFolder(context, evvevo.getEvvevoKey());
                } catch (IOException e) {
                    onFailureTask(e);
                    return;
                }
                // One step for the cover plus one per block. For example, 3 blocks give a total of
                // 4, and progress goes 0, then 1 after the cover, then 2, 3 and 4 after each
                // block.
                final int totalDownloads = buildGraph.getBlocks().size() + 1;
                int currentProgress = 0;

                // Shows an empty bar (0 of total) before any file is fetched.
                advanceProgress(totalDownloads, currentProgress);

                File cover = new File(evvevoFolder.getAbsolutePath() + "/cover."
                        + FileHelpers.getFileExtension(evvevo.getCover()));
                try {
                    // get() blocks this worker thread until the file is written; a failed download
                    // surfaces as ExecutionException.
                    Ion.with(context).load(evvevo.getCover()).followRedirect(true).write(cover).get();
                } catch (InterruptedException e) {
                    onFailureTask(e);
                    return;
                } catch (ExecutionException e) {
                    onFailureTask(e);
                    return;
                }

                advanceProgress(totalDownloads, ++currentProgress);

                // Built from the API message, then its cover is pointed at the downloaded file.
                Evvevo evvevoModel = new Evvevo(evvevo);
                evvevoModel.setCover(cover.getAbsolutePath());

                for (Map.Entry<String, EvvevoBuildGraphBlock> anchor : buildGraph.getBlocks().entrySet()) {

                    String anchorCover = anchor.getValue().getCover();

                    // Block covers are optional; a block without one goes straight to its sound.
                    if (anchorCover != null) {
                        // The file name is the last URL path segment, so a/b/c.png gives c.png,
                        // and blocks with the same name share one file.
                        String[] anchorCoverSplit = anchorCover.split("/");
                        String anchorCoverFileName = anchorCoverSplit[anchorCoverSplit.length - 1];
                        File anchorCoverFile = new File(evvevoFolder.getAbsolutePath() + "/" + anchorCoverFileName);
                        try {
                            Ion.with(context).load(anchorCover).followRedirect(true).write(anchorCoverFile).get();
                        } catch (InterruptedException e) {
                            onFailureTask(e);
                            return;
                        } catch (ExecutionException e) {
                            onFailureTask(e);
                            return;
                        }
                    }

                    String anchorSound = anchor.getValue().getSound();

                    String[] anchorSoundSplit = anchorSound.split("/");
                    String anchorSoundFileName = anchorSoundSplit[anchorSoundSplit.length - 1];
                    File anchorSoundFile = new File(evvevoFolder.getAbsolutePath() + "/" + anchorSoundFileName);

                    // A sound already on disk, for example one shared with an earlier block, is
                    // not fetched again; covers have no such check and are rewritten.
                    if (!anchorSoundFile.exists()) {
                        try {
                            Ion.with(context).load(anchorSound).followRedirect(true).write(anchorSoundFile).get();
                        } catch (InterruptedException e) {
                            onFailureTask(e);
                            return;
                        } catch (ExecutionException e) {
                            onFailureTask(e);
                            return;
                        }
                    }

                    advanceProgress(totalDownloads, ++currentProgress);
                }

                // Show completion text and remove progress bar

                builder.setContentText(context.getString(R.string.download_complete));
                // A max of 0 with indeterminate false removes the progress bar.
                builder.setProgress(0, 0, false);

                Notification n = builder.build();
                // Auto-cancel dismisses the notification when tapped, and insistent repeats its
                // sound until it is cancelled or the notification window is opened.
                n.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

                // Update notification
                notificationManager.notify(notificationId, n);

                // Clear conflicting audigames.
                Evvevo existingEvvevo = new RushSearch()
                        .whereEqual("key", evvevoModel.getKey())
                        .findSingle(Evvevo.class);

                // Deleting the row with the same key first leaves one stored Evvevo per key.
                if (existingEvvevo != null) {
                    existingEvvevo.delete();
                }

                evvevoModel.setLocal(true);
                evvevoModel.save();
                future.onSuccess(buildGraph);
                // Reset only after onSuccess returns, so a download requested from inside that
                // callback is ignored.
                threadStarted = false;
            }

            // Reuses the shared builder, so the title, text and intent set earlier stay on every
            // progress update.
            private void advanceProgress(int totalDownloads, int currentProgress) {
                // Update progress bar
                builder.setProgress(totalDownloads, currentProgress, false);
                notificationManager.notify(notificationId, builder.build());
            }

            // Every failure point ends here and then returns, leaving the folder and any files
            // already written in place.
            private void onFailureTask(Exception e) {
                Log.e("EVVEVO", e.toString());

                // Only the text changes; the title and the last progress bar set on the builder
                // remain.
                builder.setContentText(context.getString(R.string.download_evvevo_problem));

                Notification n = builder.build();
                n.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

                notificationManager.notify(notificationId, n);

                future.onFailure(e);
                threadStarted = false;
            }

        };
        // Set before the thread starts and cleared on both success and failure, so a second call
        // made meanwhile does nothing and the next call can start a new download.
        if (!threadStarted) {
            threadStarted = true;
            new Thread(downloadTask).start();
        }
    }

}
