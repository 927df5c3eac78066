/*
 * Two stateless helpers for Brightcove offline downloads: one hands the media format bundle to the
 * downloadable as its configuration, and the other rebuilds a video from its properties and
 * filtered sources.
 */
package com.peldavan.android.offlinedownload

import android.os.Bundle
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import com.brightcove.player.offline.MediaDownloadable

object BrightcoveDownloadUtil {

    /**
     * Every track that the media format offers goes with the download.
     */
    fun selectMediaFormatTracksAvailable(downloadable: MediaDownloadable, mediaFormat: Bundle) {
        downloadable.setConfigurationBundle(mediaFormat)
    }

    /**
     * A copy of the video without the sources whose url includes 'http://', so that only
     * 'https://' sources remain.
     */
    fun removeHttpSources(video: Video): Video = Video(
        video.properties,
        video.sourceCollections.mapValuesTo(LinkedHashMap()) { (deliveryType, collection) ->
            SourceCollection(deliveryType, collection.sources.filterNotTo(LinkedHashSet()) { it.url?.contains("http://") == true })
        }
    )
}
