/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast.framework.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;

/** Handles the cast notification's and the media buttons' actions on the current session. */
public class MediaIntentReceiver extends BroadcastReceiver {
    public static final String ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK";
    public static final String ACTION_SKIP_NEXT = "com.google.android.gms.cast.framework.action.SKIP_NEXT";
    public static final String ACTION_SKIP_PREV = "com.google.android.gms.cast.framework.action.SKIP_PREV";
    public static final String ACTION_FORWARD = "com.google.android.gms.cast.framework.action.FORWARD";
    public static final String ACTION_REWIND = "com.google.android.gms.cast.framework.action.REWIND";
    public static final String ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING";
    public static final String EXTRA_SKIP_STEP_MS = "googlecast-extra_skip_step_ms";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        SessionManager sessionManager = CastContext.getSharedInstance(context).getSessionManager();
        Session session = sessionManager.getCurrentSession();
        long step = intent.getLongExtra(EXTRA_SKIP_STEP_MS, 0);
        // This stub has no disconnect action, so the Cast framework's ACTION_DISCONNECT, like any
        // other action not listed here, falls through to onReceiveOtherAction and does nothing
        // unless a subclass handles it.
        switch (action) {
            case ACTION_TOGGLE_PLAYBACK: onReceiveActionTogglePlayback(session); break;
            case ACTION_SKIP_NEXT: onReceiveActionSkipNext(session); break;
            case ACTION_SKIP_PREV: onReceiveActionSkipPrev(session); break;
            case ACTION_FORWARD: onReceiveActionForward(session, step); break;
            case ACTION_REWIND: onReceiveActionRewind(session, step); break;
            case ACTION_STOP_CASTING: sessionManager.endCurrentSession(true); break;
            case Intent.ACTION_MEDIA_BUTTON: onReceiveActionMediaButton(session, intent); break;
            default: onReceiveOtherAction(context, action, intent);
        }
    }

    protected void onReceiveActionTogglePlayback(Session session) {
        RemoteMediaClient client = client(session);
        if (client != null) client.togglePlayback();
    }

    protected void onReceiveActionSkipNext(Session session) {
        RemoteMediaClient client = client(session);
        if (client != null) client.queueNext();
    }

    protected void onReceiveActionSkipPrev(Session session) {
        RemoteMediaClient client = client(session);
        if (client != null) client.queuePrev();
    }

    protected void onReceiveActionForward(Session session, long forwardStepMillis) {
        RemoteMediaClient client = client(session);
        if (client != null) client.seek(client.getApproximateStreamPosition() + forwardStepMillis);
    }

    protected void onReceiveActionRewind(Session session, long rewindStepMillis) {
        RemoteMediaClient client = client(session);
        if (client != null) client.seek(client.getApproximateStreamPosition() - rewindStepMillis);
    }

    protected void onReceiveActionMediaButton(Session session, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK)) {
            onReceiveActionTogglePlayback(session);
        }
    }

    protected void onReceiveOtherAction(Context context, String action, Intent intent) {
    }

    /**
     * Returns null for a session that is not a CastSession; the stub's CastSession also returns
     * null until it is connected, so each action method then does nothing.
     */
    private static RemoteMediaClient client(Session session) {
        return session instanceof CastSession ? ((CastSession) session).getRemoteMediaClient() : null;
    }
}
