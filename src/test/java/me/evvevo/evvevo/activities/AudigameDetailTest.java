/*
 * Checks the audigame detail screen against the stub backend: showing the server copy,
 * downloading, playing, deleting and failing. Every test opens PresentationEvvevoActivity through
 * open, which passes the audigame key as the "evvevo" extra and waits for the progress view to
 * disappear, so assertions run only after the cover and colours are applied. buttons reports which
 * action buttons are visible as one string, and download() reads the first notification that was
 * posted. Tests that rewrite the root URL preference do so before opening the screen that should
 * use the new server.
 */
package me.evvevo.evvevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import co.uk.rushorm.core.RushSearch;
import me.evvevo.evvevo.AudigameTestBase;
import me.evvevo.evvevo.R;
import me.evvevo.evvevo.api.ApiConstants;
import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.storage.StorageConstants;
import me.evvevo.stub.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudigameDetailTest extends AudigameTestBase {

    /** Opens the detail screen as the lists do, and waits until its cover and colours are shown. */
    private PresentationEvvevoActivity open(String key) {
        // setup() takes the activity through create, start and resume, so its loading has begun
        // before the wait below.
        PresentationEvvevoActivity detail = Robolectric.buildActivity(PresentationEvvevoActivity.class,
                new Intent(app, PresentationEvvevoActivity.class).putExtra("evvevo", key)).setup().get();
        // The wait ends once the progress view is GONE; the last test relies on this also
        // happening when the server cannot be reached.
        playUntil("the cover", () -> detail.findViewById(R.id.activity_presentation_evvevo_progress).getVisibility() == View.GONE);
        return detail;
    }

    private static String text(PresentationEvvevoActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Which of download, play and delete show. */
    private static String buttons(PresentationEvvevoActivity detail) {
        // The loop order fixes the label order: with play and delete visible the result is "Play
        // Delete", with only download it is "Download", and with none it is an empty string.
        String shown = "";
        for (int id : new int[] {R.id.activity_presentation_evvevo_download, R.id.activity_presentation_evvevo_play,
                R.id.activity_presentation_evvevo_delete}) {
            if (detail.findViewById(id).getVisibility() == View.VISIBLE) {
                // Each label is followed by a space, which trim then drops from the end.
                shown += text(detail, id) + " ";
            }
        }
        return shown.trim();
    }

    private Notification download() {
        // get(0) throws IndexOutOfBoundsException if no notification was posted, so callers use it
        // only after a download has been asked for.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    @Test
    public void withNothingStoredTheServerCopyShowsWithItsCoverAndColours() {
        signIn("ada@example.org");
        PresentationEvvevoActivity detail = open("hauntedmanor");
        assertEquals("The Haunted Manor", detail.getSupportActionBar().getTitle());
        assertTrue(text(detail, R.id.activity_presentation_evvevo_presentation).startsWith("A storm traps you"));
        // The cast fails unless the cover holds a decoded bitmap, and the width must be 64 pixels,
        // so a colour placeholder or an unloaded view fails here.
        assertEquals(64, ((BitmapDrawable) detail.mCover.getDrawable()).getBitmap().getWidth());
        // The status bar takes the darker shade of the colour chosen for this audigame.
        assertEquals(detail.mPrimaryColor.getColorDarker(), detail.getWindow().getStatusBarColor());
        // The scrim shows once the bar collapses: expanded, its alpha is 0.
        assertEquals(detail.mPrimaryColor.getColorPrimary() & 0xffffff,
                ((ColorDrawable) detail.mCollapsingToolbarLayout.getContentScrim()).getColor() & 0xffffff);
        assertEquals(0, ((ColorDrawable) detail.mCollapsingToolbarLayout.getStatusBarScrim()).getColor() & 0xffffff);
        // Nothing is stored yet, so Download is the only button shown.
        assertEquals("Download", buttons(detail));
    }

    @Test
    public void downloadFetchesTheFilesAndStoresTheAudigame() {
        signIn("ada@example.org");
        PresentationEvvevoActivity detail = open("hauntedmanor");
        // The click starts the download; from here until it ends, the button shows the progress
        // label and stays disabled.
        detail.findViewById(R.id.activity_presentation_evvevo_download).performClick();
        assertEquals("Download in progress", text(detail, R.id.activity_presentation_evvevo_download));
        assertFalse(detail.mDownloadButton.isEnabled());
        // Play and Delete replace Download once the files are stored.
        playUntil("play", () -> buttons(detail).equals("Play Delete"));

        Evvevo stored = new RushSearch().whereEqual("key", "hauntedmanor").findSingle(Evvevo.class);
        assertTrue(stored.isLocal());
        // The cover path gives the folder the download wrote into, and every file of the audigame
        // sits beside it.
        File folder = new File(stored.getCover()).getParentFile();
        assertEquals(new File(folder, "cover.png").getPath(), stored.getCover());
        // File.list gives no fixed order, so the names are sorted before being compared.
        String[] files = folder.list();
        Arrays.sort(files);
        assertEquals("[attic.png, attic.wav, cellar.wav, cover.png, hall.png, hall.wav, stairs.wav, window.wav]",
                Arrays.toString(files));
        // Matching the length of the stub server's own hall.wav shows that the file arrived whole.
        assertEquals(new File(getClass().getResource("/stubserver/files/haunted/hall.wav").getPath()).length(),
                new File(folder, "hall.wav").length());
        assertEquals("Downloading The Haunted Manor", shadowOf(download()).getContentTitle());
        assertEquals("Download complete", shadowOf(download()).getContentText());
        // Tapping the notification opens this same detail activity.
        assertEquals(detail.getIntent().getComponent(),
                shadowOf(download().contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void aFailedFetchShowsTheProblemAndStoresNothing() throws Exception {
        // Port 0 lets the system pick a free port; this server answers while the screen loads and
        // is stopped before the download is requested.
        BackendServer gone = BackendServer.start(0);
        app.getSharedPreferences(StorageConstants.APP_STORAGE, Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.PREF_ROOT_URL, gone.rootUrl()).commit();
        PresentationEvvevoActivity detail = open("junglechase");
        // Stopped after open, so the detail page has loaded but the file fetch cannot reach any
        // server.
        gone.stop();
        detail.findViewById(R.id.activity_presentation_evvevo_download).performClick();
        // The download button is enabled again only when the attempt has ended.
        playUntil("the download button again", () -> detail.mDownloadButton.isEnabled());
        assertEquals("Download", buttons(detail));
        assertEquals("The download failed", shadowOf(download()).getContentText());
        // A failed download leaves no record behind.
        assertNull(new RushSearch().whereEqual("key", "junglechase").findSingle(Evvevo.class));
    }

    @Test
    public void theStoredCopyShowsWithPlayAndDeleteWhichRemovesIt() {
        // The one-argument download helper, not the no-argument one above, leaves a stored copy;
        // its presentation is changed so the test can tell which copy the screen shows.
        Evvevo stored = download("junglechase");
        stored.setPresentation("The copy on this phone.");
        stored.save();
        PresentationEvvevoActivity detail = open("junglechase");
        // The stored text is shown, not the server's.
        assertEquals("The copy on this phone.", text(detail, R.id.activity_presentation_evvevo_presentation));
        assertEquals("Play Delete", buttons(detail));

        detail.findViewById(R.id.activity_presentation_evvevo_play).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayEvvevoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("junglechase", play.getStringExtra("evvevo"));
        // Play hands over the key and the primary colour as toolbar_color.
        assertEquals(detail.mPrimaryColor.getColorPrimary(), play.getIntExtra("toolbar_color", 0));

        // Delete removes the folder and the record, and the screen then falls back to the server
        // copy, with Download in place of Play and Delete.
        detail.findViewById(R.id.activity_presentation_evvevo_delete).performClick();
        assertFalse(folder.exists());
        assertNull(new RushSearch().whereEqual("key", "junglechase").findSingle(Evvevo.class));
        playUntil("the server copy", () -> text(detail, R.id.activity_presentation_evvevo_presentation).startsWith("A jaguar"));
        assertEquals("Download", buttons(detail));
        ((AppBarLayout) detail.findViewById(R.id.activity_presentation_evvevo_appbarlayout)).setExpanded(false, false);
        playUntil("the name in the collapsed bar", () -> "Jungle Chase".equals(detail.mCollapsingToolbarLayout.getTitle()));
    }

    @Test
    public void withoutItsCoverTheStoredCopyPlaysAndWithoutTheServerTheProblemShows() {
        Evvevo stored = download("junglechase");
        // Only the cover file goes; the stored record stays.
        assertTrue(new File(stored.getCover()).delete());
        PresentationEvvevoActivity detail = open("junglechase");
        // With the cover gone, Play still opens the game, but without a toolbar colour.
        detail.findViewById(R.id.activity_presentation_evvevo_play).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("junglechase", play.getStringExtra("evvevo"));
        assertFalse(play.hasExtra("toolbar_color"));

        // Nothing answers at this address, so loading hauntedmanor fails with a connection error.
        app.getSharedPreferences(StorageConstants.APP_STORAGE, Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.PREF_ROOT_URL, "http://127.0.0.1:9/_ah/api/").commit();
        open("hauntedmanor");
        // Passing the toast as the message means a failing assertion prints what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("refused"));
    }
}
