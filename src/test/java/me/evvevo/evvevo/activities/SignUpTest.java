/*
 * Drives the sign-up form through each validation failure in turn, then makes two real submissions
 * to the stub backend. submit fills all four fields, clears earlier toasts and clicks; it returns
 * the toast the click showed at once, or null when a request was sent instead. The checks run in
 * this order: name, email, password, confirmation, match, then length, and only the first failure
 * is reported.
 */
package me.evvevo.evvevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.evvevo.evvevo.AppTestBase;
import me.evvevo.evvevo.R;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTestBase {

    /**
     * Set by the test before any call to submit.
     */
    private SignUpActivity screen;

    private String submit(String name, String email, String password, String again) {
        ((EditText) screen.findViewById(R.id.activity_sign_up_name)).setText(name);
        ((EditText) screen.findViewById(R.id.activity_sign_up_email)).setText(email);
        ((EditText) screen.findViewById(R.id.activity_sign_up_password)).setText(password);
        ((EditText) screen.findViewById(R.id.activity_sign_up_password_again)).setText(again);
        // Clearing the toasts first means a null result says this click showed no toast.
        ShadowToast.reset();
        screen.findViewById(R.id.activity_sign_up_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signUpChecksEachFieldInOrderThenCreatesTheAccount() {
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        login.findViewById(R.id.activity_login_email_sign_up).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        screen = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();

        // A name made only of spaces counts as missing.
        assertEquals(app.getString(R.string.name_required), submit(" ", "", "", ""));
        assertEquals(app.getString(R.string.email_required), submit("Bob", "", "", ""));
        assertEquals(app.getString(R.string.password_required), submit("Bob", "bob@example.org", "", ""));
        assertEquals(app.getString(R.string.confirm_password_required),
                submit("Bob", "bob@example.org", "1234567", ""));
        assertEquals(app.getString(R.string.password_mismatch),
                submit("Bob", "bob@example.org", "1234567", "7654321"));
        // Seven characters are refused, while the eight used next are accepted.
        assertEquals(app.getString(R.string.password_length),
                submit("Bob", "bob@example.org", "1234567", "1234567"));

        View button = screen.findViewById(R.id.activity_sign_up_submit);
        // A valid form sends the request: no toast yet, and the button stays disabled until the
        // answer arrives.
        assertEquals(null, submit("Bob", "bob@example.org", "12345678", "12345678"));
        assertFalse(button.isEnabled());
        waitUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.sign_up_success), ShadowToast.getTextOfLatestToast());
        // The button is enabled again after the answer.
        assertTrue(button.isEnabled());

        // The same email again: the backend's refusal is shown.
        submit("Bob", "bob@example.org", "12345678", "12345678");
        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast is also the assertion message, so a failure prints what was shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("409"));
    }
}
