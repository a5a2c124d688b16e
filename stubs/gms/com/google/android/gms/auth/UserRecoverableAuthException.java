// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a token request the
// user can unblock through getIntent() (e.g. a consent screen). The stand-in never throws it itself; it is
// here for the callers' catch blocks and GoogleAccountCredential.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private static final long serialVersionUID = 1L;
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() { return intent == null ? null : new Intent(intent); }
}
