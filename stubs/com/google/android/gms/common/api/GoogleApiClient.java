// Play Services stand-in.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public class GoogleApiClient {
    public volatile boolean connected;

    /**
     * Always connects and ignores the timeout, unlike the real client.
     */
    public void blockingConnect(long timeout, TimeUnit unit) { connected = true; }
    public void disconnect() { connected = false; }

    public static class Builder {
        public Builder(Object context) {}
        public Builder addApi(Object api) { return this; }
        public GoogleApiClient build() { return new GoogleApiClient(); }
    }
}
