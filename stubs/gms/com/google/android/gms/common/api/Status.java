// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a call's status
// (codes of CommonStatusCodes / WearableStatusCodes; 0 and below are success).
package com.google.android.gms.common.api;

public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) { this.statusCode = statusCode; }

    public int getStatusCode() { return statusCode; }
    public boolean isSuccess() { return statusCode <= 0; }
    @Override public Status getStatus() { return this; }
    @Override public String toString() { return "Status{statusCode=" + statusCode + "}"; }
}
