package com.peldavan.android.common.util;

import m.b.y.b;

public class Rx2Utils {

    public static boolean inFlight(b subscription) {
        // A null subscription counts as not in flight.
        return subscription != null && !subscription.isDisposed();
    }

    public static void unSubscribeIfNeeded(b subscription) {
        if (inFlight(subscription)) {
            subscription.dispose();
        }
    }

    public static void unSubscribeIfNeeded(b... subscriptions) {
        // Null entries are skipped, but a null array throws.
        for (b sub : subscriptions) {
            unSubscribeIfNeeded(sub);
        }
    }
}
