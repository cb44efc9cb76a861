/*
 * Collects the Tracking children of a VMAP TrackingEvents element into one list, reusing the VAST
 * Tracking type. Each child start tag named Tracking is parsed and appended, and any other name
 * goes to processUnexpectedElement. The first event that is not START_TAG ends the loop and is
 * checked by finish.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vast.Tracking;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The TrackingEvents element of an AdBreak (breakStart, breakEnd, error).
 */
public class TrackingEvents extends XppBase {
    private final List<Tracking> trackingList = new ArrayList<>();

    public TrackingEvents(final XmlPullParser xpp) {
        super(xpp);
    }

    public List<Tracking> getTrackingList() {
        return trackingList;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            if (name.equals("Tracking")) {
                // Appending keeps every Tracking in document order, so several entries for the
                // same event are all kept.
                processInlineElementList(name, Tracking.class, trackingList);
            } else {
                processUnexpectedElement(name);
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "TrackingEvents");
    }
}
