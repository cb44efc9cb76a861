package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A replacement for the CompanionAds elements which supports querying for
 * the enums.
 *
 */
public class CompanionAds extends XppBase {

    public enum Type {
        UNSUPPORTED,
        ALL,
        ANY,
        NONE
    }

    private List<Companion> companionList = new ArrayList<>();
    private String required;

    public CompanionAds(final XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Gets the companion ads.
     *
     * @return list of companions.
     */
    public List<Companion> getCompanionList() {
        return companionList;
    }

    /**
     * Gets the required attribute for the companion ads.
     *
     * @return companion required attribute.
     */
    public String getRequired() {
        return required;
    }

    /**
     * Gets the required attribute for the companion ads.
     *
     * @return companion required attribute.
     */
    public Type getRequiredAsEnum() {
        final Type retVal;

        try {
            // A null required value throws and is caught, as does any value that is not an enum
            // name; both give UNSUPPORTED. Locale.US keeps the uppercase mapping independent of
            // the device locale, so "any" becomes ANY.
            retVal = Type.valueOf(required.toUpperCase(Locale.US));
        } catch (final Exception e) {
            return Type.UNSUPPORTED;
        }
        return retVal;
    }

    /**
     * Parses the required attribute and the companion list.
     */
    @Override
    public final void parse() throws XmlPullParserException {
        String name;
        String value;
        int i;
        int eventType;

        // Parse attributes
        for (i = 0; i < xpp.getAttributeCount(); i++) {
            name = xpp.getAttributeName(i);
            value = xpp.getAttributeValue(i);
            if (name.equals("required")) {
                required = value;
            } else {
                processUnexpectedAttribute(name);
            }
        }

        // Expect a companion list
        eventType = getNextElementEvent();
        // Only one child start tag is checked here. The run of Companion elements is handed to
        // processInlineElementList.
        if (eventType == XmlPullParser.START_TAG) {
            name = xpp.getName();
            if (name.equals("Companion")) {
                processInlineElementList(
                        name, Companion.class, companionList);
            } else {
                processUnexpectedElement(name);
            }

            eventType = getNextElementEvent();
        }

        // This is validated only when the attribute was present; an absent attribute would
        // otherwise read as UNSUPPORTED.
        if (required != null) {
            validateType("CompanionAds", getRequiredAsEnum(), required);
        }
        // finish receives the event that followed the companion list.
        finish(eventType, "CompanionAds");
    }
}
