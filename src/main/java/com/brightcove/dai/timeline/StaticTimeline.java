/*
 * Timeline whose stream duration is read from the ExoPlayer playback on every call, and whose ad
 * time is the sum of its cue points' durations. Content duration is the stream duration minus that
 * ad time, or the whole stream duration when no cue points are set.
 */
package com.brightcove.dai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.dai.cuepoint.DAICuePoint;
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.logging.Log;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.StreamManager;

public class StaticTimeline extends AbstractTimeline {

    private static final String TAG = StaticTimeline.class.getSimpleName();

    public StaticTimeline(@NonNull BaseVideoView videoView, @NonNull StreamManager streamManager) {
        super(videoView, streamManager);
    }

    @Override
    public long getContentDuration() {
        long contentDuration = 0;
        if (cuePointList == null || cuePointList.isEmpty()) {
            contentDuration = getStreamDuration();

        } else {
            contentDuration = (long) (getStreamDuration() - getTotalAdsDuration());
        }
        return contentDuration;
    }

    @Override
    public long getStreamDuration() {
        // Requires the view's video display to be an ExoPlayerVideoDisplayComponent, because the
        // cast fails for any other display type.
        return ((ExoPlayerVideoDisplayComponent) baseVideoView.getVideoDisplay()).getPlayback().getDuration();
    }

    @Override
    public double getTotalAdsDuration() {
        double duration = -1;
        if (cuePointList == null || cuePointList.isEmpty()) {
            Log.e(TAG, "No total ads duration at this time. Returning -1");
        } else {
            // the running total is truncated to whole units after each cue point
            long total = 0;
            for (CuePoint cuePoint : cuePointList) {
                // Every cue point must be a DAICuePoint. Example: durations 10.6 and 20.7 give
                // totals of 10 and then 30, so the result is 30.
                total = (long) (total + ((DAICuePoint) cuePoint).getDuration());
            }
            duration = total;
        }
        return duration;
    }
}
