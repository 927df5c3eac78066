/*
 * Gson model of a video's custom fields, holding each value as a nullable string mapped from its
 * lowercase key.
 */
package com.galvevia.umc.repository.network.brightcove

import com.google.gson.annotations.SerializedName

data class CustomFields(
    @SerializedName("moretext")
    val moreText: String?,

    @SerializedName("captions")
    val captions: String?,

    @SerializedName("mylist")
    val myList: String?
)
