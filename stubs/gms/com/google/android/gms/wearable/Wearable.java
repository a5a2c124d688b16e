// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: the Wearable
// data layer's entry points, all served by the in-process DataLayer (see there for the node rules).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public final class Wearable {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Wearable.API");
    public static final DataApi DataApi = DataLayer.INSTANCE;
    public static final MessageApi MessageApi = DataLayer.INSTANCE;
    public static final NodeApi NodeApi = DataLayer.INSTANCE;

    private Wearable() {
    }
}
