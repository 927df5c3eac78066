/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.event;

/** The player's event bus; the catalogs take one. */
public interface EventEmitter {
}
