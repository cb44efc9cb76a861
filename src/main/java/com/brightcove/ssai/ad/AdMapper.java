/*
 * Turns one parsed VAST ad into an Ad that starts at the given position. Only InLine ads are
 * accepted, and any other type throws. The mapper gathers impression and error URIs into a
 * tracking multimap and builds one Creative from all the InLine creatives through Creatives.create
 * and a CreativeMapper limited by the player duration. It returns a BaseAd only when that creative
 * is linear. Otherwise it returns the shared invalid ad, which callers detect with Ads.isValid.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.vast.Impression;
import com.brightcove.iabparser.vast.InLine;
import com.brightcove.player.util.collection.Multimap;
import com.brightcove.player.util.functional.Function2;
import com.brightcove.ssai.exception.InvalidVMAPException;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.net.URI;
import java.util.List;

/**
 * Mapper that converts a {@link com.brightcove.iabparser.vast.Ad} to a {@link Ad}.
 */
class AdMapper implements Function2<com.brightcove.iabparser.vast.Ad, Long, Ad> {

    /**
     * Internal mapper that converts {@link com.brightcove.iabparser.vast.Creative}
     * to {@link Creative}.
     */
    private final CreativeMapper mCreativeMapper;

    @NonNull
    @Override
    public Ad apply(@NonNull com.brightcove.iabparser.vast.Ad vastAd, @NonNull Long absoluteStartPosition) throws Exception {

        // We only support 'inline' types
        if (vastAd.getType() != com.brightcove.iabparser.vast.Ad.Type.IN_LINE) {
            // Throwing here, instead of returning the invalid ad, stops the caller's whole loop
            // over the break.
            throw new InvalidVMAPException("non-InLine adType is not supported");
        }

        // Get IN-LINE information from the VAST payload.
        InLine inLine = vastAd.getInLine();
        // Null id, title and ad system are replaced with empty strings so the NonNull getters on
        // Ad keep their contract.
        String id = vastAd.getId() == null ? "" : vastAd.getId();
        String title = inLine.getAdTitle() == null ? "" : inLine.getAdTitle();
        String adSystemName = inLine.getAdSystem() != null ? inLine.getAdSystem() : "";

        Multimap<Ad.TrackingType, TrackingEvent> trackingEvents = mapTrackingEvents(inLine);

        // Create the Creative details if the Ad data is valid.
        List<com.brightcove.iabparser.vast.Creative> iabCreatives = inLine.getCreatives();
        if (iabCreatives != null && !iabCreatives.isEmpty()) {
            // The creative id and ad id are always read from the first creative in the list.
            String iabId = iabCreatives.get(0).getId();
            String adId = iabCreatives.get(0).getAdId();
            Creative<?> creative = Creatives.create(absoluteStartPosition, iabCreatives, mCreativeMapper);
            // A creative that is not linear, like a null or empty creative list, leads to
            // Ads.invalid() below.
            if (creative.isLinear()) {
                return Ads.create(id, title, adSystemName, creative, trackingEvents, vastAd, iabId, adId);
            }
        }
        return Ads.invalid();
    }

    /**
     * The duration is handed only to the CreativeMapper; AdBreakMapper passes its payload length
     * here.
     */
    public AdMapper(long playerDuration) {
        mCreativeMapper = new CreativeMapper(playerDuration);
    }

    @NonNull
    private Multimap<Ad.TrackingType, TrackingEvent> mapTrackingEvents(@NonNull InLine iabInLine) {
        List<Impression> iabImpressions = iabInLine.getImpressionList();
        Multimap<Ad.TrackingType, TrackingEvent> trackingEvents = new Multimap<>();
        // Impressions without a URI are skipped, and each one with a URI is added under IMPRESSION
        // in list order, keeping the parsed object as its raw value.
        for (Impression iabImpression : iabImpressions) {
            if (iabImpression.getTextAsUri() != null) {
                trackingEvents.put(Ad.TrackingType.IMPRESSION, TrackingEvent.create(iabImpression.getTextAsUri(), iabImpression));
            }
        }
        URI error = iabInLine.getErrorAsUri();
        // At most one ERROR event is added, taken from the InLine error element.
        if (error != null) {
            trackingEvents.put(Ad.TrackingType.ERROR, TrackingEvent.create(error, iabInLine.getError()));
        }
        return trackingEvents;
    }
}
