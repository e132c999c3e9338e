// Play Services stand-in.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.PendingResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NodeApi {
    public final List<Node> nodes = new CopyOnWriteArrayList<>();

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(Object client) {
        // Ignores the client and returns a snapshot of the nodes immediately.
        return () -> () -> List.copyOf(nodes);
    }

    public interface GetConnectedNodesResult {
        List<Node> getNodes();
    }
}
