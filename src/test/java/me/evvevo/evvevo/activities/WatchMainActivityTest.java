/*
 * Drives the watch screen with the messages the phone sends and checks what the watch sends back.
 * send delivers a path and a WearData to the screen as the phone would: /show puts up two choices,
 * /ticker sets the countdown, and /timer shows progress and hides the choices. A tapped choice is
 * answered with /left or /right, collected in order in phoneNode.received, so tap waits for the
 * running total rather than for one message.
 */
package me.evvevo.evvevo.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import evvevo.me.shared.WearData;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.WatchTestBase;

@RunWith(RobolectricTestRunner.class)
public class WatchMainActivityTest extends WatchTestBase {

    private MainActivity showChoice(MainActivity screen, String left, String right) {
        send("/show", data(left, right));
        TextView leftView = screen.findViewById(R.id.activity_main_left);
        // contentEquals compares the String with the CharSequence the TextView holds, with no
        // toString needed.
        waitUntil("choice shown", () -> left.contentEquals(leftView.getText()));
        return screen;
    }

    private static int visibility(MainActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void showPutsTheTwoChoicesOnTheScreen() {
        MainActivity screen = showChoice(openScreen(), "Open the door", "Go upstairs");

        assertEquals("Go upstairs", ((TextView) screen.findViewById(R.id.activity_main_right)).getText().toString());
        assertEquals(View.VISIBLE, visibility(screen, R.id.activity_main_left_layout));
        assertEquals(View.VISIBLE, visibility(screen, R.id.activity_main_right_layout));
        assertEquals(View.INVISIBLE, visibility(screen, R.id.activity_main_progress));
    }

    @Test
    public void tickerSetsTheCountdownAndTimerTheSoundsProgress() {
        MainActivity screen = showChoice(openScreen(), "Open the door", "Go upstairs");

        // 4 of 10 seconds left: the countdown starts 6 s in.
        WearData ticker = new WearData();
        ticker.setTickerProgress(40);
        ticker.setTickerValue("4");
        ticker.setTotalDuration(10);
        send("/ticker", ticker);
        // Both values are in milliseconds: the 10 s total gives mTimeMax 10000, and the 6 s
        // already run give mProgress 6000.
        waitUntil("countdown set", () -> screen.mTimeMax == 10000);
        assertEquals(6000, screen.mProgress);

        WearData timer = new WearData();
        timer.setTimer(37);
        send("/timer", timer);
        SeekBar progress = screen.findViewById(R.id.activity_main_progress);
        // The timer value becomes the seek bar's progress directly, 37 here.
        waitUntil("progress shown", () -> progress.getProgress() == 37);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The choices are hidden while the progress bar shows.
        assertEquals(View.INVISIBLE, visibility(screen, R.id.activity_main_left_layout));
    }

    @Test
    public void tappingLeftOrRightSendsItToThePhone() {
        MainActivity screen = showChoice(openScreen(), "Open the door", "Go upstairs");
        tap(screen, R.id.activity_main_left, 1);
        // The tapped choice's layout is hidden.
        assertEquals(View.INVISIBLE, visibility(screen, R.id.activity_main_left_layout));

        // A fresh /show is sent before the second tap.
        showChoice(screen, "Run", "Hide");
        tap(screen, R.id.activity_main_right, 2);
        // The messages arrive in tap order.
        assertEquals(Arrays.asList("/left", "/right"), phoneNode.received);
    }

    private void tap(MainActivity screen, int id, int count) {
        screen.findViewById(id).performClick();
        // The choice is sent after its 300 ms press animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // count is the total expected so far: 1 after the first tap, 2 after the second.
        waitUntil("sent to the phone", () -> phoneNode.received.size() == count);
    }
}
