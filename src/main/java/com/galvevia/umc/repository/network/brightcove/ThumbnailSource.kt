/*
 * Wraps a single nullable thumbnail source value.
 */
package com.galvevia.umc.repository.network.brightcove

data class ThumbnailSource(
    val source: String?
)
