/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A request to the receiver; the receiver here answers each one at once, on the main looper. */
public class PendingResult {
    private final Status status;

    public PendingResult(Status status) {
        this.status = status;
    }

    public interface StatusListener {
        void onComplete(Status status);
    }

    public void addStatusListener(StatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(status));
    }
}
