/*
 * Supplies an application configuration object of generic type T.
 */
package com.peldavan.android.common;

public interface IApplicationConfig<T> {
    T getApplicationConfig();
}
