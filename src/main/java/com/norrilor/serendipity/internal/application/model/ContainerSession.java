/*
 * Records one screen session event: the activity and fragment, an activity hash, when it happened
 * with its offset, and whether it started. It can be stored by Java serialization or turned into
 * JSON by Gson under the snake_case keys given. Apart from sessionId, every field is public and
 * can be read or written directly as well as through the getters and setters, so any field may
 * change at any time. toString passes timestamp and offset together to a time formatter for
 * logging.
 */
package com.norrilor.serendipity.internal.application.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import util.TimeUtils;

import java.io.Serializable;

/**
 * The {@link ContainerSession} class contains session information.
 */
@SuppressWarnings("WeakerAccess")
public class ContainerSession implements Serializable {

    /**
     * Keeps serialized sessions readable across compatible changes to the class.
     */
    private static final long serialVersionUID = -4524305719802075304L;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("activity_name")
    public String activityName;

    @SerializedName("fragment_name")
    public String fragmentName;

    @SerializedName("activity_hash")
    public int activityHash;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("started")
    public boolean started;

    /**
     * Stored beside timestamp and handed with it to TimeUtils.formatTimestamp; the constructor
     * takes it before started but assigns started first, an order with no effect.
     */
    @SerializedName("offset")
    public long offset;

    /**
     * <p>
     * Returns an instance of {@link ContainerSession}.
     * </p>
     */
    public ContainerSession(@NonNull final String sessionId,
                            @NonNull final String activityName,
                            @NonNull final String fragmentName,
                            final int activityHash,
                            final long timestamp,
                            final long offset,
                            final boolean started) {
        this.sessionId = sessionId;
        this.activityName = activityName;
        this.fragmentName = fragmentName;
        this.activityHash = activityHash;
        this.timestamp = timestamp;
        this.started = started;
        this.offset = offset;
    }

    /**
     * Leaves strings null, numbers zero and started false; callers must fill fields through
     * setters or direct access before relying on them.
     */
    public ContainerSession() {
        // NOP
    }

    public int getActivityHash() {
        return activityHash;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public long getOffset() {
        return offset;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isStarted() {
        return started;
    }

    public void setActivityHash(int activityHash) {
        this.activityHash = activityHash;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * activityHash is wrapped in quotes in the output even though it is an int, and a session
     * built by the empty constructor prints null for its names.
     */
    @NonNull
    @Override
    public String toString() {
        // @formatter:off
        return "ContainerSession{" +
               "sessionId='" + sessionId + '\'' +
               ", activityName='" + activityName + '\'' +
               ", fragmentName='" + fragmentName + '\'' +
               ", activityHash='" + activityHash + '\'' +
               ", timestamp=" + TimeUtils.formatTimestamp(timestamp, offset) +
               ", offset=" + offset +
               ", started=" + started + '}';
        // @formatter:on
    }

}
