/*
 * Gson model of an error body, mapping snake_case keys such as error_code onto nullable
 * properties.
 */
package com.galvevia.umc.repository.network.brightcove

import com.google.gson.annotations.SerializedName

data class BrightCoveError(
    @SerializedName("error_subcode")
    val errorSubCode: String?,

    @SerializedName("error_code")
    val errorCode: String?,

    @SerializedName("message")
    val message: String?
)
