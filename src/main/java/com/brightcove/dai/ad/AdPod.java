/*
 * Holds a fixed description of an ad's place in its pod: the pod's ad count, this ad's position in
 * it, whether it is a bumper, the maximum duration, the pod index and its time offset. Values are
 * set once in the constructor and only read afterwards.
 */
package com.brightcove.dai.ad;

public class AdPod {

    private final int totalAds;
    private final int adPosition;
    private final boolean isBumper;
    private final double maxDuration;
    private final int podIndex;
    private final double timeOffset;

    /**
     * No ranges are checked; each value is stored exactly as passed.
     */
    public AdPod(int totalAds, int adPosition, boolean isBumper, double maxDuration, int podIndex, double timeOffset) {
        this.totalAds = totalAds;
        this.adPosition = adPosition;
        this.isBumper = isBumper;
        this.maxDuration = maxDuration;
        this.podIndex = podIndex;
        this.timeOffset = timeOffset;
    }

    public int getAdPosition() {
        return adPosition;
    }
    public double getMaxDuration() {
        return maxDuration;
    }
    public int getPodIndex() {
        return podIndex;
    }
    public double getTimeOffset() {
        return timeOffset;
    }
    public int getTotalAds() {
        return totalAds;
    }
    public boolean isBumper() {
        return isBumper;
    }
}
