package com.galvevia.umc.android.extension

/**
 * Runs the block if the [Collection] is not null and is not empty.
 */
fun <T, E : Collection<T>>  E?.whenNotNullNorEmpty(func: (E) -> Unit) {
    // Both null and empty skip func, which always receives a non-null collection.
    if (this != null && isNotEmpty()) func(this)
}

/**
 * Runs the block if the [Collection] is not null and is not empty.
 */
fun <T, E : Collection<T>>  E?.withNotNullNorEmpty(func: (E) -> Unit) {
    // Behaves exactly like whenNotNullNorEmpty.
    if (this != null && isNotEmpty()) func(this)
}
