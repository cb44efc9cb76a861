/*
 * Turns the list of parsed VAST creatives for one ad into a single Creative that holds one linear
 * creative and any companions, placed on the stream timeline. apply first maps the last LINEAR
 * entry using the caller's start position and caps its end at the payload length given to the
 * constructor. If there is no linear entry it uses CreativeType.UNSUPPORTED and skips companions.
 * Companions copy the linear's start, end and skip offset, so the linear must be mapped first.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.iabparser.vast.BaseClick;
import com.brightcove.iabparser.vast.ClickTracking;
import com.brightcove.iabparser.vast.Companion;
import com.brightcove.iabparser.vast.CompanionAds;
import com.brightcove.iabparser.vast.CompanionClickTracking;
import com.brightcove.iabparser.vast.CustomClick;
import com.brightcove.iabparser.vast.Linear;
import com.brightcove.iabparser.vast.Tracking;
import com.brightcove.iabparser.vast.VideoClicks;
import com.brightcove.player.util.collection.Multimap;
import com.brightcove.player.util.functional.Function2;
import com.brightcove.ssai.tracking.TrackingEvent;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link Function2} to map a list of {@link com.brightcove.iabparser.vast.Creative} elements into
 * a {@link Creative}.
 */
class CreativeMapper implements Function2<List<com.brightcove.iabparser.vast.Creative>, Long, Creative> {

    private static final String TAG = CreativeMapper.class.getSimpleName();

    /**
     * Upper bound for any linear creative's absolute end; it is compared against start plus a
     * duration in milliseconds, so it must use the same unit.
     */
    private final long mPayloadLength;

    public CreativeMapper(long payloadLength) {
        mPayloadLength = payloadLength;
    }

    /**
     * Scans every entry without breaking, so if there are several COMPANION_ADS entries the last
     * one wins; returns null when there are none.
     */
    @Nullable
    private CompanionAds findCompanionAds(@NonNull List<com.brightcove.iabparser.vast.Creative> creatives) {
        CompanionAds companionAds = null;
        for (com.brightcove.iabparser.vast.Creative creative : creatives) {
            if (creative.getType() == com.brightcove.iabparser.vast.Creative.Type.COMPANION_ADS) {
                companionAds = creative.getCompanionAds();
            }
        }
        return companionAds;
    }

    /**
     * Like findCompanionAds, this keeps the last LINEAR entry rather than the first; null means
     * the ad has no linear creative.
     */
    @Nullable
    private Linear findLinearCreative(@NonNull List<com.brightcove.iabparser.vast.Creative> creatives) {
        Linear linear = null;
        for (com.brightcove.iabparser.vast.Creative creative : creatives) {
            if (creative.getType() == com.brightcove.iabparser.vast.Creative.Type.LINEAR) {
                linear = creative.getLinear();
            }
        }
        return linear;
    }

    /**
     * Shared by video and companion clicks: the caller chooses the type, and the id and URI come
     * straight from the parsed element.
     */
    @NonNull
    private Click mapClick(@NonNull Click.Type type, @NonNull BaseClick click) {
        return new ClickBase(type, click.getId(), click.getTextAsUri());
    }

    /**
     * Timing comes from the linear creative, not from the companion; the static resource URI is
     * read without a null check, so callers must filter first.
     */
    private CreativeType mapCompanion(@NonNull Companion companion, long skipOffset, long absoluteStartPosition, long absoluteEndPosition) {
        return CreativeTypes.createCompanion(absoluteStartPosition, absoluteEndPosition, skipOffset, companion.getStaticResource().getTextAsUri(), mapTrackingEvents(companion.getTrackingEvents()), mapCompanionClicks(companion), companion);
    }

