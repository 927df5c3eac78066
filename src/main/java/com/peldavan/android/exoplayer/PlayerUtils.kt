/*
 * Turns a DRM scheme string into a UUID: the names widevine or playready in any letter case, or
 * else a UUID string, with null otherwise.
 */
package com.peldavan.android.exoplayer

import android.text.TextUtils
import com.google.android.exoplayer2.C
import java.util.UUID

object PlayerUtils {

    @JvmStatic
    fun drmSchemeToUUID(drmScheme: String) : UUID? {

        try {
            if (!TextUtils.isEmpty(drmScheme)) {
                val lowerCaseDrmScheme = drmScheme.toLowerCase()
                // Only name matching ignores case; the fallback parses the string as given.
                return when (lowerCaseDrmScheme) {
                    "widevine" -> C.WIDEVINE_UUID
                    "playready" -> C.PLAYREADY_UUID
                    else -> UUID.fromString(drmScheme)
                }
            }
        } catch (e: Exception) {
            // An unrecognised scheme that is not a valid UUID yields null
        }
        // Also reached when drmScheme is empty.
        return null
    }

}
