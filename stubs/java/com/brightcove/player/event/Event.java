// Stand-in for the Brightcove player SDK's com.brightcove.player.event.Event (not the real SDK): a typed event
// with a property map, as the code reads it.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    /** Property keys the player puts on its events. */
    public static final String VIDEO = "video";
    public static final String SOURCE = "source";
    public static final String DURATION = "duration";

    public Map<String, Object> properties = new HashMap<>();
    private final String type;
    private boolean stopped;
    private boolean prevented;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public <T> T getProperty(String key, Class<T> clazz) {
        Object value = properties.get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    /** The number under the key, -1 when there is none. */
    public int getIntegerProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    /** The number under the key, -1 when there is none. */
    public long getLongProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).longValue() : -1L;
    }

    /** No later listener receives the event. */
    public void stopPropagation() {
        stopped = true;
    }

    /** The emitter's default listeners skip the event. */
    public void preventDefault() {
        prevented = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isPrevented() {
        return prevented;
    }

    @Override
    public String toString() {
        return "Event{" + type + ", " + properties + '}';
    }
}