    /**
     * Returns an immutable empty list when the parsed list is null or empty; otherwise it returns
     * a new list of the companions that have a static resource, which can itself be empty.
     */
    @NonNull
    private List<CreativeType<?>> mapCompanionAds(@NonNull CompanionAds companionAds, @NonNull CreativeType linearCreative) {
        List<CreativeType<?>> companions = Collections.emptyList();
        List<Companion> companionList = companionAds.getCompanionList();
        if (companionList != null && !companionList.isEmpty()) {
            companions = new ArrayList<>();
            // TODO: this doesn't handle the dimensions for the companion creatives
            for (Companion companion : companionList) {
                // Skipping these keeps mapCompanion from reading a missing static resource.
                if (companion.getStaticResource() != null) {
                    companions.add(mapCompanion(companion, linearCreative.getSkipOffset(), linearCreative.getAbsoluteStartPosition(), linearCreative.getAbsoluteEndPosition()));
                }
            }
        }
        return companions;
    }

    /**
     * Returns null when there is no click-through URI, so tracking clicks on their own produce no
     * clicks object.
     */
    @Nullable
    private CreativeClicks mapCompanionClicks(@NonNull Companion companion) {
        CreativeClicks companionClicks = null;
        URI companionClickThrough = companion.getCompanionClickThroughAsUri();
        if (companionClickThrough != null) {
            // This click-through has no id, unlike clicks built through mapClick.
            Click clickThrough = new ClickBase(Click.Type.CLICK_THROUGH, null, companionClickThrough);
            List<Click> clickTrackings = new ArrayList<>();
            for (CompanionClickTracking compClickTracking : companion.getCompanionClickTrackingList()) {
                if (compClickTracking != null) {
                    clickTrackings.add(mapClick(Click.Type.CLICK_TRACKING, compClickTracking));
                }
            }

            companionClicks = CreativeClicks.createCompanionClicks(clickThrough, clickTrackings);
        }
        return companionClicks;
    }

    /**
     * The order matters: companions take their positions from the mapped linear, and an
     * unsupported linear leaves the companion list empty.
     */
    @NonNull
    @Override
    public Creative apply(@NonNull List<com.brightcove.iabparser.vast.Creative> creatives, @NonNull Long startPosition) {
        CreativeType linearCreative = null;
        Linear linear = findLinearCreative(creatives);
        if (linear == null) {
            linearCreative = CreativeType.UNSUPPORTED;
        } else {
            linearCreative = mapLinear(linear, startPosition);
        }

        List<CreativeType<?>> companions = Collections.emptyList();
        // We can only map the companion creatives if the linear was supported
        if (linearCreative != CreativeType.UNSUPPORTED) {
            CompanionAds companionAds = findCompanionAds(creatives);
            if (companionAds != null) {
                companions = mapCompanionAds(companionAds, linearCreative);
            }
        }

        return Creatives.create(linearCreative, companions);
    }

    /**
     * Positions are in milliseconds. A duration of 30,000,000 µs becomes 30,000 ms, so a start of
     * 10,000 gives an end of 40,000, and that end is cut to 35,000 if the payload length is
     * 35,000. The start itself is not checked against the payload length.
     */
    private CreativeType mapLinear(Linear linear, long startPosition) {
        // Need to convert from microseconds to milliseconds for the duration
        long duration = linear.getDurationUs() / 1000L;
        long skipoffset = linear.getSkipoffsetAsPosition();
        // Null when the linear has no video clicks or no click-through.
        CreativeClicks creativeClicks = mapVideoClicks(linear.getVideoClicks());

        long absoluteEnd = startPosition + duration;
        if (absoluteEnd > mPayloadLength) {
            // The end position is capped at the payload length.
            absoluteEnd = mPayloadLength;
        }

        CreativeType linearCreative = CreativeTypes.createLinear(
                startPosition,
                absoluteEnd,
                skipoffset,
                mapTrackingEvents(linear.getTrackingEvents()),
                creativeClicks,
                linear
        );
        return linearCreative;
    }

