/*
 * Null-tolerant helpers for RxJava disposables: inFlight treats a non-null, undisposed
 * subscription as active, and the unSubscribeIfNeeded overloads dispose only such subscriptions,
 * skipping null entries in the varargs form.
 */
package com.peldavan.android.common.util;

import io.reactivex.disposables.Disposable;

public class Rx2Utils {

    public static boolean inFlight(Disposable subscription) {
        return subscription != null && !subscription.isDisposed();
    }

    public static void unSubscribeIfNeeded(Disposable subscription) {
        if (inFlight(subscription)) {
            subscription.dispose();
        }
    }

    public static void unSubscribeIfNeeded(Disposable... subscriptions) {
        for (Disposable sub : subscriptions) {
            unSubscribeIfNeeded(sub);
        }
    }
}
