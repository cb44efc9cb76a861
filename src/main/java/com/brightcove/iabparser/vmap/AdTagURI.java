/*
 * Reads an AdTagURI element in two steps: first its attributes, then its text through getElement,
 * and that text is also passed to validateUri. There is no child loop, since the element holds
 * only text.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The AdTagURI element of an AdSource: its template type and text.
 */
public class AdTagURI extends XppBase {
    private String templateType;
    private String text;
    private URI textAsUri;

    public AdTagURI(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // This runs first because XmlPullParser exposes attributes only while it is on the start
        // tag, before getElement is called.
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            if (name.equals("templateType")) {
                templateType = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(name);
            }
        }
        text = getElement("AdTagURI", text);
        textAsUri = validateUri("AdTagURI", text);
    }
}
