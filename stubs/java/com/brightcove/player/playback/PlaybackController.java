// Stand-in for the Brightcove player SDK's PlaybackController (not the real SDK).
package com.brightcove.player.playback;

public class PlaybackController {
    /**
     * This stub has no setter, so isAdsDisabled always returns false, unlike the SDK class, whose
     * setAdsDisabled can turn it on.
     */
    private boolean adsDisabled;

    public boolean isAdsDisabled() {
        return adsDisabled;
    }

}
