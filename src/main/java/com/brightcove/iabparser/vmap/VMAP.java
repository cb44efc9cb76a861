/*
 * Entry point for a VMAP document: the constructor builds the pull parser from the XML text, and
 * parse() must then be called to fill the fields. It skips to the first start tag, checks that it
 * is VMAP, reads the version attribute, then reads AdBreak and Extensions children until an event
 * that is not START_TAG. Before parse() runs, the getters return null or an empty list.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A VMAP document: its ad breaks and extensions. Built from the document text; parse() reads it.
 */
public class VMAP extends XppBase {
    private String version;
    private final List<AdBreak> adBreakList = new ArrayList<>();
    private Extensions extensions;

    public VMAP(final String xml) throws XmlPullParserException {
        super(getParser(xml));
    }

    public String getVersion() {
        return version;
    }

    public List<AdBreak> getAdBreakList() {
        return adBreakList;
    }

    public Extensions getExtensions() {
        return extensions;
    }

    @Override
    public String getElementName() {
        return "VMAP";
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Skip the prolog up to the root element.
        int eventType = getNextElementEvent();
        // Events that are not start tags are skipped until the root is reached. Reaching
        // END_DOCUMENT first means the input has no root element.
        while (eventType != XmlPullParser.START_TAG) {
            if (eventType == XmlPullParser.END_DOCUMENT) {
                throwRequiredElementException("VMAP");
            }
            eventType = getNextElementEvent();
        }
        // Only a VMAP root is accepted. For example, a VAST document passed here fails with
        // "Expected <VMAP>, found <VAST>."
        if (!"VMAP".equals(xpp.getName())) {
            throwException(String.format("Expected <VMAP>, found <%s>.", xpp.getName()));
        }
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            if (name.equals("version")) {
                version = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(name);
            }
        }

        eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            if (name.equals("AdBreak")) {
                // Ad breaks collect in document order.
                processInlineElementList(name, AdBreak.class, adBreakList);
            } else if (name.equals("Extensions")) {
                extensions = getElement(name, Extensions.class, extensions);
            } else {
                processUnexpectedElement(name);
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "VMAP");
    }
}
