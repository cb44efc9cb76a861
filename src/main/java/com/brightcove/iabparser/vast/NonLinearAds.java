/*
 * Keeps only the Tracking entries found inside TrackingEvents children of a NonLinearAds element,
 * appending them in document order. Every other child goes to the unexpected-element handler, and
 * finish receives the first event that is not a start tag.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The NonLinearAds element of a Creative. Only its tracking events are kept; overlay creatives are not shown by
 * the player.
 */
public class NonLinearAds extends XppBase {
    /**
     * The list is final and created empty, so the getter never returns null, even when no
     * TrackingEvents child appears.
     */
    private final List<Tracking> trackingEvents = new ArrayList<>();

    public NonLinearAds(final XmlPullParser xpp) {
        super(xpp);
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            if (name.equals("TrackingEvents")) {
                processWrappedElementList(name, "Tracking", Tracking.class, trackingEvents);
            } else {
                processUnexpectedElement(name);
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "NonLinearAds");
    }
}
