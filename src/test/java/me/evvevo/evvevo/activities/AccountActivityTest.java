package me.evvevo.evvevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import co.uk.rushorm.core.RushCore;
import co.uk.rushorm.core.RushSearch;

import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;

import me.evvevo.evvevo.AppTestBase;
import me.evvevo.evvevo.R;
import me.evvevo.evvevo.api.ApiConstants;
import me.evvevo.evvevo.models.User;
import me.evvevo.evvevo.storage.Preferences;
import me.evvevo.evvevo.storage.StorageConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountActivityTest extends AppTestBase {

    /** Signs in as a sign-in does (tokens and the stored user named storedName), then opens the account screen. */
    AccountActivity open(String email, String storedName) {
        signIn(email);
        // Clears earlier users so exactly one stored record exists, the one the tests later count.
        RushCore.getInstance().deleteAll(User.class);
        // The stored name differs from the backend's, so a test can tell stored from loaded
        // values, e.g. Bob stored and Robert loaded.
        new User(new ApiMessageUserUserMessage().setName(storedName).setEmail(email)).save();
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    static String field(AccountActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void accountIsLoadedFromTheBackendEditedSavedAndStored() {
        server.addUser("bob@account.example", "secret", "Robert");
        AccountActivity activity = open("bob@account.example", "Bob");
        // Waiting for Robert rather than Bob shows the load replaced the stored values.
        waitUntil("the account", () -> field(activity, R.id.activity_account_name).equals("Robert"));
        assertEquals("bob@account.example", field(activity, R.id.activity_account_email));
        assertEquals("", field(activity, R.id.activity_account_age));
        View save = activity.findViewById(R.id.activity_account_save);
        assertTrue(save.isEnabled());

        ((EditText) activity.findViewById(R.id.activity_account_name)).setText("Bobby");
        ((EditText) activity.findViewById(R.id.activity_account_age)).setText("42");
        ((EditText) activity.findViewById(R.id.activity_account_city)).setText("Lyon");
        save.performClick();
        // Disabled while the save is under way and enabled again when it ends, so waiting on it
        // marks the save's end.
        assertFalse(save.isEnabled());
        waitUntil("the save", save::isEnabled);
        User stored = new RushSearch().findSingle(User.class);
        assertEquals("Bobby", stored.getName());
        assertEquals(Long.valueOf(42), stored.getAge());
        assertEquals("Lyon", stored.getCity());
        // A count of 1 shows the save replaced the stored user instead of adding a second one.
        assertEquals(1, new RushSearch().count(User.class));

        // The backend kept the edit: a new account screen loads it.
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil("the account again", () -> field(again, R.id.activity_account_city).equals("Lyon"));
        assertEquals("Bobby", field(again, R.id.activity_account_name));
        assertEquals("42", field(again, R.id.activity_account_age));
    }

    @Test
    public void saveIsDisabledWhenTheAccountCannotBeLoaded() {
        app.getSharedPreferences(StorageConstants.APP_STORAGE, Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.PREF_ROOT_URL, "http://127.0.0.1:9/_ah/api/").commit();
        AccountActivity activity = open("carol@account.example", "Carol");
        // The stored name Carol stays because the load fails.
        waitUntil("the stored account", () -> field(activity, R.id.activity_account_name).equals("Carol"));
        assertFalse(activity.findViewById(R.id.activity_account_save).isEnabled());
        assertEquals(activity.getString(R.string.save_disabled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutClearsTheTokensAndOpensTheLoginScreenInANewTask() {
        AccountActivity activity = open("dan@account.example", "Dan");
        // Waiting for the loaded dan rather than the stored Dan ensures the load has finished
        // before signing out.
        waitUntil("the account", () -> field(activity, R.id.activity_account_name).equals("dan"));
        shadowOf(activity).clickMenuItem(R.id.menu_account_sign_out);

        Preferences preferences = Preferences.getInstance(app);
        assertNull(preferences.getAccessToken());
        assertNull(preferences.getRefreshToken());
        // Sign-out must remove the stored user as well as both tokens.
        assertEquals(0, new RushSearch().count(User.class));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags, so the login screen starts in a fresh task with the old one
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(activity.isFinishing());
    }
}
