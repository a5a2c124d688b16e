// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a refused token
// request (e.g. an account the device does not hold).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    private static final long serialVersionUID = 1L;

    public GoogleAuthException() { }
    public GoogleAuthException(String message) { super(message); }
}
