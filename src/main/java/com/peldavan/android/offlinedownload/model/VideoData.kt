/*
 * Holds one video's offline-download record as an immutable value: identifiers, playback progress,
 * episode and franchise details, size, download status and timing fields.
 */
package com.peldavan.android.offlinedownload.model

/**
 * As a data class, its equality, hashCode and copy() use every property; only expirationTime
 * (null) and hasMetaData (false) have defaults, so all other arguments must be passed when
 * constructing it.
 */
data class VideoData(
    val videoId: String,
    val referenceId: String,
    val duration: Long,
    val progressSeconds: Int,
    val caption: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val seasonName: String,
    val episodeName: String,
    val videoType: String,
    val imageUrl: String,
    val sizeInMb: Long,
    val franchiseId: String,
    val franchiseName: String,
    val franchiseSeasonsCount: Int,
    val franchiseImage: String,
    val castMetaData: String,
    val downloadStatus: Status,
    val expirationTime: Long?=null,
    val hasMetaData:Boolean=false,
    val downloadExpiryTime: Long,
    val startWatchingTime: Long
)
