/*
 * Captures one media consumption event: which asset, what playback action and delivery method,
 * where the playhead was, how long the asset runs, when it happened, and extra metadata. Every
 * field except casting is final, so an event is fixed at construction and only the casting flag
 * can be switched later. Instances order by timestamp alone, which lets a collection of events be
 * sorted oldest first.
 */
package com.norrilor.serendipity.internal.consumption.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrilor.serendipity.api.consumption.Consumption;

import util.TimeUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * The {@link ContainerConsumption} class contains consumption information.
 */
@SuppressWarnings("WeakerAccess")
public class ContainerConsumption implements Serializable, Comparable<ContainerConsumption> {

    /**
     * Keeps serialized events readable across compatible class changes.
     */
    private static final long serialVersionUID = 5321356125886248169L;

    private final String consumptionId;

    private final String mediaAssetId;

    private final String safeMediaAssetId;

    private final Consumption.Action action;

    private final Consumption.Delivery delivery;

    private final long timestamp;

    private final long offset;

    private final long playHeadPosition;

    private final long mediaAssetDuration;

    private final JSONObject metaData;

    /**
     * The only mutable field; it starts false and is not a constructor argument, so setCasting
     * must be called to mark a casting event.
     */
    private boolean casting;

    /**
     * Compares by timestamp only, using Long.compare rather than subtraction so very distant
     * values cannot overflow. For timestamps 1000 and 2000 it returns a negative number, putting
     * the earlier one first. Two events with equal timestamps compare as 0 even if every other
     * field differs.
     */
    @Override
    public int compareTo(ContainerConsumption o) {
        return Long.compare(this.timestamp, o.timestamp);
    }

    /**
     * <p>
     * Returns an instance of {@link ContainerConsumption}.
     * </p>
     *
     * @param consumptionId     Consumption ID
     * @param mediaAssetId      Media asset ID
     * @param safeMediaAssetId  Safe media Asset ID
     * @param action            Action
     * @param delivery          Delivery method
     * @param timestamp         Timestamp
     * @param offset            Offset
     * @param playHeadPosition  Playhead position
     * @param mediaAssetDuration Media asset duration
     * @param metaData          Media asset metadata, or null for an empty object
     */
    public ContainerConsumption(@NonNull final String consumptionId,
                                @NonNull final String mediaAssetId,
                                @NonNull final String safeMediaAssetId,
                                @NonNull final Consumption.Action action,
                                final Consumption.Delivery delivery,
                                final long timestamp,
                                final long offset,
                                final long playHeadPosition,
                                final long mediaAssetDuration,
                                @Nullable final JSONObject metaData) {
        this.consumptionId = consumptionId;
        this.mediaAssetId = mediaAssetId;
        this.safeMediaAssetId = safeMediaAssetId;
        this.action = action;
        // delivery carries no non-null annotation, so it may be stored as null and then printed as
        // null by toString.
        this.delivery = delivery;
        this.timestamp = timestamp;
        this.offset = offset;
        this.playHeadPosition = playHeadPosition;
        this.mediaAssetDuration = mediaAssetDuration;
        // A null metaData is replaced with a fresh empty JSONObject, so getMetaData never returns
        // null. A non-null object is kept by reference, so later edits the caller makes to it show
        // in this event.
        this.metaData = metaData == null ? new JSONObject() : metaData;
    }

    public Consumption.Action getAction() {
        return action;
    }

    public String getConsumptionId() {
        return consumptionId;
    }

    public Consumption.Delivery getDelivery() {
        return delivery;
    }

    public long getMediaAssetDuration() {
        return mediaAssetDuration;
    }

    public String getMediaAssetId() {
        return mediaAssetId;
    }

    public JSONObject getMetaData() {
        return metaData;
    }

    public long getOffset() {
        return offset;
    }

    public long getPlayHeadPosition() {
        return playHeadPosition;
    }

    public String getSafeMediaAssetId() {
        return safeMediaAssetId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isCasting() {
        return casting;
    }

    public void setCasting(boolean casting) {
        this.casting = casting;
    }

    /**
     * The timestamp is read as milliseconds since the epoch and formatted through the shared
     * TimeUtils.dateTimeFormat. The offset is printed separately rather than applied to that time.
     */
    @NonNull
    @Override
    public String toString() {
        // @formatter:off
        return "ContainerConsumption{" +
               "consumptionId='" + consumptionId + '\'' +
               ", mediaAssetId='" + mediaAssetId + '\'' +
               ", safeMediaAssetId='" + safeMediaAssetId + '\'' +
               ", action=" + action +
               ", delivery=" + delivery +
               ", metaData=" + metaData +
               ", playHeadPosition=" + playHeadPosition +
               ", mediaAssetDuration=" + mediaAssetDuration +
               ", timestamp=" + TimeUtils.dateTimeFormat.format(new Date(timestamp)) +
               ", offset=" + offset +
               ", casting=" + casting + '}';
        // @formatter:on
    }

}
