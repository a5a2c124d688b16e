/*
 * Robolectric tests of the app's storage. RushOrm saves a User and an Evvevo built from API
 * messages, and RushSearch finds them again, by key for the Evvevo. EvvevoFileSystem makes one
 * folder per audigame key and maps a sound or image URL to the file of the same name in that
 * folder. It also deletes the folder with its files.
 */
package me.evvevo.evvevo.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import co.uk.rushorm.core.RushCore;
import co.uk.rushorm.core.RushSearch;

import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.EvvevoBuildGraphBlock;
import me.evvevo.evvevo.models.User;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorageTest {
    /**
     * The application is the context that every EvvevoFileSystem call below receives.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void userAndEvvevoAreSavedAndFoundThroughTheApplicationsOrm() {
        ApiMessageUserUserMessage message = new ApiMessageUserUserMessage();
        message.setName("Ada").setEmail("ada@example.org").setAge(36L).setPostcode("75001");
        // Saved through the ORM; the getters below check each copied field, the postcode being
        // read back with getPostCode.
        new User(message).save();

        ApiMessageEvvevoEvvevoMessage evvevoMessage = new ApiMessageEvvevoEvvevoMessage();
        evvevoMessage.setEvvevoKey("aKey").setName("Cave").setVersion(3L).setBuildGraph("{}");
        Evvevo evvevo = new Evvevo(evvevoMessage);
        // Set after construction; isLocal on the found copy must still be true.
        evvevo.setLocal(true);
        evvevo.save();

        // No condition is given, so the only User saved is the one found.
        User user = new RushSearch().findSingle(User.class);
        assertEquals("Ada", user.getName());
        assertEquals("ada@example.org", user.getEmail());
        assertEquals(Long.valueOf(36), user.getAge());
        assertEquals("75001", user.getPostCode());

        // Matches the "key" column against the evvevoKey set on the message.
        Evvevo found = new RushSearch().whereEqual("key", "aKey").findSingle(Evvevo.class);
        assertEquals("Cave", found.getName());
        assertEquals(Long.valueOf(3), found.getVersion());
        assertTrue(found.isLocal());
        // A key that matches nothing gives null, not an exception.
        assertNull(new RushSearch().whereEqual("key", "other").findSingle(Evvevo.class));

        RushCore.getInstance().deleteAll(User.class);
        assertNull(new RushSearch().findSingle(User.class));
    }

    @Test
    public void filesOfAnAudigameLiveInOneFolderPerKey() throws Exception {
        Evvevo evvevo = new Evvevo();
        evvevo.setKey("MixedKey");
        File folder = EvvevoFileSystem.createNewEvvevoFolder(app, evvevo.getKey());
        assertTrue(folder.isDirectory());
        // A second call finds the folder already there.
        assertEquals(folder, EvvevoFileSystem.createNewEvvevoFolder(app, evvevo.getKey()));

        EvvevoBuildGraphBlock block = new EvvevoBuildGraphBlock();
        // Host and path prefix play no part; only the file name intro.wav is kept.
        block.setSound("http://127.0.0.1/files/cave/intro.wav");
        String sound = EvvevoFileSystem.getSoundUrlFromChoice(app, evvevo, block);
        // The path is built whether or not the file exists: intro.wav is never written.
        assertEquals(new File(folder, "intro.wav").getPath(), sound);

        // A 2x2 PNG written as c.png in the key's folder, so an image URL ending in c.png can find
        // it.
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "c.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(2, EvvevoFileSystem.getImageBitmapFromUrl(app, evvevo, "http://h/x/c.png").getWidth());
        // No none.png exists, so null comes back rather than a bitmap.
        assertNull(EvvevoFileSystem.getImageBitmapFromUrl(app, evvevo, "http://h/x/none.png"));

        // Deletion reports true, and the folder is gone afterwards.
        assertTrue(EvvevoFileSystem.deleteEvvevoFolder(app, evvevo));
        assertFalse(folder.exists());
    }
}
