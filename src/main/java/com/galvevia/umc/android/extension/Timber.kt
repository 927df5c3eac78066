package com.galvevia.umc.android.extension

import timber.log.Timber.Tree

/**
 * A utility class to handle Timber in Java.
 */
object Timber {

    /**
     * Get a [Tree] tree.
     */
    @JvmStatic
    fun asTree(): Tree = timber.log.Timber.asTree()

    /**
     * Set a one-time tag for use on the next logging call.
     */
    @JvmStatic
    fun tag(tag: String): Tree = timber.log.Timber.tag(tag)

    /**
     * Add a new logging tree.
     */
    @JvmStatic
    fun plant(tree: Tree) = timber.log.Timber.plant(tree)

    /**
     * Remove a planted tree.
     */
    @JvmStatic
    fun uproot(tree: Tree) = timber.log.Timber.uproot(tree)

    /**
     * Remove all planted trees.
     */
    @JvmStatic
    fun uprootAll() = timber.log.Timber.uprootAll()

    // region Log exception

    /** Log a verbose exception. */
    @JvmStatic
    fun v(t: Throwable) {
        // Exception-only calls are not gated on the tree count, since there is no message to
        // build.
        timber.log.Timber.v(t)
    }

    /** Log a debug exception. */
    @JvmStatic
    fun d(t: Throwable) {
        timber.log.Timber.d(t)
    }

    /** Log an info exception. */
    @JvmStatic
    fun i(t: Throwable) {
        timber.log.Timber.i(t)
    }

    /** Log a warning exception. */
    @JvmStatic
    fun w(t: Throwable) {
        timber.log.Timber.w(t)
    }

    /** Log an error exception. */
    @JvmStatic
    fun e(t: Throwable) {
        timber.log.Timber.e(t)
    }

    /** Log an assert exception. */
    @JvmStatic
    fun wtf(t: Throwable) {
        timber.log.Timber.wtf(t)
    }

    // endregion

    // region Log lambda message

    /** Log a verbose  message.  */
    @JvmStatic
    fun v(message: () -> String) {
        // The lambda runs only when treeCount() is above zero, so a costly message string is never
        // built while no tree is planted. @JvmStatic lets Java call Timber.v(...) directly,
        // without going through INSTANCE.
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.v(message())
        }
    }

    /** Log a debug message. */
    @JvmStatic
    fun d(message: () -> String) {
        // Java callers pass a lambda returning String here. It is not invoked at all when the gate
        // fails.
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.d(message())
        }
    }

    /** Log an info message. */
    @JvmStatic
    fun i(message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.i(message())
        }
    }

    /** Log a warning message.  */
    @JvmStatic
    fun w(message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.w(message())
        }
    }

    /** Log an error message.  */
    @JvmStatic
    fun e(message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.e(message())
        }
    }

    /** Log an assert message.  */
    @JvmStatic
    fun wtf(message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.wtf(message())
        }
    }

    // endregion

    // region Log lambda message with exception

    /** Log a verbose exception and a message.  */
    @JvmStatic
    fun v(t: Throwable, message: () -> String) {
        // Same gate: the throwable is dropped too when no tree is planted, unlike v(t) above,
        // which never checks the count.
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.v(t, message())
        }
    }

    /** Log a debug exception and a message. */
    @JvmStatic
    fun d(t: Throwable, message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.d(t, message())
        }
    }

    /** Log an info log exception and a message.  */
    @JvmStatic
    fun i(t: Throwable, message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.i(t, message())
        }
    }

    /** Log a warning exception and a message. */
    @JvmStatic
    fun w(t: Throwable, message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.w(t, message())
        }
    }

    /** Log an error exception and a message.  */
    @JvmStatic
    fun e(t: Throwable, message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            // Here the throwable is evaluated eagerly by the caller, but only the message lambda
            // is deferred behind the gate.
            timber.log.Timber.e(t, message())
        }
    }

    /** Log an assert exception and a message.  */
    @JvmStatic
    fun wtf(t: Throwable, message: () -> String) {
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.wtf(t, message())
        }
    }

    // endregion
}
