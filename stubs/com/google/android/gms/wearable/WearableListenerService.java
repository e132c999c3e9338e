// Play Services stand-in.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WearableListenerService extends Service {
    /**
     * Returns null rather than a real binder.
     */
    public IBinder onBind(Intent intent) { return null; }
    public void onMessageReceived(MessageEvent messageEvent) {}
}
