/*
 * Shows and hides the ad overlay on the video view and keeps its countdown texts in step with ad
 * playback. Ad start and end calls come in from outside. A start attaches the overlay, switches
 * the control bar to the ad media controller and fills the texts. An end restores the default
 * controller and detaches the overlay. Between them, each adProgress event recomputes the time
 * left in the current ad from the playhead. All text and controller updates go through one shared
 * ControlBarHandler, whose text views are bound when controlBarCreated fires.
 */
package com.brightcove.dai.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

import com.brightcove.dai.R;
import com.brightcove.dai.ad.Ad;
import com.brightcove.dai.ad.AdPod;
import com.brightcove.dai.timeline.Timeline;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.view.BaseVideoView;

/**
 * Class that handles adOverlay components. It shows the Ad countdown timer and the  total number
 * of Ads playing from a AdPod
 */
@Emits(events = {})
@ListensFor(events = {
        "controlBarCreated",
        "adProgress"
})
public class AdOverlayHandler extends AbstractComponent implements AdOverlayConfigListener {
    private static final String TAG = AdOverlayHandler.class.getSimpleName();

    private final View adOverlayLayout;
    private final BaseVideoView baseVideoView;
    private final ControlBarHandler controlBarHandler;
    private final Timeline timeline;

    public AdOverlayHandler(BaseVideoView baseVideoView, Timeline timeline) {
        super(baseVideoView.getEventEmitter(), AdOverlayHandler.class);
        this.baseVideoView = baseVideoView;
        this.timeline = timeline;
        // Inflated with no parent, so the overlay is not shown until onAdStarted adds it to the
        // video view.
        adOverlayLayout = LayoutInflater.from(baseVideoView.getContext()).inflate(R.layout.dai_ad_overlay, null);

        EventEmitter eventEmitter = getEventEmitter();
        // The key dispatcher looks up the skip text in this same overlay layout, so both objects
        // work on one view tree.
        controlBarHandler = new ControlBarHandler(new DAIMediaControllerKeyDispatcher(adOverlayLayout, eventEmitter), eventEmitter);

        addListener("adProgress", new AdProgressEventListener());
        addListener("controlBarCreated", event -> {
            // The lookup runs on the video view, so it finds the overlay's text views only while
            // the overlay layout is attached as its child.
            controlBarHandler.updateAdDurationCountdown(baseVideoView);
        });
    }

    private void addAdOverlayView() {
        baseVideoView.addView(adOverlayLayout);
    }

    private void removeAdOverlayView() {
        baseVideoView.removeView(adOverlayLayout);
    }

    // Keeps the controller's current visible state only when accessibility is on and a media
    // controller exists; in every other case the new controller starts hidden.
    private boolean shouldDisplayAdControllerUponCreation() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) baseVideoView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        BrightcoveMediaController brightcoveMediaController = baseVideoView.getBrightcoveMediaController();
        if (brightcoveMediaController != null && accessibilityManager != null && accessibilityManager.isEnabled()) {
            return brightcoveMediaController.isShowing();
        }

        return false;
    }

    private void updateAdDurationCountdownTimer(Ad ad, long currentTime) {
        // The ad ends at its start position plus its duration. For example, position 30000 and
        // duration 15000 end at 45000, so at playhead 38000 the countdown is 7000.
        long totalDuration = ad.getPosition() + ad.getDuration();
        long adDurationCountDowntime = totalDuration - currentTime;

        controlBarHandler.updateAdDurationCountdownMessage(adDurationCountDowntime);
    }

    private void updateAdNumberCountdown(Ad ad) {
        AdPod adPod = ad.getAdPod();
        controlBarHandler.updateAdNumberCountdownMessage(adPod.getAdPosition(), adPod.getTotalAds());
    }

    private void updateOverlay(@NonNull Ad ad, long currentTime) {
        // Non-linear ads get no countdown and no ad number.
        if (ad == null || !ad.isLinear()) {
            return;
        }

        updateAdDurationCountdownTimer(ad, currentTime);
        updateAdNumberCountdown(ad);
    }

    public void onAdCompleted(Ad ad) {
        // Returns to the default controller sized to the content, with the playhead at the
        // finished ad's position, or at 0 when no ad is given.
        controlBarHandler.onControlBarChange(false,
                timeline.getContentDuration(),
                ad != null ? ad.getPosition() : 0L,
                shouldDisplayAdControllerUponCreation());
        removeAdOverlayView();
    }

    @Override
    public void onAdOverlayConfigChanged(@NonNull AdOverlayConfig adOverlayConfig) {
        controlBarHandler.onAdOverlayConfigChanged(adOverlayConfig);
    }

    public void onAdStarted(Ad ad) {
        addAdOverlayView();

        if (ad != null) {
            // The ad controller spans only this ad and starts at 0.
            controlBarHandler.onControlBarChange(true,
                    ad.getDuration(), 0L,
                    shouldDisplayAdControllerUponCreation());

            // Passing the ad's own start as the playhead makes the first countdown equal the full
            // ad duration, e.g. 15000 for the ad above.
            updateOverlay(ad, ad.getPosition());
        }
    }

    @Override
    public void removeListeners() {
        super.removeListeners();
        controlBarHandler.removeListeners();
        baseVideoView.removeView(adOverlayLayout);
    }

    public class AdProgressEventListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            // Prefers the long playhead and falls back to the int one; the ad comes from the
            // timeline, not from the event.
            long currentTime = event.properties.containsKey("playheadPositionLong") ?
                    event.getLongProperty("playheadPositionLong") : event.getIntegerProperty("playheadPosition");
            Ad ad = timeline.getCurrentAdPlaying();

            if (ad != null) {
                updateOverlay(ad, currentTime);
            }
        }
    }
}
