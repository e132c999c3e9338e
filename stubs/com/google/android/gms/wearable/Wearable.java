// Play Services stand-in.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.*;

import java.util.concurrent.*;

public class Wearable {
    public static final Object API = new Object();
    public static final MessageApi MessageApi = new MessageApi();
    public static final NodeApi NodeApi = new NodeApi();

    public static class MessageApi {
        /**
         * Drops data, and await gives null with no status, so a disconnected send silently does
         * nothing.
         */
        public PendingResult<Void> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
            return CompletableFuture.runAsync(() -> NodeApi.nodes.stream()
                    .filter(node -> client.connected && node.getId().equals(nodeId))
                    .forEach(node -> node.received().add(path)))::join;
        }
    }
}
