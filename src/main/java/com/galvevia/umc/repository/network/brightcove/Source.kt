package com.galvevia.umc.repository.network.brightcove

import x6.c_2

/**
 * Every field is nullable, so callers must handle any value being absent, including src.
 */
data class Source(
    @c_2("avg_bitrate") val avgBitrate: Long?,
    @c_2("stream_name") val streamName: String?,
    @c_2("asset_id") val assetId: String?,
    @c_2("app_name") val appName: String?,
    val width: Int?,
    val height: Int?,
    val duration: Long?,
    val size: Long?,
    val codec: String?,
    val type: String?,
    val src: String?,
    val container: String?
)
