// Stand-in for a paired watch.
package com.google.android.gms.wearable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike a real Node, keeps every delivered path.
 */
public record Node(String getId, List<String> received) {
    public Node(String id) { this(id, new CopyOnWriteArrayList<>()); }
}
