/*
 * Checks the main screen's navigation drawer and its pages, and provides static helpers that set
 * up the stored state a sign-in or a download would leave. openMainScreen replaces any stored User
 * with the given name, email and avatar before the activity starts, so the drawer header reads
 * them; store saves an audigame marked local. text searches a view tree for an exact label, which
 * clickTopItem uses to pick a drawer item, while shown reads the fragment that results. The page
 * shown first depends on whether a local audigame is stored when the activity opens.
 */
package me.evvevo.evvevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import co.uk.rushorm.core.RushCore;

import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;

import me.evvevo.evvevo.AppTestBase;
import me.evvevo.evvevo.R;
import me.evvevo.evvevo.fragments.AboutFragment;
import me.evvevo.evvevo.fragments.BrowseAudigamesFragment;
import me.evvevo.evvevo.fragments.ContactFragment;
import me.evvevo.evvevo.fragments.MyAudigamesFragment;
import me.evvevo.evvevo.models.Evvevo;
import me.evvevo.evvevo.models.User;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends AppTestBase {

    /** Stores the user as a sign-in does, then opens the main screen as LoginActivity does. */
    public static FragmentActivity openMainScreen(String name, String email, String avatar) {
        // Deleting every User first leaves only the one saved on the next line.
        RushCore.getInstance().deleteAll(User.class);
        new User(new ApiMessageUserUserMessage().setName(name).setEmail(email).setAvatar(avatar)).save();
        // The User is saved before setup, so the drawer can read it while the activity is created.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Stores an audigame as the downloader does. */
    public static void store(String key, String name) {
        Evvevo evvevo = new Evvevo();
        evvevo.setKey(key);
        evvevo.setName(name);
        // Marked local, as a finished download would leave it; no files are written.
        evvevo.setLocal(true);
        evvevo.save();
    }

    /** The view showing exactly this text, or null. */
    public static TextView text(View view, String text) {
        // The search is depth-first and pre-order: the view is checked before its children and the
        // first match wins. The whole text must match, so "Ada" does not match "Ada Lovelace".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The loop condition fails at once for a view that is not a ViewGroup, so leaf views need
        // no separate case.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static void clickTopItem(FragmentActivity activity, String title) {
        // The label must sit directly in a ListView: otherwise the cast fails, and a missing label
        // gives a NullPointerException.
        ListView top = (ListView) text(activity.getWindow().getDecorView(), title).getParent();
        // The match is by substring, so the first item containing the title is clicked.
        shadowOf(top).clickFirstItemContainingText(title);
        // Idling the main looper runs the work the click posted, such as the fragment change,
        // before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Fragment shown(FragmentActivity activity) {
        // Takes the first fragment the manager holds; the tests treat it as the page shown.
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void drawerShowsTheAccountTheItemsMyAccountAndTheReportMail() {
        signIn("ada@example.org");
        FragmentActivity activity = openMainScreen("Ada", "ada@example.org", null);
        View root = activity.getWindow().getDecorView();

        TextView name = text(root, "Ada");
        assertNotNull(text(root, "ada@example.org"));
        // The avatar is the first child of the view group that holds the name.
        ImageView avatar = (ImageView) ((ViewGroup) name.getParent()).getChildAt(0);
        // With a null avatar URL, the default avatar drawable is shown.
        assertEquals(R.drawable.default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        for (String item : new String[] {"My audigames", "Browse", "About", "Contact"}) {
            assertNotNull(item, text(root, item));
        }
        // Nothing stored: Browse first.
        assertTrue(shown(activity) instanceof BrowseAudigamesFragment);

        text(root, "My account").performClick();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        text(root, "Report a problem").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body lists device, API level, model and product, then ends with an empty Message
        // line.
        assertEquals(String.format("Device: [%s]\nAPI level: [%s]\nModel: [%s]\nProduct: [%s]\n\nMessage:\n",
                Build.DEVICE, Build.VERSION.SDK_INT, Build.MODEL, Build.PRODUCT), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storedAudigamesMakeMyAudigamesTheFirstItemAndTheAvatarIsLoaded() {
        signIn("ada@example.org");
        store("junglechase", "Jungle Chase");
        // The avatar URL points at the stub server, so the image loads after the screen opens and
        // must be waited for.
        FragmentActivity activity = openMainScreen("Ada", "ada@example.org", server.filesUrl() + "dragon/cover.png");

        assertTrue(shown(activity) instanceof MyAudigamesFragment);
        ImageView avatar = (ImageView) ((ViewGroup) text(activity.getWindow().getDecorView(), "Ada").getParent()).getChildAt(0);
        waitUntil("the avatar", () -> avatar.getDrawable() instanceof BitmapDrawable);
        // The loaded avatar is a bitmap 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aboutAndContactPagesShow() {
        signIn("ada@example.org");
        FragmentActivity activity = openMainScreen("Ada", "ada@example.org", null);

        clickTopItem(activity, "About");
        assertTrue(shown(activity) instanceof AboutFragment);
        // Each page is recognised by a string that belongs only to it.
        assertNotNull(text(shown(activity).getView(), activity.getString(R.string.about_title)));

        clickTopItem(activity, "Contact");
        assertTrue(shown(activity) instanceof ContactFragment);
        assertNotNull(text(shown(activity).getView(), activity.getString(R.string.contact_email)));
    }
}
