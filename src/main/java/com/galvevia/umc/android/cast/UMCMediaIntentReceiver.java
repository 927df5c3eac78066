/*
 * Receives clicks from the Cast media notification and passes every action on unchanged to the
 * library receiver, so the current session's playback responds exactly as it would without this
 * subclass. Each override keeps the super call and its arguments, which leaves a single place to
 * intercept one action.
 */
package com.galvevia.umc.android.cast;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;

/**
 * A broadcast receiver to handle the media notification buttons.
 */
public class UMCMediaIntentReceiver extends MediaIntentReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass onReceive works out which action arrived and calls the matching hook
        // below, so removing this call would silence all of them.
        super.onReceive(context, intent);
    }

    @Override
    protected void onReceiveActionForward(Session session, long forwardStepMillis) {
        super.onReceiveActionForward(session, forwardStepMillis);
    }

    @Override
    protected void onReceiveActionMediaButton(Session session, Intent intent) {
        super.onReceiveActionMediaButton(session, intent);
    }

    @Override
    protected void onReceiveActionRewind(Session session, long rewindStepMillis) {
        super.onReceiveActionRewind(session, rewindStepMillis);
    }

    @Override
    protected void onReceiveActionSkipNext(Session session) {
        super.onReceiveActionSkipNext(session);
    }

    @Override
    protected void onReceiveActionSkipPrev(Session session) {
        super.onReceiveActionSkipPrev(session);
    }

    @Override
    protected void onReceiveActionTogglePlayback(Session session) {
        super.onReceiveActionTogglePlayback(session);
    }

    @Override
    protected void onReceiveOtherAction(Context context, String action, Intent intent) {
        super.onReceiveOtherAction(context, action, intent);
    }
}
