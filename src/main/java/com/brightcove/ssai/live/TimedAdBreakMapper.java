/*
 * Called once per VMAP ad break with that break's start timestamp. Breaks that carry a placeholder
 * become slates built here, and all others go to AdBreak.create with an AdBreakMapper bound to the
 * content length. The only state is that mapper, fixed at construction.
 */
package com.brightcove.ssai.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.iabparser.common.Extension;
import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.ssai.AdSourcePlaceholder;
import com.brightcove.iabparser.vmap.AdBreak;
import com.brightcove.player.util.functional.Function2;
import com.brightcove.ssai.ad.AdBreakMapper;

/**
 * Maps a VMAP {@link AdBreak} to an SSAI {@link com.brightcove.ssai.ad.AdBreak}.
 * A VMAP ad break carrying an {@link AdSourcePlaceholder} extension is mapped to a slate
 * ad break with the placeholder's duration rounded to whole seconds.
 */
class TimedAdBreakMapper implements Function2<AdBreak, Long, com.brightcove.ssai.ad.AdBreak>
{

    /**
     * Divisor used to round a millisecond duration to whole seconds.
     */
    private static final long MILLISECONDS = 1000L;
    private final AdBreakMapper mAdBreakMapper;

    /**
     * Constructs a new TimedAdBreakMapper instance.
     * @param contentLength the length of the content.
     */
    public TimedAdBreakMapper(long contentLength) {
        mAdBreakMapper = new AdBreakMapper(contentLength, Long.MAX_VALUE);
    }

    @NonNull
    @Override
    public com.brightcove.ssai.ad.AdBreak apply(@NonNull AdBreak vmapAdBreak, @NonNull Long timestamp) throws Exception {

        // A placeholder takes priority, so the break's own content is then not mapped at all.
        final AdSourcePlaceholder adSourcePlaceholder = findAdSourcePlaceholder(vmapAdBreak);
        if (adSourcePlaceholder != null) {
            return createAdBreakWithAdSourcePlaceholder(adSourcePlaceholder, timestamp);
        } else {
            // Passes the shared mapper, so every call reuses the content length given at
            // construction.
            return com.brightcove.ssai.ad.AdBreak.create(timestamp, vmapAdBreak, mAdBreakMapper);
        }
    }

    @NonNull
    private com.brightcove.ssai.ad.AdBreak createAdBreakWithAdSourcePlaceholder(@NonNull AdSourcePlaceholder adSourcePlaceholder,
                                                                                long startPosition) {
        // Rounds in float to the nearest second: 2600 ms gives 2.6, rounds to 3 and becomes 3000
        // ms; 2400 ms becomes 2000 ms, and under 500 ms becomes 0, giving a slate that ends where
        // it starts.
        final long roundedDurationMs = Math.round(adSourcePlaceholder.getDurationMs() / (float) MILLISECONDS) * MILLISECONDS;
        return com.brightcove.ssai.ad.AdBreak.createSlate(startPosition,
                startPosition + roundedDurationMs);
    }

    @Nullable
    private AdSourcePlaceholder findAdSourcePlaceholder(@NonNull AdBreak vmapAdBreak) {
        // Returns the first placeholder in extension order; no extensions, or none carrying a
        // placeholder, yields null and normal mapping.
        final Extensions extensions = vmapAdBreak.getExtensions();
        if (extensions != null) {
            for (Extension extension : extensions.getExtensionList()) {
                final AdSourcePlaceholder adSourcePlaceholder = extension.getAdSourcePlaceholder();
                if (adSourcePlaceholder != null) {
                    return adSourcePlaceholder;
                }
            }
        }
        return null;
    }

}
