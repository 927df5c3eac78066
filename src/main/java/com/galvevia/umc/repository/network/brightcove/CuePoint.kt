/*
 * Gson model of a cue point; only force_stop needs renaming to its camelCase property.
 */
package com.galvevia.umc.repository.network.brightcove

import com.google.gson.annotations.SerializedName

data class CuePoint(
    val id: String?,

    val name: String?,

    val type: String?,

    val time: Long?,

    @SerializedName("force_stop")
    val forceStop: Boolean?
)
