// Play Services stand-in.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

public class Wearable {
    public static final Object API = new Object();
    public static final MessageApi MessageApi = new MessageApi();
    public static final NodeApi NodeApi = new NodeApi();

    public static class MessageApi {
        public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
            for (Node node : NodeApi.nodes) {
                if (client.connected && node.getId().equals(nodeId)) {
                    node.received().add(path);
                }
            }
        }
    }
}
