/*
 * Carries one media source entry parsed by Gson; every field is nullable, so absent JSON keys stay
 * null.
 */
package com.galvevia.umc.repository.network.brightcove

import com.google.gson.annotations.SerializedName

data class Source(
    @SerializedName("avg_bitrate") val avgBitrate: Long?,
    @SerializedName("stream_name") val streamName: String?,
    @SerializedName("asset_id") val assetId: String?,
    @SerializedName("app_name") val appName: String?,
    val width: Int?,
    val height: Int?,
    val duration: Long?,
    val size: Long?,
    val codec: String?,
    val type: String?,
    val src: String?,
    val container: String?
)
