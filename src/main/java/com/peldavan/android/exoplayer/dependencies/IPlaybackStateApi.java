/*
 * Hooks that report pause, play, playback position and stop for a given player and video, plus
 * release to end any outstanding work; PlaybackStateApiHelper is one implementation.
 */
package com.peldavan.android.exoplayer.dependencies;

import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformation;

import com.google.android.exoplayer2.Player;

/**
 * Used for making API calls for playback state.
 */
public interface IPlaybackStateApi {
    void postVPause(Player player, VideoPlaybackInformation video);

    void postVPlay(Player player, VideoPlaybackInformation video);

    void postVPlaybackPosition(Player player, VideoPlaybackInformation video);

    void postVStop(Player player, VideoPlaybackInformation video);

    void release();

}
