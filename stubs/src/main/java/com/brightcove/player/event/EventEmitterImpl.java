/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.event;

public class EventEmitterImpl implements EventEmitter {
}
