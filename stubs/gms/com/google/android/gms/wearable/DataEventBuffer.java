// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: the data events handed
// to WearableListenerService.onDataChanged.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) { this.events = new ArrayList<>(events); }
    public int getCount() { return events.size(); }
    @Override public Iterator<DataEvent> iterator() { return events.iterator(); }

    /** Nothing is held outside the heap, so there is nothing to free. */
    public void release() { }
}
