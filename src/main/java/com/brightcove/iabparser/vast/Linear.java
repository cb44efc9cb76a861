/*
 * Parses a Linear element. It stores the skipoffset attribute text, then reads the Duration,
 * tracking events and video clicks from the children until finish receives the first event that is
 * not a start tag. Only then is the skip offset converted. Durations are kept both as text and in
 * microseconds, with -1 marking a value that was never set, and the getters convert them to
 * milliseconds when called.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The Linear element of a Creative: the video ad's duration, skip offset, tracking events and clicks. Media files
 * are not kept: the stitched stream plays the ad.
 */
public class Linear extends XppBase {
    private String duration;
    private long durationUs = -1;
    private String skipoffset;
    private long skipoffsetUs = -1;
    private final List<Tracking> trackingEvents = new ArrayList<>();
    private VideoClicks videoClicks;

    public Linear(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getDuration() {
        return duration;
    }

    public long getDurationUs() {
        return durationUs;
    }

    /**
     * The duration in milliseconds, -1 when it could not be read.
     */
    public int getDurationAsPosition() {
        return durationUs < 0 ? -1 : (int) (durationUs / MILLIS_IN_MICROSECONDS);
    }

    public String getSkipoffset() {
        return skipoffset;
    }

    /**
     * The skip offset in milliseconds, -1 when the ad is not skippable. A percentage offset is taken of the
     * duration.
     */
    public long getSkipoffsetAsPosition() {
        // A null text and a negative converted value both mean the ad is not skippable.
        if (skipoffset == null || skipoffsetUs < 0) {
            return -1;
        }
        // For a percentage offset, skipoffsetUs holds the percentage, so the duration is
        // multiplied before any division. For example, 30000000 microseconds at 50 gives 15000000
        // before the division by MILLIS_IN_MICROSECONDS. With integer division the order matters.
        if (skipoffset.endsWith("%")) {
            return durationUs < 0 ? -1 : durationUs * skipoffsetUs / 100 / MILLIS_IN_MICROSECONDS;
        }
        return skipoffsetUs / MILLIS_IN_MICROSECONDS;
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            if (name.equals("skipoffset")) {
                skipoffset = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(name);
            }
        }

        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case "Duration":
                    duration = getElement(name, duration);
                    durationUs = validateDurationUs("Linear", name, duration);
                    break;
                case "TrackingEvents":
                    processWrappedElementList(name, "Tracking", Tracking.class, trackingEvents);
                    break;
                case "VideoClicks":
                    videoClicks = getElement(name, VideoClicks.class, videoClicks);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }

        // The check runs after the loop, so Duration may appear anywhere among the children; a
        // Linear without it is reported as missing a required element.
        if (duration == null) {
            throwRequiredElementException("Duration");
        }
        // The skip offset is converted only after the children are read, with Linear and
        // skipoffset passed to the validator as the names.
        if (skipoffset != null) {
            skipoffsetUs = validateDurationUs("Linear", "skipoffset", skipoffset);
        }
        finish(eventType, "Linear");
    }
}
