/*
 * Checks how the app reacts when its stored access token no longer works. When the stub server
 * accepts the refresh token, the account screen gets a new access token and shows the user's name.
 * When the refresh is refused, both tokens are cleared and the login screen opens. openAccount
 * writes the same stale starting state before each screen is built, so both tests begin from it.
 */
package me.evvevo.evvevo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import co.uk.rushorm.core.RushSearch;

import com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.evvevo.evvevo.AppTestBase;
import me.evvevo.evvevo.R;
import me.evvevo.evvevo.activities.AccountActivity;
import me.evvevo.evvevo.activities.LoginActivity;
import me.evvevo.evvevo.models.User;
import me.evvevo.evvevo.storage.Preferences;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest extends AppTestBase {

    /**
     * Stores a stale access token, the given refresh token and a local User named "Stored", then
     * builds AccountActivity. setup() runs the activity's lifecycle, so these writes must come
     * first to be in place when the screen starts.
     */
    private AccountActivity openAccount(String refreshToken) {
        Preferences preferences = Preferences.getInstance(app);
        preferences.setAccessToken("at-expired");
        preferences.setRefreshToken(refreshToken);
        new User(new ApiMessageUserUserMessage().setName("Stored")).save();
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    @Test
    public void aStaleAccessTokenIsRegeneratedAndTheRequestRetried() {
        // The stub server gets a user whose refresh token is "refresh123". The next line reads
        // back whatever refresh token signIn left in the preferences and hands it to openAccount.
        server.addUser("rita@example.org", "refresh123", "Rita");
        signIn("rita@example.org");
        AccountActivity account = openAccount(Preferences.getInstance(app).getRefreshToken());
        EditText name = account.findViewById(R.id.activity_account_name);
        // The account arrives asynchronously, so the test polls until the name field is no longer
        // empty before checking anything.
        waitUntil("the account", () -> name.getText().length() > 0);

        assertEquals("Rita", name.getText().toString());
        assertTrue(account.findViewById(R.id.activity_account_save).isEnabled());
        // The token read here must differ from "at-expired", which shows a new access token was
        // stored before the request succeeded.
        String fresh = Preferences.getInstance(app).getAccessToken();
        assertNotEquals("at-expired", fresh);
        // The User read from storage now carries the server's name rather than "Stored".
        assertEquals("Rita", new RushSearch().findSingle(User.class).getName());
    }

    @Test
    public void aRefusedRefreshOpensTheLoginScreen() {
        // No user was added to the stub server in this test, so the refresh with "rt-revoked" is
        // expected to be refused.
        AccountActivity account = openAccount("rt-revoked");
        waitUntil("the login screen", () -> shadowOf(account).peekNextStartedActivity() != null);
        Intent started = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(account.isFinishing());
        // The test waits for the failure toast before reading the preferences, then expects both
        // tokens to be null.
        waitUntil("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(Preferences.getInstance(app).getRefreshToken());
        assertNull(Preferences.getInstance(app).getAccessToken());

        // Builds LoginActivity from the very intent AccountActivity started. It must stay open,
        // start nothing further and show both sign-in buttons.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.activity_login_gplus).isShown());
        assertTrue(login.findViewById(R.id.activity_login_email).isShown());
    }
}
