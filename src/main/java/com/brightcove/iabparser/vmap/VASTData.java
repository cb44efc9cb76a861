/*
 * Holds the VAST document carried inline by a VASTData element. Child start tags are read until an
 * event of another type appears. A VAST child is parsed through getElement with the current value
 * passed in, and anything else goes to processUnexpectedElement. The final event is checked
 * against "VASTData", and getVAST stays null when no VAST child is present.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vast.VAST;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The VASTData element of an AdSource: a VAST document inline.
 */
public class VASTData extends XppBase {
    private VAST vast;

    public VASTData(final XmlPullParser xpp) {
        super(xpp);
    }

    public VAST getVAST() {
        return vast;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            if (name.equals("VAST")) {
                vast = getElement(name, VAST.class, vast);
            } else {
                processUnexpectedElement(name);
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "VASTData");
    }
}
