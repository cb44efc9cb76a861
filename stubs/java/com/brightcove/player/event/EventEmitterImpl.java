// Stand-in for the Brightcove player SDK's EventEmitterImpl (not the real SDK): delivers each emitted event
// synchronously to the listeners of its type, then to ANY listeners, in the order they were added, until one stops
// its propagation.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitterImpl implements EventEmitter {
    private final Map<String, LinkedHashMap<Integer, EventListener>> listeners = new HashMap<>();
    private final Map<Integer, Boolean> onceTokens = new HashMap<>();
    private static final String REQUEST_TOKEN = "requestToken";
    private final Map<Integer, EventListener> responseListeners = new HashMap<>();
    private int nextToken;
    private boolean enabled = true;

    @Override
    public synchronized int on(String type, EventListener listener) {
        int token = nextToken++;
        listeners.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(token, listener);
        return token;
    }

    @Override
    public synchronized int once(String type, EventListener listener) {
        int token = on(type, listener);
        onceTokens.put(token, true);
        return token;
    }

    @Override
    public synchronized void off(String type, int token) {
        LinkedHashMap<Integer, EventListener> forType = listeners.get(type);
        if (forType != null) {
            forType.remove(token);
        }
        onceTokens.remove(token);
    }

    @Override
    public synchronized void off() {
        listeners.clear();
        onceTokens.clear();
    }

    @Override
    public void emit(String type) {
        emit(type, new HashMap<>());
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        if (!enabled) {
            return;
        }
        Event event = new Event(type);
        if (properties != null) {
            event.properties.putAll(properties);
        }
        for (EventListener listener : take(type)) {
            if (event.isStopped()) {
                break;
            }
            listener.processEvent(event);
        }
    }

    private synchronized List<EventListener> take(String type) {
        List<EventListener> result = new ArrayList<>();
        for (String key : new String[]{type, EventType.ANY}) {
            LinkedHashMap<Integer, EventListener> forType = listeners.get(key);
            if (forType == null || (key.equals(EventType.ANY) && type.equals(EventType.ANY))) {
                continue;
            }
            Iterator<Map.Entry<Integer, EventListener>> it = forType.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, EventListener> entry = it.next();
                result.add(entry.getValue());
                if (onceTokens.remove(entry.getKey()) != null) {
                    it.remove();
                }
            }
        }
        return result;
    }

    @Override
    public void request(String type, Map<String, Object> properties, EventListener responseListener) {
        Map<String, Object> withToken = new HashMap<>();
        if (properties != null) {
            withToken.putAll(properties);
        }
        synchronized (this) {
            int token = nextToken++;
            responseListeners.put(token, responseListener);
            withToken.put(REQUEST_TOKEN, token);
        }
        emit(type, withToken);
    }

    @Override
    public void respond(Event event) {
        Object token = event.properties.get(REQUEST_TOKEN);
        EventListener responseListener;
        synchronized (this) {
            responseListener = token == null ? null : responseListeners.remove(token);
        }
        if (responseListener != null) {
            responseListener.processEvent(event);
        }
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public void enable() {
        enabled = true;
    }
}
