/*
 * Turns VMAP client options into an AdOverlayConfig by copying three display flags one to one:
 * remaining ad count, remaining ad break time and remaining ad time. It holds no state, so one
 * instance can be reused for every call.
 */
package com.brightcove.ssai.live;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.ssai.ClientOptions;
import com.brightcove.player.util.functional.Function;
import com.brightcove.ssai.ui.AdOverlayConfig;

class AdOverlayConfigMapper implements Function<ClientOptions, AdOverlayConfig> {

    public AdOverlayConfigMapper() {
    }

    @Override
    @NonNull
    public AdOverlayConfig apply(@NonNull ClientOptions clientOptions) {
        return new AdOverlayConfig.Builder()
                .setNumberOfRemainingAdsEnabled(clientOptions.getShowNumberOfRemainingAds())
                .setRemainingAdBreakDurationEnabled(clientOptions.getShowAdBreakRemainingTime())
                .setRemainingAdDurationEnabled(clientOptions.getShowAdRemainingTime())
                .build();
    }

}
