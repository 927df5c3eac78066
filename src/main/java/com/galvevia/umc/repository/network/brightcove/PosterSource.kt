/*
 * Gson model wrapping a single nullable poster source string.
 */
package com.galvevia.umc.repository.network.brightcove

data class PosterSource(
    val source: String?
)
