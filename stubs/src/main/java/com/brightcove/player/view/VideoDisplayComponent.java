/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served; this video view renders nothing. */
package com.brightcove.player.view;

/** What plays the view's video. */
public class VideoDisplayComponent {
    private final Playback playback = new Playback();

    public Playback getPlayback() {
        return playback;
    }

    public static class Playback {
        private boolean destroyed;

        public void destroyPlayer() {
            destroyed = true;
        }

        public boolean isDestroyed() {
            return destroyed;
        }
    }
}
