/*
 * Exercises EvvevoPlayer on the downloaded "hauntedmanor" story, with a stub controller that
 * records what the player reports as short strings in told. The tests compare that sequence with
 * what they expect. The first test shows that left and right presses outside the countdown, and a
 * second quick press, add nothing, and that the final block reports the end and pauses. The second
 * shows that previous on the first block replays it, while previous from a later block goes back
 * to the one before.
 */
package me.evvevo.evvevo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.evvevo.evvevo.AudigameTestBase;
import me.evvevo.evvevo.models.EvvevoBuildGraphBlock;

/** The rules the player rests on, with a controller that notes what the player tells the screen. */
@RunWith(RobolectricTestRunner.class)
public class EvvevoPlayerTest extends AudigameTestBase {
    /**
     * As a CopyOnWriteArrayList, it can be read by the waiting lambdas while callbacks add to it,
     * without a ConcurrentModificationException.
     */
    private final List<String> told = new CopyOnWriteArrayList<>();
    private final EvvevoPlayerController screen = new EvvevoPlayerController() {
        @Override public void pause() { }
        @Override public void resume() { }
        @Override public void previousSound() { }
        @Override public void onSoundTick(int position, int duration) { }
        @Override public void onStartPlayingSound(EvvevoBuildGraphBlock block) { told.add("sound " + block.getSound().replaceAll(".*/", "")); }
        @Override public void onTimerTicker(EvvevoBuildGraphBlock block, int left, int timer) { told.add("countdown " + left); }
        @Override public void onSoundEnded(EvvevoBuildGraphBlock block) { told.add("ended"); }
        @Override public void onEnding() { told.add("the end"); }
        @Override public void onFirstChoiceLoaded() { }
        @Override public void soundSkipped() { }
    };

    /**
     * Waits for the sound to start, plays 1000 ms of it, then waits until the latest recorded
     * callback is a countdown tick.
     */
    private void toTheCountdown() {
        waitUntil("the sound", () -> sound().endsWith("STARTED"));
        play(1000);
        waitUntil("the countdown", () -> told.get(told.size() - 1).startsWith("countdown"));
    }

    @Test
    public void leftAndRightCountOnlyInTheCountdownAndTheFinalBlockEndsTheGame() throws Exception {
        EvvevoPlayer player = new EvvevoPlayer(app, download("hauntedmanor"), screen);
        player.startLoading();
        waitUntil("the start", () -> "hall.wav STARTED".equals(sound()));
        // These presses come while the first sound is still playing, and the final sequence check
        // shows they recorded nothing.
        player.playLeft();
        player.playRight();
        toTheCountdown();
        // A quick second press, before the next sound has started, counts for nothing.
        thenNextSound(() -> { player.playLeft(); player.playLeft(); });
        // The wait requires both the stairs sound and mCanPlay being false, so the two presses
        // that follow are made outside a countdown.
        waitUntil("the stairs", () -> "stairs.wav STARTED".equals(sound()) && !player.mCanPlay);
        player.playLeft();
        player.playRight();
        // Only one tick, with 8 left, came before the press. The second left press and both later
        // presses left no trace.
        assertEquals("[sound hall.wav, ended, countdown 8, sound stairs.wav]", told.toString());

        toTheCountdown();
        // Right from the stairs leads to the window. 1000 ms into that final sound, the player
        // reports the end and is paused.
        thenNextSound(player::playRight);
        waitUntil("the window", () -> "window.wav STARTED".equals(sound()));
        play(1000);
        assertEquals("the end", told.get(told.size() - 1));
        assertTrue(player.isPaused());
        player.release();
    }

    @Test
    public void previousAtTheFirstBlockPlaysItAgain() throws Exception {
        EvvevoPlayer player = new EvvevoPlayer(app, download("hauntedmanor"), screen);
        player.startLoading();
        toTheCountdown();
        // Previous during the first block's countdown starts hall.wav again.
        player.previousSound();
        waitUntil("the start again", () -> "hall.wav STARTED".equals(sound()));
        toTheCountdown();
        thenNextSound(player::playLeft);
        toTheCountdown();
        // After moving on to stairs with a left press, previous goes back to hall.wav.
        player.previousSound();
        waitUntil("the block before", () -> "hall.wav STARTED".equals(sound()));
        player.release();
    }
}
