// Stand-in for the Brightcove player SDK's AbstractComponent (not the real SDK): a player component that listens
// on the player's event bus through its own registering emitter.
package com.brightcove.player.event;

public abstract class AbstractComponent implements Component {
    protected EventEmitter eventEmitter;

    public AbstractComponent(EventEmitter emitter, Class<? extends Component> component) {
        eventEmitter = emitter == null ? null : RegisteringEventEmitter.build(emitter, component);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public int addListener(String type, EventListener listener) {
        return eventEmitter.on(type, listener);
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
