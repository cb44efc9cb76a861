// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One tracked call: the data layer of an event or a view. */
public final class Dispatch {
    public static final String KEY_EVENT_TYPE = "tealium_event_type";
    public static final String KEY_EVENT_NAME = "tealium_event";

    private final Map<String, Object> data;

    public Dispatch(Map<String, ?> data) {
        this.data = new LinkedHashMap<>(data == null ? Collections.<String, Object>emptyMap() : data);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public void putIfAbsent(String key, Object value) {
        if (value != null) data.putIfAbsent(key, value);
    }

    @Override
    public String toString() {
        return "Dispatch" + data;
    }
}
