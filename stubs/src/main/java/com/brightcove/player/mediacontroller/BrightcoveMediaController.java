/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.content.res.Configuration;

import com.brightcove.player.view.BaseVideoView;

/** The player's controls; the stand-in's draw nothing and listen to no event. */
public class BrightcoveMediaController {

    public BrightcoveMediaController(BaseVideoView videoView) {
    }

    /** Detaches the controls from the video view's events (the stand-in's have none). */
    public void removeListeners() {
    }

    /** Whether the device is a television (the controls are then sized for TV). */
    public static boolean checkTvMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
