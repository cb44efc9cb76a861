/*
 * A click element whose text is read up to the CustomClick end tag; all of its parsing comes from
 * BaseClick.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/**
 * The CustomClick element.
 */
public class CustomClick extends BaseClick {

    public CustomClick(final XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getElementName() {
        return "CustomClick";
    }
}
