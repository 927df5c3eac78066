/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Calls each listener of a type, in the order they came, on the emitting thread. */
public class EventEmitterImpl implements EventEmitter {
    /**
     * Listeners sit in insertion-ordered maps keyed by token; emit copies them under the lock, so
     * listeners may call on or off during dispatch.
     */
    private final Map<String, Map<Integer, EventListener>> listeners = new HashMap<>();
    private int nextToken;

    @Override
    public synchronized int on(String type, EventListener listener) {
        listeners.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(++nextToken, listener);
        return nextToken;
    }

    @Override
    public synchronized void off(String type, int token) {
        Map<Integer, EventListener> ofType = listeners.get(type);
        if (ofType != null) ofType.remove(token);
    }

    @Override
    public synchronized void off() {
        listeners.clear();
    }

    @Override
    public void emit(String type) {
        emit(type, new HashMap<>());
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        List<EventListener> called;
        synchronized (this) {
            Map<Integer, EventListener> ofType = listeners.get(type);
            called = ofType == null ? new ArrayList<>() : new ArrayList<>(ofType.values());
        }
        Event event = new Event(type, new HashMap<>(properties));
        for (EventListener listener : called) listener.processEvent(event);
    }
}
