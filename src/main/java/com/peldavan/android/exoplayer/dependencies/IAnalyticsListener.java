/*
 * Receives a VideoPlaybackInformation to start analytics and again to update it.
 */
package com.peldavan.android.exoplayer.dependencies;

import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformation;

public interface IAnalyticsListener {
    void initAnalytics(VideoPlaybackInformation info);
    void updateAnalytics(VideoPlaybackInformation info);
}
