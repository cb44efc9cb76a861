package ad.playback;

import com.ad.core.adBaseManager.AdEvent;

import annotations3.k_2;
import annotations3.l;

import app.ads.AdRecord;

public interface AdEventListener {
    void onAdEvent(@k_2 AdPlayback adPlayback, @k_2 AdEvent adEvent);

    /**
     * Errors carry the affected ad record alongside the playback and error.
     */
    void onError(@k_2 AdPlayback adPlayback, @l AdRecord adRecord, @k_2 Error error);
}
