/*
 * Converts one parsed VMAP ad break into an AdBreak whose positions are milliseconds on the stream
 * timeline. apply works out the break id, start and end, requires an AdSource that carries a VAST
 * document, sorts that document's ads by sequence number and passes each one to an AdMapper built
 * with the payload length. Valid ads are placed end to end from the break start, and invalid ones
 * are dropped without moving the position. The content and payload lengths given to the
 * constructor are the only state, and they do not change between calls, so one mapper can serve
 * many breaks.
 */
package com.brightcove.ssai.ad;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.vast.VAST;
import com.brightcove.iabparser.vmap.AdSource;
import com.brightcove.iabparser.vmap.VASTAdData;
import com.brightcove.iabparser.vmap.VASTData;
import com.brightcove.player.util.functional.Function2;
import com.brightcove.ssai.exception.InvalidVMAPException;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * Mapper that converts a {@link com.brightcove.iabparser.vmap.AdBreak} to a {@link AdBreak}.
 */
public class AdBreakMapper implements Function2<com.brightcove.iabparser.vmap.AdBreak, Long, AdBreak> {

    /**
     * Used as the relative start whenever the break's time offset is Long.MAX_VALUE, so such a
     * break is placed at the end of the content.
     */
    private final long mContentLength;

    /**
     * Maximum available value in the stream.
     */
    private final long mPayloadLength;

    /**
     * Orders VAST ads by ascending integer sequence; equal sequences compare as 0, and because
     * Collections.sort is stable those ads keep their parsed order.
     */
    public class SortBySequenceId implements Comparator<com.brightcove.iabparser.vast.Ad> {
        private SortBySequenceId() {
        }

        @Override
        public int compare(com.brightcove.iabparser.vast.Ad a1, com.brightcove.iabparser.vast.Ad a2) {
            if (a1.getSequenceAsInt() < a2.getSequenceAsInt()) {
                return -1;
            } else if (a1.getSequenceAsInt() > a2.getSequenceAsInt()) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    @NonNull
    public AdBreak apply(@NonNull com.brightcove.iabparser.vmap.AdBreak adBreak, @NonNull Long relativePosition) throws Exception {
        // The break id falls back to the AdSource id and then to an empty string, so the id passed
        // on is never null.
        String id = adBreak.getBreakId() == null ? "" : adBreak.getBreakId();
        AdSource adSource = adBreak.getAdSource();

        // Try to find some id identifier if not available at the break.
        if (TextUtils.isEmpty(id)) {
            id = adSource != null && adSource.getId() != null ? adSource.getId() : "";
        }
        // VMAP durations and offsets are in microseconds and are divided by 1000 with truncation,
        // so 15500700 us becomes 15500 ms.
        long duration = adBreak.getDurationUs() / 1000;
        long relativeStartPosition = adBreak.getTimeOffsetUs() == Long.MAX_VALUE ? mContentLength : adBreak.getTimeOffsetUs() / 1000;
        // For a POSITION offset the caller's relativePosition is the start as given; for any other
        // type the break's own offset is added, so relativePosition 10000 with an offset of
        // 30000000 us gives a start of 40000.
        long absoluteStartPosition = adBreak.getOffsetType().equals(com.brightcove.iabparser.vmap.AdBreak.OffsetType.POSITION) ? relativePosition : relativePosition + relativeStartPosition;
        long absoluteEndPosition = absoluteStartPosition + duration;

        // Clamp the ad break end to the payload length.
        if (absoluteEndPosition > mPayloadLength) {
            // Only the end is clamped, so a start of 50000 with a duration of 20000 and a payload
            // length of 60000 gives an end of 60000.
            absoluteEndPosition = mPayloadLength;
        }

        // Entire list of ads for the same ad break.
        Deque<Ad> adList = new ArrayDeque<>();
        AdMapper adMapper = new AdMapper(mPayloadLength);

        // This exception and the two below propagate out of apply, so a malformed source fails the
        // whole break rather than yielding an empty one.
        if (adSource == null) {
            throw new InvalidVMAPException("AdBreak does not contain AdSource");
        }

        VASTData vastAdData = adSource.getVASTData();
        VASTAdData vastAdVASTData = adSource.getVASTAdData();

        if (vastAdData == null && vastAdVASTData == null) {
            throw new InvalidVMAPException("AdSource does not contain VASTData nor VASTAdData");
        }

        // When both are present, VASTData is used in preference to VASTAdData.
        VAST vast = vastAdData != null ? vastAdData.getVAST() : vastAdVASTData.getVAST();

        if (vast == null) {
            throw new InvalidVMAPException("VASTData does not contain VAST");
        }

        List<com.brightcove.iabparser.vast.Ad> vastAdList = vast.getAdList();
        Collections.sort(vastAdList, new SortBySequenceId());

        // Each valid ad starts where the previous valid ad ended.
        long currentPosition = absoluteStartPosition;
        for (com.brightcove.iabparser.vast.Ad vastAd : vastAdList) {
            // AdMapper throws for a non-InLine ad, which aborts the whole break; a non-linear ad
            // or an ad without creatives comes back invalid and is simply skipped.
            Ad ad = adMapper.apply(vastAd, currentPosition);
            if (Ads.isValid(ad)) {
                adList.add(ad);
                // Only valid ads move the position, so a break starting at 40000 with valid ads of
                // 15000 and 10000 places the second ad at 55000.
                currentPosition += ad.getDuration();
            }
        }
        return AdBreak.create(id, absoluteStartPosition, absoluteEndPosition, adList);
    }

    public AdBreakMapper(long contentLength, long payloadLength) {
        mContentLength = contentLength;
        mPayloadLength = payloadLength;
    }


}
