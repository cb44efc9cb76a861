package ad.module;

import com.ad.core.adBaseManager.AdEvent;

import annotations3.k_2;
import annotations3.l;

/**
 * Ad event tied to the playback that produced it, along with its ad data and error.
 */
public interface AdPlaybackEvent extends AdEvent {

    @k_2
    AdPlayback getPlayback();

    @l
    AdDataForModules getAd();

    @l
    Error getError();
}
