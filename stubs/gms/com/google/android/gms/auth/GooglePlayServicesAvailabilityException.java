// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: Play services missing
// or out of date. Never thrown here; GoogleAccountCredential catches it, so it must load.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private static final long serialVersionUID = 1L;
    private final int connectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() { return connectionStatusCode; }
}
