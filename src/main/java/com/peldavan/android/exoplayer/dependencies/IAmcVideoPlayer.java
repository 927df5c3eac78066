/*
 * Player contract that joins the base player and the play timer with argument-less playback-state
 * hooks and per-video calls for analytics and overlay updates, each taking a
 * VideoPlaybackInformation.
 */
package com.peldavan.android.exoplayer.dependencies;

import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformation;

public interface IAmcVideoPlayer extends IAmcBaseVideoPlayer, IPlaybackTimer {
    void postVPlay();
    void postVStop();
    void postVPause();
    void postVPlaybackPosition();
    void initAnalytics(VideoPlaybackInformation playbackInformation);
    void updateAnalytics(VideoPlaybackInformation playbackInformation);
    void updateOverlay(VideoPlaybackInformation playbackInformation);
}
