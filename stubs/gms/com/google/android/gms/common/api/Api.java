// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: the token of an API
// that a GoogleApiClient is built with (Wearable.API).
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    public Api(String name) { }

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions { }

        final class NoOptions implements NotRequiredOptions { private NoOptions() { } }
    }
}
