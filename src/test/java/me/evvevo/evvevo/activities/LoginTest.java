/*
 * Checks the login gate and the three sign-in routes (email, Google account and Facebook) against
 * the stub backend. Each route ends in assertSignedInAs, which waits for the next screen and then
 * expects PresentationActivity, both tokens in Preferences, and a stored User with the expected
 * name. nextScreen consumes the next started intent, so a second call sees the intent after it, or
 * null. The gate test shows that after a sign-in the first launch goes to the presentation and
 * every later one goes to the main screen.
 */
package me.evvevo.evvevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import co.uk.rushorm.core.RushSearch;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.CallbackManagerImpl;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import me.evvevo.evvevo.AppTestBase;
import me.evvevo.evvevo.R;
import me.evvevo.evvevo.models.User;
import me.evvevo.evvevo.storage.Preferences;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    private LoginActivity launch() {
        // Builds and resumes a fresh LoginActivity on each call; the gate test calls it three
        // times.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when no activity was started, otherwise the full class name of the one that
        // was.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits for the screen that a sign-in opens, the User stored and the tokens it brought. */
    private void assertSignedInAs(Activity activity, String name) {
        // peek leaves the intent in place, so nextScreen on the next line still reads it.
        waitUntil("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PresentationActivity.class.getName(), nextScreen(activity));
        assertNotNull(Preferences.getInstance(app).getRefreshToken());
        assertNotNull(Preferences.getInstance(app).getAccessToken());
        assertEquals(name, new RushSearch().findSingle(User.class).getName());
    }

    @Test
    public void gateShowsTheChoicesOrGoesOnToPresentationOnceThenToTheMainScreen() {
        // With no one signed in, all three choices show, the progress view is hidden and no other
        // screen is started.
        LoginActivity login = launch();
        assertTrue(login.findViewById(R.id.activity_login_gplus).isShown());
        assertTrue(login.findViewById(R.id.activity_login_facebook).isShown());
        assertTrue(login.findViewById(R.id.activity_login_email).isShown());
        assertFalse(login.findViewById(R.id.activity_login_progress).isShown());
        assertNull(nextScreen(login));

        signIn("gate@example.org");
        login = launch();
        assertEquals(PresentationActivity.class.getName(), nextScreen(login));
        // The gate finishes itself after passing the user on.
        assertTrue(login.isFinishing());
        // The second launch skips the presentation and opens the main screen directly.
        login = launch();
        assertEquals(FragmentActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void emailSignInRefusesEmptyFieldsThenStoresTokensAndUser() {
        // Registers the account with the stub server, so only this password signs in.
        server.addUser("ada@example.org", "lovelace1815", "Ada");
        LoginActivity login = launch();
        login.findViewById(R.id.activity_login_email).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        LoginEmailActivity screen = Robolectric.buildActivity(LoginEmailActivity.class, next).setup().get();
        EditText email = screen.findViewById(R.id.activity_login_email_email);
        EditText password = screen.findViewById(R.id.activity_login_email_password);

        // With both fields empty, the email is checked first.
        screen.findViewById(R.id.activity_login_email_login).performClick();
        assertEquals(app.getString(R.string.email_required), ShadowToast.getTextOfLatestToast());
        email.setText("ada@example.org");
        // A password made only of spaces counts as missing.
        password.setText("   ");
        screen.findViewById(R.id.activity_login_email_login).performClick();
        assertEquals(app.getString(R.string.password_required), ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        screen.findViewById(R.id.activity_login_email_login).performClick();
        // String.valueOf turns a not-yet-shown toast into "null", so startsWith does not throw
        // while waiting.
        waitUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("FAIL"));
        // A refused sign-in stores no refresh token.
        assertNull(Preferences.getInstance(app).getRefreshToken());

        password.setText("lovelace1815");
        screen.findViewById(R.id.activity_login_email_login).performClick();
        assertSignedInAs(screen, "Ada");
    }

    @Test
    public void googleSignInTakesThePickedAccountsTokenToTheBackend() {
        // gina is the only Google account on the device.
        shadowOf(AccountManager.get(app)).addAccount(new Account("gina@gmail.com", "com.google"));
        LoginActivity login = launch();

        // An account the device does not hold gets no token, and the backend refuses the sign-in.
        login.findViewById(R.id.activity_login_gplus).performClick();
        // The button opens the system account picker, and receiveResult plays back the account the
        // user picked.
        Intent picker = shadowOf(login).getNextStartedActivity();
        assertEquals("android.accounts.ChooseTypeAndAccountActivity", picker.getComponent().getClassName());
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ghost@gmail.com"));
        waitUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("FAILURE"));
        assertNull(Preferences.getInstance(app).getRefreshToken());
        // After the refusal the progress view is hidden again, so the choices can be used.
        assertFalse(login.findViewById(R.id.activity_login_progress).isShown());

        login.findViewById(R.id.activity_login_gplus).performClick();
        picker = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "gina@gmail.com"));
        assertSignedInAs(login, "gina");
        // The picked account's name is kept in Preferences.
        assertEquals("gina@gmail.com", Preferences.getInstance(app).getAccountName());
    }

    @Test
    public void facebookSignInSendsTheSdksAccessTokenToTheBackend() throws Exception {
        LoginActivity login = launch();
        login.findViewById(R.id.activity_login_facebook).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The request code comes from the SDK's login offset, so the result is routed to the SDK's
        // login callback.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), started.requestCode);
        // The same intent is also recorded among the plainly started activities.
        assertEquals(started.intent, shadowOf(login).getNextStartedActivity());

        // Facebook's login screen answers with a token for the permissions the button asked for.
        Parcelable request = started.intent.getParcelableExtra("request");
        AccessToken token = new AccessToken("fb-token-1", "app", "fb-user", Arrays.asList("email", "user_birthday"),
                null, AccessTokenSource.WEB_VIEW, null, new Date());
        // LoginClient.Result and createTokenResult are not public, so reflection is used;
        // setAccessible lifts the access check.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result goes into the extra the SDK's login fragment reads its answer from.
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, data);

        assertSignedInAs(login, "Facebook user");
        AccessToken.setCurrentAccessToken(null); // the SDK keeps it in a static, across tests
    }
}
