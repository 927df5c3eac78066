/*
 * Expanded Cast controller screen with a cast button in its menu. While it is visible, it hands
 * the current session's RemoteMediaClient to CastStreamPositionReporter. onCreate only fetches the
 * SessionManager. Each onResume reads the session again, and onPause lets the reporter drop its
 * progress listener.
 */
package com.galvevia.umc.android.cast

import android.os.Bundle
import android.view.Menu
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.galvevia.umc.android.R
import com.galvevia.umc.android.delegates.CastStreamPositionReporter
import com.galvevia.umc.android.videoplayer.utils.CastContextUtil

// Android Activity to be launched upon clicking on the notification

class UMCExpandedControlsActivity : ExpandedControllerActivity() {
  private var mCastContext: CastContext? = null
  private var mCastSession: CastSession? = null
  private var mSessionManager: SessionManager? = null
  private var mRemoteMediaClient: RemoteMediaClient? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mCastContext = CastContextUtil.getCastContext(application)
    mSessionManager = mCastContext?.sessionManager
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.expanded_controller, menu)

    // Register the cast button in the menu..
    CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onPause()  {
    super.onPause()
    // After this the reporter's status listener stays attached, so paused and finished positions
    // are still reported while the screen is hidden.
    CastStreamPositionReporter.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Read on every resume because the session may have started, ended or changed while the screen
    // was paused.
    mCastSession = mSessionManager?.currentCastSession
    mRemoteMediaClient = mCastSession?.remoteMediaClient
    // No finished callback is passed, so the interface default of null applies. A null client only
    // detaches the previous one.
    CastStreamPositionReporter.onResume(mRemoteMediaClient)
  }
}
