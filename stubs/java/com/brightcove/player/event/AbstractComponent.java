// Stand-in for the Brightcove player SDK's AbstractComponent (not the real SDK): a player component that listens
// on the player's event bus through its own registering emitter.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractComponent implements Component {
    protected EventEmitter eventEmitter;
    /** The token of the last listener added for each event type. */
    protected Map<String, Integer> listenerTokens = new HashMap<>();

    public AbstractComponent(EventEmitter emitter, Class<? extends Component> component) {
        eventEmitter = emitter == null ? null : RegisteringEventEmitter.build(emitter, component);
    }

    public AbstractComponent(EventEmitter emitter) {
        eventEmitter = emitter == null ? null : RegisteringEventEmitter.build(emitter, getClass());
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public int addListener(String type, EventListener listener) {
        int token = eventEmitter.on(type, listener);
        listenerTokens.put(type, token);
        return token;
    }

    public int addOnceListener(String type, EventListener listener) {
        return eventEmitter.once(type, listener);
    }

    public void removeListener(String type, int token) {
        eventEmitter.off(type, token);
    }

    public void removeListeners() {
        eventEmitter.off();
    }
}
