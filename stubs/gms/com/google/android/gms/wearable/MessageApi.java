// Part of the Play services stand-in (stubs/gms) for runs and tests under Robolectric: one-way messages to a
// node, delivered to its onMessageReceived off the caller's thread.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface MessageApi {
    PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data);

    interface SendMessageResult extends Result {
    }
}
