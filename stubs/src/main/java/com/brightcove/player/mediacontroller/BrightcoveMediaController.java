/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.content.res.Configuration;

import com.brightcove.player.view.BaseVideoView;

/** The player's controls; they follow the video view's events while attached. */
public class BrightcoveMediaController {
    private final BaseVideoView videoView;
    private boolean listening = true;

    public BrightcoveMediaController(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    public void removeListeners() {
        listening = false;
    }

    /** Whether the device is a television (the controls are then sized for TV). */
    public static boolean checkTvMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
