// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: a data item's map,
// with the value types the app puts (assets and longs); toByteArray/fromByteArray carry it as the item's bytes.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An insertion-ordered map holding only assets and longs, unlike the library's DataMap with its
 * many value types; toByteArray writes an entry count, then each key, an 'A' or 'L' tag and its
 * value, which fromByteArray reads back.
 */
public class DataMap {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public void putAsset(String key, Asset value) { map.put(key, value); }
    public Asset getAsset(String key) { return map.get(key) instanceof Asset ? (Asset) map.get(key) : null; }
    public void putLong(String key, long value) { map.put(key, value); }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(map.size());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                out.writeUTF(entry.getKey());
                if (entry.getValue() instanceof Asset) {
                    byte[] data = ((Asset) entry.getValue()).getData();
                    out.writeByte('A');
                    out.writeInt(data.length);
                    out.write(data);
                } else {
                    out.writeByte('L');
                    out.writeLong((Long) entry.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static DataMap fromByteArray(byte[] bytes) {
        DataMap map = new DataMap();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            for (int n = in.readInt(); n > 0; n--) {
                String key = in.readUTF();
                if (in.readByte() == 'A') {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    map.putAsset(key, Asset.createFromBytes(data));
                } else {
                    map.putLong(key, in.readLong());
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap's bytes", e);
        }
        return map;
    }
}
