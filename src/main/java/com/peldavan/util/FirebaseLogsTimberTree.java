/*
 * Timber asks isLoggable first, so log runs only for info and above; there each message becomes a
 * Crashlytics log line, prefixed with its tag when one exists.
 */
package com.peldavan.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Sends the app's logs from info up to Firebase Crashlytics, and the errors' exceptions as
 * non-fatal reports.
 */
public class FirebaseLogsTimberTree extends Timber.Tree {
    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.INFO;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log((tag == null ? "" : tag + ": ") + message);
        // A throwable on an info or warn log is not recorded as an exception.
        if (t != null && priority >= Log.ERROR) {
            crashlytics.recordException(t);
        }
    }
}
