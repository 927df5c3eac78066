package com.peldavan.ui.player.brightcove;

import androidx.annotation.NonNull;

import com.brightcove.player.model.Video;

/**
 * Callbacks for user actions on a video list; each one receives the video acted on.
 */
public interface VideoListListener
{
    /**
     * Listener for interactions with video in list.
     *
     * @param video                           The video model which has details about video.
     */
    void playVideo(@NonNull final Video video);

    void downloadVideo(@NonNull final Video video);

    /**
     * The video passed here is the one whose download is in progress.
     */
    void pauseVideoDownload(@NonNull final Video video);

    void resumeVideoDownload(@NonNull final Video video);

    void deleteVideo(@NonNull final Video video);

    void rentVideo(@NonNull final Video video);

    void buyVideo(@NonNull final Video video);
}
