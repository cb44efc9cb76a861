/*
 * Holds the text of a resource element and its URI form; parse reads the text up to the end tag
 * named by getElementName and converts it with validateUri.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A text-only resource element (a URI or script in its text). Subclasses read their attributes first, then call
 * parse(), which reads the text up to the end tag named by getElementName().
 */
public abstract class BaseResource extends XppBase {
    private String text;
    private URI textAsUri;

    public BaseResource(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    /**
     * The method is not final, so a subclass can read its attributes before calling it; both
     * fields are set on every call.
     */
    @Override
    public void parse() throws XmlPullParserException {
        text = getElement(getElementName(), text);
        textAsUri = validateUri(getElementName(), text);
    }
}
