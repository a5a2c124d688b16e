// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a data item to put: a
// path (starting with one "/") and bytes.
package com.google.android.gms.wearable;

public class PutDataRequest {
    final String path;
    private byte[] data;

    private PutDataRequest(String path) { this.path = path; }

    public static PutDataRequest create(String path) {
        if (path == null || !path.startsWith("/") || path.startsWith("//")) {
            throw new IllegalArgumentException("A data item path must start with a single /: " + path);
        }
        return new PutDataRequest(path);
    }

    public byte[] getData() { return data; }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }
}
