// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a data item: its Uri
// (wear://<source node>/<path>) and its bytes.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
    byte[] getData();
}
