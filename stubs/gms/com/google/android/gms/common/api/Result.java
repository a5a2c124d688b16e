// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: the result of a call.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
