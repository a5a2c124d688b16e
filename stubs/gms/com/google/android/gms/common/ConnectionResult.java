// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: the outcome of a
// GoogleApiClient connection. Connections here always succeed.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int statusCode;

    public ConnectionResult(int statusCode) { this.statusCode = statusCode; }
    public int getErrorCode() { return statusCode; }
    public boolean isSuccess() { return statusCode == SUCCESS; }
    @Override public String toString() { return "ConnectionResult{statusCode=" + statusCode + "}"; }
}
