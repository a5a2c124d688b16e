/*
 * Plays downloaded stories end to end through PlayEvvevoActivity and PlayService. Input comes from
 * on-screen buttons, volume keys, gamepad buttons and headset media buttons, or from the timer
 * running out. The tests wait on sound() strings of the form "file STATE" and on views of the play
 * screen. toTheChoice marks the point where a left or right input counts. The end dialog's
 * positive button starts the story again and its negative button closes the play screen.
 */
package me.evvevo.evvevo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import me.evvevo.evvevo.AudigameTestBase;
import me.evvevo.evvevo.R;
import me.evvevo.evvevo.activities.PlayEvvevoActivity;
import me.evvevo.evvevo.activities.PresentationEvvevoActivity;
import me.evvevo.evvevo.fragments.PlayEvvevoCoverFragment;
import me.evvevo.evvevo.receivers.RemoteControlReceiver;
import me.evvevo.evvevo.services.PlayService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest extends AudigameTestBase {
    /**
     * Returns the activity held by the base class, as opened by openPlayer.
     */
    private PlayEvvevoActivity screen() { return screen.get(); }

    /**
     * Joins the two choice labels as "left | right", for example "Climb the stairs | Go down to
     * the cellar".
     */
    private String choices() {
        return ((TextView) screen().findViewById(R.id.fragment_play_evvevo_choice_left)).getText() + " | "
                + ((TextView) screen().findViewById(R.id.fragment_play_evvevo_choice_right)).getText();
    }

    /** Plays the sound to its end and waits for the choices and the countdown, when left and right count. */
    private void toTheChoice() {
        // All three conditions must hold: the sound has completed, the service's player accepts
        // choices, and the choice view exists on the screen.
        playUntil("the countdown", () -> sound().endsWith("COMPLETED") && PlayService.mEvvevoPlayer.mCanPlay
                && screen().findViewById(R.id.fragment_play_evvevo_choice_left) != null);
    }

    private void key(int keyCode) {
        // Only ACTION_DOWN is sent, and the tests show a down event alone is enough to act.
        screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private AlertDialog endDialog() {
        // Waits until an alert dialog is showing, then checks that its title is the
        // thanks_for_playing string.
        playUntil("the end dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.thanks_for_playing), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void theStoryIsPlayedByButtonsVolumeKeysAndGamepadToTheEndDialog() throws Exception {
        download("hauntedmanor");
        PresentationEvvevoActivity detail = Robolectric.buildActivity(PresentationEvvevoActivity.class,
                new Intent(app, PresentationEvvevoActivity.class).putExtra("evvevo", "hauntedmanor")).setup().get();
        // The play button is pressed only once the detail screen's progress view is gone.
        playUntil("the detail's colours", () -> detail.findViewById(R.id.activity_presentation_evvevo_progress).getVisibility() == View.GONE);
        detail.findViewById(R.id.activity_presentation_evvevo_play).performClick();
        // The intent that the detail screen started is handed on, so the play screen receives its
        // "evvevo" extra.
        openPlayer(shadowOf(detail).getNextStartedActivity());
        assertTrue(sound(), sound().startsWith("hall.wav"));

        toTheChoice();
        assertEquals("Climb the stairs | Go down to the cellar", choices());
        // The left button picks "Climb the stairs".
        thenNextSound(() -> screen().findViewById(R.id.fragment_play_evvevo_choice_left_fab).performClick());
        playUntil("the stairs", () -> sound().equals("stairs.wav STARTED"));

        toTheChoice();
        assertEquals("Open the attic door | Jump out of the window", choices());
        // Volume up takes the right branch, "Jump out of the window", which is a final block.
        key(KeyEvent.KEYCODE_VOLUME_UP);
        playUntil("the window", () -> sound().equals("window.wav STARTED"));
        // The positive button restarts the story at hall.wav.
        endDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        playUntil("the start again", () -> sound().equals("hall.wav STARTED"));

        toTheChoice();
        // Gamepad B also takes the right branch, down to the cellar.
        key(KeyEvent.KEYCODE_BUTTON_B);
        playUntil("the cellar", () -> sound().equals("cellar.wav STARTED"));
        // The negative button closes the play screen.
        endDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        playUntil("home", () -> screen().isFinishing());
    }

    @Test
    public void pauseResumeReplayPreviousSkipAndTheVolumeMenu() throws Exception {
        download("hauntedmanor");
        openPlayer(new Intent(app, PlayEvvevoActivity.class).putExtra("evvevo", "hauntedmanor"));
        toTheChoice();
        // Volume down takes the left branch, to the stairs.
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        playUntil("the stairs", () -> sound().equals("stairs.wav STARTED"));

        ImageView pause = screen().findViewById(R.id.activity_play_evvevo_pause);
        // The pause button pauses the sound and swaps its icon to the play arrow. The state stays
        // PAUSED after 2000 ms of play time.
        pause.performClick();
        assertEquals("stairs.wav PAUSED", sound());
        assertEquals(R.drawable.ic_play_arrow_24dp, shadowOf(pause.getDrawable()).getCreatedFromResId());
        play(2000);
        assertEquals("stairs.wav PAUSED", sound());
        pause.performClick();
        assertEquals("stairs.wav STARTED", sound());
        // Gamepad X toggles pause and play just like the on-screen button.
        key(KeyEvent.KEYCODE_BUTTON_X);
        assertEquals("stairs.wav PAUSED", sound());
        key(KeyEvent.KEYCODE_BUTTON_X);
        assertEquals("stairs.wav STARTED", sound());

        // The gamepad's Y, L1 and R1 press replay, previous and next.
        thenNextSound(() -> key(KeyEvent.KEYCODE_BUTTON_Y));
        playUntil("the stairs again", () -> sound().equals("stairs.wav STARTED"));
        thenNextSound(() -> key(KeyEvent.KEYCODE_BUTTON_L1));
        playUntil("the hall again", () -> sound().equals("hall.wav STARTED"));
        // R1 skips to the end of hall.wav, so its state is PLAYBACK_COMPLETED and the first
        // choices are shown.
        key(KeyEvent.KEYCODE_BUTTON_R1);
        toTheChoice();
        assertEquals("hall.wav PLAYBACK_COMPLETED", sound());
        assertEquals("Climb the stairs | Go down to the cellar", choices());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The music stream is set to 7 without flags. The plus item raises it by one to 8, and the
        // minus item lowers it back to 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        shadowOf(screen()).clickMenuItem(R.id.menu_play_evvevo_plus);
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(screen()).clickMenuItem(R.id.menu_play_evvevo_minus);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void pauseBeforeTheFirstProgressTick() {
        download("hauntedmanor");
        // The first sound takes a second to get ready, so no progress has come when pause is pressed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(folder, "hall.wav").getPath()),
                new ShadowMediaPlayer.MediaInfo(5000, 1000));
        // The media info is registered under hall.wav's path, with a 5000 ms length, before the
        // player opens, so it applies when that file is loaded.
        openPlayer(new Intent(app, PlayEvvevoActivity.class).putExtra("evvevo", "hauntedmanor"));
        ImageView pause = screen().findViewById(R.id.activity_play_evvevo_pause);
        // Even before any progress tick, pressing pause swaps the icon to the play arrow.
        pause.performClick();
        assertEquals(R.drawable.ic_play_arrow_24dp, shadowOf(pause.getDrawable()).getCreatedFromResId());
    }

    /** One press of a headset's button, as the system sends it to the app's media button receiver. */
    private void mediaButton(int keyCode) {
        // Sends a down and then an up, each as its own broadcast addressed explicitly to
        // RemoteControlReceiver.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app, RemoteControlReceiver.class))
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
    }

    @Test
    public void aHeadsetsNextAndPreviousTakeTheLeftAndTheRightBranch() {
        download("hauntedmanor");
        openPlayer(new Intent(app, PlayEvvevoActivity.class).putExtra("evvevo", "hauntedmanor"));
        toTheChoice();
        // Media next takes the left branch to the stairs, and media previous takes the right
        // branch to the window.
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        playUntil("the stairs", () -> sound().equals("stairs.wav STARTED"));
        toTheChoice();
        assertEquals("Open the attic door | Jump out of the window", choices());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        playUntil("the window", () -> sound().equals("window.wav STARTED"));
    }

    @Test
    public void whenTimeRunsOutABranchIsPickedAtRandom() {
        download("junglechase");
        openPlayer(new Intent(app, PlayEvvevoActivity.class).putExtra("evvevo", "junglechase"));
        // In junglechase the first right choice leads to the bridge, where no press is made, so
        // the countdown runs out.
        toTheChoice();
        key(KeyEvent.KEYCODE_VOLUME_UP);
        playUntil("the bridge", () -> sound().startsWith("bridge.wav"));
        // Either branch is accepted because the pick is random, and the cover fragment must be
        // back in the frame layout.
        playUntil("a pick and the cover again", () -> (sound().startsWith("run.wav") || sound().startsWith("hide.wav"))
                && screen().getFragmentManager().findFragmentById(R.id.activity_play_evvevo_framelayout)
                instanceof PlayEvvevoCoverFragment);
    }
}
