/*
 * Records one state under a type name, holding either a plain true/false flag or a meta string for
 * richer detail, along with the time and offset at which it was captured. It is stored through
 * Java serialization and mapped to JSON by Gson under the snake_case keys given. Every field
 * except stateId is public, so code may bypass the setters.
 */
package com.norrilor.serendipity.internal.application.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import util.TimeUtils;

import java.io.Serializable;

/**
 * The {@link ContainerState} class contains state information where the state is either discrete
 * e.g. `true` or `false` or consists of metadata which can describe a more complex state.
 */
@SuppressWarnings("WeakerAccess")
public class ContainerState implements Serializable {

    /**
     * Pinning the version id keeps stored states readable after compatible class changes.
     */
    private static final long serialVersionUID = 8331651098187227423L;

    @SerializedName("state_id")
    private String stateId;

    @SerializedName("type")
    public String type;

    @SerializedName("state")
    public boolean state;

    /**
     * Free-form text whose format is left to callers; the constructor asks for it non-null, but
     * the empty constructor and setMeta allow null.
     */
    @SerializedName("meta")
    public String meta;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("offset")
    public long offset;

    /**
     * <p>
     * Returns an instance of {@link ContainerState}.
     * </p>
     */
    public ContainerState(@NonNull final String stateId,
                          @NonNull final String type,
                          final boolean state,
                          @NonNull final String meta,
                          final long timestamp,
                          final long offset) {
        this.stateId = stateId;
        this.type = type;
        this.state = state;
        this.meta = meta;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    /**
     * Leaves strings null, state false and both times zero until they are set.
     */
    public ContainerState() {
        // NOP
    }

    public String getMeta() {
        return meta;
    }

    public long getOffset() {
        return offset;
    }

    public String getStateId() {
        return stateId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public boolean isState() {
        return state;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Passes timestamp and offset together to TimeUtils.formatTimestamp, then also prints the raw
     * offset after it.
     */
    @NonNull
    @Override
    public String toString() {
        // @formatter:off
        return "ContainerState{" +
               "stateId='" + stateId + '\'' +
               ", type='" + type + '\'' +
               ", state=" + state +
               ", meta='" + meta + '\'' +
               ", timestamp=" + TimeUtils.formatTimestamp(timestamp, offset) +
               ", offset=" + offset + '}';
        // @formatter:on
    }

}
