// Stand-in for the Brightcove player SDK's Video (not the real SDK): a playable item, its source URL and delivery
// type and its properties.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

public class Video {
    public static final class Fields {
        public static final String NAME = "name";
        public static final String DURATION = "duration";
        public static final String URL = "url";
        public static final String DELIVERY_TYPE = "deliveryType";

        private Fields() {
        }
    }

    private final Map<String, Object> properties = new HashMap<>();

    public Video(Map<String, Object> properties) {
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Fields.URL, url);
        properties.put(Fields.DELIVERY_TYPE, deliveryType);
        return new Video(properties);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getStringProperty(String key) {
        Object value = properties.get(key);
        return value == null ? null : value.toString();
    }

    public int getIntegerProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getUrl() {
        return getStringProperty(Fields.URL);
    }

    /** The duration in milliseconds, 0 when unknown. */
    public long getDurationLong() {
        Object value = properties.get(Fields.DURATION);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public DeliveryType getDeliveryType() {
        Object value = properties.get(Fields.DELIVERY_TYPE);
        return value instanceof DeliveryType ? (DeliveryType) value : DeliveryType.UNKNOWN;
    }
}
