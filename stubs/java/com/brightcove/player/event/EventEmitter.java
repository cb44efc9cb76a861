// Stand-in for the Brightcove player SDK's EventEmitter (not the real SDK): the player's event bus.
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    /** Adds a listener for a type (EventType.ANY: every type); returns a token for off(). */
    int on(String type, EventListener listener);

    /** As on(), removed after its first event. */
    int once(String type, EventListener listener);

    void off(String type, int token);

    /** Removes every listener. */
    void off();

    void emit(String type);

    void emit(String type, Map<String, Object> properties);

    /** Emits a request event; the listener that answers it calls respond(event), which reaches responseListener. */
    void request(String type, Map<String, Object> properties, EventListener responseListener);

    /** Answers a request event (see request). */
    void respond(Event event);

    /** While disabled, emit() delivers nothing. */
    void disable();

    void enable();
}
