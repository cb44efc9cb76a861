package com.brightcove.dai.cuepoint;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.brightcove.player.model.CuePoint;

import java.util.Map;

/**
 * A cue point carrying a duration, a start and end position and a played status.
 */
public class DAICuePoint extends CuePoint {
    /**
     * Start and end are stored apart from the inherited position. Nothing checks that start is at
     * most end, or that duration matches end minus start.
     */
    private final long startPosition;
    private final long endPosition;
    private final double duration;
    /**
     * The only mutable field. It is changed through setIsPlayed.
     */
    private boolean isPlayed;

    public DAICuePoint(@NonNull PositionType positionType, @NonNull CuePointType cuePointType,
                       Map<String, Object> properties, double duration,
                       long startPosition, long endPosition, boolean isPlayed) {
        super(positionType, cuePointType, properties);
        this.duration = duration;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.isPlayed = isPlayed;
    }

    /**
     * Takes an absolute position in place of a PositionType. The other fields are set the same way
     * as in the first constructor.
     */
    public DAICuePoint(long position, @NonNull CuePointType cuePointType,
                       Map<String, Object> properties, double duration,
                       long startPosition, long endPosition, boolean isPlayed) {
        super(position, cuePointType, properties);
        this.duration = duration;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.isPlayed = isPlayed;
    }

    /**
     * The duration of this cue point
     *
     * @return duration of this cue point
     */
    public double getDuration() {
        return duration;
    }

    /**
     * The end position of this cue point
     *
     * @return end position of this cue point
     */
    public long getEndPosition() {
        return endPosition;
    }

    /**
     * The position of this cue point
     *
     * @return position of this cue point
     */
    @Override
    public long getPositionLong() {
        // Returns the inherited positionLong field directly.
        return positionLong;
    }

    /**
     * The start position of this cue point
     *
     * @return start position of this cue point
     */
    public long getStartPosition() {
        return startPosition;
    }

    /**
     * The played status of this cue point
     *
     * @return true if the cue point has been played
     */
    public boolean isPlayed() {
        return isPlayed;
    }

    /**
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setIsPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    /**
     * Prints the "CuePoint" label with the extra fields added. Missing position or cue point types
     * print as "null", so this never fails on them.
     */
    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CuePoint {");
        sb.append("position:");
        sb.append(getPositionLong());
        sb.append(" positionType:");
        sb.append(getPositionType() != null ? getPositionType() : "null");
        sb.append(" type:");
        sb.append(getCuePointType() != null ? getCuePointType() : "null");
        sb.append(" startPosition:");
        sb.append(startPosition);
        sb.append(" endPosition:");
        sb.append(endPosition);
        sb.append(" isPlayed:");
        sb.append(isPlayed);
        sb.append(" duration:");
        sb.append(duration);
        sb.append("}");
        return sb.toString();
    }
}
