/* Stand-in for the Youbora analytics plugin (stubs/): not served; it keeps what it is given. */
package com.npaw.youbora.lib6.brightcove;

import com.brightcove.player.view.BaseVideoView;

/** The plugin's adapter for a Brightcove video view. */
public class BrightcoveAdapter {
    private final BaseVideoView player;

    public BrightcoveAdapter(BaseVideoView player) {
        // Only holds the view, following no playback events.
        this.player = player;
    }

    public BaseVideoView getPlayer() {
        return player;
    }
}
