/*
 * Builds media controller configurations for ad and content playback, and keeps two ad countdown
 * text views in step with the current ad overlay settings. onControlBarChange builds a config and
 * emits it under "mediaControllerConfig", as "setMediaControllerConfig" during an ad or as
 * "restoreDefaultMediaController" otherwise. updateAdDurationCountdown must be called with the
 * controller's root view before the countdown message methods have any effect. Until then both
 * text view fields are null and those methods do nothing. onAdOverlayConfigChanged stores the
 * latest overlay config and re-applies visibility to whichever views are bound.
 */
package com.brightcove.ssai.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.MediaControllerConfig;
import com.brightcove.player.mediacontroller.MediaControllerKeyDispatcher;
import com.brightcove.player.util.StringUtil;
import com.brightcove.ssai.R;

import java.util.HashMap;
import java.util.Map;

@Emits(events = {"setMediaControllerConfig", "restoreDefaultMediaController"})
@ListensFor(events = {})
class ControlBarHandler extends AbstractComponent implements AdOverlayConfigListener {

    // Every config this handler builds gets this key dispatcher, so ad and content controllers
    // share the same key handling.
    @NonNull
    private MediaControllerKeyDispatcher mMediaControllerKeyDispatcher;

    @Nullable
    private TextView mTextAdNumberCountdown;
    @Nullable
    private TextView mTextAdDurationCountdown;
    // Starts from the builder's default config, so updateAdViews has settings to read before any
    // onAdOverlayConfigChanged call.
    @NonNull
    private AdOverlayConfig mAdOverlayConfig = new AdOverlayConfig.Builder().build();

    public ControlBarHandler(@NonNull MediaControllerKeyDispatcher mediaControllerKeyDispatcher, @NonNull EventEmitter eventEmitter) {
        super(eventEmitter, ControlBarHandler.class);
        mMediaControllerKeyDispatcher = mediaControllerKeyDispatcher;
    }

    private MediaControllerConfig createMediaControllerConfig(boolean isAd, long duration, long position, boolean showControls) {
        MediaControllerConfig.Builder controllerConfig =
                new MediaControllerConfig
                        .Builder()
                        .setInitialDuration(duration)
                        .setInitialPlayheadPosition(position)
                        .setShowControlsOnCreation(showControls)
                        .setMediaControllerKeyDispatcher(mMediaControllerKeyDispatcher);

        // Only ad configs get the SSAI ad layout and keep controls shown while an ad plays;
        // content configs keep the builder's default layout.
        if (isAd) {
            controllerConfig.setLayoutId(R.layout.default_ssai_ad_media_controller);
            controllerConfig.setShowControlsWhenAdIsPlaying(true);
        }
        return controllerConfig.build();
    }

    // A disabled countdown is set to GONE rather than INVISIBLE, so it gives up its layout space;
    // a view that is not yet bound is skipped.
    private void updateAdViews() {
        if (mTextAdNumberCountdown != null) {
            mTextAdNumberCountdown.setVisibility(mAdOverlayConfig.isNumberOfRemainingAdsEnabled() ? View.VISIBLE : View.GONE);
        }
        if (mTextAdDurationCountdown != null) {
            mTextAdDurationCountdown.setVisibility(mAdOverlayConfig.isRemainingAdDurationEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAdOverlayConfigChanged(@NonNull AdOverlayConfig adOverlayConfig) {
        mAdOverlayConfig = adOverlayConfig;
        updateAdViews();
    }

    public void onControlBarChange(boolean isPlayingAd, long durationMs, long positionMs, boolean shouldShowControls) {
        MediaControllerConfig mediaControllerConfig = createMediaControllerConfig(isPlayingAd, durationMs, positionMs, shouldShowControls);
        Map<String, Object> properties = new HashMap<>();
        properties.put("mediaControllerConfig", mediaControllerConfig);
        // The event name alone tells listeners whether to apply the ad controller or restore the
        // default one; both carry the freshly built config.
        if (isPlayingAd) {
            eventEmitter.emit("setMediaControllerConfig", properties);
        } else {
            eventEmitter.emit("restoreDefaultMediaController", properties);
        }
    }

    // Rebinds both views from the given root, replacing any earlier ones; if the root lacks an id,
    // findViewById returns null and that view stays unbound, so its messages are ignored.
    public void updateAdDurationCountdown(@NonNull View root) {
        mTextAdNumberCountdown = root.findViewById(R.id.text_ad_number_countdown);
        mTextAdDurationCountdown = root.findViewById(R.id.text_single_ad_duration_countdown);
        updateAdViews();
    }

    public void updateAdDurationCountdownMessage(long remainingTime) {
        if (mTextAdDurationCountdown != null) {
            Resources res = mTextAdDurationCountdown.getContext().getResources();
            // The remaining milliseconds are formatted by StringUtil.stringForTime and then
            // inserted into the localized template.
            String formatter = res.getString(R.string.ssai_message_ad_duration_countdown, StringUtil.stringForTime(remainingTime));
            mTextAdDurationCountdown.setText(formatter);
        }
    }

    public void updateAdNumberCountdownMessage(int currentIndex, int count) {
        if (mTextAdNumberCountdown != null) {
            Resources res = mTextAdNumberCountdown.getContext().getResources();
            // currentIndex and count are passed as format arguments in that order, so the string
            // resource decides how they read.
            String formatter = res.getString(R.string.ssai_message_ad_number_countdown, currentIndex, count);
            mTextAdNumberCountdown.setText(formatter);
        }
    }

}
