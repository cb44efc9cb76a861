/*
 * Parses a Companion element in two steps. While the parser is on the start tag it reads the id,
 * width and height attributes, keeping width and height as text rather than numbers. It then reads
 * the children one start tag at a time, until finish receives the first event that is not a start
 * tag. A StaticResource and a CompanionClickThrough each fill a single field, while tracking
 * events and click trackers are appended to lists in document order. Both lists are created empty,
 * so their getters never return null.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A Companion element of CompanionAds: a static banner shown beside the video ad, its click-through and
 * tracking.
 */
public class Companion extends XppBase {
    private String id;
    private String width;
    private String height;
    private StaticResource staticResource;
    private final List<Tracking> trackingEvents = new ArrayList<>();
    private String companionClickThrough;
    private URI companionClickThroughAsUri;
    private final List<CompanionClickTracking> companionClickTrackingList = new ArrayList<>();

    public Companion(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getId() {
        return id;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public StaticResource getStaticResource() {
        return staticResource;
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    public String getCompanionClickThrough() {
        return companionClickThrough;
    }

    public URI getCompanionClickThroughAsUri() {
        return companionClickThroughAsUri;
    }

    public List<CompanionClickTracking> getCompanionClickTrackingList() {
        return companionClickTrackingList;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            final String value = xpp.getAttributeValue(i);
            switch (name) {
                case "id":
                    id = value;
                    break;
                case "width":
                    width = value;
                    break;
                case "height":
                    height = value;
                    break;
                // Unknown attributes are dropped here without calling the unexpected-attribute
                // handler, so they are never reported.
                default:
                    // other sizing and API attributes are not used
                    break;
            }
        }

        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case "StaticResource":
                    staticResource = getElement(name, StaticResource.class, staticResource);
                    break;
                case "TrackingEvents":
                    // The Tracking entries sit inside a TrackingEvents wrapper, so both the
                    // wrapper name and the entry name are passed.
                    processWrappedElementList(name, "Tracking", Tracking.class, trackingEvents);
                    break;
                case "CompanionClickThrough":
                    companionClickThrough = getElement(name, companionClickThrough);
                    // The click-through is kept both as text and as a URI, converted right after
                    // the text is read so that the two stay in step.
                    companionClickThroughAsUri = validateUri(name, companionClickThrough);
                    break;
                case "CompanionClickTracking":
                    processInlineElementList(name, CompanionClickTracking.class, companionClickTrackingList);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "Companion");
    }
}
