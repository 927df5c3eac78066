/*
 * Builds the app's Video model from a Brightcove Video, taking the URL, delivery type and DRM key
 * systems from one chosen source. The second overload picks that source and delegates to the
 * first.
 */
package com.galvevia.umc.android.videoplayer

import com.brightcove.player.model.Source
import com.galvevia.umc.android.videoplayer.models.Video

fun com.brightcove.player.model.Video.toVideo(
    source: Source?,
    detailsImage: String? = null,
    castTitle: String,
    castSubtitle: String
): Video {
    return Video(
        id = this.referenceId,
        name = this.name,
        type = if (source?.deliveryType != null) "${source.deliveryType}" else "",
        duration = this.duration.toLong(),
        url = source?.url ?: "",
        captionsUrl = null,
        thumbnailUrl = "${this.thumbnail}",
        posterUrl = "${this.posterImage}",
        detailsImageUrl = "$detailsImage",
        keySystems = (source?.properties?.get("key_systems") as? Map<*, *>)?.let { systems ->
            val keySystems = LinkedHashMap<String, Video.KeySystem>()
            // Each entry of the key_systems property maps a system name to a map holding
            // license_url; a missing or non-map property yields an empty map, and the
            // LinkedHashMap keeps the source's order.
            for ((key, value) in systems) {
                val keySystemName = key as String
                val values = value as HashMap<*, *>
                keySystems[keySystemName] = Video.KeySystem(keySystemName, values["license_url"].toString())
            }
            keySystems
        } ?: emptyMap(),
        castTitle = castTitle,
        castSubtitle = castSubtitle,
    )
}

fun com.brightcove.player.model.Video.toVideo(
    detailsImage: String? = null,
    castTitle: String,
    castSubtitle: String
): Video {
    // first() throws when the video has no source collections, while an empty first collection
    // gives a null source, which the other overload turns into an empty URL and type.
    val source = this.sourceCollections.toList()
        .first()
        .second
        .sources
        .firstOrNull()
    return this.toVideo(source, detailsImage, castTitle, castSubtitle)
}
