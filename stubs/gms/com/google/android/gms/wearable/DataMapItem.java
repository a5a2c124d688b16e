// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a data item read as a
// DataMap.
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) { this.dataMap = dataMap; }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        byte[] data = dataItem.getData();
        return new DataMapItem(data == null ? new DataMap() : DataMap.fromByteArray(data));
    }

    public DataMap getDataMap() { return dataMap; }
}
