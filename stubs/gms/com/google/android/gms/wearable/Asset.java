// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a blob sent along with a
// data item; getFdForAsset gives its bytes back.
package com.google.android.gms.wearable;

public final class Asset {
    private final byte[] data;

    private Asset(byte[] data) { this.data = data; }

    public static Asset createFromBytes(byte[] assetData) {
        if (assetData == null) {
            throw new IllegalArgumentException("Asset data cannot be null");
        }
        return new Asset(assetData.clone());
    }

    public byte[] getData() { return data; }
}
