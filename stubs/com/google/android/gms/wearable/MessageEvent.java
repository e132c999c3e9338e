// Play Services stand-in.
package com.google.android.gms.wearable;

public record MessageEvent(String getSourceNodeId, String getPath) {}
