/*
 * Connects the SSAI UI handlers to a video view. It creates the progress handler on the view's
 * emitter and an overlay handler from the view and the timeline, forwards ad pod and overlay
 * config callbacks to the overlay handler, and emits seek bar ad markers. removeListeners detaches
 * this component and both handlers.
 */
package com.brightcove.ssai.ui;

import androidx.annotation.NonNull;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.ad.AdPodListener;
import com.brightcove.ssai.timeline.TimelineManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Emits(events = "setMarkers")
public class UIManager extends AbstractComponent implements AdPodListener, AdOverlayConfigListener {

    @NonNull
    private final ProgressUIHandler mProgressUIHandler;
    @NonNull
    private final AdOverlayHandler mAdOverlayHandler;

    public UIManager(@NonNull BaseVideoView videoView, @NonNull TimelineManager timelineManager) {
        super(videoView.getEventEmitter());
        mProgressUIHandler = new ProgressUIHandler(videoView.getEventEmitter(), timelineManager);
        mAdOverlayHandler = new AdOverlayHandler(videoView, timelineManager.getTimeline());
    }

    /**
     * Adds ad cue points, which will draw small markers on the media seek bar.
     *
     * @param adCuePoints The list of ad cue points in milliseconds.
     */
    public void addAdMarkers(List<Long> adCuePoints) {
        // Each millisecond cue point is converted with intValue and sent as an Integer list under
        // "markerList".
        List<Integer> markerList = new ArrayList<>();
        for (Long adCuePoint : adCuePoints) {
            markerList.add(adCuePoint.intValue());
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("markerList", markerList);
        eventEmitter.emit("setMarkers", properties);
    }

    @Override
    public void onAdOverlayConfigChanged(@NonNull AdOverlayConfig config) {
        mAdOverlayHandler.onAdOverlayConfigChanged(config);
    }

    @Override
    public void onAdPodEnded(AdPod adBreak) {
        mAdOverlayHandler.onAdPodEnded(adBreak);
    }

    @Override
    public void onAdPodStarted(AdPod adBreak) {
        mAdOverlayHandler.onAdPodStarted(adBreak);
    }

    /**
     * Removes both owned handlers' listeners along with this component's own, so neither keeps
     * reacting to player events after teardown.
     */
    @Override
    public void removeListeners() {
        super.removeListeners();
        mProgressUIHandler.removeListeners();
        mAdOverlayHandler.removeListeners();
    }

}
