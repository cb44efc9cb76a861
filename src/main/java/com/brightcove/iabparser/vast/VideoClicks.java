/*
 * Reads a VideoClicks element by looping over its child start tags and sending each to a handler
 * by its name. The loop stops on the first event that is not START_TAG and passes that event to
 * finish with "VideoClicks". ClickThrough is a single value, while ClickTracking and CustomClick
 * append to lists. An empty element leaves clickThrough null and both lists empty.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The VideoClicks element of a Linear creative: one ClickThrough, any ClickTracking and CustomClick elements.
 */
public class VideoClicks extends XppBase {
    private ClickThrough clickThrough;
    private final List<ClickTracking> clickTrackingList = new ArrayList<>();
    private final List<CustomClick> customClickList = new ArrayList<>();

    public VideoClicks(final XmlPullParser xpp) {
        super(xpp);
    }

    public ClickThrough getClickThrough() {
        return clickThrough;
    }

    public List<ClickTracking> getClickTrackingList() {
        return clickTrackingList;
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller alter this object.
     */
    public List<CustomClick> getCustomClick() {
        return customClickList;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case "ClickThrough":
                    clickThrough = getElement(name, ClickThrough.class, clickThrough);
                    break;
                case "ClickTracking":
                    // Several ClickTracking siblings may appear, and each adds one entry in
                    // document order.
                    processInlineElementList(name, ClickTracking.class, clickTrackingList);
                    break;
                case "CustomClick":
                    processInlineElementList(name, CustomClick.class, customClickList);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "VideoClicks");
    }
}
