/*
 * A click element whose text is read up to the ClickTracking end tag; all of its parsing comes
 * from BaseClick.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/**
 * The ClickTracking element.
 */
public class ClickTracking extends BaseClick {

    public ClickTracking(final XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "ClickTracking";
    }
}
