/*
 * Fetches the shared Cast context, returning null rather than throwing when the Cast module cannot
 * load or startup fails.
 */
package com.galvevia.umc.android.videoplayer.utils

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.dynamite.DynamiteModule

object CastContextUtil {

    fun getCastContext(context: Context): CastContext? {
        return try {
            CastContext.getSharedInstance(context.applicationContext)
        } catch (e: DynamiteModule.LoadingException) {
            e.printStackTrace()
            null
        } catch (e: RuntimeException) {
            e.printStackTrace()
            null
        }
    }

}
