/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.offline;

import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;

import java.io.Serializable;
import java.util.Map;

/** What can download a video's media for offline playback. */
public interface MediaDownloadable {
    /** Selects the tracks (from the bundle that MediaFormatListener gave) that a download takes. */
    void setConfigurationBundle(Bundle bundle);

    interface MediaFormatListener {
        void onResult(MediaDownloadable downloadable, Bundle mediaFormat);
    }

    interface OnVideoSizeCallback {
        void onVideoSizeEstimated(long size);
    }

    interface DownloadEventListener {
        void onDownloadRequested(Video video);

        void onDownloadStarted(Video video, long estimatedSize, Map<String, Serializable> mediaProperties);

        void onDownloadProgress(Video video, DownloadStatus status);

        void onDownloadPaused(Video video, DownloadStatus status);

        void onDownloadCompleted(Video video, DownloadStatus status);

        void onDownloadCanceled(Video video);

        void onDownloadDeleted(Video video);

        void onDownloadFailed(Video video, DownloadStatus status);
    }
}
