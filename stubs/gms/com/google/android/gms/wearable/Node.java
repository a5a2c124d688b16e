// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a node, i.e. a running
// WearableListenerService; its id is the service's class name.
package com.google.android.gms.wearable;

public interface Node {
    String getId();
}
