package com.galvevia.umc.repository.network.brightcove

import x6.c_2

/**
 * All fields nullable; forceStop can be null as well as true or false.
 */
data class CuePoint(
    val id: String?,

    val name: String?,

    val type: String?,

    val time: Long?,

    @c_2("force_stop")
    val forceStop: Boolean?
)
