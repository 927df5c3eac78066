/*
 * Maps a DRM scheme name to the UUID that ExoPlayer uses for it.
 */
package com.galvevia.umc.android.videoplayer.utils

import android.text.TextUtils
import com.google.android.exoplayer2.C
import java.util.UUID

object PlayerUtils {

    @JvmStatic
    fun drmSchemeToUUID(drmScheme: String): UUID? {
        return try {
            // Empty input skips the lookup and gives null.
            if (!TextUtils.isEmpty(drmScheme)) {
                // Matching ignores case, so "Widevine" yields C.WIDEVINE_UUID; any other name must
                // parse as a UUID string, and a malformed one throws into the catch, giving null.
                return when(drmScheme.lowercase()) {
                    "widevine" -> C.WIDEVINE_UUID
                    "playready" -> C.PLAYREADY_UUID
                    else -> return UUID.fromString(drmScheme)
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

}
