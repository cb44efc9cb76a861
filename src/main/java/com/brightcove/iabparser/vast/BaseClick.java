/*
 * Parses a click element. It reads the optional id attribute, then reads the text up to the end
 * tag named by the subclass's getElementName, and converts that text to a URI.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A click element (ClickThrough, ClickTracking, CustomClick, CompanionClickTracking): an optional id and a URI text.
 */
public abstract class BaseClick extends XppBase {
    private String id;
    private String text;
    private URI textAsUri;

    public BaseClick(final XmlPullParser xpp) {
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

    /**
     * Same as getTextAsUri().
     */
    public URI getURI() {
        return textAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // The attributes must be read while the parser still sits on the start tag, because
        // reading the text moves it past that tag.
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            if (name.equals("id")) {
                id = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(name);
            }
        }
        text = getElement(getElementName(), text);
        textAsUri = validateUri(getElementName(), text);
    }
}
