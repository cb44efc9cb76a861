/*
 * Switches the player's media controller between an ad setup and the default setup, and writes the
 * ad countdown texts. onControlBarChange builds a MediaControllerConfig and emits it on the shared
 * emitter. For an ad it is emitted as setMediaControllerConfig, otherwise as
 * restoreDefaultMediaController. The two text views stay null until updateAdDurationCountdown
 * binds them, and until then message and visibility updates do nothing. The current overlay config
 * decides whether each bound text view is shown or gone.
 */
package com.brightcove.dai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.dai.R;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.MediaControllerConfig;
import com.brightcove.player.mediacontroller.MediaControllerKeyDispatcher;
import com.brightcove.player.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

@Emits(events = {
        "setMediaControllerConfig",
        "restoreDefaultMediaController"
})
@ListensFor(events = {})
class ControlBarHandler extends AbstractComponent implements AdOverlayConfigListener {
    @NonNull
    private final MediaControllerKeyDispatcher mediaControllerKeyDispatcher;
    // Built from a builder with no flags set, so every option is false and both text views stay
    // hidden until a config enables them.
    @NonNull
    private AdOverlayConfig adOverlayConfig = new AdOverlayConfig.Builder().build();

    @Nullable
    private TextView textAdNumberCountdown;
    @Nullable
    private TextView textAdDurationCountdown;

    public ControlBarHandler(@NonNull MediaControllerKeyDispatcher mediaControllerKeyDispatcher,
                             @NonNull EventEmitter eventEmitter) {
        super(eventEmitter, ControlBarHandler.class);
        this.mediaControllerKeyDispatcher = mediaControllerKeyDispatcher;
    }

    private MediaControllerConfig createMediaControllerConfig(boolean isAdPlaying,
                                                              long videoDuration,
                                                              long playheadPosition,
                                                              boolean showControlsUponCreation) {
        MediaControllerConfig.Builder mediaControllerConfigBuilder = new MediaControllerConfig.Builder()
                .setInitialDuration(videoDuration)
                .setInitialPlayheadPosition(playheadPosition)
                .setShowControlsOnCreation(showControlsUponCreation)
                .setMediaControllerKeyDispatcher(mediaControllerKeyDispatcher);

        // Only the ad case swaps in the DAI ad layout; otherwise the controller keeps its default
        // layout.
        if (isAdPlaying) {
            mediaControllerConfigBuilder.setLayoutId(R.layout.default_dai_ad_media_controller);
            // Always show media controls when an ad is playing.
            mediaControllerConfigBuilder.setShowControlsWhenAdIsPlaying(true);
        }

        return mediaControllerConfigBuilder.build();
    }

    // Runs both on a config change and after binding, so the views match the config whichever of
    // the two happens first.
    private void updateAdViews() {
        if (textAdNumberCountdown != null) {
            int visibility = adOverlayConfig.isNumberOfRemainingAdsEnabled()
                    ? View.VISIBLE : View.GONE;
            textAdNumberCountdown.setVisibility(visibility);
        }

        if (textAdDurationCountdown != null) {
            int visibility = adOverlayConfig.isRemainingAdDurationEnabled()
                    ? View.VISIBLE : View.GONE;
            textAdDurationCountdown.setVisibility(visibility);
        }
    }

    @Override
    public void onAdOverlayConfigChanged(@NonNull AdOverlayConfig adOverlayConfig) {
        this.adOverlayConfig = adOverlayConfig;
        updateAdViews();
    }

    public void onControlBarChange(boolean isAdPlaying, long duration, long currentTime, boolean showControlsUponCreation) {
        MediaControllerConfig mediaControllerConfig = createMediaControllerConfig(isAdPlaying,
                duration, currentTime, showControlsUponCreation);
        // Both events carry the config under the same key, so a receiver reads it the same way in
        // either case.
        Map<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("mediaControllerConfig", mediaControllerConfig);

        if (isAdPlaying) {
            eventEmitter.emit("setMediaControllerConfig", eventProperties);
        } else {
            eventEmitter.emit("restoreDefaultMediaController", eventProperties);
        }
    }

    public void updateAdDurationCountdown(@NonNull View adOverlayLayout) {
        // Either lookup yields null when the searched view does not contain that id, which is why
        // every later use checks for null.
        textAdNumberCountdown = adOverlayLayout.findViewById(R.id.text_ad_number_countdown);
        textAdDurationCountdown = adOverlayLayout.findViewById(R.id.text_single_ad_duration_countdown);

        updateAdViews();
    }

    public void updateAdDurationCountdownMessage(long currentTime) {
        if (textAdDurationCountdown != null) {
            // The raw number is formatted by StringUtil.stringForTime before it fills the
            // countdown string resource.
            String countdownMessage = textAdDurationCountdown.getContext().getResources().getString(R.string.dai_message_ad_duration_countdown,
                    StringUtil.stringForTime(currentTime));
            textAdDurationCountdown.setText(countdownMessage);
        }
    }

    public void updateAdNumberCountdownMessage(int adPosition, int totalAds) {
        if (textAdNumberCountdown != null) {
            // Fills the resource with the ad's position in the pod and the pod's total, e.g. 2 and
            // 3.
            String countdownMessage = textAdNumberCountdown.getContext().getResources().getString(R.string.dai_message_ad_number_countdown, adPosition, totalAds);
            textAdNumberCountdown.setText(countdownMessage);
        }
    }
}
