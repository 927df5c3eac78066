/*
 * Maps the Cast framework's integer cast state onto this smaller enum.
 */
package com.peldavan.data

import com.google.android.gms.cast.framework.CastState

/**
 * fromCastState does not read value; it matches on the CastState constants and folds null and any
 * unmatched code into NO_DEVICES_AVAILABLE.
 */
enum class GoogleCastState(val value: Int) {
    NO_DEVICES_AVAILABLE(0),
    DEVICE_CONNECTING(2),
    DEVICE_CONNECTED(3),
    NOT_CONNECTED(4);

    companion object {
        /**
         * Null, and any other state, maps to NO_DEVICES_AVAILABLE.
         */
        fun fromCastState(castState: Int?): GoogleCastState {
            return when (castState) {
                CastState.NOT_CONNECTED -> NOT_CONNECTED
                CastState.CONNECTING -> DEVICE_CONNECTING
                CastState.CONNECTED -> DEVICE_CONNECTED
                else -> NO_DEVICES_AVAILABLE
            }
        }
    }
}
