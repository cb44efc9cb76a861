/*
 * Parses the children of an InLine element one start tag at a time, until finish receives the
 * first event that is not a start tag. AdTitle, Description and Advertiser are kept as text and
 * AdVerifications as a parsed object, and each is null when absent. The elements InLine shares
 * with BaseAd go to its parse(String), and anything else goes to the unexpected-element handler.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The InLine element of an Ad: the ad itself, with its title, description, verifications and the elements of
 * {@link BaseAd}.
 */
public class InLine extends BaseAd {
    private String adTitle;
    private String description;
    private String advertiser;
    private AdVerifications adVerifications;

    public InLine(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public AdVerifications getAdVerifications() {
        return adVerifications;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case "AdTitle":
                    adTitle = getElement(name, adTitle);
                    break;
                case "Description":
                    description = getElement(name, description);
                    break;
                case "Advertiser":
                    advertiser = getElement(name, advertiser);
                    break;
                case "AdVerifications":
                    adVerifications = getElement(name, AdVerifications.class, adVerifications);
                    break;
                case "AdSystem":
                case "Error":
                case "Impression":
                case "Creatives":
                case "Extensions":
                    // The enclosing element's name is passed, not the child's. The parser is left
                    // on the child's start tag for that method to read.
                    parse("InLine");
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "InLine");
    }
}
