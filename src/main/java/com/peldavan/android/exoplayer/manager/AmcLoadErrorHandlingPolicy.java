/*
 * Sets the retry rules for media loads: it asks for unlimited retries, then picks each retry's
 * delay itself. Failures that wrap an UnknownHostException wait a delay that doubles and then
 * caps. All other failures defer to the parent's delay until the error count reaches the parent's
 * minimum, then return a fixed negative value.
 */
package com.peldavan.android.exoplayer.manager;

import h.f.b.c.k1.v;
import h.f.b.c.k1.y;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Load error policy that keeps retrying unknown-host failures with exponential back-off.
 */
public class AmcLoadErrorHandlingPolicy extends v {
    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        // The loader is told to retry without limit, so getRetryDelayMsFor alone decides the
        // spacing and stopping point.
        return Integer.MAX_VALUE;
    }

    @Override
    public long getRetryDelayMsFor(int dataType, long loadDurationMs, IOException exception, int errorCount) {
        if (exception instanceof y.c) {
            Throwable internalException = exception.getCause();
            if (internalException instanceof UnknownHostException) {
                return linearBackoffInMs(errorCount, 5);
            }
        }
        return errorCount < super.getMinimumLoadableRetryCount(dataType)
                ? super.getRetryDelayMsFor(dataType, loadDurationMs, exception, errorCount)
                : -9223372036854775807L;
    }

    private static long linearBackoffInMs(long errorCount, long maxExponentialBackoff) {
        // The shift is capped at maxExponentialBackoff: errorCount 1 gives 1000 ms, 3 gives 4000
        // ms, and 6 or more gives 1 << 5, which is 32000 ms.
        return (1 << (int) Math.min(errorCount - 1, maxExponentialBackoff)) * 1000;
    }
}
