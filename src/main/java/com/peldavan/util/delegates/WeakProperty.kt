/*
 * The constructor's value is kept only inside a WeakReference; getValue ignores thisRef and
 * property and returns whatever the reference still holds.
 */
package com.peldavan.util.delegates

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A read-only property that holds its value weakly: it reads null once the value is collected.
 */
class WeakProperty<T>(value: T) : ReadOnlyProperty<Any?, T?> {
    private val reference = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
}
