/*
 * Sets up Glide at startup with a memory cache and a bitmap pool, each sized at half of what
 * Glide's own calculator picks for this device.
 */
package com.galvevia.umc.android.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator

class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Use half of the default memory cache and bitmap pool sizes
        val calculator = MemorySizeCalculator.Builder(context).build()
        // Integer division truncates before the widening to Long, so a calculated 25,165,825 bytes
        // becomes 12,582,912.
        val memoryCacheSize = (calculator.memoryCacheSize / 2).toLong()
        val bitmapPoolSize = (calculator.bitmapPoolSize / 2).toLong()
        builder.setMemoryCache(LruResourceCache(memoryCacheSize))
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSize))
    }
}
