// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a data item change.
package com.google.android.gms.wearable;

public interface DataEvent {
    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    int getType();
    DataItem getDataItem();
}
