// Stand-in for the Brightcove player SDK's Source (not the real SDK): one rendition URL of a video.
package com.brightcove.player.model;

public class Source {
    private final String url;
    private final DeliveryType deliveryType;
    private final Integer bitRate;

    public Source(String url, DeliveryType deliveryType, Integer bitRate) {
        this.url = url;
        this.deliveryType = deliveryType;
        this.bitRate = bitRate;
    }

    public String getUrl() {
        return url;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Integer getBitRate() {
        return bitRate;
    }
}
