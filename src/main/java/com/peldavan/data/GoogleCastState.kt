package com.peldavan.data

enum class GoogleCastState(val value: Int) {
    NO_DEVICES_AVAILABLE(0),
    DEVICE_CONNECTING(2),
    DEVICE_CONNECTED(3),
    NOT_CONNECTED(4);

    companion object {
        /**
         * Null, and any code other than 2, 3 or 4, maps to NO_DEVICES_AVAILABLE.
         */
        fun fromCastState(castState: Int?): GoogleCastState {
            return when (castState) {
                2 -> NOT_CONNECTED
                3 -> DEVICE_CONNECTING
                4 -> DEVICE_CONNECTED
                else -> NO_DEVICES_AVAILABLE
            }
        }
    }
}
