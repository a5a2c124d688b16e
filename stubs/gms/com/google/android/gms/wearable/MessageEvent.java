// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a received message.
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();
    byte[] getData();
    String getSourceNodeId();
}
