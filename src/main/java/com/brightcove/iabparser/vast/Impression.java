/*
 * Parses an Impression element. It reads the optional id attribute while the parser is on the
 * start tag, then the text up to the Impression end tag, and keeps that text along with its URI
 * form.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An Impression element: the URI to call when the ad's first frame shows.
 */
public class Impression extends XppBase {
    private String id;
    private String text;
    private URI textAsUri;

    public Impression(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            if (name.equals("id")) {
                id = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(name);
            }
        }
        // The text is read after the attribute loop because reading it moves the parser off the
        // start tag, where the attributes are.
        text = getElement("Impression", text);
        textAsUri = validateUri("Impression", text);
    }
}
