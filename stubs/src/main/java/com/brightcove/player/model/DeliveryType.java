/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.model;

/** How a source is delivered: a progressive file, or an HLS or DASH stream. */
public enum DeliveryType {
    MP4, HLS, DASH, UNKNOWN
}
