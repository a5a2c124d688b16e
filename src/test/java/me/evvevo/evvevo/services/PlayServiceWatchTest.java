/*
 * Robolectric tests that a player screen playing the downloaded "hauntedmanor" audigame keeps a
 * watch informed through ListenerService, and that the watch can steer playback. The first test
 * checks the notification, the launch of the watch's MainActivity and the cached picture. With
 * WatchScreen attached, it then checks progress, pause, choices, countdown ticks and hiding on
 * back. The second test sends watch commands (playLeft, playRight, notification actions) and
 * checks the sound and the pause button that follow. WatchScreen records each call it gets as a
 * string, in arrival order, and the base class's helpers advance playback until a condition holds.
 */
package me.evvevo.evvevo.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import evvevo.me.shared.WearConstants;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import me.evvevo.evvevo.AudigameTestBase;
import me.evvevo.evvevo.R;
import me.evvevo.evvevo.activities.MainActivity;
import me.evvevo.evvevo.activities.PlayEvvevoActivity;
import me.evvevo.evvevo.interfaces.WearListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayServiceWatchTest extends AudigameTestBase {
    /** What the watch's screen is told by its ListenerService. */
    static final class WatchScreen implements WearListener {
        /**
         * A copy-on-write list, so the test can scan it with stream() while calls keep adding to
         * it.
         */
        final List<String> told = new CopyOnWriteArrayList<>();
        @Override public boolean isListening() { return true; }
        @Override public void onTimerUpdate(int progress) { told.add("timer " + progress); }
        /**
         * Records value, text and duration: the first tick of the eight-second countdown reads
         * "ticker 100 8 8" and the next "ticker 87 7 8".
         */
        @Override public void onTickerUpdate(int value, String text, int duration) { told.add("ticker " + value + " " + text + " " + duration); }
        @Override public void hideActivity() { told.add("hide"); }
        /**
         * Records only the width, which the tests compare with 64.
         */
        @Override public void setBitmap(Bitmap bitmap) { told.add("picture " + bitmap.getWidth()); }
        @Override public void showText(String left, String right) { told.add("show " + left + " | " + right); }
        /**
         * True when any recorded call starts with the prefix, so "ticker" matches a countdown tick
         * whatever its numbers.
         */
        boolean was(String prefix) { return told.stream().anyMatch(t -> t.startsWith(prefix)); }
    }

    private final WatchScreen watch = new WatchScreen();

    private PlayEvvevoActivity play(String key, boolean watchScreenOpen) {
        download(key);
        // Created before setListener below, which reaches the service through getInstance().
        Robolectric.buildService(ListenerService.class).create();
        // With false, no listener is set; the first test checks the notification path this way and
        // attaches the watch later.
        if (watchScreenOpen) {
            ListenerService.getInstance().setListener(watch);
        }
        // This colour is what the first test expects back from ListenerService.getColor().
        return openPlayer(new Intent(app, PlayEvvevoActivity.class).putExtra("evvevo", key)
                .putExtra("toolbar_color", 0xff283593));
    }

    /** The watch's notification actions: the system hands their broadcasts to ListenerService's receiver. */
    private void tap(String action) {
        // Calls the receiver directly with a bare action Intent, as if the system had delivered
        // the broadcast.
        new ListenerService.ActionBroadcastReceiver().onReceive(app, new Intent(action));
    }

    @Test
    public void thePhoneTellsTheWatchWhatPlays() {
        PlayEvvevoActivity screen = play("hauntedmanor", false);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        playUntil("the dilemma on the watch", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The notification posted under WearConstants.ID carries the audigame's name as its title.
        Notification dilemma = shadowOf(notifications).getNotification(WearConstants.ID);
        assertEquals("The Haunted Manor", shadowOf(dilemma).getContentTitle());
        assertEquals(0xff283593, ListenerService.getInstance().getColor());
        // getNextStartedActivity also consumes the start that peekNextStartedActivity saw above.
        Intent watchScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), watchScreen.getComponent().getClassName());
        playUntil("the picture on the watch", () -> ListenerService.getCachedBitmap() != null);
        assertEquals(64, ListenerService.getCachedBitmap().getWidth());

        // Attached only now, so every call recorded from here on comes after the replay.
        ListenerService.getInstance().setListener(watch);
        screen.findViewById(R.id.activity_play_evvevo_replay).performClick();
        playUntil("the sound again", () -> sound().equals("hall.wav STARTED"));
        // Advances playback to position 250, after which the watch must have been told "timer 25".
        play(250 - position());
        waitUntil("the sound's progress on the watch", () -> watch.told.contains("timer 25"));
        screen.findViewById(R.id.activity_play_evvevo_pause).performClick();
        // mIsPaused is static; each click on the same button flips it.
        playUntil("pause on the watch", () -> ListenerService.mIsPaused);
        screen.findViewById(R.id.activity_play_evvevo_pause).performClick();
        playUntil("play on the watch", () -> !ListenerService.mIsPaused);

        // The block's picture, then the choices and the countdown, a second at a time.
        playUntil("the countdown on the watch", () -> watch.told.containsAll(Arrays.asList("picture 64",
                "show Climb the stairs | Go down to the cellar", "ticker 100 8 8")));
        playUntil("the next second", () -> watch.told.contains("ticker 87 7 8"));
        // Leaving the player must make ListenerService tell the watch to hide its screen.
        screen.onBackPressed();
        playUntil("the watch's screen hidden", () -> watch.told.contains("hide"));
    }

    @Test
    public void theWatchPlaysLeftRightPausePlayAndReplay() throws Exception {
        // Created first, so it is running by the time the watch's commands are sent.
        Robolectric.buildService(PlayService.WearListener.class).create();
        PlayEvvevoActivity screen = play("hauntedmanor", true);
        playUntil("the countdown", () -> watch.was("ticker"));
        // playLeft takes the first choice, "Climb the stairs", which leads to stairs.wav.
        thenNextSound(() -> ListenerService.getInstance().playLeft());
        playUntil("the stairs", () -> sound().equals("stairs.wav STARTED"));

        tap(WearConstants.ACTION_PAUSE);
        waitUntil("the pause", () -> sound().equals("stairs.wav PAUSED"));
        playUntil("the pause on the watch", () -> ListenerService.mIsPaused);
        ImageView pause = screen.findViewById(R.id.activity_play_evvevo_pause);
        // While paused, the phone's pause button shows the play arrow.
        assertEquals(R.drawable.ic_play_arrow_24dp, shadowOf(pause.getDrawable()).getCreatedFromResId());
        tap(WearConstants.ACTION_PAUSE);
        playUntil("the play", () -> !ListenerService.mIsPaused);
        assertEquals(R.drawable.ic_pause_24dp, shadowOf(pause.getDrawable()).getCreatedFromResId());
        thenNextSound(() -> tap(WearConstants.ACTION_REPLAY));
        playUntil("the stairs again", () -> sound().equals("stairs.wav STARTED"));

        // Cleared so that was("ticker") only sees the countdown after the replay, not the earlier
        // one.
        watch.told.clear();
        playUntil("the countdown", () -> watch.was("ticker"));
        // playRight takes the second choice; startsWith accepts window.wav in whatever state it
        // has reached.
        thenNextSound(() -> ListenerService.getInstance().playRight());
        playUntil("the window", () -> sound().startsWith("window.wav"));
    }
}