    /**
     * Groups events by tracking type and drops any entry without a URI. Types other than PROGRESS
     * are stored without an offset.
     */
    @NonNull
    private Multimap<TrackingType, TrackingEvent> mapTrackingEvents(@NonNull List<Tracking> trackings) {
        Multimap<TrackingType, TrackingEvent> multimap = new Multimap<>();
        for (Tracking tracking : trackings) {
            TrackingType trackingType = mapTrackingType(tracking.getEventAsEnum());
            if (tracking.getTextAsUri() != null) {
                if (trackingType == TrackingType.PROGRESS) {
                    // An offset of -1 drops the progress event; any other offset goes from
                    // microseconds to milliseconds, so 5,000,000 becomes 5,000.
                    if (tracking.getOffsetUs() != -1L) {
                        multimap.put(trackingType, TrackingEvent.create(tracking.getTextAsUri(), tracking.getOffsetUs() / 1000L, tracking));
                    }
                } else {
                    multimap.put(trackingType, TrackingEvent.create(tracking.getTextAsUri(), tracking));
                }
            }
        }
        return multimap;
    }

    /**
     * Translates each listed parser type one to one. Any value not listed keeps the UNSUPPORTED
     * default, and mapTrackingEvents still stores such events under UNSUPPORTED when they have a
     * URI.
     */
    private TrackingType mapTrackingType(Tracking.Type type) {
        TrackingType trackingType = TrackingType.UNSUPPORTED;
        switch (type) {
            case UNSUPPORTED:
                trackingType = TrackingType.UNSUPPORTED;
                break;
            case CREATIVE_VIEW:
                trackingType = TrackingType.CREATIVE_VIEW;
                break;
            case START:
                trackingType = TrackingType.START;
                break;
            case FIRST_QUARTILE:
                trackingType = TrackingType.FIRST_QUARTILE;
                break;
            case MIDPOINT:
                trackingType = TrackingType.MIDPOINT;
                break;
            case THIRD_QUARTILE:
                trackingType = TrackingType.THIRD_QUARTILE;
                break;
            case COMPLETE:
                trackingType = TrackingType.COMPLETE;
                break;
            case PROGRESS:
                trackingType = TrackingType.PROGRESS;
                break;
            case PAUSE:
                trackingType = TrackingType.PAUSE;
                break;
            case RESUME:
                trackingType = TrackingType.RESUME;
                break;
            case SKIP:
                trackingType = TrackingType.SKIP;
                break;
            case FULLSCREEN:
                trackingType = TrackingType.FULLSCREEN;
                break;
            case EXIT_FULLSCREEN:
                trackingType = TrackingType.EXIT_FULLSCREEN;
                break;
        }
        return trackingType;
    }

    /**
     * Returns null when videoClicks or its click-through is absent, which discards any tracking
     * and custom clicks. Null entries in either list are skipped.
     */
    @Nullable
    private CreativeClicks mapVideoClicks(@Nullable VideoClicks videoClicks) {
        CreativeClicks creativeClicks = null;
        if (videoClicks != null && videoClicks.getClickThrough() != null) {
            Click clickThrough = mapClick(Click.Type.CLICK_THROUGH, videoClicks.getClickThrough());
            List<Click> clickTrackings = new ArrayList<>();
            for (ClickTracking clickTracking : videoClicks.getClickTrackingList()) {
                if (clickTracking != null) {
                    clickTrackings.add(mapClick(Click.Type.CLICK_TRACKING, clickTracking));
                }
            }

            // Custom clicks are kept in their own list, apart from tracking clicks, in parsed
            // order.
            List<Click> customClicks = new ArrayList<>();
            for (CustomClick customClick : videoClicks.getCustomClick()) {
                if (customClick != null) {
                    customClicks.add(mapClick(Click.Type.CUSTOM_CLICK, customClick));
                }
            }
            creativeClicks = CreativeClicks.createVideoClicks(clickThrough, clickTrackings, customClicks);
        }
        return creativeClicks;
    }
}
