package com.brightcove.dai.ad;

import com.google.ads.interactivemedia.v3.api.CompanionAd;

import java.util.List;

/**
 * Ad class
 */
public class Ad {

    /**
     * Enum with the ad types.
     */
    public enum Type {LINEAR, COMPANION, UNSUPPORTED}

    public enum Category {UNSUPPORTED, STANDARD, SLATE}

    private String adID;
    private String adSystem;
    private String adTitle;
    private long position;
    private long duration;
    private boolean skippable;
    /**
     * Kept on its own and not derived from Type or Category, so callers must set it to match.
     */
    private boolean isLinear;
    /**
     * Null until setAdPod is called.
     */
    private AdPod adPod;
    private List<CompanionAd> companionList;

    /**
     * Create an Ad object
     */
    public Ad() {
    }


    /**
     * Returns the adID.
     */
    public String getAdID() {
        return adID;
    }

    /**
     * Returns the AdPod object
     */
    public AdPod getAdPod() {
        return adPod;
    }
    /**
     * Returns the AdSystem.
     */
    public String getAdSystem() {
        return adSystem;
    }
    /**
     * Returns the AdTitle
     */
    public String getAdTitle() {
        return adTitle;
    }

    /**
     * Returns the companion list, which may be null if none was set.
     */
    public List<CompanionAd> getCompanions() {
        return companionList;
    }

    /**
     * Returns the duration
     */
    public long getDuration() {
        return duration; }
    /**
     * Returns the position
     */
    public long getPosition() {
        return position; }

    /**
     * Returns whether or not the Ad can be skipped.
     */
    public boolean isSkippable() {
        return skippable; }
    /**
     * Returns if the ad is linear or not
     */
    public boolean isLinear() {
        return isLinear; }

    /**
     * Sets the adID.
     */
    public void setAdID(String adID) {
        this.adID = adID; }

    /**
     * Sets the AdPod object
     */
    public void setAdPod(AdPod adPod) {
        this.adPod = adPod;}
    /**
     * Sets the ad position
     */
    public void setAdPosition(long adPosition) {
        // Writes the same field that getPosition reads, despite the different name.
        position = adPosition; }
    /**
     * Sets the ad system
     */
    public void setAdSystem(String adSystem) {
        this.adSystem = adSystem; }

    /**
     * Sets the ad title.
     */
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle; }

    /**
     * Sets the companion list
     */
    public void setCompanions(List<CompanionAd> companionList) {
        // The list is stored as given, not copied, so later changes to it show through
        // getCompanions.
        this.companionList = companionList; }

    /**
     * Sets the duration.
     */
    public void setDuration(long duration) {
        this.duration = duration; }

    /**
     * Sets whether the ad is linear
     */
    public void setIsLinear(boolean linear) {
        isLinear = linear; }

    /**
     * Sets if skippable
     */
    public void setSkippable(boolean skippable) {
        this.skippable = skippable; }
}
