/*
 * Declares the contract of an ad player. Playback starts with verification data, an ad type, an
 * optional ad id, an optional skip offset, a duration, a volume and an optional waterfall index.
 * Further calls cover lifecycle and playback control, error reporting, and registering listeners
 * that are told when playback finishes.
 */
package elrevia;

import com.ad.core.adFetcher.model.Ad;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import vast.model.Verification;

public interface AdPlayer2 {

    /**
     * vastAdId, skipOffset and waterfallIndex may be null, while duration and volume are required
     * primitives with no range stated here.
     */
    public void play(@NotNull List<Verification> verifications,
                     @NotNull Ad.AdType adType,
                     @Nullable String vastAdId,
                     @Nullable Double skipOffset,
                     double duration,
                     float volume,
                     @Nullable Integer waterfallIndex);

    public void initialize();

    public void reset();

    public void stop();

    public void release();

    public void setVolume(float volume);

    public void pause();

    public void onPause();

    public void onResume();

    public void mute();

    public void skip();

    public void onComplete();

    public void cleanup();

    public void onError(@NotNull String error);

    public void addListener(@NotNull PlayerListener listener);

    public void removeListener(@NotNull PlayerListener listener);

    /**
     * onFinished carries no arguments, so a listener registered on several players cannot tell
     * from the call alone which one finished.
     */
    public interface PlayerListener {
        public void onFinished();
    }
}
