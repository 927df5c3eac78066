/*
 * Combines loading a VideoPlaybackInformationList with the player's configuration flags into one
 * contract for video players.
 */
package com.peldavan.android.exoplayer.dependencies;

import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformationList;

public interface IAmcBaseVideoPlayer extends IMediaLoader<VideoPlaybackInformationList>, IAmcVideoPlayerArgs {
}
