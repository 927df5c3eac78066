/*
 * Names the environment from the running app's debuggable flag; Kotlin's infix and binds tighter
 * than !=, so the flag is masked before the comparison.
 */
package com.peldavan.util.environment

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The environment that the app runs against, by name; MainApplication sets it at start.
 */
class Environment(val name: String) {
    companion object {
        /**
         * Null until assigned; initialize returns a new Environment without storing it here.
         */
        var instance: Environment? = null
    }
}

/**
 * A debuggable build runs against development, any other against production.
 */
fun Environment.Companion.initialize(context: Context): Environment =
    if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) Environment("development")
    else Environment("production")
