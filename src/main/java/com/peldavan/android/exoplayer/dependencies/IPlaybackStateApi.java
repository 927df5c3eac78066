package com.peldavan.android.exoplayer.dependencies;

import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformation;

import j.f.a.c.i3;

/**
 * Used for making API calls for playback state.
 */
public interface IPlaybackStateApi {
    /**
     * Each call gets the current player and video. Implementations check both before sending
     * anything.
     */
    void postVPause(i3 player, VideoPlaybackInformation video);

    void postVPlay(i3 player, VideoPlaybackInformation video);

    void postVPlaybackPosition(i3 player, VideoPlaybackInformation video);

    void postVStop(i3 player, VideoPlaybackInformation video);

    /**
     * Call once playback is done to dispose of any requests still held.
     */
    void release();

}
