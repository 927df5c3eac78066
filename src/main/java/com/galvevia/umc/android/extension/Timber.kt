package com.galvevia.umc.android.extension

import com.galvevia.umc.android.extension.Timber.Tree

/**
 * A utility class to handle Timber in Java.
 */
object Timber {

    /**
     * Get a [Tree] tree.
     */
    @JvmStatic
    fun asTree(): Tree = com.galvevia.umc.android.extension.Timber.asTree()

    /**
     * Set a one-time tag for use on the next logging call.
     */
    @JvmStatic
    fun tag(tag: String): Tree = com.galvevia.umc.android.extension.Timber.tag(tag)

    /**
     * Add a new logging tree.
     */
    @JvmStatic
    fun plant(tree: Tree) = com.galvevia.umc.android.extension.Timber.plant(tree)

    /**
     * Remove a planted tree.
     */
    @JvmStatic
    fun uproot(tree: Tree) = com.galvevia.umc.android.extension.Timber.uproot(tree)

    /**
     * Remove all planted trees.
     */
    @JvmStatic
    fun uprootAll() = com.galvevia.umc.android.extension.Timber.uprootAll()

    // region Log exception

    /** Log a verbose exception. */
    @JvmStatic
    fun v(t: Throwable) {
        // Exception-only calls are not gated on the tree count, since there is no message to
        // build.
        com.galvevia.umc.android.extension.Timber.v(t)
    }

    /** Log a debug exception. */
    @JvmStatic
    fun d(t: Throwable) {
        com.galvevia.umc.android.extension.Timber.d(t)
    }

    /** Log an info exception. */
    @JvmStatic
    fun i(t: Throwable) {
        com.galvevia.umc.android.extension.Timber.i(t)
    }

    /** Log a warning exception. */
    @JvmStatic
    fun w(t: Throwable) {
        com.galvevia.umc.android.extension.Timber.w(t)
    }

    /** Log an error exception. */
    @JvmStatic
    fun e(t: Throwable) {
        com.galvevia.umc.android.extension.Timber.e(t)
    }

    /** Log an assert exception. */
    @JvmStatic
    fun wtf(t: Throwable) {
        com.galvevia.umc.android.extension.Timber.wtf(t)
    }

    // endregion

    // region Log lambda message

    /** Log a verbose  message.  */
    @JvmStatic
    fun v(message: () -> String) {
        // The lambda runs only when treeCount() is above zero, so a costly message string is never
        // built while no tree is planted. @JvmStatic lets Java call Timber.v(...) directly,
        // without going through INSTANCE.
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.v(message())
        }
    }

    /** Log a debug message. */
    @JvmStatic
    fun d(message: () -> String) {
        // Java callers pass a lambda returning String here. It is not invoked at all when the gate
        // fails.
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.d(message())
        }
    }

    /** Log an info message. */
    @JvmStatic
    fun i(message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.i(message())
        }
    }

    /** Log a warning message.  */
    @JvmStatic
    fun w(message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.w(message())
        }
    }

    /** Log an error message.  */
    @JvmStatic
    fun e(message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.e(message())
        }
    }

    /** Log an assert message.  */
    @JvmStatic
    fun wtf(message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.wtf(message())
        }
    }

    // endregion

    // region Log lambda message with exception

    /** Log a verbose exception and a message.  */
    @JvmStatic
    fun v(t: Throwable, message: () -> String) {
        // Same gate: the throwable is dropped too when no tree is planted, unlike v(t) above,
        // which never checks the count.
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.v(t, message())
        }
    }

    /** Log a debug exception and a message. */
    @JvmStatic
    fun d(t: Throwable, message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.d(t, message())
        }
    }

    /** Log an info log exception and a message.  */
    @JvmStatic
    fun i(t: Throwable, message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.i(t, message())
        }
    }

    /** Log a warning exception and a message. */
    @JvmStatic
    fun w(t: Throwable, message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.w(t, message())
        }
    }

    /** Log an error exception and a message.  */
    @JvmStatic
    fun e(t: Throwable, message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            // Here the throwable is evaluated eagerly by the caller, but only the message lambda
            // is deferred behind the gate.
            com.galvevia.umc.android.extension.Timber.e(t, message())
        }
    }

    /** Log an assert exception and a message.  */
    @JvmStatic
    fun wtf(t: Throwable, message: () -> String) {
        if (com.galvevia.umc.android.extension.Timber.treeCount() > 0) {
            com.galvevia.umc.android.extension.Timber.wtf(t, message())
        }
    }

    // endregion
}
