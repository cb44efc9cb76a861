/*
 * Reads the creativeType attribute of a StaticResource element, then lets BaseResource read the
 * text up to the StaticResource end tag and convert it to a URI.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The StaticResource element of a Companion: the URI of an image (or other static creative).
 */
public class StaticResource extends BaseResource {
    public static final String TAG = StaticResource.class.getSimpleName();
    private String creativeType;

    public StaticResource(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getCreativeType() {
        return creativeType;
    }

    @Override
    public String getElementName() {
        return TAG;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            if (name.equals("creativeType")) {
                creativeType = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(name);
            }
        }
        // Runs last because reading the text moves the parser past the start tag that holds the
        // attributes.
        super.parse();
    }
}
