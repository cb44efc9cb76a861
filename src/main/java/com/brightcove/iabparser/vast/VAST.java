/*
 * Parses a VAST element, either in place when given a parser already on its start tag, or as a
 * whole document when built from text. In document mode, parse first skips events up to the root
 * start tag and requires that root to be VAST. Both modes then read the version attribute, append
 * each Ad child to the list in document order and keep the Error text. They end with finish on the
 * first event that is not a start tag.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The VAST root element: a version and its ads. Built on a parser positioned on the VAST start tag (inside a
 * VMAP), or from a whole document.
 */
public class VAST extends XppBase {
    private String version;
    private String error;
    private final List<Ad> adList = new ArrayList<>();
    private final boolean document;

    public VAST(final XmlPullParser xpp) {
        super(xpp);
        // The parser is taken to be on the VAST start tag already, so parse skips the search for
        // the root element.
        document = false;
    }

    /**
     * A VAST document given as text; parse() reads it.
     */
    public VAST(final String xml) throws XmlPullParserException {
        super(getParser(xml));
        document = true;
    }

    public String getVersion() {
        return version;
    }

    public String getError() {
        return error;
    }

    public List<Ad> getAdList() {
        return adList;
    }

    @Override
    public String getElementName() {
        return "VAST";
    }

    @Override
    public final void parse() throws XmlPullParserException {
        if (document) {
            // Skip the prolog up to the root element.
            int eventType = getNextElementEvent();
            // Reaching the end of the document before any start tag means there is no VAST element
            // at all, which is reported as a missing required element.
            while (eventType != XmlPullParser.START_TAG) {
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    throwRequiredElementException("VAST");
                }
                eventType = getNextElementEvent();
            }
            // The root must be VAST itself; any other root name, such as VMAP, stops parsing with
            // an error.
            if (!"VAST".equals(xpp.getName())) {
                throwException(String.format("Expected <VAST>, found <%s>.", xpp.getName()));
            }
        }
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            if (name.equals("version")) {
                version = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(name);
            }
        }

        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            if (name.equals("Ad")) {
                processInlineElementList(name, Ad.class, adList);
            } else if (name.equals("Error")) {
                error = getElement(name, error);
            } else {
                processUnexpectedElement(name);
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "VAST");
    }
}
