package com.galvevia.umc.android.extension

import timber.log.Timber

/** Runs [block] only when at least one tree is planted. */
@PublishedApi
internal inline fun log(block: () -> Unit) {
    // Gate on the global tree count, so each message lambda runs only when some tree is planted.
    // With none planted, no string is built and nothing is logged. Being inline, the block adds no
    // lambda object.
    if (Timber.treeCount > 0) {
        block()
    }
}

/** Log a verbose message.  */
public fun Timber.Tree.v(message: () -> String) {
    log {
        // The count checked covers all planted trees, not this receiver, so with none planted this
        // tree gets nothing even when called directly.
        v(message())
    }
}

/** Log a verbose exception and a message.  */
public fun Timber.Tree.v(t: Throwable, message: () -> String) {
    log {
        v(t, message())
    }
}

/** Log a debug message.  */
public fun Timber.Tree.d(message: () -> String) {
    log {
        d(message())
    }
}

/** Log a debug exception and a message.  */
public fun Timber.Tree.d(t: Throwable, message: () -> String) {
    log {
        d(t, message())
    }
}

/** Log an info message.  */
public fun Timber.Tree.i(message: () -> String) {
    log {
        i(message())
    }
}

/** Log an info exception and a message.  */
public fun Timber.Tree.i(t: Throwable, message: () -> String) {
    log {
        i(t, message())
    }
}

/** Log a warning message.  */
public fun Timber.Tree.w(message: () -> String) {
    log {
        w(message())
    }
}

/** Log a warning exception and a message.  */
public fun Timber.Tree.w(t: Throwable, message: () -> String) {
    log {
        w(t, message())
    }
}

/** Log an error message.  */
public fun Timber.Tree.e(message: () -> String) {
    log {
        e(message())
    }
}

/** Log an error exception and a message.  */
public fun Timber.Tree.e(t: Throwable, message: () -> String) {
    log {
        e(t, message())
    }
}

/** Log an assert message.  */
public fun Timber.Tree.wtf(message: () -> String) {
    log {
        wtf(message())
    }
}

/** Log an assert exception and a message.  */
public fun Timber.Tree.wtf(t: Throwable, message: () -> String) {
    log {
        wtf(t, message())
    }
}

/** Log a verbose  message.  */
public fun v(message: () -> String) {
    log {
        // Same gate as the Tree extensions: message() is never invoked while no tree is planted.
        Timber.v(message())
    }
}

/** Log a verbose  exception and a message.  */
public fun v(t: Throwable, message: () -> String) {
    log {
        Timber.v(t, message())
    }
}

/** Log a debug message.  */
public fun d(message: () -> String) {
    log {
        Timber.d(message())
    }
}

/** Log a debug exception and a message.  */
public fun d(t: Throwable, message: () -> String) {
    log {
        Timber.d(t, message())
    }
}

/** Log an info message.  */
public fun i(message: () -> String) {
    log {
        Timber.i(message())
    }
}

/** Log an info log exception and a message.  */
public fun i(t: Throwable, message: () -> String) {
    log {
        Timber.i(t, message())
    }
}

/** Log a warning message.  */
public fun w(message: () -> String) {
    log {
        Timber.w(message())
    }
}

/** Log a warning exception and a message.  */
public fun w(t: Throwable, message: () -> String) {
    log {
        Timber.w(t, message())
    }
}

/** Log an error message.  */
public fun err(message: () -> String) {
    log {
        // Named err rather than e, but it still forwards to Timber.e.
        Timber.e(message())
    }
}

/** Log an error exception and a message.  */
public fun err(t: Throwable, message: () -> String) {
    log {
        Timber.e(t, message())
    }
}

/** Log an assert message.  */
public fun wtf(message: () -> String) {
    log {
        Timber.wtf(message())
    }
}

/** Log an assert exception and a message.  */
public fun wtf(t: Throwable, message: () -> String) {
    log {
        Timber.wtf(t, message())
    }
}

public fun v(t: Throwable) {
    // No gate here. There is no message to build, so the throwable is passed on whatever the tree
    // count.
    Timber.v(t)
}

public fun d(t: Throwable) {
    Timber.d(t)
}

public fun i(t: Throwable) {
    Timber.i(t)
}

public fun w(t: Throwable) {
    Timber.w(t)
}

public fun err(t: Throwable) {
    Timber.e(t)
}

public fun wtf(t: Throwable) {
    Timber.wtf(t)
}
