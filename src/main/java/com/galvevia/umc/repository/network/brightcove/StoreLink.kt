/*
 * Pairs optional link text with its target URL; either may be null.
 */
package com.galvevia.umc.repository.network.brightcove

data class StoreLink (
    val text: String?,
    val url: String?
)
