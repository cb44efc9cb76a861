/*
 * Contract for a timeline that tracks a stream's ads and cue points, converts positions between
 * stream time and content time, and reports stream, content and ad durations. Its type records
 * whether it is STATIC or DYNAMIC.
 */
package com.brightcove.dai.timeline;

import com.brightcove.dai.ad.Ad;
import com.brightcove.player.model.CuePoint;

import java.util.List;

public interface Timeline {

    enum Type {
        STATIC,
        DYNAMIC
    }
    void addAd(Ad ad);

    List<Ad> getAds();
    long getContentDuration();
    long getContentPosition(long streamTime);
    Ad getCurrentAdPlaying();
    long getStreamDuration();
    long getStreamPosition(long contentTime);
    double getTotalAdsDuration();
    boolean isAdPlaying();

    CuePoint isCuePointCrossed(long streamTime);

    Type getType();

    default void reset() {

    }

    void setAdIsPlaying(boolean isAdPlaying);
    void setCurrentAdPlaying(Ad ad);
    void setCuePoints(List<CuePoint> cuePointList);

    void setType(Type type);



}
