// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: the result of a call,
// got by blocking (await, never on the main thread while it is still pending) or by a callback, which is
// delivered on the main looper.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {
    public abstract R await();

    /** On time-out the result's status is TIMEOUT (15). */
    public abstract R await(long time, TimeUnit units);
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
