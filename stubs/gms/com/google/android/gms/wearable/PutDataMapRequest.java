// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a data item to put,
// built as a DataMap (asPutDataRequest takes a snapshot of it).
package com.google.android.gms.wearable;

public class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) { this.path = PutDataRequest.create(path).path; }
    public static PutDataMapRequest create(String path) { return new PutDataMapRequest(path); }
    public DataMap getDataMap() { return dataMap; }
    public PutDataRequest asPutDataRequest() { return PutDataRequest.create(path).setData(dataMap.toByteArray()); }
}
