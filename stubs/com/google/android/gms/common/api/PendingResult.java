// Play Services stand-in.
package com.google.android.gms.common.api;

public interface PendingResult<R> {
    R await();
}
