package ad.module;

import com.ad.core.adBaseManager.AdEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad event tied to the playback that produced it, along with its ad data and error.
 */
public interface AdPlaybackEvent extends AdEvent {

    @NotNull
    AdPlayback getPlayback();

    @Nullable
    AdDataForModules getAd();

    @Nullable
    Error getError();
}
