/*
 * Reads the four boolean flags of a clientoptions element from its attributes and then calls
 * finish with the tag, without reading any child elements. Each flag stays false unless its
 * attribute is present and parses as true.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The clientoptions element of a live VMAP: which ad countdowns the player shows and whether the client sends
 * the tracking beacons itself.
 */
public class ClientOptions extends XppBase {
    public static final String TAG = "clientoptions";
    private boolean showNumberOfRemainingAds;
    private boolean showAdRemainingTime;
    private boolean showAdBreakRemainingTime;
    private boolean clientOnlyTracking;

    public ClientOptions(final XmlPullParser xpp) {
        super(xpp);
    }

    public boolean getShowNumberOfRemainingAds() {
        return showNumberOfRemainingAds;
    }

    public boolean getShowAdRemainingTime() {
        return showAdRemainingTime;
    }

    public boolean getShowAdBreakRemainingTime() {
        return showAdBreakRemainingTime;
    }

    public boolean getClientOnlyTracking() {
        return clientOnlyTracking;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            // Boolean.parseBoolean gives true only for the text true in any letter case, so TRUE
            // sets a flag but yes or 1 leave it false. The value is parsed before the name is
            // checked, even for an unknown attribute.
            final boolean value = Boolean.parseBoolean(xpp.getAttributeValue(i));
            switch (name) {
                case "shownumberofremainingads":
                    showNumberOfRemainingAds = value;
                    break;
                case "showadremainingtime":
                    showAdRemainingTime = value;
                    break;
                case "showadbreakremainingtime":
                    showAdBreakRemainingTime = value;
                    break;
                case "clientonlytracking":
                    clientOnlyTracking = value;
                    break;
                // An unknown attribute name goes to the handler and leaves every flag as it was.
                default:
                    processUnexpectedAttribute(name);
                    break;
            }
        }
        finish(TAG);
    }
}
