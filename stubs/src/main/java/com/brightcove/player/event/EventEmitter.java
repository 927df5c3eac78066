/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.event;

import java.util.Map;

/** The player's event bus; the catalogs take one. */
public interface EventEmitter {
    /** Returns a token that off(type, token) takes. */
    int on(String type, EventListener listener);

    void off(String type, int token);

    /** Removes every listener. */
    void off();

    void emit(String type);

    void emit(String type, Map<String, Object> properties);
}
