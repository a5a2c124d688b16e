// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: data items (delivered to
// every peer node's onDataChanged off the caller's thread) and the bytes of their assets.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import java.io.InputStream;

public interface DataApi {
    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);
    PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset);

    interface DataItemResult extends Result {
        DataItem getDataItem();
    }

    interface GetFdForAssetResult extends Result {
        /** The asset's bytes, or null when the asset holds none. */
        InputStream getInputStream();
    }
}
