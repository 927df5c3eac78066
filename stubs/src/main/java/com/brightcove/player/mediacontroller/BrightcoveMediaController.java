/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.mediacontroller;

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

    public boolean isListening() {
        return listening;
    }
}
