package com.galvevia.umc.repository.network.brightcove

import x6.c_2

/**
 * Every field is nullable, so callers must null-check each one. Timestamps stay raw strings and
 * duration a bare Long; nothing is parsed or converted here.
 */
data class BrightCoveVideo(
    @c_2("account_id")
    val accountId: String?,

    @c_2("reference_id")
    val referenceId: String?,

    @c_2("created_at")
    val createdAt: String?,

    @c_2("updated_at")
    val updatedAt: String?,

    @c_2("published_at")
    val publishedAt: String?,

    @c_2("long_description")
    val longDescription: String?,

    @c_2("cue_points")
    val cuePoints: List<CuePoint>?,

    @c_2("custom_fields")
    val customFields: CustomFields?,

    val id: String?,

    val name: String?,

    val description: String?,

    val duration: Long?,

    val link: StoreLink?,

    val tags: List<String>?,

    val poster: String?,

    val thumbnail: String?,

    val posterSources: List<PosterSource>?,

    val thumbnailSources: List<ThumbnailSource>?,

    val sources: List<Source>?
)
