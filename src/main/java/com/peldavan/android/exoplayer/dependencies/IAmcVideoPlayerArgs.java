/*
 * Read-only flags describing the playback mode, plus the class to use for an audio service.
 */
package com.peldavan.android.exoplayer.dependencies;

public interface IAmcVideoPlayerArgs {
    boolean isLive();
    boolean isPodcast();
    boolean isBumperEnabled();
    boolean isOffline();
    boolean isBackgroundPlaybackEnabled();
    Class<?> getAudioServiceClass();
}
