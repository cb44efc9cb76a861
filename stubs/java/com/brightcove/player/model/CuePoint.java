// Stand-in for the Brightcove player SDK's CuePoint (not the real SDK): a marked position of a video (before,
// at a time, after) with a type and properties.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

public class CuePoint {
    public enum PositionType {
        BEFORE,
        POINT_IN_TIME,
        AFTER
    }

    public enum CuePointType {
        AD,
        CODE,
        CUSTOM
    }

    protected long positionLong;
    private final PositionType positionType;
    private final CuePointType cuePointType;
    private final Map<String, Object> properties = new HashMap<>();

    public CuePoint(PositionType positionType, CuePointType cuePointType, Map<String, Object> properties) {
        this.positionType = positionType;
        this.cuePointType = cuePointType;
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    public CuePoint(long position, CuePointType cuePointType, Map<String, Object> properties) {
        this(PositionType.POINT_IN_TIME, cuePointType, properties);
        this.positionLong = position;
    }

    public long getPositionLong() {
        return positionLong;
    }

    public PositionType getPositionType() {
        return positionType;
    }

    public CuePointType getCuePointType() {
        return cuePointType;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
