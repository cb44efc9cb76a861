/*
 * Parses a Wrapper element. VASTAdTagURI is handled here. The child elements that every ad shares
 * are passed to BaseAd's parse overload, with "Wrapper" as the enclosing name. The loop covers
 * child start tags only and ends with finish on the first event of another type.
 */
package com.brightcove.iabparser.vast;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The Wrapper element of an Ad: the URI of the VAST document that holds the ad, with the elements of
 * {@link BaseAd}.
 */
public class Wrapper extends BaseAd {
    private String vastAdTagUri;
    private URI vastAdTagUriAsUri;

    public Wrapper(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getVASTAdTagURI() {
        return vastAdTagUri;
    }

    public URI getVASTAdTagURIAsUri() {
        return vastAdTagUriAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case "VASTAdTagURI":
                    // Both forms are kept: the raw text, for callers that need it verbatim, and
                    // the result of validateUri on that same text.
                    vastAdTagUri = getElement(name, vastAdTagUri);
                    vastAdTagUriAsUri = validateUri(name, vastAdTagUri);
                    break;
                case "AdSystem":
                case "Error":
                case "Impression":
                case "Creatives":
                case "Extensions":
                    parse("Wrapper");
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "Wrapper");
    }
}
