/*
 * Supplies the timeline behavior shared by static and dynamic timelines. It stores the ad list,
 * the cue points, the ad playing now and the timeline type. Conversions between stream time and
 * content time, and the lookup of the previous cue point, are delegated to the IMA StreamManager.
 * Subclasses supply the values that getContentDuration, getStreamDuration and getTotalAdsDuration
 * report.
 */
package com.brightcove.dai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.dai.ad.Ad;
import com.brightcove.dai.utils.DAIUtils;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.StreamManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic implementation for the {@link Timeline} interface.
 */
abstract class AbstractTimeline implements Timeline {

    private static final String TAG = AbstractTimeline.class.getSimpleName();
    private Type type;
    protected List<Ad> adList = new ArrayList<>();
    /**
     * Stays null until setCuePoints receives a non-null list, and the subclasses treat null the
     * same as an empty list.
     */
    protected List<CuePoint> cuePointList;
    private Ad currentAdPlaying;
    private boolean isAdPlaying;
    protected final BaseVideoView baseVideoView;
    protected final StreamManager streamManager;

    public AbstractTimeline(@NonNull BaseVideoView videoView, @NonNull StreamManager streamManager) {
        this.baseVideoView = videoView;
        this.streamManager = streamManager;
    }

    @Override
    public void addAd(Ad ad) {
        adList.add(ad);
    }

    @Override
    public List<Ad> getAds() {
        // Returns the field itself, so changes a caller makes to the list show up in this
        // timeline.
        return adList;
    }

    @Override
    public long getContentPosition(long streamPosition) {
        return streamManager.getContentTimeMsForStreamTimeMs(streamPosition);
    }

    @Override
    public Ad getCurrentAdPlaying() {
        return currentAdPlaying;
    }

    @Override
    public long getStreamPosition(long contentTime) {
        return streamManager.getStreamTimeMsForContentTimeMs(contentTime);
    }

    @Override
    public boolean isAdPlaying() {
        return isAdPlaying;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public void reset() {
        Timeline.super.reset();
    }

    @Override
    public void setAdIsPlaying(boolean isAdPlaying) {
        this.isAdPlaying = isAdPlaying;
    }

    @Override
    public void setCuePoints(List<CuePoint> cuePointList) {
        // A null argument is ignored, so the earlier cue points are kept rather than cleared.
        if(cuePointList != null) {
            this.cuePointList = cuePointList;
        }
    }

    @Override
    public void setCurrentAdPlaying(Ad ad) {
        currentAdPlaying = ad;
    }

    @Override
    public CuePoint isCuePointCrossed(long streamPosition) {
        // Asks the stream manager for the previous cue point at streamPosition, then converts it
        // into a player CuePoint together with this timeline's current stream duration.
        return DAIUtils.convertGoogleCuePointIntoBrigthcoveCuePoint(
                streamManager.getPreviousCuePointForStreamTimeMs(streamPosition),
                getStreamDuration());
    }

    @Override
    public void setType(Type type) {
        this.type = type;
    }
}
