/*
 * Keeps one Cast session listener registered for the activity that is currently resumed. When that
 * Cast session starts ending, it reopens BrightUMCVideoPlayer on the phone at the item and
 * position that were casting. onActivityResumed records the activity's class name, drops any
 * earlier listener and registers a new one bound to that activity, and onActivityPaused for that
 * class unregisters it. The listener and the class name are the only state the lifecycle callbacks
 * share.
 */
package com.galvevia.umc.android.videoplayer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.peldavan.util.AppCache
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.galvevia.umc.android.videoplayer.utils.CastContextUtil

class OpenPlaybackOnCastDisconnectActivityCallback : Application.ActivityLifecycleCallbacks {
    /**
     * Listener currently registered with the session manager, or null when none is; removeCallback
     * is the only place that unregisters it.
     */
    private var castListener: SessionManagerListener<Session>? = null
    /**
     * Compared by class name rather than by instance, so a pause of another instance of the same
     * activity class also unregisters the listener.
     */
    private var resumedActivityClassName = ""

    override fun onActivityPaused(activity: Activity) {
        // Only a pause of the last resumed activity's class removes the listener.
        if (resumedActivityClassName == activity.javaClass.name) {
            removeCallback(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivityClassName = activity.javaClass.name
        CastContextUtil.getCastContext(activity)?.let { castContext ->
            val listener = object : SessionManagerListener<Session> {
                override fun onSessionStarting(session: Session) {}
                override fun onSessionStarted(session: Session, sessionId: String) {}
                override fun onSessionStartFailed(session: Session, error: Int) {}
                override fun onSessionEnded(session: Session, error: Int) {}
                override fun onSessionEnding(session: Session) {
                    // Fires on ending rather than ended, so the current cast session can still
                    // supply the remote item and stream position that launchPlayerIfNeeded reads.
                    launchPlayerIfNeeded(activity)
                }

                override fun onSessionResumed(session: Session, wasSuspended: Boolean) {}
                override fun onSessionResumeFailed(session: Session, error: Int) {}
                override fun onSessionSuspended(session: Session, reason: Int) {}
                override fun onSessionResuming(
                    session: Session,
                    sessionId: String,
                ) {}
            }

            // Only one listener is tracked; a resume without a matching pause unregisters the
            // earlier listener before this one replaces it.
            removeCallback(activity)
            castContext.sessionManager.addSessionManagerListener(
                listener,
            )
            castListener = listener
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    fun removeCallback(activity: Activity) {
        // The field is cleared before unregistering, so a second call finds null and does nothing.
        castListener?.let { listener ->
            castListener = null
            CastContextUtil.getCastContext(activity)?.sessionManager?.removeSessionManagerListener(
                listener,
            )
        }
    }

    private fun launchPlayerIfNeeded(activity: Activity) {
        val castContext = CastContextUtil.getCastContext(activity)
        val sessionManager = castContext?.sessionManager
        val session = sessionManager?.currentCastSession
        // A missing session, media client, queue, current remote item or cached playlist returns
        // here without launching anything.
        val remoteMediaClient = session?.remoteMediaClient ?: return
        val queue = remoteMediaClient.mediaQueue ?: return

        val currentItem = remoteMediaClient.currentItem ?: return

        val playlist = AppCache.playlist ?: return
        // The queue index is used directly as the playlist index: an item found at queue index 2
        // switches the playlist to index 2, while an id not in the queue gives -1 and nothing is
        // launched.
        val currentPosition = queue.indexOfItemWithId(currentItem.itemId)
        if (currentPosition >= 0) {
            playlist.switchToIndex(currentPosition)
            // The reopened player starts from the receiver's approximate position instead of the
            // start of the item.
            playlist.currentItem?.startPosition = remoteMediaClient.approximateStreamPosition
            val intent = Intent(activity, BrightUMCVideoPlayer::class.java).apply {
                this.putExtra("is_auto_playback", false)
            }
            activity.startActivity(intent)
        }
    }
}
