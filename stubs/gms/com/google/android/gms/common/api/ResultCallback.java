// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: receives a
// PendingResult's result on the main looper.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
