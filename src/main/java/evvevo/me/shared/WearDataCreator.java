/*
 * Builds WearData objects from a Parcel through WearData's package-private constructor, and builds
 * sized WearData arrays, for WearData.CREATOR.
 */
package evvevo.me.shared;

import android.os.Parcel;
import android.os.Parcelable;

final class WearDataCreator implements Parcelable.Creator<WearData> {
    @Override
    public WearData createFromParcel(Parcel in) {
        return new WearData(in);
    }

    @Override
    public WearData[] newArray(int size) {
        return new WearData[size];
    }
}
