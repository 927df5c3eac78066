package com.galvevia.umc.repository.network.brightcove

import x6.c_2

/**
 * Every field is nullable, so code, subcode and message may each be absent.
 */
data class BrightCoveError(
    @c_2("error_subcode")
    val errorSubCode: String?,

    @c_2("error_code")
    val errorCode: String?,

    @c_2("message")
    val message: String?
)
