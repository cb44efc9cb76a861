/*
 * A click element whose text is read up to the ClickThrough end tag; all of its parsing comes from
 * BaseClick.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/**
 * The ClickThrough element.
 */
public class ClickThrough extends BaseClick {

    public ClickThrough(final XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "ClickThrough";
    }
}
