// Stand-in for the Brightcove player SDK's RegisteringEventEmitter (not the real SDK): an emitter bound to one
// component, which knows the events the component's @ListensFor names.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RegisteringEventEmitter implements EventEmitter {
    private final EventEmitter emitter;
    private final Class<?> component;
    private final List<Integer> tokens = new ArrayList<>();
    private final List<String> types = new ArrayList<>();

    public RegisteringEventEmitter(EventEmitter emitter, Class<?> component) {
        this.emitter = emitter;
        this.component = component;
    }

    public static RegisteringEventEmitter build(EventEmitter emitter, Class<?> component) {
        return new RegisteringEventEmitter(emitter, component);
    }

    public List<String> getAllowedListenEvents() {
        ListensFor listensFor = component.getAnnotation(ListensFor.class);
        return listensFor == null ? new ArrayList<>() : Arrays.asList(listensFor.events());
    }

    @Override
    public int on(String type, EventListener listener) {
        int token = emitter.on(type, listener);
        tokens.add(token);
        types.add(type);
        return token;
    }

    @Override
    public int once(String type, EventListener listener) {
        int token = emitter.once(type, listener);
        tokens.add(token);
        types.add(type);
        return token;
    }

    @Override
    public void off(String type, int token) {
        emitter.off(type, token);
    }

    /** Removes the listeners added through this emitter only. */
    @Override
    public void off() {
        for (int i = 0; i < tokens.size(); i++) {
            emitter.off(types.get(i), tokens.get(i));
        }
        tokens.clear();
        types.clear();
    }

    @Override
    public void emit(String type) {
        emitter.emit(type);
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        emitter.emit(type, properties);
    }

    @Override
    public void request(String type, Map<String, Object> properties, EventListener responseListener) {
        emitter.request(type, properties, responseListener);
    }

    @Override
    public void respond(Event event) {
        emitter.respond(event);
    }

    @Override
    public void disable() {
        emitter.disable();
    }

    @Override
    public void enable() {
        emitter.enable();
    }
}
