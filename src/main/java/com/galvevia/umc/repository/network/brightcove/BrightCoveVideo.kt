/*
 * Gson model of a video record; every field is nullable, so a missing JSON key leaves null instead
 * of a default value.
 */
package com.galvevia.umc.repository.network.brightcove

import com.google.gson.annotations.SerializedName

/**
 * Annotated fields map snake_case keys, while unannotated ones such as posterSources match only a
 * JSON key spelled exactly like the property, since Gson uses the field name by default.
 */
data class BrightCoveVideo(
    @SerializedName("account_id")
    val accountId: String?,

    @SerializedName("reference_id")
    val referenceId: String?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("published_at")
    val publishedAt: String?,

    @SerializedName("long_description")
    val longDescription: String?,

    @SerializedName("cue_points")
    val cuePoints: List<CuePoint>?,

    @SerializedName("custom_fields")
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
