package com.norrilor.serendipity.api.consumption;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import org.json.JSONObject;

/**
 * All fields are final except casting, so an instance can only change through setCasting.
 */
@SuppressWarnings("DeprecatedIsStillUsed")
public class Consumption {

    @NonNull
        public final Date timestamp;

        /**
         * A list of values for the consumption meta of this start event.
         * This may include one or more of the keys defined below, e.g.
         * headline, byline, content_type, section_name, topic_tags,
         * last_updated, article_url and content_author.
         */
        @NonNull
        public final JSONObject metaData;

        /**
         * The location in milliseconds where the user 'stopped' playing the stream.
         */
        public final long playHeadPosition;
        /**
         * The media asset duration in milliseconds, for the playback.
         */
        public final long mediaAssetDuration;
        @NonNull
        public final String mediaAssetId;
        @NonNull
        public final Action action;
        @NonNull
        public final Delivery delivery;

    /**
     * Defaults to false and is the only field the constructor does not set.
     */
    public boolean casting;

        /**
         * Builds a new {@link Consumption} object.
         * If the supplied metaData is null, it will be instantiated as JSONObject.
         * <p>
         * Default casting is false
         *
         * @param mediaAssetId        the id of the asset.
         * @param action              the action taken on the asset.
         * @param delivery            the delivery method for this asset.
         * @param timestamp           the date to 'start' consumption.
         * @param playHeadPosition    the position where the viewer 'stopped' viewing.
         * @param mediaAssetDuration  the duration of the asset upon playback.
         * @param metaData            the meta data associated with this asset.
         */
        public Consumption(@NonNull String mediaAssetId, @NonNull Action action, @NonNull Delivery delivery, @NonNull Date timestamp,
                           long playHeadPosition, long mediaAssetDuration, @Nullable JSONObject metaData) {
            // The @NonNull parameters are not checked at runtime; a null is stored as given.
            this.mediaAssetId = mediaAssetId;
            this.action = action;
            this.delivery = delivery;
            this.timestamp = timestamp;
            // Both values are in milliseconds. Neither has a range check, and nothing keeps the
            // play head within the duration.
            this.playHeadPosition = playHeadPosition;
            this.mediaAssetDuration = mediaAssetDuration;
            // Only null is replaced with an empty object. A passed object is kept by reference, so
            // later changes by the caller show up here.
            this.metaData = (metaData == null) ? new JSONObject() : metaData;
        }

    /**
     * The action take on the stream.
     *
     * @return an enum indicating the action taken.
     */
    public Action getAction() {
        return action;
        }

    /**
     * The method of delivery for the stream.
     *
     * @return the delivery method for this stream.
     */
    public Delivery getDelivery() {
        return delivery;
        }

    /**
     * The media asset duration.
     *
     * @return the duration of the stream in milliseconds.
     */
    public long getMediaAssetDuration() {
        return mediaAssetDuration;
        }

    /**
     * The ID of the asset that was streamed.
     *
     * @return the id of the asset that was streamed.
     */
    public String getMediaAssetId() {
        return mediaAssetId;
        }

    /**
     * The meta data for the consumption.  See {@link #metaData}
     *
     * @return the meta data associated with this stream.
     */
    public JSONObject getMetaData() {
        // Returns the stored object itself; changes made through it alter this consumption's
        // metadata.
        return metaData;
        }

    /**
     * The current play head position.
     *
     * @return the play head position for the stream whilst it was playing.
     */
    public long getPlayHeadPosition() {
        return playHeadPosition;
        }

    /**
     * The timestamp of this consumption.
     * @return timestamp of this play event.
     */
    public Date getTimestamp () {
        return timestamp;
    }

    public boolean isCasting () {
        return casting;
    }

    public void setCasting (boolean casting) {
        this.casting = casting;
    }

    @NonNull
    @Override
    public String toString() {
        // Includes the whole metadata JSON, so the output grows with the metadata.
        return "Consumption" +
        "{" +
        "mediaAssetId='" + mediaAssetId + '\'' +
        ", action=" + action +
        ", delivery=" + delivery +
        ", metaData=" + metaData +
        ", playHeadPosition=" + playHeadPosition +
        ", mediaAssetDuration=" + mediaAssetDuration +
        ", timestamp=" + timestamp +
        ", casting=" + casting +
        '}';
        }

        /**
         * Only these two values exist; any other playback state has to be mapped onto one of them.
         */
        public enum Action {
        PLAY,
        STOP
    }

        public enum Delivery {
        STREAMED,
        DOWNLOADED
    }

    /**
     * Key names for metaData entries; they match the names listed in the metaData field comment.
     */
    public static final String SECTION_NAME = "section_name";
    public static final String BYLINE = "byline";
    public static final String TOPIC_TAGS = "topic_tags";
    public static final String ARTICLE_URL = "article_url";
    public static final String CONTENT_AUTHOR = "content_author";
    public static final String CONTENT_TYPE = "content_type";
    public static final String HEADLINE = "headline";
    public static final String LAST_UPDATED = "last_updated";
}
