package com.brightcove.dai.ui;

import androidx.annotation.NonNull;

import com.brightcove.dai.ad.Ad;
import com.brightcove.dai.timeline.TimelineManager;
import com.brightcove.player.view.BaseVideoView;

/**
 * Manages the UI for the layer that gets displayed over the
 * Video.
 * It handles updating the UI for the ad playback progress.
 */
 public class UIManager implements AdOverlayConfigListener, TimelineManager.Listener {
    private static final String TAG = UIManager.class.getSimpleName();
    private final AdOverlayHandler adOverlayHandler;
    private final PlaybackProgressUIHandler playbackProgressUIHandler;

    /**
     * Creates a new {@link UIManager} object. This sets up any listeners that
     * will work on updating the DAI UI.
     *
     * @param baseVideoView the {@link BaseVideoView} on which the DAI UI will
     *                      be displayed.
     * @param timelineManager the {@link TimelineManager} that provides playback
     *                        information.
     */
    public UIManager(@NonNull BaseVideoView baseVideoView, @NonNull TimelineManager timelineManager) {
        // AdOverlayHandler reacts to "adProgress", which PlaybackProgressUIHandler emits on the
        // same video view emitter.
        playbackProgressUIHandler = new PlaybackProgressUIHandler(baseVideoView.getEventEmitter(), timelineManager);
        adOverlayHandler = new AdOverlayHandler(baseVideoView, timelineManager.getTimeline());
        // Registered last, so timeline callbacks can only reach this object after both handlers
        // exist.
        timelineManager.addListener(this);
    }

    @Override
    public void onAdEnded(Ad ad) {
        adOverlayHandler.onAdCompleted(ad);
    }

    @Override
    public void onAdOverlayConfigChanged(@NonNull AdOverlayConfig adOverlayConfig) {
        adOverlayHandler.onAdOverlayConfigChanged(adOverlayConfig);
    }

    @Override
    public void onAdStarted(Ad ad) {
        adOverlayHandler.onAdStarted(ad);
    }

    /**
     * Removes all registered UI-related listeners handled by this object.
     */
    public void removeListeners() {
        // Tearing down the overlay handler also detaches the overlay view from the video view.
        playbackProgressUIHandler.removeListeners();
        adOverlayHandler.removeListeners();
    }
}
