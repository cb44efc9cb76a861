/*
 * Holds a creative's id, ad id and duration in microseconds; all three are fixed when the object
 * is built.
 */
package com.brightcove.iabparser.vast;

/**
 * The id, ad id and duration of one creative of an ad break, collected by the VMAP AdBreak.
 */
public class CreativeInfo {
    private final String id;
    private final String adId;
    private final long durationUs;

    public CreativeInfo(String id, String adId, long durationUs) {
        this.id = id;
        this.adId = adId;
        this.durationUs = durationUs;
    }

    public String getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * The duration in milliseconds.
     */
    public int getDuration() {
        // Integer division truncates before the cast to int: 1500999 microseconds gives 1500.
        return (int) (durationUs / 1000);
    }

    public long getDurationUs() {
        return durationUs;
    }
}
