/*
 * A click element whose text is read up to the CompanionClickTracking end tag; all of its parsing
 * comes from BaseClick.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/**
 * The CompanionClickTracking element.
 */
public class CompanionClickTracking extends BaseClick {

    public CompanionClickTracking(final XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "CompanionClickTracking";
    }
}
