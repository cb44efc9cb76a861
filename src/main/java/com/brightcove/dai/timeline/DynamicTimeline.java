/*
 * Timeline for live streams, where the stream duration is the value updatePlayableWindow last
 * stored instead of a value read from the player. Once cue points are set, content duration
 * subtracts the summed durations of the added ads.
 */
package com.brightcove.dai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.dai.ad.Ad;
import com.brightcove.player.logging.Log;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.StreamManager;

public class DynamicTimeline extends AbstractTimeline {

    private static final String TAG = DynamicTimeline.class.getSimpleName();
    /**
     * Zero until the first call to updatePlayableWindow.
     */
    protected long liveStreamDuration;

    public DynamicTimeline(@NonNull BaseVideoView videoView, @NonNull StreamManager streamManager) {
        super(videoView, streamManager);
    }

    @Override
    public long getContentDuration() {
        long contentDuration;
        if (cuePointList == null || cuePointList.isEmpty()) {
            contentDuration = getStreamDuration();
        } else {
            contentDuration = (long) (getStreamDuration() - getTotalAdsDuration());
        }
        return contentDuration;
    }

    @Override
    public long getStreamDuration() {
        return liveStreamDuration;
    }

    @Override
    public double getTotalAdsDuration() {
        // Stays -1 to signal that no ads have been added yet.
        long adsDuration = -1;
        if (adList == null || adList.isEmpty()) {
            Log.e(TAG, "No total ads duration at this time. Returning -1");
        } else {
            // Example: ads of 15000 and 30000 add up to 45000.
            adsDuration = adList.stream().map(Ad::getDuration)
                    .reduce(0L, Long::sum);
        }
        return adsDuration;
    }

    /**
     * Stores the window end as the stream duration.
     */
    public void updatePlayableWindow(long position, long windowDuration) {
        liveStreamDuration = windowDuration;
    }
}
