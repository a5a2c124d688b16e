package me.evvevo.evvevo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import co.uk.rushorm.core.RushSearch;
import me.evvevo.evvevo.activities.PlayEvvevoActivity;
import me.evvevo.evvevo.api.EvvevoService;
import me.evvevo.evvevo.api.Future;
import me.evvevo.evvevo.download.EvvevoDownloader;
import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.services.PlayService;

/**
 * Tests that play an audigame. It is downloaded from the stand-in with the app's downloader first, and the
 * MediaPlayer shadow is told the duration of each of its sounds, as the host reads it from the file.
 */
public abstract class AudigameTestBase extends AppTestBase {
    protected File folder;
    protected ActivityController<PlayEvvevoActivity> screen;
    private volatile MediaPlayer player;

    @Before
    public void watchTheMediaPlayers() {
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        // The main looper's clock, by which the shadow plays its sounds, runs only when a test runs it (play,
        // playUntil), not through a whole seek bar animation in one idle.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeThePlayer() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Fetches the server copy and downloads it with the app's downloader, as the detail screen does. The clock runs
     * meanwhile: a window left by an earlier test may have asked for a frame, and until it is drawn the main looper
     * holds back what the requests post to it.
     */
    protected Evvevo download(String key) {
        signIn("player@example.org");
        AtomicReference<Object> result = new AtomicReference<>();
        ApiMessageKeyKeyMessage keyMessage = new ApiMessageKeyKeyMessage();
        keyMessage.setModelKey(key);
        new EvvevoService(app).getFreeEvvevo(keyMessage, new Done<>(result));
        playUntil("the server copy", () -> result.get() != null);
        ApiMessageEvvevoEvvevoMessage message = (ApiMessageEvvevoEvvevoMessage) result.get();
        result.set(null);
        EvvevoDownloader.getInstance(app).DownloadAndStoreEvvevo(null, message, new Done<>(result));
        playUntil("the download", () -> result.get() != null);
        Evvevo evvevo = new RushSearch().whereEqual("key", key).findSingle(Evvevo.class);
        folder = new File(evvevo.getCover()).getParentFile();
        DataSource.setFileDescriptorTransform((fd, offset) -> pathOf(fd));
        for (File sound : folder.listFiles((dir, name) -> name.endsWith(".wav"))) {
            try {
                AudioFileFormat format = AudioSystem.getAudioFileFormat(sound);
                int millis = (int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()),
                        new ShadowMediaPlayer.MediaInfo(millis, 0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return evvevo;
    }

    /** The player opens its sounds as file descriptors: the shadow knows them by the file they are open on. */
    private static String pathOf(FileDescriptor fd) {
        try {
            Field field = FileDescriptor.class.getDeclaredField("fd");
            field.setAccessible(true);
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + field.getInt(fd))).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the play screen; Robolectric hands it PlayService's binder only when told which, as the host would. */
    protected PlayEvvevoActivity openPlayer(Intent intent) {
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(intent));
        screen = Robolectric.buildActivity(PlayEvvevoActivity.class, intent).setup();
        playUntil("the first sound", () -> PlayService.mController == screen.get() && sound() != null);
        return screen.get();
    }

    /** The last MediaPlayer's sound by its file name, and its state: "hall.wav STARTED". */
    protected String sound() {
        if (player == null) {
            return null;
        }
        for (File sound : folder.listFiles()) {
            if (DataSource.toDataSource(sound.getPath()).equals(shadowOf(player).getDataSource())) {
                return sound.getName() + " " + shadowOf(player).getState();
            }
        }
        return null;
    }

    /** Where the last MediaPlayer is in its sound, in ms. */
    protected int position() {
        return player.getCurrentPosition();
    }

    /**
     * Gives an input the app acts on off the main thread (a choice's button, the watch), then waits without running
     * the main looper until the player has asked for its next sound and listens for it to be prepared: the shadow
     * prepares it on the main looper.
     */
    protected void thenNextSound(Runnable input) throws InterruptedException {
        MediaPlayer.OnPreparedListener before = shadowOf(player).getOnPreparedListener();
        input.run();
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(player).getOnPreparedListener() == null || shadowOf(player).getOnPreparedListener() == before) {
            if (System.currentTimeMillis() > end) {
                fail("no next sound");
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper's clock on: the MediaPlayer shadow ends its sounds by that clock. */
    protected static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits while the main looper's clock runs on 50 ms a round. */
    protected static void playUntil(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            play(50);
            return condition.getAsBoolean();
        });
    }

    private static final class Done<T> implements Future<T> {
        private final AtomicReference<Object> result;
        Done(AtomicReference<Object> result) { this.result = result; }
        @Override public void onSuccess(T t) { result.set(t); }
        @Override public void onFailure(Exception e) { result.set(e); }
        @Override public void onFinished() { }
    }
}
