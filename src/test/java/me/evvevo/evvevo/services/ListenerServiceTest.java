/*
 * Tests the watch-side ListenerService through WatchTestBase. send delivers a message path and its
 * data, and phoneNode.received records what the service sends back. "/dilemma" starts MainActivity
 * and raises a notification with a play/pause action and a replay action. "/show", "/ticker",
 * "/timer" and "/hide" go to the open screen. "/pause" and "/play" set ListenerService.mIsPaused,
 * which decides what the pause action sends. The picture test uses a phone-side PlayService to
 * send bitmaps to the watch.
 */
package me.evvevo.evvevo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.WatchTestBase;
import me.evvevo.evvevo.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ListenerServiceTest extends WatchTestBase {

    @Test
    public void dilemmaRaisesTheNotificationWithItsActionsAndOpensTheScreen() {
        send("/dilemma", data("Open the door", "Go upstairs"));
        waitUntil("MainActivity started", () -> shadowOf(app).peekNextStartedActivity() != null);

        // The first started activity is MainActivity, and the notification carries a fixed title
        // and text.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Notification notification = notification();
        assertEquals("The haunted manor", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Every move counts", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Play / pause", notification.actions[0].title);
        assertEquals("Replay", notification.actions[1].title);
        // The wearable extender's display intent also opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(new Notification.WearableExtender(notification)
                .getDisplayIntent()).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void hideClosesTheScreenAndTheNextDilemmaRaisesItAgain() {
        // Without a screen the screen's messages are dropped.
        for (String path : Arrays.asList("/show", "/ticker", "/timer", "/hide")) {
            send(path, data("Open the door", "Go upstairs"));
        }
        // The screen is opened only after the dropped messages, and nothing is expected under the
        // log tag "WearableStandIn".
        MainActivity screen = openScreen();
        assertTrue(ShadowLog.getLogsForTag("WearableStandIn").isEmpty());

        // While a screen listens, a dilemma raises nothing new.
        shadowOf(app).clearNextStartedActivities();
        // Started activities were cleared just before this, so the null peek below shows that the
        // dilemma started nothing.
        send("/dilemma", data("Run", "Hide"));
        send("/show", data("Run", "Hide"));
        TextView left = screen.findViewById(R.id.activity_main_left);
        waitUntil("the choice shown", () -> "Run".contentEquals(left.getText()));
        assertNull(shadowOf(app).peekNextStartedActivity());

        // "/hide" carries no data, and must both finish the screen and remove the notification.
        send("/hide", null);
        waitUntil("screen closed, notification gone", () -> screen.isFinishing() && notification() == null);

        // With the screen gone, a dilemma starts MainActivity and raises the notification again.
        send("/dilemma", data("Open the door", "Go upstairs"));
        waitUntil("MainActivity started again", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("The haunted manor", notification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pauseActionSendsPauseOrPlayByTheLastReportedStateAndReplaySendsReplay() throws Exception {
        // The service is made paused before the dilemma arrives. The first tap must still send
        // "/pause".
        send("/pause", null);
        waitUntil("paused", () -> ListenerService.mIsPaused);
        send("/dilemma", data("Open the door", "Go upstairs"));
        waitUntil("notification", () -> shadowOf(app).peekNextStartedActivity() != null);
        Notification.Action pause = notification().actions[0];

        // A new dilemma starts unpaused; then each tap asks for the opposite of what the phone reported.
        tap(pause, "/pause");
        // After each tap the phone's reply is simulated, which flips mIsPaused and so what the
        // next tap sends.
        send("/pause", null);
        waitUntil("paused", () -> ListenerService.mIsPaused);
        tap(pause, "/play");
        send("/play", null);
        waitUntil("playing", () -> !ListenerService.mIsPaused);
        tap(pause, "/pause");
        tap(notification().actions[1], "/replay");
        // Everything the service sent reached the phone node in order.
        assertEquals(Arrays.asList("/pause", "/play", "/pause", "/replay"), phoneNode.received);
    }

    /**
     * Records the count before firing the action's PendingIntent, waits for it to grow, then
     * checks the first new message. An action that sends nothing fails the wait.
     */
    private void tap(Notification.Action action, String expected) throws Exception {
        int before = phoneNode.received.size();
        action.actionIntent.send();
        waitUntil(expected + " sent", () -> phoneNode.received.size() > before);
        assertEquals(expected, phoneNode.received.get(before));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundPictureReachesTheOpenScreenAndOneOpenedLater() {
        // The phone side is a PlayService given a Wearable GoogleApiClient, connected with
        // blockingConnect before any picture is sent.
        PlayService phoneApp = Robolectric.buildService(PlayService.class).create().get();
        phoneApp.mGoogleApiClient = new GoogleApiClient.Builder(phoneApp).addApi(Wearable.API).build();
        phoneApp.mGoogleApiClient.blockingConnect();

        // The first picture is 40 wide and is sent before any screen exists. ListenerService keeps
        // it, and a screen opened later shows it.
        phoneApp.sendBackgroundImage(picture(40));
        waitUntil("picture kept", () -> width(ListenerService.getCachedBitmap()) == 40);
        ImageView background = openScreen().findViewById(R.id.activity_main_background_image);
        waitUntil("picture on the later screen", () -> width(background.getDrawable()) == 40);

        // The second picture is 20 wide, so its arrival on the already open screen is told apart
        // by width.
        phoneApp.sendBackgroundImage(picture(20));
        waitUntil("picture on the open screen", () -> width(background.getDrawable()) == 20);
    }

    private static Bitmap picture(int width) {
        // Each picture is 30 pixels high and filled red; only its width is compared.
        Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /**
     * Accepts a BitmapDrawable or a Bitmap. Anything else, including null, counts as width 0, so
     * the waits keep polling instead of throwing.
     */
    private static int width(Object picture) {
        Bitmap bitmap = picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap()
                : picture instanceof Bitmap ? (Bitmap) picture : null;
        return bitmap == null ? 0 : bitmap.getWidth();
    }
}
